/*
 * Assembles the H5 page, mobile shop and share addresses from three host strings and the version
 * and platform query pieces of ApiConstants. Static pages end in ".do?" followed by the version
 * and platform parameters. Detail pages carry %s placeholders for String.format, filled in the
 * order they appear, and the shared query follows the last placeholder. Share links append only
 * the version query and leave out the platform parameter. Every value is fixed when the class
 * loads, so changing a host changes every address built from it.
 */
package com.lanvonia.lanvonia.config;

/**
 * Addresses of the app's H5 pages and share pages. Formats take their ids through %s. The H5 host
 * is one of UrlRouter's app hosts, and share links use the host ShareHelper adds channels to.
 */
public class UrlConstants {

    public static final String h5ApiUrl = "http://h5.app.beta.example/h5/";
    public static final String mobileApiUrl = "https://m.beta.example/";
    public static final String shareBaseUrl = "http://www.share-app.example/";

    /**
     * The version query plus the platform parameter, appended directly after a format's last id
     * parameter; both pieces must bring their own separators.
     */
    private static final String query = ApiConstants.versionQuery + ApiConstants.ptParam;

    /**
     * Static pages use versionParam, not the query form, directly after the "?", then the platform
     * parameter.
     */
    public static final String userAgreementUrl = h5ApiUrl + "userAgreement.do?" + ApiConstants.versionParam + ApiConstants.ptParam;
    public static final String vipPayAgreementUrl = h5ApiUrl + "vipPayAgreement.do?" + ApiConstants.versionParam + ApiConstants.ptParam;
    public static final String wakeSpreadAgreementUrl = h5ApiUrl + "spreadAgreement.do?" + ApiConstants.versionParam + ApiConstants.ptParam;
    public static final String zhengzhaoUrl = h5ApiUrl + "zhengzhao.do?" + ApiConstants.versionParam + ApiConstants.ptParam;
    public static final String licenseInfoUrl = h5ApiUrl + "licenseInfo.do?" + ApiConstants.versionParam + ApiConstants.ptParam;
    public static final String platformsDirectionsUrl = h5ApiUrl + "platformsDirections.do?" + ApiConstants.versionParam + ApiConstants.ptParam;
    public static final String couponInstructionsUrl = h5ApiUrl + "couponInstructions.do?" + ApiConstants.versionParam + ApiConstants.ptParam;
    public static final String couponUseDirectionsUrl = h5ApiUrl + "couponUseDirections.do?" + ApiConstants.versionParam + ApiConstants.ptParam;
    public static final String howToMakeMoneyUrl = h5ApiUrl + "howToMakeMoney.do?" + ApiConstants.versionParam + ApiConstants.ptParam;
    public static final String appCampListUrl = h5ApiUrl + "appCampList.do?" + ApiConstants.versionParam + ApiConstants.ptParam;
    public static final String LIFE_EDIT_URL = h5ApiUrl + "lifeEdit.do?" + ApiConstants.versionParam + ApiConstants.ptParam;

    /** Followed by the user id. */
    public static final String newVipUidUrl = h5ApiUrl + "svipIntroduce.do?" + ApiConstants.versionParam + ApiConstants.ptParam + "&uid=";
    /**
     * The same page as newVipUidUrl but with no query at all, so callers must add any parameters
     * themselves.
     */
    public static final String newVipUrl = h5ApiUrl + "svipIntroduce.do";

    /**
     * Two placeholders: String.format(readDetailUrl, 12, 34) gives readDetail.do?id=12&uid=34
     * followed by the shared query.
     */
    public static final String readDetailUrl = h5ApiUrl + "readDetail.do?id=%s&uid=%s" + query;
    public static final String coachDetailUrl = h5ApiUrl + "coachDetail.do?coach_id=%s&uid=%s" + query;
    public static final String activityContentDetailUrl = h5ApiUrl + "activityContentDetail.do?source_id=%s" + query;
    public static final String discussUrl = h5ApiUrl + "voteDiscuss.do?vote_id=%s" + query;
    public static final String liveUrl = h5ApiUrl + "liveDetail.do?live_id=%s" + query;
    /**
     * Lives on the mobile host rather than the H5 host; productDetailUrl builds on it.
     */
    public static final String productDetailBaseUrl = mobileApiUrl + "shopMall/productDetail";
    /**
     * Fill uid first, then token; the token travels in the query string of the opened page.
     */
    public static final String productDetailUrl = productDetailBaseUrl + "?uid=%s&token=%s" + query;

    /**
     * Each share link takes a single id and appends only the version query, with no platform
     * parameter.
     */
    public static final String activityShareUrl = shareBaseUrl + "activityShare.do?source_id=%s" + ApiConstants.versionQuery;
    public static final String findShareUrl = shareBaseUrl + "publishShare.do?publish_id=%s" + ApiConstants.versionQuery;
    public static final String findDynamicUrl = shareBaseUrl + "findDynamic.do?user_publish_id=%s" + ApiConstants.versionQuery;
    public static final String findVideoUrl = shareBaseUrl + "findVideo.do?user_publish_id=%s" + ApiConstants.versionQuery;
    public static final String lessonShareUrl = shareBaseUrl + "lessonShare.do?lesson_id=%s" + ApiConstants.versionQuery;
    public static final String lessonCategoryTwoShareUrl = shareBaseUrl + "lessonCategoryTwoShare.do?lesson_id=%s" + ApiConstants.versionQuery;
    /**
     * Uses the same lesson_id parameter as lessonShareUrl but opens the lesson plan share page.
     */
    public static final String mobileLessonPlanUrl = shareBaseUrl + "lessonPlanShare.do?lesson_id=%s" + ApiConstants.versionQuery;
    public static final String coachShareUrl = shareBaseUrl + "coachShare.do?coach_id=%s" + ApiConstants.versionQuery;
    public static final String readShareUrl = shareBaseUrl + "readShare.do?id=%s" + ApiConstants.versionQuery;
    public static final String videoShareUrl = shareBaseUrl + "videoShare.do?id=%s" + ApiConstants.versionQuery;
    public static final String trickDayShareUrl = shareBaseUrl + "dailyShare.do?daily_id=%s" + ApiConstants.versionQuery;
}
