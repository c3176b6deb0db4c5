/*
 * One row of the search-more list: item_type picks the row kind, and one of the six SearchBean
 * fields holds its data.
 */
package com.lanvonia.lanvonia.wake.search.bean;

import android.support.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

@Keep
public class SearchMoreBean implements MultiItemEntity, Serializable {

    /**
     * 1：时长课程；2：冥想课程；3：集数课程；4：天数计划；
     * 5、6：生活；7：用户；8：直播；9：体式；10：教练
     */
    public static final int SEARCH_DATA_TYPE_1 = 1;
    public static final int SEARCH_DATA_TYPE_2 = 2;
    public static final int SEARCH_DATA_TYPE_3 = 3;
    public static final int SEARCH_DATA_TYPE_4 = 4;
    public static final int SEARCH_DATA_TYPE_5 = 5;
    public static final int SEARCH_DATA_TYPE_6 = 6;
    public static final int SEARCH_DATA_TYPE_7 = 7;
    public static final int SEARCH_DATA_TYPE_8 = 8;
    public static final int SEARCH_DATA_TYPE_9 = 9;
    public static final int SEARCH_DATA_TYPE_10 = 10;

    /**
     * Returned by getItemType. The adapter reads lesson for types 1–4, life for 5 and 6, user for
     * 7, live2 for 8, asanas for 9 and coach for 10, so the matching field must be set.
     */
    public int item_type;
    public SearchBean lesson;
    public SearchBean user;
    public SearchBean life;
    public SearchBean live2;
    public SearchBean asanas;
    public SearchBean coach;

    @Override
    public int getItemType() {
        return item_type;
    }
}
