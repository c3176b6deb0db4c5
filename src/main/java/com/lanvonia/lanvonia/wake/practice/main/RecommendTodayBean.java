/*
 * Holds one daily recommendation entry; the footer reads only its picture url, type and redirect
 * url.
 */
package com.lanvonia.lanvonia.wake.practice.main;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class RecommendTodayBean implements Serializable {
    public long id;
    public String fistpage_recommended_byday_datastr;
    public String fistpage_recommended_byday_short_intro;
    public String fistpage_recommended_byday_title;
    public int fistpage_recommended_byday_type;
    public int fistpage_recommended_byday_status;
    public String fistpage_recommended_byday_pic_url;
    public String fistpage_recommended_byday_redirect_url;
    public int fistpage_recommended_byday_sort;
    public long fistpage_recommended_byday_create_at;
}
