/*
 * Groups a list of SearchBean results under one dataType number. The ten constants carry the same
 * values, 1 to 10, as those in SearchMoreBean.
 */
package com.lanvonia.lanvonia.wake.search.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class SearchResult {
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
     * Plain int, so any value can be stored; nothing in this class limits it to the constants
     * above.
     */
    public int dataType;
    public List<SearchBean> searchBeans;
}
