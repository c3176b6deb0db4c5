/*
 * Holds up to ten lists of SearchBean, each field named after one of the type numbers 1–10. Any
 * list left unset stays null.
 */
package com.lanvonia.lanvonia.wake.search.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class SearchResp {
    public List<SearchBean> DATA_TYPE_1;
    public List<SearchBean> DATA_TYPE_2;
    public List<SearchBean> DATA_TYPE_3;
    public List<SearchBean> DATA_TYPE_4;
    public List<SearchBean> DATA_TYPE_5;
    public List<SearchBean> DATA_TYPE_6;
    public List<SearchBean> DATA_TYPE_7;
    public List<SearchBean> DATA_TYPE_8;
    public List<SearchBean> DATA_TYPE_9;
    public List<SearchBean> DATA_TYPE_10;
}
