/*
 * Checks the Practice tab of MainActivity against StandInServer's data in three cases. The first
 * covers the banner and the course covers. The second covers the header totals and the customize
 * entry for a second user given four lessons and five practice days. The third adds a lesson from
 * the catalogue and then returns to the tab. Each test logs in, builds MainActivity, taps
 * home_practice and waits on shown texts with the helpers of AppTests and PracticeTests.
 * Robolectric does not launch the activities the app starts, so each intent is read with
 * nextStarted and built by hand.
 */
package com.lanvonia.lanvonia.wake.practice;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.h5.ActivitiesActivity;
import com.lanvonia.lanvonia.wake.practice.customized.CustomizedAttentionActivity;
import com.lanvonia.lanvonia.wake.practice.groupbooking.GroupBookingListActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.wclassroom.activity.AllLessonActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.clickInDialog;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.addFiveDaysOfPractice;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.awaitShows;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.awaitTextScrolling;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.clickText;
import static org.junit.Assert.assertEquals;

/** The Practice tab (tab 1) of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PracticeFragmentTest {

    @Before
    public void setUp() {
        // A fresh server for each test, so rows inserted by one test do not change the totals
        // another test reads.
        StandInServer.start();
    }

    @Test
    public void practiceTabShowsItsBannerWhichOpensItsActivity() {
        logIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_practice).performClick();
        // isShown requires the banner and all its parents to be visible, so this waits for the tab
        // to actually display it, not just inflate it.
        View banner = await("the practice banner", () -> home.findViewById(R.id.ll_practice_ad).isShown() ? home.findViewById(R.id.ll_practice_ad) : null);
        assertEquals("七天入门计划", ((TextView) home.findViewById(R.id.tv_practice_ad)).getText().toString());

        banner.performClick();
        Intent activity = nextStarted(home);
        assertEquals(ActivitiesActivity.class.getName(), target(activity));
        // The banner's click passes its id as a string extra, not a number.
        assertEquals("6801", activity.getStringExtra("sourceID"));

        // the covers of 好课精选, further down, span the row, as a cover does, not a 48dp icon
        awaitTextScrolling(home, "好课精选");
        // Each poll scrolls the list down 100px while no cover is laid out, and scrolls by 0 once
        // one has a width, so scrolling stops at the first measured cover.
        View cover = await("a cover of 好课精选", () -> {
            View shown = home.findViewById(R.id.hot_lesson_bg);
            home.findViewById(R.id.recycle).scrollBy(0, shown == null || shown.getWidth() == 0 ? 100 : 0);
            return shown != null && shown.getWidth() > 0 ? shown : null;
        });
        // A cover fills its parent row exactly; an icon-sized view would be narrower than the row.
        assertEquals(((View) cover.getParent()).getWidth(), cover.getWidth());
    }

    @Test
    public void theCustomizeEntryUnderFourLessonsOpensTheCustomizedPlanForAnSvip() {
        // The rows inserted below are stored under userId 10002 for this login.
        logIn("13800000002", "teach456");
        // Four lesson rows, so the user has the four lessons the customize entry requires.
        for (long lessonId : new long[]{2001, 2002, 2101, 2102}) {
            JsonObject added = new JsonObject();
            added.addProperty("userId", "10002");
            added.addProperty("lessonId", lessonId);
            StandInServer.store().insert("userLessons", added);
        }
        // From the helper's five rows: 20+17 = 37 minutes today and yesterday, 15+20+15 = 50 from
        // seven to nine days ago, and 87 in all over five distinct days.
        addFiveDaysOfPractice("10002");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_practice).performClick();
        awaitText(home, "计划课程");
        // the header's minutes this week and in all, then the days in all (shown in the view named
        // continuous) and in a row, each over its label
        awaitShows(home, R.id.tvTodayCardingTime, "37");
        awaitShows(home, R.id.tvTotalCardingTime, "87");
        awaitShows(home, R.id.ud_punchclock_continuous, "5");
        awaitShows(home, R.id.ud_punchclock_accumulated, "2");
        awaitText(home, "本周练习(分钟)");
        awaitText(home, "连续打卡(天)");
        // Opens the lesson-type dialog and picks the basics list, which holds the row checked
        // next.
        home.findViewById(R.id.tvLessonType).performClick();
        clickInDialog(R.id.rbBasics);
        // 基础拜日式 counts its two actions
        awaitText(home, "2个动作");

        // Waits by id because the entry only appears once the lesson list has loaded.
        View customize = await("the customize entry", () -> home.findViewById(R.id.start_custom_tx));
        customize.performClick();
        assertEquals(CustomizedAttentionActivity.class.getName(), target(nextStarted(home)));
    }

    @Test
    public void practiceTabListsTheUsersBasicLessonsAndOpensGroupBuying() {
        logIn();
        // The controller is kept so the main screen can be paused, stopped and later restarted, as
        // when the user leaves for another screen and comes back.
        ActivityController<MainActivity> tab = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = tab.get();
        home.findViewById(R.id.home_practice).performClick();
        awaitText(home, "计划课程");
        // the seed's practices of 10001: 50 minutes on three days
        awaitShows(home, R.id.tvTotalCardingTime, "50");
        awaitShows(home, R.id.ud_punchclock_continuous, "3");

        // a lesson added on its page, reached from 添加课程, is on the tab when the user comes back, with its two parts
        home.findViewById(R.id.te_add_class).performClick();
        AllLessonActivity catalogue = Robolectric.buildActivity(AllLessonActivity.class, nextStarted(home)).setup().get();
        // Stopping the tab while the catalogue is in front means the later restart is what makes
        // the tab load the added lesson.
        tab.pause().stop();
        clickText(catalogue, "冥想");
        clickText(catalogue, "睡前冥想");
        MeditationDetailActivity detail = Robolectric.buildActivity(MeditationDetailActivity.class, nextStarted(catalogue)).setup().get();
        awaitText(detail, "课程共2个");
        // The add button is looked up inside the bottom bar, where the detail page shows it.
        detail.findViewById(R.id.lecture_bottom_view).findViewById(R.id.add_lesson_layout).performClick();
        await("added toast", () -> "课程添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // Both pages are closed before the tab restarts, matching a user backing out to the main
        // screen.
        detail.finish();
        catalogue.finish();
        tab.restart().resume();
        home.findViewById(R.id.tvLessonType).performClick();
        clickInDialog(R.id.rbMeditation);
        awaitText(home, "睡前冥想");
        awaitText(home, "0/2个课程");

        home.findViewById(R.id.tvLessonType).performClick();
        clickInDialog(R.id.rbBasics);
        awaitText(home, "清晨唤醒流");
        // its row: when and how long the seed's two practices of it were (15 minutes each, the last on 2026-12-02)
        long days = ChronoUnit.DAYS.between(LocalDate.parse("2026-12-02"), LocalDate.now());
        awaitText(home, (days > 99 ? "99+" : String.valueOf(days)) + "天前习练");
        View time = home.findViewById(R.id.tv_practice_time);
        // Scrolls the row's time into view first, because awaitShows also asserts that the view
        // sits whole on the screen.
        time.requestRectangleOnScreen(new Rect(0, 0, time.getWidth(), time.getHeight()), true);
        // Two practices of 15 minutes give the 30 shown.
        awaitShows(home, R.id.tv_practice_time, "30");

        // The panel sits lower on the tab, so this waits until it is visible before tapping its
        // view.
        await("the group-booking panel", () -> home.findViewById(R.id.group_booking_layout).isShown());
        home.findViewById(R.id.group_booking_view).performClick();
        Intent list = nextStarted(home);
        assertEquals(GroupBookingListActivity.class.getName(), target(list));
    }
}
