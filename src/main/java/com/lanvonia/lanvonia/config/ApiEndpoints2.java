/*
 * Builds, once at class initialization, the full request URL for each remote method the app calls,
 * and exposes them as public static String constants. A base prefix ending in the query parameter
 * m is chosen first, either from the system property lanvonia.api.base or from
 * ApiConstants.configVersion. Every later constant appends a dotted method name and the same v
 * parameter to that prefix. Nothing here sends a request: callers read a constant and pass it to
 * their own HTTP code. Each constant is computed from baseUrl when the class loads, so the
 * environment stays fixed after that and later changes to the property or to configVersion are not
 * seen.
 */
package com.lanvonia.lanvonia.config;

/**
 * Holds only static constants and no mutable state. Field order matters here. baseUrl is not a
 * compile-time constant, because it calls System.getProperty, so it is assigned during static
 * initialization in textual order. Every URL below reads it by simple name, and Java rejects such
 * a read before the declaration, so baseUrl must stay above all of them.
 */
public class ApiEndpoints2 {

    /**
     * Base for configVersion 0. Each of the four private bases ends with the text that opens
     * parameter m. Appending a method name and then an ampersand parameter therefore gives a
     * well-formed query string, and any new base must keep that ending. A value supplied through
     * the system property replaces the whole prefix, so it needs the same ending too.
     */
    private static final String qcBaseUrl = "http://qc.service.example/REST?m=";

    /**
     * Base used when configVersion is none of 0, 1 or 2, which includes negative and larger
     * values. It is never used when the system property is set, since the property's value wins
     * over the whole ternary chain.
     */
    private static final String preBaseUrl = "http://pre.service.example/REST?m=";

    /**
     * Base for configVersion 2, and the one the ternary tests first. It is the only one of the
     * four that uses the https scheme; the other three use plain http.
     */
    private static final String prodBaseUrl = "https://service.example/REST?m=";

    /**
     * Base for configVersion 1. Unlike the other three, it names a literal address with an
     * explicit port instead of a host name. For example, with no property set and configVersion 1,
     * loginUrl is this string followed by the user login method name and the v suffix.
     */
    private static final String devBaseUrl = "http://192.168.14.245:9093/REST?m=";

    //按环境选择服务地址，其余值使用pre环境
    public static final String baseUrl = System.getProperty("lanvonia.api.base", (ApiConstants.configVersion == 2)
            ? prodBaseUrl
            : (ApiConstants.configVersion == 0)
            ? qcBaseUrl

            : (ApiConstants.configVersion == 1)
            ? devBaseUrl
            : preBaseUrl);

    //注册，获取短信验证码
    public static final String registerSmsCodeUrl = baseUrl + "lanvonia.app.register.smscode.send&v=648";

    //注册，创建用户
    public static final String registerUserUrl = baseUrl + "lanvonia.app.user.register&v=648";

    //忘记密码，获取短信验证码
    public static final String forgetPasswordSmsCodeUrl = baseUrl + "lanvonia.app.forgetpsd.smscode.send&v=648";

    //忘记密码，修改密码
    public static final String changeForgetPasswordUrl = baseUrl + "lanvonia.app.forgetpsd.change&v=648";

    //用户登录
    public static final String loginUrl = baseUrl + "lanvonia.app.user.login&v=648";

    //第三方账号登录
    public static final String thirdPartyLoginUrl = baseUrl + "lanvonia.app.3rdpart.login&v=648";

    //本地账号续登
    public static final String directLoginUrl = baseUrl + "lanvonia.app.direct.login&v=648";

    //验证码登录，发送短信
    public static final String codeLoginSmsCodeUrl = baseUrl + "lanvonia.app.code.login.smscode.send&v=648";

    //验证码登录，发送语音短信
    public static final String codeLoginAudioSmsCodeUrl = baseUrl + "lanvonia.app.code.login.audio.smscode.send&v=648";

    //验证码登录
    public static final String codeLoginUrl = baseUrl + "lanvonia.app.code.login&v=648";

    //忘记密码，获取语音短信验证码
    public static final String forgetPasswordAudioSmsCodeUrl = baseUrl + "lanvonia.app.forgetpsd.audio.smscode.send&v=648";

    //绑定手机号，获取语音验证码
    public static final String bindMobileAudioSmsCodeUrl = baseUrl + "lanvonia.app.bindmobile.audio.smscode.send&v=648";

    //注册，获取语音短信验证码
    public static final String registerAudioSmsCodeUrl = baseUrl + "lanvonia.app.register.audio.smscode.send&v=648";

    //免密码注册
    public static final String noPasswordRegisterUrl = baseUrl + "lanvonia.app.user.nopasswd.register&v=648";

    //设置密码，发送短信验证码
    public static final String setPasswordSmsCodeUrl = baseUrl + "lanvonia.app.user.password.set.smscode.send&v=648";

    //设置密码，发送语音短信验证码
    public static final String setPasswordAudioSmsCodeUrl = baseUrl + "lanvonia.app.user.password.set.audio.smscode.send&v=648";

    //设置密码
    public static final String setPasswordUrl = baseUrl + "lanvonia.app.user.password.set&v=648";

    //注销登录
    public static final String logoutUrl = baseUrl + "lanvonia.app.user.logout&v=648";

    //解绑手机号，发送语音短信验证码
    public static final String unbindMobileAudioSmsCodeUrl = baseUrl + "lanvonia.app.unbindmobile.audio.smscode.send&v=648";

    //换绑手机号，发送短信验证码
    public static final String changeMobileSmsCodeUrl = baseUrl + "lanvonia.app.changemobile.smscode.send&v=648";

    //换绑手机号，发送语音短信验证码
    public static final String changeMobileAudioSmsCodeUrl = baseUrl + "lanvonia.app.changemobile.audio.smscode.send&v=648";

    //换绑手机号
    public static final String changeMobileUrl = baseUrl + "lanvonia.app.mobile.change&v=648";

    //解绑手机号，发送语音短信验证码
    public static final String unbindMobileAudioSmsCodeAgainUrl = baseUrl + "lanvonia.app.unbindmobile.audio.smscode.send&v=648";

    //解绑手机号
    public static final String unbindMobileUrl = baseUrl + "lanvonia.app.mobile.unbind&v=648";

    //绑定第三方账号
    public static final String bindThirdPartyUrl = baseUrl + "lanvonia.app.3rdpart.bind&v=648";

    //解绑第三方账号
    public static final String unbindThirdPartyUrl = baseUrl + "lanvonia.app.3rdpart.unbind&v=648";

    //检查手机号是否未注册
    public static final String checkMobileUnregisteredUrl = baseUrl + "lanvonia.app.mobile.unregistered.check&v=648";

    //获取用户部分信息
    public static final String getUserDetailPartUrl = baseUrl + "lanvonia.app.userdetail.part.get&v=648";
    //获取瑜伽课列表
    public static final String getLessonsUrl = baseUrl + "lanvonia.app.lessons.a.get&v=648";
    //获取瑜伽课分类与轮播列表
    public static final String getLessonCategoriesAndCarouselUrl = baseUrl + "lanvonia.app.lesson.categories.get,lanvonia.app.lesson.carousel.list.get&v=648";

    //删除用户瑜伽课
    public static final String deleteUserLessonUrl = baseUrl + "lanvonia.app.user.lesson.del&v=648";

    //添加瑜伽课到个人课表
    public static final String addUserLessonUrl = baseUrl + "lanvonia.app.user.lesson.add&v=648";
    //获取瑜伽课程详情
    public static final String getLessonDetailUrl = baseUrl + "lanvonia.app.lesson.detail.get&v=648";
    //提交练习数据
    public static final String addPracticedDataUrl = baseUrl + "lanvonia.app.practiceddata.add&v=648";

    //补传练习数据
    public static final String repairPracticedDataUrl = baseUrl + "lanvonia.app.practiceddata.repair&v=648";

    //获取动态图片上传token
    public static final String getPublishPicTokenUrl = baseUrl + "lanvonia.app.publishpic.qiniutk.get&v=648";

    //发布圈子动态
    public static final String addUserPublishUrl = baseUrl + "lanvonia.app.user.publish.add&v=648";

    //圈子首页获取主题列表
    public static final String getPublishTopicsHomeUrl = baseUrl + "lanvonia.app.publish.topics.home.get&v=648";

    //点赞
    public static final String addPublishFavourUrl = baseUrl + "lanvonia.app.publish.favour.add&v=648";

    //取消点赞
    public static final String cancelPublishFavourUrl = baseUrl + "lanvonia.app.publish.favour.cancel&v=648";
    //添加关注
    public static final String addUserAttentionUrl = baseUrl + "lanvonia.app.user.attention.add&v=648";
    //取消关注
    public static final String cancelUserAttentionUrl = baseUrl + "lanvonia.app.user.attention.cancel&v=648";
    //获取用户关注的动态列表
    public static final String getUserAttentionPublishesUrl = baseUrl + "lanvonia.app.user.attentions.publishes.get&v=648";
    //删除用户动态
    public static final String deleteUserPublishUrl = baseUrl + "lanvonia.app.user.publish.del&v=648";
    //查看最新的圈子动态
    public static final String getPublishNewestUrl = baseUrl + "lanvonia.app.publish.newest.get&v=648";
    //查看圈子动态详情
    public static final String getPublishDetailUrl = baseUrl + "lanvonia.app.publish.detail.get&v=648";
    //圈子添加留言
    public static final String addPublishCommentUrl = baseUrl + "lanvonia.app.publish.comment.add&v=648";
    //获取评论列表
    public static final String getActivityCommentsUrl = baseUrl + "lanvonia.app.activity.comments.get&v=648";
    //圈子删除留言
    public static final String deletePublishCommentUrl = baseUrl + "lanvonia.app.publish.comment.del&v=648";
    //圈子留言举报
    public static final String reportPublishCommentUrl = baseUrl + "lanvonia.app.publish.comment.report2&v=648";
    //获取点赞的用户列表
    public static final String getPublishFavoursUrl = baseUrl + "lanvonia.app.publish.favours.get&v=648";

    //获取用户全部详情
    public static final String getUserDetailAllUrl = baseUrl + "lanvonia.app.userdetail.all.get&v=648";

    //获取用户主页
    public static final String getUserHomepageUrl = baseUrl + "lanvonia.app.user.homepage.get&v=648";
    //获取用户粉丝列表
    public static final String getUserFansUrl = baseUrl + "lanvonia.app.user.fans.get&v=648";
    //获取用户关注列表
    public static final String getUserAttentionsUrl = baseUrl + "lanvonia.app.user.attentions.get&v=648";
    //获取头像上传token
    public static final String getHeadIconTokenUrl = baseUrl + "lanvonia.app.headicon.qiniutk.get&v=648";
    //更新用户信息
    public static final String updateUserInfoUrl = baseUrl + "lanvonia.app.user.info.update&v=648";
    //绑定手机号，获取短信验证码
    public static final String bindMobileSmsCodeUrl = baseUrl + "lanvonia.app.bindmobile.smscode.send&v=648";
    //绑定手机号
    public static final String bindMobileUrl = baseUrl + "lanvonia.app.mobile.bind&v=648";
    //校验短信验证码
    public static final String validateSmsCodeUrl = baseUrl + "lanvonia.app.smscode.validate&v=648";

    //校验解绑手机号短信验证码
    public static final String checkUnbindMobileSmsCodeUrl = baseUrl + "lanvonia.app.unbindmobile.smscode.check&v=648";

    //发送解绑手机号短信验证码
    public static final String unbindMobileSmsCodeUrl = baseUrl + "lanvonia.app.unbindmobile.smscode.send&v=648";

    //修改密码
    public static final String changePasswordUrl = baseUrl + "lanvonia.app.password.change&v=648";

    //获取推荐用户
    public static final String getRecommendedUsersUrl = baseUrl + "lanvonia.app.recommended.users.get&v=648";

    //批量添加关注
    public static final String batchAddUserAttentionUrl = baseUrl + "lanvonia.app.user.attention.batch.add&v=648";

    //搜索用户
    public static final String searchUsersUrl = baseUrl + "lanvonia.app.users.search&v=648";
    //获取用户好友列表
    public static final String getUserFriendsUrl = baseUrl + "lanvonia.app.user.friends.get&v=648";

    //意见反馈
    public static final String addUserSuggestUrl = baseUrl + "lanvonia.app.user.suggest.add&v=648";

    //首次打开
    public static final String firstOpenUrl = baseUrl + "lanvonia.app.first.open&v=648";

    /**
     * From here on, entries follow the same pattern as those above: baseUrl, then the method name,
     * then the shared v suffix. This name differs from deletePublishCommentUrl only in the
     * activity segment, so the two name different server methods rather than aliases.
     */
    public static final String deleteActivityCommentUrl = baseUrl + "lanvonia.app.activity.comment.del&v=648";
    /**
     * The method name ends in report2, as do reportPublishCommentUrl, reportPublishUrl and
     * reportLiveMiniHomeworkUrl. The trailing digit is part of the name and is sent exactly as
     * written.
     */
    public static final String reportActivityCommentUrl = baseUrl + "lanvonia.app.activity.comment.report2&v=648";
    /**
     * Together with the delete and report entries above, this completes the add, del and report
     * set for activity comments. It mirrors the publish comment set but uses the activity
     * namespace.
     */
    public static final String addActivityCommentUrl = baseUrl + "lanvonia.app.activity.comment.add&v=648";
    /**
     * The name ends in qiniutk.get, like getPublishPicTokenUrl and getHeadIconTokenUrl. The three
     * differ only in the segments before that ending.
     */
    public static final String getCoachCheckDataTokenUrl = baseUrl + "lanvonia.app.user.coach.checkdata.qiniutk.get&v=648";
    public static final String submitCoachAuthenticationUrl = baseUrl + "lanvonia.app.user.coach.authentication.submit&v=648";

    /**
     * These three message lists share the prefix lanvonia.app.user.messages. They differ only in
     * the segment before get: comment, favour or attention.
     */
    public static final String getUserMessagesCommentUrl = baseUrl + "lanvonia.app.user.messages.comment.get&v=648";
    public static final String getUserMessagesFavourUrl = baseUrl + "lanvonia.app.user.messages.favour.get&v=648";
    public static final String getUserMessagesAttentionUrl = baseUrl + "lanvonia.app.user.messages.attention.get&v=648";
    public static final String reportPublishUrl = baseUrl + "lanvonia.app.publish.report2&v=648";
    /**
     * Uses the activity2 namespace, whereas the comment entries above use activity. The digit is
     * part of the method path, so the two namespaces are distinct.
     */
    public static final String joinCampUrl = baseUrl + "lanvonia.app.activity2.camp.join&v=648";
    public static final String shareUserPunchClockPublishUrl = baseUrl + "lanvonia.app.user.publish.punchclock.share&v=648";
    /**
     * Differs from getUserAttentionPublishesUrl by dropping the attentions segment, so it names a
     * separate server method.
     */
    public static final String getUserPublishesUrl = baseUrl + "lanvonia.app.user.publishes.get&v=648";

    public static final String getLoginQrCodeUrl = baseUrl + "lanvonia.app.user.login.qrcode.get&v=648";

    /**
     * Both asanas entries use the plural segment. The detail name is the list name with list
     * replaced by detail.
     */
    public static final String getAsanasListUrl = baseUrl + "lanvonia.app.asanas.list.get&v=648";
    public static final String getAsanaDetailUrl = baseUrl + "lanvonia.app.asanas.detail.get&v=648";
    public static final String getSpecialSubjectUrl = baseUrl + "lanvonia.app.special.subject.get&v=648";

    /**
     * The newest and hottest topic entries differ only in that one word. Both sit under
     * publish.topic, singular, while getPublishTopicsHomeUrl uses the plural topics.
     */
    public static final String getPublishTopicNewestUrl = baseUrl + "lanvonia.app.publish.topic.newest.get&v=648";
    public static final String getPublishTopicHottestUrl = baseUrl + "lanvonia.app.publish.topic.hottest.get&v=648";
    /**
     * The history get and share names differ only in their final verb.
     */
    public static final String getUserPracticeHistoryUrl = baseUrl + "lanvonia.app.user.practice.history.get&v=648";
    public static final String shareUserPracticeHistoryUrl = baseUrl + "lanvonia.app.user.practice.history.share&v=648";

    /**
     * Both lesson pm3u8 entries end in pm3u8.get; the comprehensive one sits under the
     * comprehensive2 namespace. Live and training plan entries below use the same ending, while
     * getCampPm3u8Url uses m3u8 without the leading p.
     */
    public static final String getCommonLessonPm3u8Url = baseUrl + "lanvonia.app.common.lesson.pm3u8.get&v=648";
    public static final String getComprehensiveLessonPm3u8Url = baseUrl + "lanvonia.app.comprehensive2.lesson.pm3u8.get&v=648";

    /**
     * The three lesson list names share the lanvonia.app.lessons prefix and differ only in the
     * segment before get.
     */
    public static final String getLessonsNewestUrl = baseUrl + "lanvonia.app.lessons.newest.get&v=648";
    public static final String getBeginnerLessonsUrl = baseUrl + "lanvonia.app.lessons.for.beiginner.get&v=648";
    public static final String getAllLessonsUrl = baseUrl + "lanvonia.app.lessons.all.get&v=648";

    public static final String getUserLessonsUrl = baseUrl + "lanvonia.app.user.lessons.get&v=648";

    /**
     * Each pay entry in this class ends in order.pay, with a different product segment in front:
     * lesson, svip, live.award, live or camp. prepareOrderUrl and chooseOrderPayPathUrl below use
     * the bare order namespace instead.
     */
    public static final String payLessonOrderUrl = baseUrl + "lanvonia.app.lesson.order.pay&v=648";

    public static final String getUserVipHistoryUrl = baseUrl + "lanvonia.app.user.vip.history.get&v=648";

    public static final String activateCouponUrl = baseUrl + "lanvonia.app.coupon.activate&v=648";

    public static final String paySvipOrderUrl = baseUrl + "lanvonia.app.svip.order.pay&v=648";

    /**
     * Also under the bare order namespace, with no product segment, the same as prepareOrderUrl
     * and chooseOrderPayPathUrl.
     */
    public static final String getOrderStatusUrl = baseUrl + "lanvonia.app.order.status.get&v=648";

    /**
     * Here the m value holds two method names joined by a literal comma, so one URL names both the
     * topic list and the article list. getLifeModelArticlesUrl below names the second of them on
     * its own.
     */
    public static final String getLifeModelArticleTopicsAndArticlesUrl = baseUrl + "lanvonia.app.lifemodel.article.topics.get,lanvonia.app.lifemodel.articles.get&v=648";
    /**
     * Same comma-joined form as the line above, for the video pair. getLifeModelVideosUrl below
     * names the second method by itself.
     */
    public static final String getLifeModelVideoTopicsAndVideosUrl = baseUrl + "lanvonia.app.lifemodel.vedio.topics.get,lanvonia.app.lifemodel.vedios.get&v=648";


    public static final String getLifeModelArticlesUrl = baseUrl + "lanvonia.app.lifemodel.articles.get&v=648";
    public static final String getLifeModelUnionNewsUrl = baseUrl + "lanvonia.app.lifemodel.lianmengnews.get&v=648";
    public static final String getLifeModelVideosUrl = baseUrl + "lanvonia.app.lifemodel.vedios.get&v=648";
    public static final String getLifeModelDetailUrl = baseUrl + "lanvonia.app.lifemodel.detail.get&v=648";
    /**
     * The add and cancel collection names differ only in their final verb. The two collection
     * lists that follow split by article or vedio.
     */
    public static final String addUserLifeModelCollectionUrl = baseUrl + "lanvonia.app.user.lifemodel.collection.add&v=648";
    public static final String cancelUserLifeModelCollectionUrl = baseUrl + "lanvonia.app.user.lifemodel.collection.cancel&v=648";
    public static final String getUserLifeModelArticleCollectionsUrl = baseUrl + "lanvonia.app.user.lifemodel.article.collections.get&v=648";
    public static final String getUserLifeModelVideoCollectionsUrl = baseUrl + "lanvonia.app.user.lifemodel.vedio.collections.get&v=648";
    public static final String getBonusActMappingUrl = baseUrl + "lanvonia.app.sys.bonusact.mapping.get&v=648";
    /**
     * The live entries from here use the live2 namespace. The two pay entries further down use
     * live, without the digit.
     */
    public static final String getLiveHomeUrl = baseUrl + "lanvonia.app.live2.home.get&v=648";
    public static final String getLiveTagsUrl = baseUrl + "lanvonia.app.live2.tags.get&v=648";
    public static final String getLiveListUrl = baseUrl + "lanvonia.app.live2.list.get&v=648";
    public static final String getLivePm3u8Url = baseUrl + "lanvonia.app.live2.pm3u8.get&v=648";

    /**
     * The marketing link names nest user ahead of distribution for per-user data. The list name
     * without user is the only one of the four at the top level.
     */
    public static final String getDistributionMarketingLinkListUrl = baseUrl + "lanvonia.app.distribution.marketing.link.list.get&v=648";
    public static final String getUserDistributionMarketingLinkUrl = baseUrl + "lanvonia.app.user.distribution.marketing.link.get&v=648";
    public static final String getUserDistributionMarketingLinkListUrl = baseUrl + "lanvonia.app.user.distribution.marketing.link.list.get&v=648";
    public static final String getUserDistributionMarketingLinkRecordsUrl = baseUrl + "lanvonia.app.user.distribution.marketing.link.records.get&v=648";

    public static final String getUserTransRecordsUrl = baseUrl + "lanvonia.app.user.trans.records.get&v=648";

    /**
     * The withdraw info and apply entries sit under the distribution.marketing.wallet path. The
     * cash settings entries below sit under withdraw.cash instead.
     */
    public static final String getUserWithdrawInfoUrl = baseUrl + "lanvonia.app.user.distribution.marketing.wallet.withdraw.info.get&v=648";
    public static final String applyUserWithdrawUrl = baseUrl + "lanvonia.app.user.distribution.marketing.wallet.withdraw.apply&v=648";

    /**
     * The send and check SMS code entries come in pairs with identical prefixes, where only the
     * last verb differs. Each pair shares one prefix, so a pair is found by swapping send for
     * check.
     */
    public static final String sendWithdrawSettingSmsCodeUrl = baseUrl + "lanvonia.app.withdraw.cash.setting.smscode.send&v=648";
    public static final String checkWithdrawSettingSmsCodeUrl = baseUrl + "lanvonia.app.withdraw.cash.setting.smscode.check&v=648";

    public static final String sendWithdrawSecurityForgotSmsCodeUrl = baseUrl + "lanvonia.app.withdraw.cash.security.forgot.smscode.send&v=648";
    public static final String checkWithdrawSecurityForgotSmsCodeUrl = baseUrl + "lanvonia.app.withdraw.cash.security.forgot.smscode.check&v=648";

    /**
     * The prefix names the alipay account reset flow. It is otherwise the same send and check
     * pattern as the two pairs above.
     */
    public static final String sendAlipayAccountResetSmsCodeUrl = baseUrl + "lanvonia.app.withdraw.cash.alipay.account.reset.smscode.send&v=648";
    public static final String checkAlipayAccountResetSmsCodeUrl = baseUrl + "lanvonia.app.withdraw.cash.alipay.account.reset.smscode.check&v=648";

    /**
     * Setting entries share the prefix withdraw.cash.setting. For alipay and security there are
     * both set and update names, and only the final verb differs between them.
     */
    public static final String setWithdrawRealNameUrl = baseUrl + "lanvonia.app.withdraw.cash.setting.realname.set&v=648";
    public static final String updateWithdrawAlipayUrl = baseUrl + "lanvonia.app.withdraw.cash.setting.alipay.update&v=648";
    public static final String setWithdrawAlipayUrl = baseUrl + "lanvonia.app.withdraw.cash.setting.alipay.set&v=648";
    public static final String updateWithdrawSecurityUrl = baseUrl + "lanvonia.app.withdraw.cash.setting.security.update&v=648";
    public static final String setWithdrawSecurityUrl = baseUrl + "lanvonia.app.withdraw.cash.setting.security.set&v=648";
    /**
     * The security check and change names drop the setting segment. They are therefore separate
     * methods from the setting.security set and update entries.
     */
    public static final String checkWithdrawSecurityUrl = baseUrl + "lanvonia.app.withdraw.cash.security.check&v=648";
    public static final String changeWithdrawSecurityUrl = baseUrl + "lanvonia.app.withdraw.cash.security.change&v=648";
    /**
     * The appointment add and cancel names differ only in their final verb.
     */
    public static final String addLiveAppointmentUrl = baseUrl + "lanvonia.app.live2.appointment.add&v=648";
    public static final String cancelLiveAppointmentUrl = baseUrl + "lanvonia.app.live2.appointment.cancel&v=648";
    public static final String getLiveMoreUrl = baseUrl + "lanvonia.app.live2.more.get&v=648";
    /**
     * The finished and unfinished mini homework lists differ only in that word.
     */
    public static final String getUserLiveFinishedMiniHomeworksUrl = baseUrl + "lanvonia.app.user.live2.finished.minihomeworks.get&v=648";
    public static final String getUserLiveUnfinishedMiniHomeworksUrl = baseUrl + "lanvonia.app.user.live2.unfinished.minihomeworks.get&v=648";
    /**
     * Three combined entries list detail.get first, then comments, mini homeworks or both,
     * separated by literal commas. getLiveDetailUrl below names detail.get alone, so each combined
     * form is that same first method plus extra names.
     */
    public static final String getLiveDetailAndCommentsUrl = baseUrl + "lanvonia.app.live2.detail.get,lanvonia.app.live2.comments.get&v=648";
    /**
     * Names all three live methods at once in the order detail, comments, mini homeworks.
     */
    public static final String getLiveDetailCommentsAndMiniHomeworksUrl = baseUrl + "lanvonia.app.live2.detail.get,lanvonia.app.live2.comments.get,lanvonia.app.live2.minihomeworks.get&v=648";
    public static final String getLiveDetailAndMiniHomeworksUrl = baseUrl + "lanvonia.app.live2.detail.get,lanvonia.app.live2.minihomeworks.get&v=648";
    /**
     * One of only two pay entries under the live namespace without the digit, the other being
     * payLiveOrderUrl.
     */
    public static final String payLiveAwardOrderUrl = baseUrl + "lanvonia.app.live.award.order.pay&v=648";
    public static final String payLiveOrderUrl = baseUrl + "lanvonia.app.live.order.pay&v=648";
    /**
     * The report, add and del mini homework names share one prefix, and report keeps the report2
     * form used elsewhere.
     */
    public static final String reportLiveMiniHomeworkUrl = baseUrl + "lanvonia.app.live2.minihomework.report2&v=648";
    public static final String addLiveMiniHomeworkUrl = baseUrl + "lanvonia.app.live2.minihomework.add&v=648";
    public static final String deleteLiveMiniHomeworkUrl = baseUrl + "lanvonia.app.live2.minihomework.del&v=648";
    public static final String getLiveDetailUrl = baseUrl + "lanvonia.app.live2.detail.get&v=648";
    /**
     * The singular trainingplan is used for the start update and the pm3u8 entry, while the list
     * uses the plural trainingplans.
     */
    public static final String updateUserTrainingPlanStartAtUrl = baseUrl + "lanvonia.app.user.trainingplan.startat.update&v=648";
    public static final String getUserTrainingPlansUrl = baseUrl + "lanvonia.app.user.trainingplans.get&v=648";
    public static final String getTrainingPlanPm3u8Url = baseUrl + "lanvonia.app.trainingplan.pm3u8.get&v=648";

    public static final String getSvipSalesUrl = baseUrl + "lanvonia.app.svip.sales.get&v=648";
    public static final String prepareOrderUrl = baseUrl + "lanvonia.app.order.prepare&v=648";
    /**
     * Shares the bare order namespace with prepareOrderUrl just above.
     */
    public static final String chooseOrderPayPathUrl = baseUrl + "lanvonia.app.order.paypath.choose&v=648";
    /**
     * The user order entries share the prefix user.order, except the list, which uses the plural
     * orders.
     */
    public static final String getUserOrdersUrl = baseUrl + "lanvonia.app.user.orders.get&v=648";
    public static final String getUserOrderDetailUrl = baseUrl + "lanvonia.app.user.order.detail.get&v=648";
    public static final String deleteUserOrderUrl = baseUrl + "lanvonia.app.user.order.del&v=648";
    public static final String refundUserOrderUrl = baseUrl + "lanvonia.app.user.order.refund&v=648";
    public static final String shareUserOrderUrl = baseUrl + "lanvonia.app.user.order.share&v=648";
    /**
     * The digit 2 in coupons2use is part of the method name as sent. The four coupon lists after
     * it differ only in their status segment.
     */
    public static final String getUserCouponsToUseUrl = baseUrl + "lanvonia.app.user.coupons2use.get&v=648";
    public static final String getUserUnusedCouponsUrl = baseUrl + "lanvonia.app.user.unused.coupons.get&v=648";
    public static final String getUserUsedCouponsUrl = baseUrl + "lanvonia.app.user.used.coupons.get&v=648";
    public static final String getUserExpiredCouponsUrl = baseUrl + "lanvonia.app.user.expired.coupons.get&v=648";
    public static final String getUserAllCouponsUrl = baseUrl + "lanvonia.app.user.all.coupons.get&v=648";
    /**
     * The segment exp and the joined lessons.lives are both part of one method name, not two names
     * joined by a comma.
     */
    public static final String getUserExpiredLessonsAndLivesUrl = baseUrl + "lanvonia.app.user.exp.lessons.lives.get&v=648";

    /**
     * This name and getUserTagsUrl begin with lanvonia.user rather than lanvonia.app. They are the
     * only two in the class that do, so a shared app prefix cannot build them.
     */
    public static final String collectUserTagsUrl = baseUrl + "lanvonia.user.tags.collect&v=648";
    public static final String getUserCustomLessonsUrl = baseUrl + "lanvonia.app.user.custom.lessons.get&v=648";
    public static final String getUserTagsUrl = baseUrl + "lanvonia.user.tags.get&v=648";

    /**
     * Top-level group booking entries use groupbooking. Sub-group entries use sub.groupbooking,
     * and the user-scoped ones put user first.
     */
    public static final String getGroupBookingListUrl = baseUrl + "lanvonia.app.groupbooking.list.get&v=648";
    public static final String getUserGroupBookingListUrl = baseUrl + "lanvonia.app.user.groupbooking.list.get&v=648";
    public static final String getGroupBookingUrl = baseUrl + "lanvonia.app.groupbooking.get&v=648";
    /**
     * Only this sub-group entry is user-scoped; the get, share and cancel entries below have no
     * user segment.
     */
    public static final String createUserSubGroupBookingUrl = baseUrl + "lanvonia.app.user.sub.groupbooking.create&v=648";
    public static final String getSubGroupBookingUrl = baseUrl + "lanvonia.app.sub.groupbooking.get&v=648";
    public static final String shareSubGroupBookingUrl = baseUrl + "lanvonia.app.sub.groupbooking.share&v=648";
    public static final String cancelSubGroupBookingUrl = baseUrl + "lanvonia.app.sub.groupbooking.cancel&v=648";

    /**
     * The search names share lanvonia.app.search. The page entry is followed by two content
     * entries that differ by the extra more segment.
     */
    public static final String getSearchPagePreUrl = baseUrl + "lanvonia.app.search.page.pre.get&v=648";
    public static final String getSearchContentsUrl = baseUrl + "lanvonia.app.search.contents.get&v=648";
    public static final String getSearchContentsMoreUrl = baseUrl + "lanvonia.app.search.contents.more.get&v=648";

    /**
     * The encouragement entries share user.svip.encouragement(s). The certificate detail entry
     * among them uses its own top-level namespace.
     */
    public static final String getUserSvipEncouragementsUrl = baseUrl + "lanvonia.app.user.svip.encouragements.get&v=648";
    public static final String getUserSvipEncouragementDetailUrl = baseUrl + "lanvonia.app.user.svip.encouragement.detail.get&v=648";
    public static final String setUserSvipEncouragementAutoRenewUrl = baseUrl + "lanvonia.app.user.svip.encouragement.autorenew.set&v=648";
    public static final String getCertificateDetailUrl = baseUrl + "lanvonia.app.certificate.detail.get&v=648";
    public static final String applyUserSvipEncouragementWithdrawUrl = baseUrl + "lanvonia.app.user.svip.encouragement.withdraw.apply&v=648";

    /**
     * The home, unions and newlessons entries nest under wlesson. The union lessons entry reverses
     * this and puts union first.
     */
    public static final String getWLessonHomeUrl = baseUrl + "lanvonia.app.wlesson.home.get&v=648";
    public static final String getWLessonUnionsUrl = baseUrl + "lanvonia.app.wlesson.unions.get&v=648";
    public static final String getUnionWLessonLessonsUrl = baseUrl + "lanvonia.app.union.wlesson.lessons.get&v=648";
    public static final String getWLessonNewLessonsUrl = baseUrl + "lanvonia.app.wlesson.newlessons.get&v=648";

    /**
     * From this entry to the end, each name follows the same base-plus-name-plus-suffix pattern.
     */
    public static final String getLessonStatusUrl = baseUrl + "lanvonia.app.lesson.status.get&v=648";
    public static final String getCategoryUrl=baseUrl+"lanvonia.app.cate.get&v=648";
    public static final String getCategoryDetailUrl=baseUrl+"lanvonia.app.cate.detail.get&v=648";
    public static final String getPhysicalsUrl=baseUrl+"lanvonia.app.physicals.get&v=648";
    /**
     * Differs from getPhysicalsUrl by the extra data segment and the add verb, so the two are
     * separate methods.
     */
    public static final String addPhysicalsDataUrl=baseUrl+"lanvonia.app.physicalsdata.add&v=648";
    /**
     * The batch form of addUserLessonUrl. It differs only by the batch segment before add.
     */
    public static final String batchAddUserLessonUrl=baseUrl+"lanvonia.app.user.lesson.batch.add&v=648";
    /**
     * Unlike the other pm3u8 entries, this name ends in m3u8.get. It sits under the camp
     * namespace, while joinCampUrl uses activity2.camp.
     */
    public static final String getCampPm3u8Url = baseUrl + "lanvonia.app.camp.m3u8.get&v=648";
    /**
     * Under the camp namespace with the shared order.pay ending used by every pay entry in this
     * class.
     */
    public static final String payCampOrderUrl = baseUrl + "lanvonia.app.camp.order.pay&v=648";


}
