package com.cydadex.constants;

/**
 * 接口Url
 */
public class ApiUrls {

    //公共接口域名
    public static final String BASE_URL = "https://video-service.example";
    //vod接口域名
    public static final String VOD_BASE_URL = "https://media-service.example/";
    //获取随机用户接口
    public static final String RANDOM_USER_URL = BASE_URL + "/user/randomUser";
    //获取sts
    public static final String STS_URL = BASE_URL + "/demo/getSts";
    //获取推荐视频列表
    public static final String RECOMMEND_VIDEO_LIST_URL = BASE_URL + "/vod/getRecommendVideoList";
    //获取个人视频列表
    public static final String PERSONAL_VIDEO_LIST_URL = BASE_URL + "/vod/getPersonalVideoList";
    //发布视频
    public static final String VIDEO_PUBLISH_URL = BASE_URL + "/vod/videoPublish";
    //更新用户数据
    public static final String UPDATE_USER_URL = BASE_URL + "/user/updateUser";
    //删除视频
    public static final String DELETE_VIDEO_URL = BASE_URL + "/vod/deleteVideoById";
}
