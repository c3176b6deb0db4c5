/*
 * Holds the string keys used to store STS credentials, page data, cover, adapter position, list
 * data and page index, and to pass data in bundles. A value written under one key is only found by
 * reading it back under that same key.
 */
package com.cydadex.constants;

/**
 * 缓存使用key值
 */
public class CacheKeys {

    /**
     * SharedPreferences存储Sts
     */
    public static final String KEY_AC_ID = "acId";
    /**
     * The stored key is exactly this string, so writers and readers should both use the constant
     * rather than retyping the text.
     */
    public static final String KEY_AK_SECRET = "akSecre";
    public static final String KEY_TOKEN = "token";

    /**
     * 存储页面数据
     */
    public static final String KEY_DATAS = "datas";
    public static final String KEY_COVER = "cover";
    /**
     * 存储adapter页面position
     */
    public static final String KEY_POSITION = "position";
    /**
     * 存储sts数据
     */
    public static final String KEY_STS_INFO = "stsInfo";
    /**
     * 存储列表数据
     */
    public static final String KEY_VIDEO_LIST = "videoList";
    /**
     * 存储当前分页索引
     */
    public static final String KEY_PAGE_INDEX = "pageIndex";
    /**
     * 存储Bundle对应的数据
     */
    public static final String KEY_BUNDLE_DATA = "bundleData";
}
