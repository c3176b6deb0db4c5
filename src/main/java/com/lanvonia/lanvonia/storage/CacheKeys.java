/*
 * Names the string keys under which the app saves settings and cached data in SharedPreferences,
 * plus one preferences file name and one separator. PrefsHelper uses guideActivity and myPrefName
 * for its guide records, and uses the unread and wake publish keys for its counters. Values are
 * matched as exact, case-sensitive strings, so changing a value leaves any data saved under the
 * old string unreachable.
 */
package com.lanvonia.lanvonia.storage;

/**
 * Fields declared in an interface are implicitly public, static and final, so the mixed modifier
 * orders below all mean the same thing, and code reads them as CacheKeys.name.
 */
public interface CacheKeys {
    // 广告图链接
    public static final String adH5Url = "AD_H5_URL";

    public static final String articleHasRead = "ARTICLE_HAS_READ";
    public static final String videoHasRead = "VIDEO_HAS_READ";

    /**
     * A comma for joining list values; the guide records in PrefsHelper use '|' as their separator
     * and do not use this constant.
     */
    public static final String listSeparator = ",";

    public final static String pelvadorUserInfo = "PELVADOR_USER_INFO";

    // 首页广告数据
    public static final String homeAdBean = "home_ad_bean";
    // 首页是否显示广告
    public static final String homeAdName = "home_ad_name";
    // 首页广告是否已存在(判断首页广告的标识)
    public final static String homeAdWatched = "home_ad_watched";
    // 付费其他课程数量购买数量
    public static final String otherLessonAmount = "other_lesson_amount";
    // 是否显示付费其他课程购买
    public static final String showBuyLesson = "show_buy_lesson";

    // app信息，包括apk下载地址等
    public static final String appInfoMap = "app_info_map";

    // 能量提醒
    public final static String energyNotifyBean = "energy_notify_bean";

    // 用户登录信息（账号、昵称、用户ID等）
    public final static String userAccount = "user_account";
    // 用户详细信息
    public final static String userAccountDetail = "user_account_detail";

    // 用户通信token
    public final static String userToken = "user_token";
    // 保存注册信息
    public static final String userRegistering = "sp_user_registerting";

    public static final String cacheBasicList = "cache_basic_a_list";

    public static final String cacheMeditationList = "cache_meditation_a_list";

    public static final String cacheLectureList = "cache_lecture_a_list";

    /**
     * This string is distinct from nzKey below, so the two constants store separate entries.
     */
    public static final String nzTime = "nztime";
    /**
     * practicehome and practicehome2 are separate entries, so data saved under one is not seen
     * through the other.
     */
    public static final String practiceHome = "practicehome";
    // 练习中心第二版本
    public static final String practiceHome2 = "practicehome2";
    public static final String setNotifyCache = "set_notify_cache";
    public static final String mineOther = "mineOther";// 我的页面其他缓存
    public static final String upgradeFrom0To610 = "upgrade_from_0_to_610";

    // 文章分类专题
    public static final String articleTopics = "article_topics";
    // 第三方登陆的历史
    public static final String thirdLoginHistory = "third_login_history";
    // 是否显示安全指南
    public final static String appSafetyGuide = "APPSAFETYGUIDE";
    // 网络环境配置
    public final static String appNetEnvironment = "app_net_environment";

    public final static String cardingShareAnim = "carding_share_anim";

    public final static String yogaGymCity = "yoga_gym_city";// 瑜伽馆城市缓存KEY
    public final static String appAdvoList = "app_advo_List";// 首页广告列表KEY

    public final static String signRemind = "sign_remind";

    public static final String cacheXiaomiSession = "cache_xiaomi_session";
    public static final String cacheXiaomiUid = "cache_xiaomi_uid";
    public static final String cacheXiaomiAccount = "cache_xiaomi_account";
    // 视频分类专题
    public static final String videoTopics = "video_topics";

    // 记录是否已经显示过引导页
    public final static String guideActivity = "guide_activity";
    // APP首次打开
    public static final String firstOpen = "FIRST_OPEN";
    public static final String loginType = "LOGIN_TYPE";

    public static final String canTs = "can_ts";
    // 能量
    public final static String nzKey = "nz_key";

    // 是否有新用户注册
    public final static String newRegistration = "new_registration";
    // 测试视频地址
    public final static String testVideoUrls = "test_video_urls";

    public final static String leboTouping = "lebo_touping";

    public final static String downloadingTask = "downloading_task";

    // 上传云端失败的数据
    public final static String uploadDataFailed = "upload_data_failed";

    /**
     * This string is distinct from signRemind, so the two constants store separate entries.
     */
    public final static String userSign = "usersign";

    // 新用户弹窗是否已显示
    public final static String newUserDialogShown = "isshownewuserdialog";
    // 优惠券弹窗是否已显示
    public final static String couponDialogShown = "isshowncoupondialog";
    // 新用户专用练习列表
    public final static String newUserPracticeList = "newuserpraticelist";
    public static final String defaultDownload = "defaultdownload";
    // 新用户第一次签到
    public final static String newUserFirstSignShown = "is_show_new_user_first_sign";
    // 上次显示广告的日期
    public final static String showPopDate = "showPopDate";
    // 一天显示广告的次数
    public final static String showPopCount = "showPopCount";

    // 泡泡里用到的sp信息
    public static final String qipaoSet = "qipaoset";
    public static final String qipaoMyPurse = "qipaomypurse";
    public static final String qipaoComer = "qipaocomer";
    public static final String qipaoAddClass2 = "qipaoaddclass2";
    public static final String qipaoPlan = "qipaoplan";
    public static final String qipaoMeditation = "qipaomeditation";
    public static final String qipaoTeacher = "qipaoteacher";

    public static final String wakeAdBlock = "wake_ad_block";
    /**
     * Used as a file name, not a key: PrefsHelper opens this private file to store guideActivity,
     * so that entry lives apart from the default preferences that AppPrefs and the rest of
     * PrefsHelper read.
     */
    public static final String myPrefName = "my_pref";

    public static final String once = "once";

    // 视频录播
    public static final String videoRecorder = "video_recorder";

    // 其他登录信息
    public static final String loginOther = "login_other";

    //限时兑课详情sp
    public static final String blessonDetail = "BLESSON_DETAIL";
    public static final String blessonDetailAlt = "BLESSON_DETAIL";
    //定制单练随身听详情sp
    public static final String blessonMeditationDetail = "BLESSON_MEDITATION_DETAIL";
    //临时上课计划调课详情sp
    public static final String tempLessonPlanDetail = "TEMP_LESSON_PLAN_DETAIL";
    //定制讲座详情
    public static final String lessonLectureDetail = "LESSON_LECTURE_DETAIL";

    //社交
    //点赞未读数
    public static final String unreadFavour = "UNREAD_COUNT_FAVOUR";
    //评论未读数
    public static final String unreadComment = "UNREAD_COUNT_COMMENT";
    //关注未读数
    public static final String unreadAttention = "UNREAD_COUNT_ATTENTION";
    //私信未读数
    public static final String unreadIm = "UNREAD_COUNT_IM";
    //社交未读总数
    public static final String unreadTotal = "UNREAD_COUNT_TOTAL";
    /**
     * These two counters sit outside the favour, comment and attention sum that PrefsHelper stores
     * under unreadTotal.
     */
    public static final String unreadNoticeAt = "UNREAD_NOTICE_AT";
    public static final String unreadCouponUnused = "UNREAD_COUPON_UNUSED";
    //未读嗡嗡最新条数
    public static final String unreadMaxWakePublishId = "UNREAD_MAX_WAKE_PUBLISH_ID";
    //当前用户已读的嗡嗡最新条数
    public static final String unreadCurrentWakePublishId = "UNREAD_CURRENT_WAKE_PUBLISH_ID";
    //推送注册ID
    public static final String registrationId = "RegistrationID";

    //服务器版本号
    public static final String appVersionOnServer = "APP_VERSION_ON_SERVER";
    //服务器APK下载链接
    public static final String appNewVersionApkUrl = "APP_NEW_VERSION_APK_URL";
    //是否强制更新
    public static final String appNewVersionForceUpdate = "APP_NEW_VERSION_FORCEUPDATE";
    //是否支持HttpDns
    public static final String appHttpDnsSwitch = "APP_SUPPORT_HTTPDNS_SWITCH";
    //是否显示二维码图标
    public static final String appQrcodeHide = "APP_QRCODE_HIDE";
}
