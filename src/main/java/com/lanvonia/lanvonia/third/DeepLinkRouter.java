/*
 * Routes MLink deep links from the MagicWindow SDK to the app's screens. initSdk configures the
 * SDK, enableAutoSession passes the Application to Session.setAutoSession, and registerLinks binds
 * each link name to a callback that reads the link's parameters and starts the matching activity.
 * When BaseApplication.pushState is "0", a named callback with its required parameters present
 * starts nothing: it saves the page name and parameters in the static pendingDeepLink.
 * dispatchPendingLink later replays that single saved link and clears it. Links with no registered
 * name fall through to SplashActivity.
 */
package com.lanvonia.lanvonia.third;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.network.sign.ShareUrlBuilder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.TaggedLog;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.coupon.my.MyCouponsActivity;
import com.lanvonia.lanvonia.wake.discover.activity.DiscoverDetailsActivity;
import com.lanvonia.lanvonia.wake.h5.BuyVipActivity;
import com.lanvonia.lanvonia.wake.mine.vip.VipRefundListActivity;
import com.lanvonia.lanvonia.wake.practice.groupbooking.GroupBookingListActivity;
import com.lanvonia.lanvonia.wake.practice.groupbooking.MyGroupBookingListActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.b.ComprehensiveBLessonDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.user.SplashActivity;
import com.zxinsight.MLink;
import com.zxinsight.MWConfiguration;
import com.zxinsight.MagicWindowSDK;
import com.zxinsight.Session;
import com.zxinsight.mlink.MLinkCallback;
import com.zxinsight.mlink.MLinkIntentBuilder;

import java.util.Map;

/**
 * 管理MLink深度链接
 */

public class DeepLinkRouter {

    /**
     * Each link name is both the key registered with the MLink handler and the page tag saved in
     * pendingDeepLink, which dispatchPendingLink compares against.
     */
    public static final String openLessonDetailPage = "open_lesson_detail_page";
    /**
     * Routed exactly like openLessonDetailPage, but through its own LessonLinkCallback so a
     * deferred link keeps this name.
     */
    public static final String openLessonDetailPage2 = "open_lesson_detail_page2";
    public static final String openPublishDetailPage = "open_publish_detail_page";

    /**
     * Parameter keys read from a link's params map.
     */
    public static final String lessonIdKey = "lesson_id";
    public static final String lessonCategoryKey = "lesson_category";
    /**
     * Read only for lesson category 3: empty or "0" picks the A detail screen, any other value the
     * B screen.
     */
    public static final String parentIdKey = "parent_id";
    public static final String publishIdKey = "publish_id";
    /**
     * Handled by the same callback as openSvipPaymentPage.
     */
    public static final String openLiveVipPaymentPage = "open_livevip_payment_page";
    public static final String openSvipPaymentPage = "open_svip_payment_page";
    public static final String openUserCoupons = "open_user_coupons";
    public static final String openUserGroupBookings = "open_user_group_bookings";
    public static final String openGroupBookings = "open_group_bookings" ;

    public static final String openUserSvipEncouragements = "open_user_svip_encouragements";

    /**
     * 需要等所有服务和页面正确显示出来再分发的deeplink，放于此.
     * first 为页面名，second 为链接参数
     */
    public static Pair<String, Map<String, String>> pendingDeepLink;

    public static void enableAutoSession(Application application) {
        Session.setAutoSession(application);
    }

    public static void initSdk(Context applicationContext) {
        MWConfiguration config = new MWConfiguration(applicationContext);
        //关闭调试模式
        config.setDebugModel(false)
                .setPageTrackWithFragment(true)
                .setSharePlatform(2);
        // An exception from initSDK is printed and swallowed, so startup goes on even if the SDK
        // fails to initialise.
        try {
            MagicWindowSDK.initSDK(config);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 注册已定义的deeplinks
     */
    public static void registerLinks() {
        // Each link name below is registered exactly once on this handler.
        MLink handler = MagicWindowSDK.getMLink();
        // Fallback for links matching no registered name: it logs, then forwards the params to
        // SplashActivity through MLinkIntentBuilder without checking pushState, so such links are
        // never deferred.
        handler.registerDefault(new MLinkCallback() {
            @Override
            public void execute(Map params, Uri uri, Context context) {
                TaggedLog.debugDefault("magic");
                MLinkIntentBuilder.buildIntent(params, context, SplashActivity.class);
            }
        });

        handler.register(openLessonDetailPage2,new LessonLinkCallback(openLessonDetailPage2));

        handler.register(openLessonDetailPage, new LessonLinkCallback(openLessonDetailPage));

        handler.register(openPublishDetailPage, new MLinkCallback() {
            @Override
            public void execute(Map<String, String> params, Uri uri, Context context) {
                TaggedLog.debugDefault(openPublishDetailPage);
                // Without publish_id the link is dropped: it is neither opened nor saved.
                String publishId = params.get(publishIdKey);
                if (!TextUtils.isEmpty(publishId)) {
                    // A deferral overwrites pendingDeepLink, so only the latest deferred link
                    // survives; a null pushState does not defer.
                    if ("0".equals(BaseApplication.pushState)) {
                        // 非正常状态，保留初始化的变量
                        pendingDeepLink = Pair.create(openPublishDetailPage, params);
                    } else {
                        Intent intent = new Intent(context, DiscoverDetailsActivity.class);
                        // NEW_TASK lets startActivity work from a Context that is not an Activity;
                        // CLEAR_TOP removes activities stacked above an existing instance of the
                        // target.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("mlink",true);
                        // The id travels under the extra key "pulsi"; the deferred path hands it
                        // to DiscoverDetailsActivity.start instead.
                        intent.putExtra("pulsi", publishId);
                        context.startActivity(intent);
                    }
                }
            }
        });

        // One instance serves both payment names. When deferring it always records
        // openSvipPaymentPage, and dispatchPendingLink launches BuyVipActivity for either name, so
        // the outcome is the same.
        MLinkCallback svipPaymentCallback = new MLinkCallback() {
            @Override
            public void execute(Map<String, String> params, Uri uri, Context context) {
                if ("0".equals(BaseApplication.pushState)) {
                    //非正常状态，保留初始化变量
                    pendingDeepLink = Pair.create(openSvipPaymentPage, params);
                } else {
                    Intent intent = new Intent(context, BuyVipActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("mlink",true);
                    intent.putExtra("url",ShareUrlBuilder.hwContinuousPayUrl());
                    context.startActivity(intent);
                }
            }
        };

        handler.register(openLiveVipPaymentPage,svipPaymentCallback);

        handler.register(openSvipPaymentPage,svipPaymentCallback);

        handler.register(openUserCoupons, new MLinkCallback() {
            @Override
            public void execute(Map<String, String> params, Uri uri, Context context) {
                // Read before the pushState test but used only on the direct path; a missing code
                // becomes a null "message" extra, and the deferred path re-reads it from the saved
                // params.
                String couponCode = params.get("coupon_code");
                if ("0".equals(BaseApplication.pushState)) {
                    // 非正常状态，保留初始化的变量
                    pendingDeepLink = Pair.create(openUserCoupons, params);
                } else {
                    Intent intent = new Intent(context, MyCouponsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("mlink",true);
                    intent.putExtra("message", couponCode);
                    context.startActivity(intent);
                }
            }
        });

        handler.register(openUserGroupBookings, new MLinkCallback() {
            @Override
            public void execute(Map<String, String> params, Uri uri, Context context) {

                if ("0".equals(BaseApplication.pushState)) {
                    //非正常状态，保留初始化变量
                    pendingDeepLink = Pair.create(openUserGroupBookings, params);
                } else {
                    Intent intent = new Intent(context, MyGroupBookingListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("mlink",true);
                    context.startActivity(intent);
                }
            }
        });

        handler.register(openGroupBookings,new MLinkCallback() {
            @Override
            public void execute(Map<String, String> params, Uri uri, Context context) {
                if ("0".equals(BaseApplication.pushState)) {
                    //非正常状态，保留初始化变量
                    pendingDeepLink = Pair.create(openGroupBookings, params);
                } else {
                    // The SVIP check is made when the screen would open: a deferred link is
                    // checked again in dispatchPendingLink against the account at that time. SVIP
                    // users get only a toast.
                    if (UserSession.getInstance().getUserAccount().isSVip()) {
                        ToastUtils.show("您是超级VIP，可以直接观看此课程。");
                        return;
                    }
                    Intent intent = new Intent(context, GroupBookingListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("mlink",true);
                    context.startActivity(intent);
                }
            }
        });

        handler.register(openUserSvipEncouragements, new MLinkCallback() {
            @Override
            public void execute(Map<String, String> params, Uri uri, Context context) {

                if ("0".equals(BaseApplication.pushState)) {
                    //非正常状态，保留初始化变量
                    pendingDeepLink = Pair.create(openUserSvipEncouragements, params);
                } else {
                    Intent intent = new Intent(context, VipRefundListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("mlink",true);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Replays the one saved link through each screen's static start or launch helper rather than a
     * hand-built Intent, then clears it; with nothing saved it returns at once.
     */
    public static void dispatchPendingLink(Context context) {
        if (pendingDeepLink == null) return;
        String page = pendingDeepLink.first;
        // Both lesson names route the same way here, as in LessonLinkCallback.
        if (openLessonDetailPage.equals(page) || openLessonDetailPage2.equals(page)) {
            String lessonId = pendingDeepLink.second.get(lessonIdKey);
            String category = pendingDeepLink.second.get(lessonCategoryKey);
            String aid = pendingDeepLink.second.get(parentIdKey);
            // A missing lesson id or category starts nothing, but the saved link is still cleared
            // below.
            if (!(TextUtils.isEmpty(lessonId) || TextUtils.isEmpty(category))) {
                // A non-numeric category throws NumberFormatException before the clear, leaving
                // the link saved; a number with no case, such as 1, starts nothing.
                switch (Integer.valueOf(category)) {
                    case 0:
                        // Category 0 passes the id as a String; the other cases parse it with
                        // Long.parseLong, which throws on a non-numeric id.
                        BasicBDetailActivity.start(context, lessonId);
                        break;
                    case 4:
                        PlanDetailRouterActivity.launch(context, Long.parseLong(lessonId));
                        break;
                    case 3:
                        // Example: category "3", lesson_id "12" and parent_id "0" open
                        // ComprehensiveALessonDetailAct with 12L; parent_id "7" would open
                        // ComprehensiveBLessonDetailActivity instead.
                        if (TextUtils.isEmpty(aid) || "0".equals(aid)) {
                            ComprehensiveALessonDetailAct.start(context, Long.parseLong(lessonId));
                        } else {
                            ComprehensiveBLessonDetailActivity.start(context, Long.parseLong(lessonId));
                        }
                        break;
                    case 2:
                        MeditationDetailActivity.start(context, Long.parseLong(lessonId));
                        break;
                }
            }
        } else if (openPublishDetailPage.equals(page)) {
            String publishId = pendingDeepLink.second.get(publishIdKey);
            // Without a publish id nothing opens, but the link is still cleared.
            if (!TextUtils.isEmpty(publishId)) {
                DiscoverDetailsActivity.start(context, publishId);
            }
        } else if (openLiveVipPaymentPage.equals(page)) {
            // 支付相关
            BuyVipActivity.launch(context);
        } else if (openSvipPaymentPage.equals(page)) {
            // 支付相关
            BuyVipActivity.launch(context);
        } else if (openUserCoupons.equals(page)) {
            String couponCode = pendingDeepLink.second.get("coupon_code");
            // couponCode is null when the link carried no coupon_code.
            MyCouponsActivity.start(context, couponCode);
        } else if (openUserGroupBookings.equals(page)) {
            MyGroupBookingListActivity.start(context);
        } else if (openGroupBookings.equals(page)) {
            if (UserSession.getInstance().getUserAccount().isSVip()) {
                ToastUtils.show("您是超级VIP，可以直接观看此课程。");
                // The early return skips the final clear, so the link is cleared here.
                pendingDeepLink = null;
                return;
            }
            GroupBookingListActivity.start(context);
        } else if (openUserSvipEncouragements.equals(page)) {
            VipRefundListActivity.start(context);
        }
        // 处理完成，清理deeplink变量
        pendingDeepLink = null;
    }


    /**
     * Shared by both lesson link names; pageName is what gets saved in pendingDeepLink on
     * deferral, so the replay knows which name arrived.
     */
    private static class LessonLinkCallback implements MLinkCallback {

        private String pageName;
        public LessonLinkCallback(String pageName) {
            this.pageName = pageName;
        }

        @Override
        public void execute(Map<String, String> params, Uri uri, Context context) {
            TaggedLog.debugDefault(pageName);
            String lessonId = params.get(lessonIdKey);
            String category = params.get(lessonCategoryKey);
            String aid = params.get(parentIdKey);
            // Checked before the pushState test, so a link missing its id or category is neither
            // opened nor saved.
            if (TextUtils.isEmpty(lessonId) || TextUtils.isEmpty(category)) return;
            if ("0".equals(BaseApplication.pushState)) {
                //非正常状态，保留初始化变量
                pendingDeepLink = Pair.create(pageName, params);
            } else {
                // Parsed only on the direct path, and a non-numeric value throws here; a deferred
                // link keeps the raw strings until dispatchPendingLink parses them.
                int lesson = Integer.valueOf(category);
                // No target yet: each case sets the class and extras, and a category with no case
                // leaves the intent unstarted.
                Intent i = new Intent();
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("mlink",true);
                // Extras differ per target: 0 sends bid as a String, 4 sends aid as a Long, 3
                // sends lessonId or bid as a Long, and 2 sends bid as a Long.
                switch (lesson) {
                    case 0:
                        i.putExtra("bid", lessonId);
                        i.setClass(context, BasicBDetailActivity.class);
                        context.startActivity(i);
                        break;
                    case 4:
                        i.putExtra("aid", Long.valueOf(lessonId));
                        i.setClass(context, PlanDetailRouterActivity.class);
                        context.startActivity(i);
                        break;
                    case 3:
                        // Example: parent_id absent or "0" with lesson_id "12" starts
                        // ComprehensiveALessonDetailAct with lessonId=12L; parent_id "7" starts
                        // the B screen with bid=12L.
                        if (TextUtils.isEmpty(aid) || "0".equals(aid)) {
                            i.putExtra("lessonId", Long.valueOf(lessonId));
                            i.setClass(context, ComprehensiveALessonDetailAct.class);
                            context.startActivity(i);
                        } else {
                            i.putExtra("bid", Long.valueOf(lessonId));
                            i.setClass(context, ComprehensiveBLessonDetailActivity.class);
                            context.startActivity(i);
                        }
                        break;
                    case 2:
                        i.putExtra("bid", Long.valueOf(lessonId));
                        i.setClass(context, MeditationDetailActivity.class);
                        context.startActivity(i);
                        break;
                }
            }

        }
    }


}
