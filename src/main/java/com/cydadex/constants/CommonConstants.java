/*
 * Defines the parameter names sent to the service endpoints and the default page size used for
 * paged list requests.
 */
package com.cydadex.constants;

/**
 * 公共常量
 */
public class CommonConstants {

    /**
     * 接口参数key值
     */
    public interface ParamKeys{
        String USER_ID = "userId";
        String TOKEN = "token";
        String NICKNAME = "nickname";
        /**
         * Paged requests pair this with PAGE_SIZE, and with DEFAULT_COUNT each page holds 4 items.
         */
        String PAGE_INDEX = "pageIndex";
        String PAGE_SIZE = "pageSize";
        String ID = "id";
        String VIDEO_ID = "videoId";
        String TITLE = "title";
        String DESCRIPTION = "description";
        String COVER_URL = "coverUrl";
        String DURATION = "duration";
        String SIZE = "size";
        String TAGS = "tags";
        String CATE_ID = "cateId";
        String CATE_NAME = "cateName";
    }
    //默认分页条数
    public static final int DEFAULT_COUNT = 4;
}
