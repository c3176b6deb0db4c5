/*
 * Gives upper-case aliases to server endpoints and H5 pages so the older screens can keep their
 * names. Endpoint constants copy ApiEndpoints2 fields, often with several names for one endpoint.
 * Page constants join a UrlConstants base with a path, %s slots for String.format and the version
 * query. Because the class extends ApiEndpoints2, those fields can also be read through ApiUrls.
 */
package com.lanvonia.lanvonia.config;

/**
 * Endpoint and page names used by the older screens, in upper case. Server endpoints are the
 * ApiEndpoints2 ones (all of which can also be read through this class); pages are H5 addresses
 * (UrlConstants.h5ApiUrl) with %s for their ids.
 */
public class ApiUrls extends ApiEndpoints2 {

    /**
     * h5 and share must stay declared above the fields that use them, because Java rejects a
     * simple-name forward reference in a static initializer.
     */
    private static final String h5 = UrlConstants.h5ApiUrl;
    private static final String share = UrlConstants.shareBaseUrl;

    public static final String LOGIN = ApiEndpoints2.loginUrl;
    public static final String REGISTER_URL = ApiEndpoints2.registerUserUrl;
    /**
     * SEND_CODE_URL, GET_AUTH_CODE and SEND_AUTH_CODE all point to the registration code endpoint;
     * to change that endpoint, edit ApiEndpoints2, not these aliases.
     */
    public static final String SEND_CODE_URL = ApiEndpoints2.registerSmsCodeUrl;
    public static final String GET_AUTH_CODE = ApiEndpoints2.registerSmsCodeUrl;
    public static final String SEND_AUTH_CODE = ApiEndpoints2.registerSmsCodeUrl;
    public static final String VERIFY_AUTH_CODE = ApiEndpoints2.validateSmsCodeUrl;
    public static final String RESET_CODE_URL = ApiEndpoints2.forgetPasswordSmsCodeUrl;
    public static final String RESET_PASSWORD_URL = ApiEndpoints2.changeForgetPasswordUrl;
    /**
     * THIRD_LOGIN_URL and THIRD_PARTY_LOGIN are the same endpoint under two names.
     */
    public static final String THIRD_LOGIN_URL = ApiEndpoints2.thirdPartyLoginUrl;
    public static final String THIRD_PARTY_LOGIN = ApiEndpoints2.thirdPartyLoginUrl;
    public static final String CHANGE_PASSWORD = ApiEndpoints2.changePasswordUrl;
    public static final String BIND_CODE_URL = ApiEndpoints2.bindMobileSmsCodeUrl;
    public static final String BIND_PHONE_AUTH_CODE = ApiEndpoints2.bindMobileSmsCodeUrl;
    public static final String BIND_PHONE = ApiEndpoints2.bindMobileUrl;
    public static final String SEND_OLD_NUMBER_CODE = ApiEndpoints2.unbindMobileSmsCodeUrl;
    public static final String VERIFY_OLD_NUMBER_CODE = ApiEndpoints2.checkUnbindMobileSmsCodeUrl;
    public static final String SEND_NEW_NUMBER_CODE = ApiEndpoints2.changeMobileSmsCodeUrl;
    public static final String CHANGE_BIND_NUMBER = ApiEndpoints2.changeMobileUrl;
    public static final String UPDATE_USER_INFO = ApiEndpoints2.updateUserInfoUrl;
    public static final String UPLOAD_TOKEN = ApiEndpoints2.getHeadIconTokenUrl;
    public static final String PIC_TOKEN = ApiEndpoints2.getPublishPicTokenUrl;
    /**
     * Unlike the aliases around it, STS_URL is built here from baseUrl, the method name and
     * versionQuery, so it changes only here.
     */
    public static final String STS_URL = ApiEndpoints2.baseUrl + "lanvonia.app.sts.token.get" + ApiConstants.versionQuery;

    public static final String FOLLOW = ApiEndpoints2.addUserAttentionUrl;
    public static final String FOLLOW_USER = ApiEndpoints2.addUserAttentionUrl;
    public static final String UNFOLLOW = ApiEndpoints2.cancelUserAttentionUrl;
    public static final String UNFOLLOW_USER = ApiEndpoints2.cancelUserAttentionUrl;
    public static final String FOLLOW_USERS = ApiEndpoints2.batchAddUserAttentionUrl;
    /**
     * HOT_USERS, RECOMMEND_FRIENDS, RECOMMEND_COACHES_URL and RANDOM_USER_URL all hit the same
     * recommended users endpoint; any difference between them comes from what the caller sends,
     * not from the address.
     */
    public static final String HOT_USERS = ApiEndpoints2.getRecommendedUsersUrl;
    public static final String RECOMMEND_FRIENDS = ApiEndpoints2.getRecommendedUsersUrl;
    public static final String RECOMMEND_COACHES_URL = ApiEndpoints2.getRecommendedUsersUrl;
    public static final String RANDOM_USER_URL = ApiEndpoints2.getRecommendedUsersUrl;
    public static final String SEARCH_USERS = ApiEndpoints2.searchUsersUrl;
    public static final String SEARCH_ATTENTIONS_URL = ApiEndpoints2.getUserAttentionsUrl;
    public static final String FIND_PLATFORM_FRIENDS = ApiEndpoints2.getUserFriendsUrl;
    public static final String FRIEND_LIST_URL = ApiEndpoints2.getUserFriendsUrl;
    /**
     * APPLY_COACH, ACTIVATE_COUPON and VIP_HISTORIES each have only this one name.
     */
    public static final String APPLY_COACH = ApiEndpoints2.submitCoachAuthenticationUrl;
    public static final String ACTIVATE_COUPON = ApiEndpoints2.activateCouponUrl;
    public static final String VIP_HISTORIES = ApiEndpoints2.getUserVipHistoryUrl;

    public static final String FOLLOW_NEWS = ApiEndpoints2.getUserAttentionPublishesUrl;
    /**
     * FOLLOW_NEWS_CACHE is a key string, not an address.
     */
    public static final String FOLLOW_NEWS_CACHE = "FOLLOW_NEWS_CACHE";
    public static final String PUBLISH_DETAILS = ApiEndpoints2.getPublishDetailUrl;
    public static final String PUBLISH_COMMENT = ApiEndpoints2.addPublishCommentUrl;
    public static final String DELETE_COMMENT = ApiEndpoints2.deletePublishCommentUrl;
    public static final String REPORT_COMMENT = ApiEndpoints2.reportPublishCommentUrl;
    public static final String DELETE_PUBLISH = ApiEndpoints2.deleteUserPublishUrl;
    public static final String DELETE_NEWS = ApiEndpoints2.deleteUserPublishUrl;
    public static final String REPORT_PUBLISH = ApiEndpoints2.reportPublishUrl;
    public static final String REPORT_NEWS = ApiEndpoints2.reportPublishUrl;
    /**
     * There are three names for the like endpoint and three for its cancel endpoint; the names
     * within each group are interchangeable.
     */
    public static final String FAVOUR = ApiEndpoints2.addPublishFavourUrl;
    public static final String FAVOUR_NEWS = ApiEndpoints2.addPublishFavourUrl;
    public static final String FAVOUR_PUBLISH = ApiEndpoints2.addPublishFavourUrl;
    public static final String CANCEL_FAVOUR = ApiEndpoints2.cancelPublishFavourUrl;
    public static final String CANCEL_FAVOUR_NEWS = ApiEndpoints2.cancelPublishFavourUrl;
    public static final String CANCEL_FAVOUR_PUBLISH = ApiEndpoints2.cancelPublishFavourUrl;
    public static final String LIKE_LIST = ApiEndpoints2.getPublishFavoursUrl;
    public static final String SHARE_PUNCH_CARD = ApiEndpoints2.shareUserPunchClockPublishUrl;

    /**
     * LESSON_LIST and ALESSON_LIST are the same lessons endpoint.
     */
    public static final String LESSON_LIST = ApiEndpoints2.getLessonsUrl;
    public static final String ALESSON_LIST = ApiEndpoints2.getLessonsUrl;
    public static final String ALL_LESSONS = ApiEndpoints2.getAllLessonsUrl;
    public static final String NEWEST_LESSONS = ApiEndpoints2.getLessonsNewestUrl;
    public static final String BEGINNER_LESSONS = ApiEndpoints2.getBeginnerLessonsUrl;
    public static final String ASANAS_LIST = ApiEndpoints2.getAsanasListUrl;
    public static final String PRACTICE_SUBMIT_URL = ApiEndpoints2.addPracticedDataUrl;

    /**
     * These page addresses come ready-made from UrlConstants; only the pages below are assembled
     * here.
     */
    public static final String USER_PROTOCOL_URL = UrlConstants.userAgreementUrl;
    public static final String USER_AGREEMENT_URL = UrlConstants.userAgreementUrl;
    public static final String LIFE_EDIT_URL = UrlConstants.LIFE_EDIT_URL;
    public static final String ARTICLE_DETAIL_URL = UrlConstants.readDetailUrl;
    public static final String COACH_DETAIL = UrlConstants.coachDetailUrl;
    public static final String COACH_DETAIL_URL = UrlConstants.coachDetailUrl;
    /**
     * Filled with String.format in slot order, coach id first and then user id; versionQuery and
     * ptParam are appended as they are after the page's own query.
     */
    public static final String COACH_HOME_URL = h5 + "coachHome.do?coach_id=%s&uid=%s" + ApiConstants.versionQuery + ApiConstants.ptParam;
    /**
     * VIP_RECORDS, BUY_VIP_URL and ENERGY_EXCHANGE_DESCRIPTION take the user id;
     * BUY_VIP_FOR_FRIEND_URL takes the friend's id in fuid instead.
     */
    public static final String VIP_RECORDS = h5 + "vipRecords.do?uid=%s" + ApiConstants.versionQuery + ApiConstants.ptParam;
    public static final String BUY_VIP_URL = h5 + "buyVip.do?uid=%s" + ApiConstants.versionQuery + ApiConstants.ptParam;
    public static final String BUY_VIP_FOR_FRIEND_URL = h5 + "buyVipForFriend.do?fuid=%s" + ApiConstants.versionQuery + ApiConstants.ptParam;
    public static final String ENERGY_EXCHANGE_DESCRIPTION = h5 + "energyExchangeDescription.do?uid=%s" + ApiConstants.versionQuery + ApiConstants.ptParam;
    /**
     * Takes one offline activity id; like the other h5 pages, it ends with both versionQuery and
     * ptParam.
     */
    public static final String OFFLINE_ACT_DETAIL_URL = h5 + "offlineActivityDetail.do?offline_activity_id=%s" + ApiConstants.versionQuery + ApiConstants.ptParam;

    /**
     * SHARE_URL is the bare share base, with no path or query.
     */
    public static final String SHARE_URL = share;
    /**
     * The three slots are filled in order uid, lesson_id, publish_id; for example,
     * format(SHARE_LESSON_URL, 7, 12, 30) puts 7 in uid, 12 in lesson_id and 30 in publish_id.
     * Share pages append versionQuery only, without ptParam.
     */
    public static final String SHARE_LESSON_URL = share + "lessonShare.do?uid=%s&lesson_id=%s&publish_id=%s" + ApiConstants.versionQuery;
    /**
     * SHARE_PUBLISH_URL, PUBLISH_SHARE and NEWS_SHARE_URL are one address under three names.
     */
    public static final String SHARE_PUBLISH_URL = UrlConstants.findShareUrl;
    public static final String PUBLISH_SHARE = UrlConstants.findShareUrl;
    public static final String NEWS_SHARE_URL = UrlConstants.findShareUrl;
    /**
     * The _FORMAT constants each take one id for String.format and, like the other share pages,
     * carry versionQuery but not ptParam.
     */
    public static final String TOPIC_SHARE_URL_FORMAT = share + "topicShare.do?publish_topic=%s" + ApiConstants.versionQuery;
    public static final String LIVE_SHARE_URL_FORMAT = share + "liveShare.do?live_id=%s" + ApiConstants.versionQuery;
    public static final String OFFLINE_ACT_SHARE_URL_FORMAT = share + "offlineActivityShare.do?offline_activity_id=%s" + ApiConstants.versionQuery;
}
