/*
 * Maps links from in-app web pages to native screens. handleLink parses the URL with OkHttp's
 * HttpUrl and rejects hosts outside a fixed allow-list. It then tests the path against a chain of
 * keywords, first through handleVipPath and then its own checks, and starts a matching Activity,
 * posts an EventBus event or launches a WeChat mini program. The boolean result tells the caller
 * whether the link was consumed, and false means the caller should load it normally. Screens that
 * need an account go through requireLogin, which reads UserSession and opens the login page
 * instead, and live-room links continue inside network callbacks.
 */
package com.lanvonia.lanvonia.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.StringUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.VipDetailActivity;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseAppCompatActivity;
import com.lanvonia.lanvonia.bean.coach.CoachBean;
import com.lanvonia.lanvonia.bean.resp.ApiResp;
import com.lanvonia.lanvonia.config.ApiConstants;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.events.TuneShareEvent;
import com.lanvonia.lanvonia.api.CommentApi;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.LoadingCallback;
import com.lanvonia.lanvonia.net.callback.LoadingNewCallback;
import com.lanvonia.lanvonia.network.sign.ShareUrlBuilder;
import com.lanvonia.lanvonia.utils.MeiqiaUtils;
import com.lanvonia.lanvonia.utils.MiniProgramLauncher;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.wake.chair.article.ArticleDetailActivity;
import com.lanvonia.lanvonia.wake.chair.video.VideoDetailActivity;
import com.lanvonia.lanvonia.wake.comment.CommentActivity;
import com.lanvonia.lanvonia.wake.coupon.my.MyCouponsActivity;
import com.lanvonia.lanvonia.wake.discover.voteDiscuss.VoteDiscussDetailAct;
import com.lanvonia.lanvonia.wake.everydayidea.activity.EveryDayIdeaClassDetailActivity;
import com.lanvonia.lanvonia.wake.h5.BuyVipActivity;
import com.lanvonia.lanvonia.wake.h5.OutLinkActivity;
import com.lanvonia.lanvonia.wake.liveyoga.LiveApiHelper;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;
import com.lanvonia.lanvonia.wake.mine.certificate.MyCertificateActivity;
import com.lanvonia.lanvonia.wake.mine.earnings.MyEarningsActivity;
import com.lanvonia.lanvonia.wake.mine.vip.VipHistoryActivity;
import com.lanvonia.lanvonia.wake.mine.vip.VipRefundListActivity;
import com.lanvonia.lanvonia.wake.order.event.CloseGetLanvoNiaToolsEvent;
import com.lanvonia.lanvonia.wake.order.my.MyOrdersActivity;
import com.lanvonia.lanvonia.wake.practice.asanas.detail.AsanasDetailActivity;
import com.lanvonia.lanvonia.wake.practice.food.DeliciousFoodActivity;
import com.lanvonia.lanvonia.wake.practice.groupbooking.GroupBookingListActivity;
import com.lanvonia.lanvonia.wake.practice.groupbooking.MyGroupBookingListActivity;
import com.lanvonia.lanvonia.wake.practice.groupbooking.PickingGroupBookingActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveCategoryActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.b.ComprehensiveBLessonDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.coach.ComprehensiveCoachLessonActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.practice.trainningclub.TrainningClubActivity;
import com.lanvonia.lanvonia.wake.practice.trainningclub.TrainningClubListActivity;
import com.lanvonia.lanvonia.wake.selectedevents.SelectEventsLongActivity;
import com.lanvonia.lanvonia.wake.selectedevents.SelectedEventsDetailActivity;
import com.lanvonia.lanvonia.wake.subject.ui.main.SubjectActivity;
import com.lanvonia.lanvonia.wake.taskcenter.activity.TaskCenterActivity;
import com.lanvonia.lanvonia.wake.user.login.LoginPageAct;
import com.lanvonia.lanvonia.wake.wclassroom.activity.HealthManageDetailActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.HttpUrl;

public class UrlRouter {

    /**
     * Returns true for every host outside the six-entry allow-list; a null host also counts as
     * external, because each literal's equals returns false for null.
     */
    private static boolean isExternalHost(String host) {
        return !("h5.app.alpha.example".equals(host)
                || "h5.app.beta.example".equals(host)
                || "h5.youzan.com".equals(host)
                || "ad.app.alpha.example".equals(host)
                || "qc.m.beta.example".equals(host)
                || "m.beta.example".equals(host));
    }

    /**
     * For plain link clicks there is no WebView and no extras, so both are passed as null;
     * handleLink does not read either of them.
     */
    public static boolean openLink(Activity activity, String url) {
        return handleLink(activity, null, url, null);
    }

    /**
     * Returns false when the caller should load the URL itself, which happens when it is empty,
     * unparsable or external. It returns true otherwise, including when no keyword matched or the
     * user was sent to the login page instead.
     */
    @Deprecated
    public static boolean handleLink(Activity activity, WebView webView, String url, Bundle bundle) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        // Telephone links are not http or https, so HttpUrl.parse would give null for them; they
        // are sent to the dialer before parsing.
        if (url.startsWith("tel:")) {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            activity.startActivity(dialIntent);
            return true;
        }
        // Handle other url
        HttpUrl uri = HttpUrl.parse(url);
        // HttpUrl.parse accepts only http and https URLs, so any other scheme or malformed text
        // ends here as not handled.
        if (uri == null) {
            return false;
        }
        String host = uri.host();
        if (isExternalHost(host)) {
            return false;
        }
        // pathSegments is the decoded list of path parts, e.g. /a/h5ToVoteDetail gives [a,
        // h5ToVoteDetail]. Most checks below use contains, so a keyword matches at any depth,
        // while two checks compare only the first segment.
        List<String> pathSegments = uri.pathSegments();
        // An allowed host with no path segments is reported as handled even though nothing is
        // opened.
        if (pathSegments == null || pathSegments.isEmpty()) {
            return true;
        }

        // Nav path
        if (handleVipPath(uri, activity)) {
            // handleVipPath has already navigated or sent the user to login, so none of the later
            // checks run.
            return true;
        }

        // Login is checked before the uid is parsed, so a logged-out user reaches the login page
        // whatever the query holds; after login the uid must be numeric for Long.valueOf.
        if (uri.pathSegments().contains("h5ToAppUserDetail")) {
            if (!requireLogin(activity)) return true;
            long uid = Long.valueOf(uri.queryParameter("uid"));
            UserDetailsActivity.start(activity, uid);
            return true;
        }

        // The shop order-confirmation and order-list pages are matched on the raw URL text rather
        // than on path segments, and are reopened in OutLinkActivity without the share option.
        if (url.contains("shopMall/confirmOrder")) {
            OutLinkActivity.openUrlWithoutShare(activity, url);
            return true;
        }
        // Forwards the path query parameter, which is null when absent, together with the fixed id
        // string to MiniProgramLauncher.
        if (url.contains("h5AppToTraining")) {
            String path = uri.queryParameter("path");
            MiniProgramLauncher.launchMiniProgram(activity,path,"MINI_PROGRAM_ID_TRAINING");
            return true;
        }
        if (url.contains("shopMall/orderList")) {
            OutLinkActivity.openUrlWithoutShare(activity, url);
            return true;
        }

        if (uri.pathSegments().contains("h5ToActivity2")) {
            TaskCenterActivity.startTaskCenter(activity);
            return true;
        }

        // voteId must be a decimal int, since Integer.parseInt throws on null or on any other
        // text.
        if (uri.pathSegments().contains("h5ToVoteDetail")) {
            String voteId = uri.queryParameter("voteId");
            VoteDiscussDetailAct.start(activity, Integer.parseInt(voteId));
            return true;
        }

        // An actType of 1 opens the short detail screen, and any other value, including a missing
        // one, opens the long screen. A missing or empty actId opens nothing but still counts as
        // handled.
        if (uri.pathSegments().contains("h5ToSelectEventsDetail")) {
            String actId = uri.queryParameter("actId");
            String actType = uri.queryParameter("actType");
            if ("1".equals(actType)) {//短文章
                if (actId != null && !actId.equals("")) {
                    SelectedEventsDetailActivity.start(activity, Integer.parseInt(actId));
                }
            } else {//长文章
                if (actId != null && !actId.equals("")) {
                    SelectEventsLongActivity.start(activity, Integer.parseInt(actId));
                }
            }
            return true;
        }

        // A missing or empty id also skips the login prompt, because requireLogin is reached only
        // once an id is present.
        if (uri.pathSegments().contains("h5ToHealthManage")) {
            String healthManagerId = uri.queryParameter("healthManagerId");
            if (healthManagerId != null && !healthManagerId.equals("")) {
                if (!requireLogin(activity)) return true;
                HealthManageDetailActivity.start(activity, Integer.parseInt(healthManagerId));
            }
            return true;
        }
        // Posts CloseGetLanvoNiaToolsEvent to any subscribers and then closes the current screen.
        if (pathSegments.contains("h5inJoinAddressString")) {
            EventBus.getDefault().post(new CloseGetLanvoNiaToolsEvent());
            activity.finish();
            return true;
        }
        if (pathSegments.contains("h5ToTeacherChat")) {
            String wid = uri.queryParameter("wid");
            if (TextUtils.isEmpty(wid)) {
                return true;
            }
            return true;
        }
        // Unlike most checks, this one and the next look only at the first segment; they differ
        // only in the int given to TuneShareEvent, 1 or 2.
        if (pathSegments.get(0).equals("yearsEndShare")) {
            EventBus.getDefault().post(new TuneShareEvent(1));
            return true;
        }
        if (pathSegments.get(0).equals("h5appBuyAndDeliver")) {
            EventBus.getDefault().post(new TuneShareEvent(2));
            return true;
        }

        if (pathSegments.contains("h5appclosepage")) {
            activity.finish();
            return true;
        }

        // A missing id is consumed silently; otherwise the numeric id opens the comment list with
        // the view source type.
        if (pathSegments.contains("h5appreadmorecomment")) {
            String id = uri.queryParameter("id");
            if (TextUtils.isEmpty(id)) {
                return true;
            }
            CommentActivity.start(activity, Long.valueOf(id), CommentApi.SourceType.view);
            return true;
        }

        // readDetailUrl is filled with the article id and the current user id, and that id is 0
        // whenever UserSession reports no account id.
        if (pathSegments.contains("h5appreaddetail")) {
            String id = uri.queryParameter("id");
            if (TextUtils.isEmpty(id)) {
                return true;
            }
            ArticleDetailActivity.start(activity, String.format(UrlConstants.readDetailUrl, id, UserSession.getInstance().getUserId()), Long.valueOf(id));
            return true;
        }

        //跳转基础练习
        if (pathSegments.contains("h5ToAppLessonDetail")) {
            // lssbi is passed on as a string, so unlike the other lesson links no number parsing
            // happens here and a missing value arrives as null.
            String lssbi = uri.queryParameter("lssbi");
            BasicBDetailActivity.start(activity, lssbi);
            return true;
        }

        //跳转冥想
        if (pathSegments.contains("h5ToAppLessonCategoryTwoDetail")) {
            String lssi = uri.queryParameter("lssi");
            MeditationDetailActivity.start(activity, Long.valueOf(lssi));
            return true;
        }

        //跳转食疗
        if (pathSegments.contains("h5ToAppCateSubjectDetail")) {
            if (!requireLogin(activity)) return true;
            String csid = uri.queryParameter("csid");
            DeliciousFoodActivity.start(activity, Long.valueOf(csid));
            return true;
        }

        if (host.contains("youzan.com")) {
            if (!requireLogin(activity)) return true;
            return true;
        }

        // Ignores the incoming URL and opens ShareUrlBuilder's default share URL instead.
        if (pathSegments.contains("appToWxAppCampDetail")) {
            OutLinkActivity.openUrlWithoutShare(activity, ShareUrlBuilder.defaultShareUrl());
            return true;
        }

        if (pathSegments.contains("daily")) {
            //每日意念页面
            activity.startActivity(new Intent(activity, EveryDayIdeaClassDetailActivity.class));
            return true;
        }

        // campList is tested before camp, and contains compares whole segments, so a campList path
        // never reaches the camp branch; the camp branch needs a numeric id.
        if (pathSegments.contains("campList")) {
            TrainningClubListActivity.start(activity);
            return true;
        }

        if (pathSegments.contains("camp")) {
            String id = uri.queryParameter("id");
            TrainningClubActivity.start(activity, Long.valueOf(id));
            return true;
        }

        // Builds a minimal CoachBean from the query in which only id and coach_fullname are set;
        // coachId must be numeric.
        if (pathSegments.contains("h5ToCoachLessonList")) {
            String coachId = uri.queryParameter("coachId");
            String coachName = uri.queryParameter("coachName");
            CoachBean coachBean = new CoachBean();
            coachBean.id = Long.valueOf(coachId);
            coachBean.coach_fullname = coachName;
            ComprehensiveCoachLessonActivity.start(activity, coachBean);
            return true;
        }
        //综合练习b 课程详情
        if (pathSegments.contains("h5ToAppLessonCategoryThreeDetail")) {
            String lssi = uri.queryParameter("lssi");
            ComprehensiveBLessonDetailActivity.start(activity, Long.valueOf(lssi));
            return true;
        }
        //综合练习A 课程详情
        if (pathSegments.contains("h5ToAppLessonCategoryThreeADetail")) {
            String lssi = uri.queryParameter("lssi");
            ComprehensiveALessonDetailAct.start(activity, Long.valueOf(lssi));
            return true;
        }
        if (pathSegments.contains("h5ToAppVideoDetail")) {
            String id = uri.queryParameter("id");
            VideoDetailActivity.start(activity, Long.valueOf(id), null, 0);
            return true;
        }
        if (pathSegments.contains("h5ToAppMySvipEncouragementlist")) {
            if (!requireLogin(activity)) return true;
            VipRefundListActivity.start(activity);
            return true;
        }

        if (pathSegments.contains("h5ToAppMyCertificate")) {
            if (!requireLogin(activity)) return true;
            MyCertificateActivity.start(activity);
            return true;
        }

        if (pathSegments.contains("appCampList")){
            openCampMiniProgram(activity,uri.queryParameter("campId"));
        }

        if (pathSegments.contains("appToWechatHeal")){
            MiniProgramLauncher.launchMiniProgram(activity, "/pages/home/home", "MINI_PROGRAM_ID_HEAL");
        }

        // A live2_type of 1 requests the live detail and a type of 2 the live status. Any other
        // type, or none, opens nothing after login but still returns true.
        if (pathSegments.contains("h5ToAppLiveDetail")) {
            if (!requireLogin(activity)) return true;
            String liveid = uri.queryParameter("liveid");
            String live2Type = uri.queryParameter("live2_type");
            if ("1".equals(live2Type)){
                enterLive(Long.valueOf(liveid), activity);
            }else if ("2".equals(live2Type)){
                enterLiveMessage(Long.valueOf(liveid), activity);
            }
            return true;
        }
        // A missing source falls back to MeiqiaUtils.H5_INTRO_PAGE. The three customer-service
        // branches share this default and differ only in whether an agent id or a group id is also
        // passed.
        if (pathSegments.contains("h5appcustomerservice")) {
            String source = uri.queryParameter("source");
            if (TextUtils.isEmpty(source)) {
                source = MeiqiaUtils.H5_INTRO_PAGE;
            }
            MeiqiaUtils.startMeiqiaChat(activity, source);
            return true;
        }
        if (pathSegments.contains("h5appcustomeragent")) {
            String source = uri.queryParameter("source");
            String agentid = uri.queryParameter("agentid");
            if (TextUtils.isEmpty(source)) {
                source = MeiqiaUtils.H5_INTRO_PAGE;
            }
            MeiqiaUtils.startMeiqiaChatWithRedirect(activity, source, agentid);
            return true;
        }
        if (pathSegments.contains("h5appcustomergroup")) {
            String source = uri.queryParameter("source");
            String groupid = uri.queryParameter("groupid");
            if (TextUtils.isEmpty(source)) {
                source = MeiqiaUtils.H5_INTRO_PAGE;
            }
            MeiqiaUtils.startMeiqiaChatWithDestination(activity, source, groupid);
            return true;
        }
        // Ignores the incoming URL and opens one fixed distribution-share page.
        if (pathSegments.contains("h5ShopmallToVip")) {
            OutLinkActivity.openUrlWithoutShare(activity,"http://h5.beta.example/h5/svipDistributionShare.do?ischain=1");
            return true;
        }
        if (pathSegments.contains("h5applivevippayintroduce")){
            //跳到直播会员购买
            if (!requireLogin(activity)) return true;
            BuyVipActivity.launch(activity);
            return true;
        }
        if (pathSegments.contains("h5appsvippayintroduce")){
            //跳到超级会员购买
            VipDetailActivity.startActivity2(activity);
            return true;
        }

        if (pathSegments.contains("h5ToAppLessonCategoryFourDetail")){
            //跳转课程学习页面
            PlanDetailRouterActivity.launch(activity,Long.valueOf(uri.queryParameter("lssi")));
            return true;
        }

        // coupon_code is passed through as is, and is null when the query lacks it.
        if (pathSegments.contains("h5appcouponlist")) {
            if (!requireLogin(activity)) return true;
            MyCouponsActivity.start(activity,uri.queryParameter("coupon_code"));
            return true;
        }
        if (pathSegments.contains("h5appdistributionwallet")){
            //我的收益
            if (!requireLogin(activity)) return true;
            MyEarningsActivity.launch(activity);
            return true;
        }
        // A missing or non-numeric booking_id leaves bookingId at 0. In that case nothing opens
        // here and the checks below are still evaluated before the final return true.
        if (pathSegments.contains("h5appactivitygroupbookingdetail")){
            //拼团[参团]
            if (!requireLogin(activity)) return true;
            String id = uri.queryParameter("booking_id");
            int bookingId=0;
            try {
                bookingId =Integer.parseInt(id);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (bookingId != 0) {
                PickingGroupBookingActivity.start(activity,bookingId);
                return true;
            }
        }
        if (pathSegments.contains("h5appactivityusergroupbookinglist")){
            //我的拼团列表
            if (!requireLogin(activity)) return true;
            MyGroupBookingListActivity.start(activity);
            return true;
        }
        // Users whose account isSVip get a toast instead of the group-buying list.
        if (pathSegments.contains("h5appactivitygroupbookinglist")){
            //使用拼团[参团]
            if (!requireLogin(activity)) return true;
            if (UserSession.getInstance().getUserAccount().isSVip()){
                ToastUtils.show("您是超级VIP，可以直接观看此课程。");
                return true;
            }
            GroupBookingListActivity.start(activity);
            return true;
        }


        if (pathSegments.contains("h5apporderlist")){
            if (!requireLogin(activity)) return true;
            MyOrdersActivity.start(activity);
            return true;
        }

        // An unparsable asanas_id is not rejected: the screen opens with id 0.
        if (pathSegments.contains("h5appasanasdetail")){
            String asanasId = uri.queryParameter("asanas_id");
            int asanasid=0;
            try {
                asanasid =Integer.parseInt(asanasId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            AsanasDetailActivity.start(activity,asanasid,null);
        }
        if (pathSegments.contains("h5appspecialsubjectdetail")){
            String special_subject_id = uri.queryParameter("special_subject_id");
            int specialId=0;
            try {
                specialId =Integer.parseInt(special_subject_id);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            SubjectActivity.start(activity,specialId);
        }

        // The url query parameter is opened through WindowUtils only when it is present and
        // non-empty, and any exception thrown while opening it is caught and printed.
        if (pathSegments.contains("magazine")){
            //读刊
            try {
                String paramValue = uri.queryParameter("url");
                if (paramValue!=null  && !paramValue.equals("")){
                    WindowUtils.openUrl(activity,paramValue);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (pathSegments.contains("h5appNewAppToWakeHeal")){
            MiniProgramLauncher.launchMiniProgram(activity,null,"MINI_PROGRAM_ID_HEAL");
        }
        if (pathSegments.contains("h5appNewAppToGuanzhu")){
            String userPageOriginId ="MINI_PROGRAM_ID_FOLLOW";
            MiniProgramLauncher.launchMiniProgram(activity,null,userPageOriginId);
        }
        // Login is prompted only when the screen is a BaseAppCompatActivity; other activities get
        // no prompt.
        if (pathSegments.contains("newVipToLogin")){
            //跳到登录页面
            if (activity instanceof BaseAppCompatActivity){
                ((BaseAppCompatActivity) activity).checkLogin();
            }
        }
        if (pathSegments.contains("newVipToLesson")){
            //跳转具体的课程页面
            /*
                课程类型(1=>百分课, 2=>综合课, 3=>基础课, 4=>冥想课)
             */
            String type = uri.queryParameter("type");
            String lessonId = uri.queryParameter("lessonId");
            // String.valueOf turns a missing type into the text null, which matches no case, so
            // the switch never throws. For example, type=3&lessonId=42 opens the basic detail with
            // the string 42, while type=1 needs lessonId to be numeric.
            switch (String.valueOf(type)){
                case "1":
                    PlanDetailRouterActivity.launch(activity,Long.valueOf(lessonId));//课程学习页面
                    break;
                case "2":
                    //综合练习A
                    ComprehensiveALessonDetailAct.start(activity,Long.valueOf(lessonId));
                    break;
                case "3":
                    //基础练习
                    BasicBDetailActivity.start(activity,lessonId);
                    break;
                case "4":
                    //跳转冥想
                    MeditationDetailActivity.start(activity, Long.valueOf(lessonId));
                    break;
            }
            return true;
        }
        // Any link from an allowed host that matched no keyword is still reported as consumed.
        return true;
    }

    /**
     * 进入直播间
     */
    private static void enterLive(long liveId, Activity activity) {
        ((BaseActivity) activity).showCancelableLoading();
        // The loading view shown just above is dismissed in both callbacks, so success and error
        // each close it; the response itself is interpreted by LiveApiHelper.handleLiveResponse.
        LiveApiHelper.requestLiveDetail(liveId, "", new ApiCallback() {
            @Override
            public void onSuccess(String message, ApiResp result) {
                ((BaseActivity) activity).dismissLoading();
                LiveApiHelper.handleLiveResponse(result, activity);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ((BaseActivity) activity).dismissLoading();
            }
        });
    }
    /**
     * 进入直播间(type == 2)
     */
    private static void enterLiveMessage(long liveId, Activity activity) {
        ((BaseActivity) activity).showCancelableLoading();
        // requestLiveStatus delivers a raw string, so that string is wrapped as the message of a
        // new ApiResp to fit what handleLiveEntry accepts.
        LiveApiHelper.requestLiveStatus(liveId, "", new ApiNewCallback() {
            @Override
            public void onSuccess(String res) {
                ((BaseActivity) activity).dismissLoading();
                ApiResp result = new ApiResp();
                result.message = res;
                LiveApiHelper.handleLiveEntry(activity, result);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ((BaseActivity) activity).dismissLoading();
            }
        });
    }

    /**
     * Returns true whenever one of its four keywords is present, including when the user was
     * redirected to login, which stops handleLink. A false result lets the general checks run.
     */
    private static boolean handleVipPath(HttpUrl uri, Activity activity) {
        List<String> pathSegments = uri.pathSegments();

        if (pathSegments.contains("h5appsvipmyselfbyapple")) {
            //开通会员
            if (!requireLogin(activity)) return true;
            openVipCenter(activity, uri);
            return true;
        }
        if (pathSegments.contains("h5appvippayrecord")) {
            if (!requireLogin(activity)) return true;
            VipHistoryActivity.start(activity);
            return true;
        }
        if (pathSegments.contains("h5appfindmorelesson")) {
            if (!requireLogin(activity)) return true;
            ComprehensiveCategoryActivity.start(activity);
            return true;
        }
        // The lower-case lessonid parameter must be numeric for Long.valueOf.
        if (pathSegments.contains("h5appfindlessondetails")) {
            //综合练习B 课程详情
            if (!requireLogin(activity)) return true;
            String lessonid = uri.queryParameter("lessonid");
            ComprehensiveBLessonDetailActivity.start(activity, Long.valueOf(lessonid));
            return true;
        }

        return false;
    }

    /**
     * Only activities implementing LoadingCallback.LoadingView go on to prepare an order; the same
     * activity is also cast to LoadingNewCallback.LoadingNewView for the last argument.
     */
    private static void openVipCenter(Activity activity, HttpUrl uri) {
        if (activity instanceof LoadingCallback.LoadingView) {
            String vipID = uri.queryParameter("vip_id");
            String isHMS = uri.queryParameter("isHMS");
            long id = 0;
            int isHms = 0;
            try {
                // Missing or empty values become 0, and a non-numeric value throws inside the try.
                // For example, vip_id=abc&isHMS=1 ends with id 0 and isHms 0, because the
                // exception occurs before isHms is assigned.
                id = (vipID == null || vipID.equals("")) ? 0 : Long.parseLong(vipID);
                isHms = (isHMS == null || isHMS.equals("")) ? 0 : Integer.parseInt(isHMS);
            } catch (Exception e) {
                e.printStackTrace();
            }
            OrderApi.prepareOrderWithFlag(1,
                    id,
                    isHms,
                    activity,
                    activity,
                    (LoadingNewCallback.LoadingNewView) activity);
        }
    }

    /**
     * Returns true when UserSession reports a non-zero user id. Otherwise it starts the login
     * screen with the slide-up animation and returns false, and callers then return early without
     * opening the requested screen.
     */
    public static boolean requireLogin(Activity activity) {
        if (UserSession.isLoggedIn()) return true;
        Intent intent = new Intent(activity, LoginPageAct.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_up, 0);
        return false;
    }

    private static void openCampMiniProgram(Activity activity, String campId) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_ID_TRAINING";

        // campId is concatenated into the mini program page path as given.
        req.path = "/pages/camp/newCamp/newCamp?campId="+campId;
        int miniProgramType = 1;
        // A configVersion of 0 selects miniprogramType 1 and any other value selects 0; in the
        // WeChat SDK, 0 is the release build and 1 the test build.
        if (ApiConstants.configVersion == 0) {
            miniProgramType = 1;
        } else {
            miniProgramType = 0;
        }
        req.miniprogramType = miniProgramType;
        api.sendReq(req);
    }
}
