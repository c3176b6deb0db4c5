/*
 * Exercises the classroom tab of MainActivity and the lesson screens its shortcuts, covers and
 * lists open, with data from StandInServer on a 400dp by 1600dp screen. Most steps wait for text
 * to appear, tap a view or text, take the intent the activity started and build the next screen
 * from it, so one test often crosses several activities. Because the app drops taps that come too
 * close together, pause() sleeps between taps on one activity. eachOpensItsDetail repeats the tap,
 * open and check cycle over a list of lesson names. Some tests edit store rows before opening a
 * page to reach an empty or a bought state.
 */
package com.lanvonia.lanvonia.wake.wclassroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.order.pay.PayActivity;
import com.lanvonia.lanvonia.wake.order.prepare.PrepareOrderActivity;
import com.lanvonia.lanvonia.wake.practice.PracticeTests;
import com.lanvonia.lanvonia.wake.practice.lebo.LeboActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.search.SearchActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.wclassroom.activity.AllLessonActivity;
import com.lanvonia.lanvonia.wake.wclassroom.activity.DailyLessonListActivity;
import com.lanvonia.lanvonia.wake.wclassroom.activity.DailyLessonPlayerActivity;
import com.lanvonia.lanvonia.wake.wclassroom.activity.FreeLessonsActivity;
import com.lanvonia.lanvonia.wake.wclassroom.activity.HealthManageDetailActivity;
import com.lanvonia.lanvonia.wake.wclassroom.activity.HealthManagerPlayerActivity;
import com.lanvonia.lanvonia.wake.wclassroom.bean.HealthManageLesson;
import com.lanvonia.lanvonia.wake.wclassroom.fragment.WeimobFragment;
import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.wake.alicloudlive.AliLiveListActivity;
import com.lanvonia.lanvonia.wake.practice.live.list.LiveMainActivity;
import android.support.v4.app.Fragment;
import com.lanvonia.lanvonia.wake.wclassroom.activity.MeditationMoreActivity;
import com.lanvonia.lanvonia.wake.wclassroom.activity.WellChooseMoreActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.AppTests.texts;
import static com.lanvonia.lanvonia.wake.wclassroom.Views.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The classroom tab (tab 0) and the lesson screens it leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ClassroomTest {

    @Before
    public void setUp() {
        StandInServer.start();
        ClickDebounce.reset();
        Wifi.connect();
    }

    @After
    public void tearDown() {
        // Several tests log in; clearing the cache after each test keeps that session out of the
        // next one.
        BaseApplication.instance.clearUserCache();
    }

    @Test
    public void classroomTabShowsLocalAndServerCategoriesAndSearch() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for 塑形 means the tab has loaded before the other five titles are checked.
        awaitText(home, "塑形");
        String shown = texts(home);
        for (String title : new String[]{"精选", "计划", "名师", "冥想", "入门"}) {
            assertTrue(title, shown.contains(title));
        }
        // 名师 counts its lessons' participants
        ((android.support.v4.view.ViewPager) home.findViewById(R.id.w_class_viewpager)).setCurrentItem(2);
        // Index 2 is the third page, 名师; its lesson view exists only once that page is built, so
        // it is awaited rather than looked up once.
        TextView amount = await("名师's lessons", () -> (TextView) home.findViewById(R.id.comprehensive_lesson_personamount));
        assertEquals("86人已参加", amount.getText().toString());
        home.findViewById(R.id.search_btn).performClick();
        assertEquals(SearchActivity.class.getName(), target(nextStarted(home)));
    }

    @Test
    public void featuredShortcutsOpenCatalogueFreeAndDailyLessons() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first shortcut is awaited before any is tapped.
        await("the featured shortcuts", () -> home.findViewById(R.id.layout_practice_all_lesson));
        home.findViewById(R.id.layout_practice_all_lesson).performClick();
        assertEquals(AllLessonActivity.class.getName(), target(nextStarted(home)));
        // Each pause() puts real time past the tap guard so the next tap on home isn't dropped.
        pause();
        home.findViewById(R.id.layout_practice_new_user_xiaomi).performClick();
        assertEquals(FreeLessonsActivity.class.getName(), target(nextStarted(home)));
        // The shortcuts from here on are tapped as a logged-in user.
        AppTests.logIn();
        pause();
        home.findViewById(R.id.layout_practice_new_lesson).performClick();
        Intent lives = nextStarted(home);
        assertEquals(LiveMainActivity.class.getName(), target(lives));
        // The live list built from the started intent must show its series title.
        awaitText(Robolectric.buildActivity(LiveMainActivity.class, lives).setup().get(), "瑜伽体式精讲系列");
        awaitText(home, "肩颈放松直播课");
        pause();
        home.findViewById(R.id.tvLiveMore).performClick();
        assertEquals(AliLiveListActivity.class.getName(), target(nextStarted(home)));
        await("the daily lessons", () -> home.findViewById(R.id.tvDailyMore));
        // the card names its lessons beside 更多
        View dailyCard = (View) home.findViewById(R.id.tvDailyMore).getParent();
        assertEquals("每天一课", ((TextView) dailyCard.findViewById(R.id.tvTitle)).getText().toString());
        pause();
        home.findViewById(R.id.tvDailyMore).performClick();
        assertEquals(DailyLessonListActivity.class.getName(), target(nextStarted(home)));
    }

    @Test
    public void catalogueFiltersByLevelAndType() {
        // 晨间舒展 has no actions and no parts: it reads its length (15 minutes) and its participants;
        // 睡前冥想 and 七天入门计划 read their two parts / days
        AllLessonActivity catalogue = Robolectric.buildActivity(AllLessonActivity.class).setup().get();
        awaitText(catalogue, "体态矫正精进课");
        awaitText(catalogue, "15:00 150人参加");
        assertTrue(texts(catalogue), texts(catalogue).contains("2个课程/0人参加"));
        clickText(catalogue, "初级");
        // 体态矫正精进课 leaving the list shows the level filter has taken effect.
        await("the beginner lessons", () -> !texts(catalogue).contains("体态矫正精进课"));
        String shown = texts(catalogue);
        assertTrue(shown, shown.contains("睡前冥想") && shown.contains("七天入门计划") && shown.contains("晨间舒展")
                && !shown.contains("核心力量计划"));
        clickText(catalogue, "冥想");
        // Filters combine: with 初级 still picked, 冥想 drops 七天入门计划 and 晨间舒展 while 睡前冥想 stays.
        await("the beginner meditation lessons", () -> !texts(catalogue).contains("七天入门计划"));
        shown = texts(catalogue);
        assertTrue(shown, shown.contains("睡前冥想") && !shown.contains("晨间舒展"));
        // A filter that matches nothing shows the page's empty view instead of a blank list.
        clickText(catalogue, "初级");
        clickText(catalogue, "高级");
        awaitText(catalogue, "暂无课程");
    }

    @Test
    public void freeLessonsListsTheFreeCategoryAndEachOpensItsLesson() throws Exception {
        FreeLessonsActivity free = Robolectric.buildActivity(FreeLessonsActivity.class).setup().get();
        awaitText(free, "睡前冥想");
        String shown = texts(free);
        assertTrue(shown, shown.contains("晨间舒展") && shown.contains("七天入门计划"));
        assertFalse(shown, shown.contains("体态矫正精进课"));
        // The title must be the first text on the page, ending at the first newline.
        assertTrue("the page is titled as its shortcut", shown.startsWith("新用户专享\n"));
        clickText(free, "睡前冥想");
        Intent detail = nextStarted(free);
        assertEquals(MeditationDetailActivity.class.getName(), target(detail));
        // 睡前冥想 must carry bid 2004 as a long; a missing extra would read 0 and fail.
        assertEquals(2004L, detail.getLongExtra("bid", 0));
        // Then each free lesson, 睡前冥想 included, is opened and checked through eachOpensItsDetail.
        eachOpensItsDetail(free, "晨间舒展", "睡前冥想", "七天入门计划");
    }

    @Test
    public void dailyLessonsByWeekOpenThePlayer() {
        com.lanvonia.lanvonia.AppTests.logIn();
        DailyLessonListActivity daily = Robolectric.buildActivity(DailyLessonListActivity.class).setup().get();
        // 第二周 showing means the list has loaded; 第一周 is checked after.
        awaitText(daily, "第二周");
        assertTrue(texts(daily).contains("第一周"));
        clickText(daily, "腰背舒展");
        Intent play = nextStarted(daily);
        assertEquals(DailyLessonPlayerActivity.class.getName(), target(play));
        DailyLessonPlayerActivity player = Robolectric.buildActivity(DailyLessonPlayerActivity.class, play).setup().get();
        awaitText(player, "腰背舒展");
    }

    @Test
    public void subjectMoreListsOpenFromFeaturedAndMeditationPagesAndEachLessonOpens() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Awaited first so the featured block is laid out before its cover is looked up.
        View more = await("the featured subject", () -> home.findViewById(R.id.well_choose_subject1_more));
        // a cover of 好课精选 (晨间舒展 first) opens its lesson
        View cover = (View) home.findViewById(R.id.hot_lesson_bg).getParent();
        // Touches.tap gets the cover's container and the cover, found as hot_lesson_bg's parent.
        Touches.tap((ViewGroup) cover.getParent(), cover);
        Intent lesson = nextStarted(home);
        assertEquals(BasicBDetailActivity.class.getName(), target(lesson));
        // On this path bid travels as the String 2104, unlike the long bid on the free lessons
        // page.
        assertEquals("2104", lesson.getStringExtra("bid"));
        pause();
        more.performClick();
        Intent wellChoose = nextStarted(home);
        assertEquals(WellChooseMoreActivity.class.getName(), target(wellChoose));
        WellChooseMoreActivity list = Robolectric.buildActivity(WellChooseMoreActivity.class, wellChoose).setup().get();
        awaitText(list, "体态矫正精进课");
        int[] header = new int[2];
        list.findViewById(R.id.title_tx).getLocationInWindow(header);
        // getLocationInWindow fills x then y; a y above top_layout's bottom puts the 好课精选 bar in
        // the top bar's row.
        assertTrue("the list's 好课精选 bar in the top bar's row", header[1] < list.findViewById(R.id.top_layout).getBottom());
        awaitText(list, "15分钟");
        awaitText(list, "10分钟");
        // the beginner lessons (level 0) read L1, 体态矫正精进课 (level 1) L2
        awaitText(list, "难度：L1");
        // No lesson reads L3, so the shown levels stop at L2.
        assertTrue(texts(list), texts(list).contains("难度：L2") && !texts(list).contains("难度：L3"));
        eachOpensItsDetail(list, "晨间舒展", "肩颈放松", "体态矫正精进课");
        pause();
        // The plans subject's more link is awaited on home after the detail pages have been
        // opened.
        View plansMore = await("the plans subject", () -> home.findViewById(R.id.well_choose_subject3_more));
        plansMore.performClick();
        WellChooseMoreActivity plans = Robolectric.buildActivity(WellChooseMoreActivity.class, nextStarted(home)).setup().get();
        awaitText(plans, "核心力量计划");
        eachOpensItsDetail(plans, "核心力量计划", "七天入门计划");

        // Tapping 冥想 on home shows the meditation page, where the subject5 more link is awaited.
        clickText(home, "冥想");
        View meditation = await("the meditation subject", () -> home.findViewById(R.id.well_choose_subject5_more));
        meditation.performClick();
        Intent meditationMore = nextStarted(home);
        assertEquals(MeditationMoreActivity.class.getName(), target(meditationMore));
        MeditationMoreActivity more2 = Robolectric.buildActivity(MeditationMoreActivity.class, meditationMore).setup().get();
        awaitText(more2, "睡前冥想");
        eachOpensItsDetail(more2, "睡前冥想");
    }

    /**
     * Taps each listed lesson and checks the screen it opens shows that lesson with its figures
     * (a plan's router hands on to the plan page).
     */
    private static void eachOpensItsDetail(Activity list, String... names) throws Exception {
        for (String name : names) {
            pause();
            clickText(list, name);
            // open() builds whichever activity the intent names.
            Activity detail = open(nextStarted(list));
            // A plan goes through PlanDetailRouterActivity, which starts the plan page itself; the
            // checks then run on that second screen.
            if (detail instanceof PlanDetailRouterActivity) {
                detail = open(nextStarted(detail));
            }
            awaitText(detail, name);
            awaitText(detail, "人参加");
        }
    }

    private static Activity open(Intent intent) throws Exception {
        // The class is loaded from the target name, and asSubclass throws ClassCastException if it
        // isn't an Activity, failing the test at once.
        return Robolectric.buildActivity(Class.forName(target(intent)).asSubclass(Activity.class), intent).setup().get();
    }

    /** Waits out the app's guard against fast repeated taps (500 ms of the wall clock). */
    private static void pause() {
        try {
            // 600 ms clears the 500 ms guard with 100 ms to spare.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void healthPlanPlaysOnlyItsFirstDayBeforeBuying() {
        AppTests.logIn();
        HealthManageDetailActivity plan = Robolectric.buildActivity(HealthManageDetailActivity.class,
                new Intent().putExtra("healthManagerId", 7101)).setup().get();
        awaitText(plan, "颈椎健康管理");
        awaitText(plan, "肩颈放松");
        clickText(plan, "课程表");
        // After switching to 课程表, the lesson lengths 25:00 and 15:00 mark the schedule as loaded.
        awaitText(plan, "25:00");
        awaitText(plan, "15:00");
        RecyclerView lessons = plan.findViewById(R.id.health_rv);
        // Position 1, the second lesson, is locked before buying and only shows a toast, read
        // right after the tap.
        Touches.tap(lessons, lessons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.play_layout));
        assertEquals("课程未购买", ShadowToast.getTextOfLatestToast());
        // Position 0, the first lesson, opens the player.
        Touches.tap(lessons, lessons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.play_layout));
        Intent play = nextStarted(plan);
        assertEquals(HealthManagerPlayerActivity.class.getName(), target(play));
        HealthManagerPlayerActivity player = Robolectric.buildActivity(HealthManagerPlayerActivity.class, play).setup().get();
        awaitText(player, "肩颈放松");
    }

    @Test
    public void aHealthPlanWithoutIntroPicturesStillShowsItsLessons() {
        AppTests.logIn();
        // JsonObject.add replaces the plan's imgUrls with an empty array before the page opens, so
        // the page loads a plan with no pictures.
        StandInServer.store().byId("healthManagers", 7101).add("imgUrls", new JsonArray());
        HealthManageDetailActivity plan = Robolectric.buildActivity(HealthManageDetailActivity.class,
                new Intent().putExtra("healthManagerId", 7101)).setup().get();
        awaitText(plan, "颈椎健康管理");
        awaitText(plan, "肩颈放松");
    }

    @Test
    public void castingAHealthLessonTheFirstTimeTodayHandsTheCastScreenTheLesson() throws Exception {
        AppTests.logIn();
        HealthManageDetailActivity plan = Robolectric.buildActivity(HealthManageDetailActivity.class,
                new Intent().putExtra("healthManagerId", 7101)).setup().get();
        awaitText(plan, "肩颈放松");
        clickText(plan, "课程表");
        awaitText(plan, "25:00");
        RecyclerView lessons = plan.findViewById(R.id.health_rv);
        Touches.tap(lessons, lessons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.play_layout));
        HealthManagerPlayerActivity player = Robolectric.buildActivity(HealthManagerPlayerActivity.class, nextStarted(plan)).setup().get();
        // The player must be playing a URL before the TV button is tapped.
        PracticeTests.awaitPlayedUrl(player);
        clickText(player, "TV");
        // the first cast of the day asks first
        AppTests.clickInDialog(R.id.btn_confirm);
        Intent cast = nextStarted(player);
        assertEquals(LeboActivity.class.getName(), target(cast));
        // The lesson reaches LeboActivity as a serializable HealthManageLesson under healthLesson,
        // and its name must match the tapped lesson.
        assertEquals("肩颈放松", ((HealthManageLesson) cast.getSerializableExtra("healthLesson")).name);
    }

    @Test
    public void aFeaturedTopicWithoutLessonsIgnoresATapOnItsPicture() {
        JsonObject topic = StandInServer.store().byId("classroomSubjects", 5101);
        // The store row for subject 5101 is changed before home is built: style 2 and an empty
        // lessonIds list.
        topic.addProperty("style", 2);
        topic.add("lessonIds", new JsonArray());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View picture = await("the topic's picture", () -> home.findViewById(R.id.subject_top_pic));
        picture.performClick();
        // After idling, the tap must not have started any activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void webShopTabOpensForALoggedInUser() {
        AppTests.logIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_weimob).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = await("the web shop tab", () -> {
            // Several fragments can be attached; only a WeimobFragment that is visible counts, and
            // null is returned until one is.
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof WeimobFragment && fragment.isVisible()) {
                    return fragment;
                }
            }
            return null;
        });
        // The WebView is taken as webContainer's first child.
        WebView web = (WebView) ((ViewGroup) shown.getView().findViewById(R.id.webContainer)).getChildAt(0);
        // ShadowWebView records the last URL given to loadUrl.
        assertEquals("http://shop.example/shop/index", shadowOf(web).getLastLoadedUrl());
        // The chrome client's callbacks are called by hand: progress 40 must show the bar, and a
        // received title must fill tvTitle.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, shown.getView().findViewById(R.id.progressBar).getVisibility());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "瑜伽垫");
        assertEquals("瑜伽垫", ((TextView) shown.getView().findViewById(R.id.tvTitle)).getText().toString());
        // A page off the shop index shows the back button, which goes back, and hides the tab bar.
        web.loadUrl("http://shop.example/goods/1");
        // The test calls the page's WebViewClient itself with the goods URL as the finished page.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://shop.example/goods/1");
        assertEquals(View.VISIBLE, shown.getView().findViewById(R.id.left_button).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.home_radio_group).getVisibility());
        // setCanGoBack(true) lets the back button's tap reach goBack(), which must be counted
        // once.
        shadowOf(web).setCanGoBack(true);
        shown.getView().findViewById(R.id.left_button).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void aNewUserBuysTheHealthPlanAtItsPriceAndItsLessonsGetTheDaysPicked() {
        // A different account, logged in by its number and password.
        AppTests.logIn("13800000009", "fresh789");
        HealthManageDetailActivity plan = Robolectric.buildActivity(HealthManageDetailActivity.class,
                new Intent().putExtra("healthManagerId", 7101)).setup().get();
        // The buy label carries the price 99, which the pay page later gets as 99.00.
        awaitText(plan, "99立即获取");
        plan.findViewById(R.id.line_buy).performClick();
        Intent order = nextStarted(plan);
        assertEquals(PrepareOrderActivity.class.getName(), target(order));
        PrepareOrderActivity prepare = Robolectric.buildActivity(PrepareOrderActivity.class, order).setup().get();
        awaitText(prepare, "颈椎健康管理");
        prepare.findViewById(R.id.order_pay_text).performClick();
        Intent pay = await("the pay page", () -> {
            // getNextStartedActivity takes each started intent in turn; only one aimed at
            // PayActivity is returned.
            Intent next = shadowOf(prepare).getNextStartedActivity();
            return next != null && PayActivity.class.getName().equals(target(next)) ? next : null;
        });
        assertEquals("99.00", pay.getStringExtra(PayActivity.EXTRA_AMOUNT));
        // The pay stand-in leaves orders unpaid: the test pays this one.
        await("the order", () -> StandInServer.store().first("shopOrders", "user_id", "10009")).addProperty("order_status", 4);

        // A fresh page is built so the plan loads again with the order now in the store.
        plan = Robolectric.buildActivity(HealthManageDetailActivity.class, new Intent().putExtra("healthManagerId", 7101)).setup().get();
        // Once bought, the plan offers to generate its 9 days of lessons.
        awaitText(plan, "生成9天颈椎健康管理");
        plan.findViewById(R.id.add_lesson_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Three days are ticked in the dialog before confirming.
        for (int day : new int[]{R.id.check_day2, R.id.check_day4, R.id.check_day6}) {
            AppTests.clickInDialog(day);
        }
        AppTests.clickInDialog(R.id.confirm_tv);
        // with(DayOfWeek.MONDAY) gives the Monday of the current Monday-to-Sunday week, going back
        // six days on a Sunday; the page must then list the dates one and three days after it, in
        // LocalDate.toString()'s yyyy-MM-dd form.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        awaitText(plan, monday.plusDays(1).toString());
        assertTrue(texts(plan).contains(monday.plusDays(3).toString()));
    }
}
