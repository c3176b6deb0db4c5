/*
 * Checks that each way into the app starts the expected screen with the expected item: a push
 * payload sent to a running MainActivity, an H5 path sent as a stype-18 push, and a deep link that
 * starts at SplashActivity. setUp starts StandInServer and logs the seed user in before every
 * test. push and h5 reuse one MainActivity per test by sending it new intents. link builds a fresh
 * splash and main screen for each path. assertOpens reads the next intent the given activity
 * started, compares the simple class name it targets, and then looks for the item in that intent's
 * data or extras.
 */
package com.lanvonia.lanvonia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.wake.user.SplashActivity;
import com.lanvonia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Routes into the app: push payloads (MainActivity.handlePushIntent), deep links
 * (third/DeepLinkRouter: the splash keeps the link, goes on to the ad, and the main screen opens
 * the link once it starts) and in-app
 * H5 links (user/UrlRouter, as a stype-18 push hands them on). Each opens the screen the code
 * names, carrying the item.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    /**
     * Built at the start of each test that calls push or h5, since those helpers send new intents
     * to this already-running activity; link builds its own main screen and never touches it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        // The server must be up first because logIn posts the login request and waits for its
        // reply.
        StandInServer.start();
        // logIn also runs LoginResponseHandler.onLogin, so every test starts logged in unless it
        // clears the user cache itself, as the guest test does.
        AppTests.logIn();
        // The consent was given on an earlier run.
        PrefsHelper.getInstance().putValue("APPSAFETYGUIDE", 1);
    }

    @After
    public void tearDown() {
        // Clears the user cache that setUp's login filled.
        BaseApplication.instance.clearUserCache();
    }

    @Test
    public void eachPushTypeOpensItsScreenWithItsItem() {
        // setup() takes the activity through to resumed; every push below arrives through
        // newIntent on this one instance.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // A null item skips the item check, so only the started screen's class name is compared.
        push(1, "{}", "MessageActivity", null);
        push(3, "{}", "FansListActivity", "10001");
        push(4, "{\"source_id\":8101}", "ActivitiesActivity", "8101");
        // Stype 5 sends a bare URL and expects no component: target returns null, the null
        // expected name matches, and the URL must appear in the intent's data or extras.
        push(5, "https://example.org/news", null, "https://example.org/news");
        push(6, "{\"source_id\":2101}", "BasicBDetailActivity", "2101");
        push(7, "{\"source_id\":2111}", "ComprehensiveBLessonDetailActivity", "2111");
        push(8, "{\"source_id\":2120}", "MeditationDetailActivity", "2120");
        // The same source_id with life_type 0 opens the article screen; the next line's life_type
        // 1 opens the video screen.
        push(12, "{\"source_id\":5101,\"life_type\":0}", "ArticleDetailActivity", "5101");
        push(12, "{\"source_id\":5101,\"life_type\":1}", "VideoDetailActivity", "5101");
        push(13, "{\"source_id\":5001}", "CommonPLiveCatalogActivity", "5001");
        push(14, "{\"source_id\":2111}", "ComprehensiveBLessonDetailActivity", "2111");
        push(15, "{\"activity_carousel_redirect_url\":\"https://example.org/act\"}", "OutLinkActivity", "https://example.org/act");
        push(16, "{\"source_id\":2110}", "ComprehensiveALessonDetailAct", "2110");
        push(17, "{\"source_id\":7101}", "PlanDetailRouterActivity", "7101");
        // The voteId query value, 9101, must turn up in the started intent.
        push(18, "https://h5.app.beta.example/h5/h5ToVoteDetail?voteId=9101", "VoteDiscussDetailAct", "9101");
        push(1118, "{}", "H5WithTitleActivity", null);
    }

    @Test
    public void eachAppLinkOpensItsScreen() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Each line goes through h5, which prefixes the H5 base address and sends it as stype 18,
        // so each one checks a single H5 path.
        h5("h5ToAppUserDetail?uid=10002", "UserDetailsActivity", "10002");
        h5("h5ToActivity2", "TaskCenterActivity", null);
        // The same actId opens a different screen for actType 1 than for actType 2 on the next
        // line.
        h5("h5ToSelectEventsDetail?actId=8101&actType=1", "SelectedEventsDetailActivity", "8101");
        h5("h5ToSelectEventsDetail?actId=8101&actType=2", "SelectEventsLongActivity", "8101");
        h5("h5ToHealthManage?healthManagerId=7101", "HealthManageDetailActivity", "7101");
        h5("h5appreadmorecomment?id=5101", "CommentActivity", "5101");
        h5("h5appreaddetail?id=5101", "ArticleDetailActivity", "5101");
        h5("h5ToAppLessonDetail?lssbi=2101", "BasicBDetailActivity", "2101");
        h5("h5ToAppLessonCategoryTwoDetail?lssi=2120", "MeditationDetailActivity", "2120");
        h5("h5ToAppLessonCategoryThreeDetail?lssi=2111", "ComprehensiveBLessonDetailActivity", "2111");
        h5("h5ToAppLessonCategoryThreeADetail?lssi=2110", "ComprehensiveALessonDetailAct", "2110");
        h5("h5ToAppLessonCategoryFourDetail?lssi=7101", "PlanDetailRouterActivity", "7101");
        h5("newVipToLesson?type=4&lessonId=2120", "MeditationDetailActivity", "2120");
        h5("h5appfindlessondetails?lessonid=2111", "ComprehensiveBLessonDetailActivity", "2111");
        h5("h5appfindmorelesson", "ComprehensiveCategoryActivity", null);
        h5("h5ToAppCateSubjectDetail?csid=8001", "DeliciousFoodActivity", "8001");
        h5("daily", "EveryDayIdeaClassDetailActivity", null);
        h5("campList", "TrainningClubListActivity", null);
        h5("camp?id=7001", "TrainningClubActivity", "7001");
        h5("h5ToCoachLessonList?coachId=10002&coachName=x", "ComprehensiveCoachLessonActivity", null);
        h5("h5ToAppVideoDetail?id=5101", "VideoDetailActivity", "5101");
        h5("h5ToAppMySvipEncouragementlist", "VipRefundListActivity", null);
        h5("h5ToAppMyCertificate", "MyCertificateActivity", null);
        h5("h5appcustomerservice", "MQConversationActivity", null);
        h5("h5ShopmallToVip", "OutLinkActivity", null);
        h5("h5applivevippayintroduce", "BuyVipActivity", null);
        // The item here is a word rather than an id; carries finds it in an extra's string or JSON
        // form.
        h5("h5appsvippayintroduce", "OutLinkActivity", "svipDistributionShare");
        h5("h5appcouponlist?coupon_code=YOGA10", "MyCouponsActivity", "YOGA10");
        h5("h5appdistributionwallet", "MyEarningsActivity", null);
        h5("h5appactivitygroupbookingdetail?booking_id=6001", "PickingGroupBookingActivity", "6001");
        h5("h5appactivityusergroupbookinglist", "MyGroupBookingListActivity", null);
        h5("h5appactivitygroupbookinglist", "GroupBookingListActivity", null);
        h5("h5apporderlist", "MyOrdersActivity", null);
        h5("h5appasanasdetail?asanas_id=11", "AsanasDetailActivity", "11");
        h5("h5appspecialsubjectdetail?special_subject_id=8001", "SubjectActivity", "8001");
        h5("h5appvippayrecord", "VipHistoryActivity", null);
        h5("h5ToAppLiveDetail?liveid=5001&live2_type=1", "CommonPLiveCatalogActivity", "5001");
    }

    @Test
    public void aGuestFollowingAnAppLinkIsSentToLogIn() {
        // The user cache is cleared before the main screen is built, so the app starts as a guest.
        BaseApplication.instance.clearUserCache();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The order-list path that opens MyOrdersActivity for a logged-in user sends a guest to
        // LoginPageAct instead.
        h5("h5apporderlist", "LoginPageAct", null);
    }

    @Test
    public void eachDeepLinkOpensItsScreenOnceTheMainScreenIsUp() {
        // Each link builds its own splash and main screen, so this test never sets the main field.
        link("open_lesson_detail_page?lesson_id=2101&lesson_category=0", "BasicBDetailActivity", "2101");
        link("open_lesson_detail_page2?lesson_id=2120&lesson_category=2", "MeditationDetailActivity", "2120");
        link("open_lesson_detail_page?lesson_id=2110&lesson_category=3", "ComprehensiveALessonDetailAct", "2110");
        // Adding parent_id with category 3 opens the B lesson screen rather than the A screen on
        // the line above.
        link("open_lesson_detail_page?lesson_id=2111&lesson_category=3&parent_id=2110", "ComprehensiveBLessonDetailActivity", "2111");
        link("open_lesson_detail_page?lesson_id=7101&lesson_category=4", "PlanDetailRouterActivity", "7101");
        link("open_publish_detail_page?publish_id=5101", "DiscoverDetailsActivity", "5101");
        link("open_svip_payment_page", "BuyVipActivity", null);
        link("open_livevip_payment_page", "BuyVipActivity", null);
        link("open_user_coupons?coupon_code=YOGA10", "MyCouponsActivity", "YOGA10");
        link("open_user_group_bookings", "MyGroupBookingListActivity", null);
        link("open_group_bookings", "GroupBookingListActivity", null);
        link("open_user_svip_encouragements", "VipRefundListActivity", null);
    }

    /**
     * mnotice is added as a string property even when it holds JSON, so stype 4 becomes
     * {"stype":4,"mnotice":"{\"source_id\":8101}"}, and the whole object travels as one string
     * extra.
     */
    private void push(int stype, String mnotice, String screen, String item) {
        JsonObject extras = new JsonObject();
        extras.addProperty("stype", stype);
        extras.addProperty("mnotice", mnotice);
        // newIntent hands the intent to the resumed activity, so the screen it opens shows up in
        // that activity's started queue.
        main.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("extras", extras.toString()));
        assertOpens(main.get(), "push " + stype, screen, item);
    }

    private void h5(String path, String screen, String item) {
        push(18, "https://h5.app.beta.example/h5/" + path, screen, item);
    }

    /** A link opens the app at the splash; before the main screen is up the link waits for it. */
    private void link(String path, String screen, String item) {
        // The link arrives as the data of an ACTION_VIEW intent with the app's own scheme.
        Intent byLink = new Intent(Intent.ACTION_VIEW, Uri.parse("lanvonia://link/" + path));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, byLink).setup().get();
        // The splash first opens the ad screen, not the link's target.
        assertOpens(splash, path, "ADActivity", null);
        // This main screen gets no link, so it can only open the target if the link was kept
        // between the splash and this start.
        ActivityController<MainActivity> cold = Robolectric.buildActivity(MainActivity.class).setup();
        assertOpens(cold.get(), path, screen, item);
        // Tears this main screen down before the next link builds another one.
        cold.pause().stop().destroy();
    }

    private static void assertOpens(Activity from, String what, String screen, String item) {
        // nextStarted waits on the looper for up to 30 s and fails with a timeout if nothing
        // starts.
        Intent opened = AppTests.nextStarted(from);
        String name = AppTests.target(opened);
        // Keeps the text after the last dot, so "com.lanvonia.lanvonia.MessageActivity" compares
        // as "MessageActivity"; a name without a dot is kept whole, because lastIndexOf returns
        // -1.
        assertEquals(what, screen, name == null ? null : name.substring(name.lastIndexOf('.') + 1));
        if (item != null) {
            // The failure message includes the intent and its extras, so a miss shows what the
            // screen did get.
            assertTrue(what + " carries " + item + ": " + opened + " " + opened.getExtras(), carries(opened, item));
        }
    }

    /**
     * Matching is by substring, first in the data string and then in each extra.
     */
    private static boolean carries(Intent intent, String item) {
        if (intent.getDataString() != null && intent.getDataString().contains(item)) {
            return true;
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // An object extra whose toString omits its fields can still show the item in its
                // Gson JSON, so both forms are checked.
                if (String.valueOf(value).contains(item) || new Gson().toJson(value).contains(item)) {
                    return true;
                }
            }
        }
        return false;
    }
}
