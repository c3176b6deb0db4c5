/*
 * Holds one search history string; setContent returns this, so creation and assignment chain in
 * one expression.
 */
package com.lanvonia.lanvonia.wake.search.bean;

import android.support.annotation.Keep;

@Keep
public class SearchHistoryBean {
    public String searchHistory;

    public SearchHistoryBean setContent(String content) {
        this.searchHistory = content;
        return this;
    }
}
