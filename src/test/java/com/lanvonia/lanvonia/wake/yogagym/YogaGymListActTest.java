/*
 * Drives the yoga-gym screens under Robolectric against StandInServer, whose stored data the tests
 * read and change directly. Robolectric records a started Intent instead of opening the screen, so
 * each step takes the Intent with nextStarted, checks its target class, and builds the next
 * activity from it with setup(). Earlier activities stay alive, so later steps can click on them
 * again. The 2000dp-high screen qualifier gives the RecyclerViews room to lay out more rows, which
 * matters because the view searches only see rows that are laid out.
 */
package com.lanvonia.lanvonia.wake.yogagym;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.awaitToast;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.click;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Gyms: the list shows each gym's collect word; tomorrow's lesson of a gym is booked with a phone number; an empty number and a second booking are refused; a private lesson is booked, an open activity signed up for, and all show in my bookings' tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class YogaGymListActTest {

    @Before
    public void setUp() {
        // Started before every test, since each test reads or changes the data it serves through
        // StandInServer.store().
        StandInServer.start();
    }

    @Test
    public void aLessonIsBookedOnceFromTheGymList() {
        AppTests.logIn();
        YogaGymListAct gyms = Robolectric.buildActivity(YogaGymListAct.class).setup().get();
        TextView mark = rowOf(gyms, awaitText(gyms, "静安瑜伽馆")).findViewById(R.id.tv_yogagym_mark);
        // getCompoundPaddingTop includes the top drawable and its padding, so a height of at least
        // that plus one line height means the word has room below its icon rather than being
        // clipped to it.
        assertTrue("the collect word under its icon", mark.getHeight() >= mark.getCompoundPaddingTop() + mark.getLineHeight());
        clickText(gyms, "静安瑜伽馆");
        Intent started = nextStarted(gyms);
        assertEquals(YogaGymDetailAct.class.getName(), target(started));

        YogaGymDetailAct gym = Robolectric.buildActivity(YogaGymDetailAct.class, started).setup().get();
        RecyclerView days = gym.findViewById(R.id.dateRecycler);
        // Adapter position 1 of the day strip is taken as tomorrow; the wait is needed because
        // findViewHolderForAdapterPosition gives null until that item is laid out.
        await("tomorrow in the day strip", () -> days.findViewHolderForAdapterPosition(1) != null);
        click(days.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_date_item));
        // awaitText returns the text once it shows, so the click only happens after the lesson row
        // has loaded.
        clickText(gym, awaitText(gym, "哈他瑜伽"));
        started = nextStarted(gym);
        assertEquals(YogaLessonDetailAct.class.getName(), target(started));

        YogaLessonDetailAct lesson = Robolectric.buildActivity(YogaLessonDetailAct.class, started).setup().get();
        awaitText(lesson, "哈他瑜伽");
        click(lesson.findViewById(R.id.tv_lesson_reservation));
        started = nextStarted(lesson);
        assertEquals(AppointmenLessonAct.class.getName(), target(started));

        AppointmenLessonAct form = Robolectric.buildActivity(AppointmenLessonAct.class, started).setup().get();
        // Built from the same Intent before the first form books, so this copy has not seen that
        // booking; its submit further down must still be refused.
        AppointmenLessonAct stale = Robolectric.buildActivity(AppointmenLessonAct.class, started).setup().get();
        click(form.findViewById(R.id.tv_lesson_reservation));
        awaitToast("请填写手机号码.");
        ((EditText) form.findViewById(R.id.edt_phone_number)).setText("13800000001");
        // The same button, now with a number filled in, goes through to the result screen.
        click(form.findViewById(R.id.tv_lesson_reservation));
        assertEquals(AppointmentResultAct.class.getName(), target(nextStarted(form)));

        ((EditText) stale.findViewById(R.id.edt_phone_number)).setText("13800000001");
        click(stale.findViewById(R.id.tv_lesson_reservation));
        awaitToast("您已预约该课程");

        // Switches the gym detail to its private-lesson tab; the row is then found by its title
        // and its own booking button clicked.
        clickText(gym, "私教");
        View privateRow = rowOf(gym, awaitText(gym, "私教体式调整"));
        click(privateRow.findViewById(R.id.tv_lesson_reservation));
        started = nextStarted(gym);
        assertEquals(AppointmenPrivateAct.class.getName(), target(started));
        AppointmenPrivateAct privateForm = Robolectric.buildActivity(AppointmenPrivateAct.class, started).setup().get();
        ((EditText) privateForm.findViewById(R.id.edt_phone_number)).setText("13800000001");
        // A single increase tap, which the later check for 2课时 in my bookings relies on.
        click(privateForm.findViewById(R.id.tv_increase));
        click(privateForm.findViewById(R.id.tv_lesson_reservation));
        assertEquals(AppointmentResultAct.class.getName(), target(nextStarted(privateForm)));

        clickText(gym, "活动");
        // Both an ended and an open activity must show in the tab before the open one is opened.
        awaitText(gym, "已结束");
        awaitText(gym, "报名中");
        clickText(gym, "周末户外瑜伽");
        started = nextStarted(gym);
        assertEquals(YogaActivityDetailAct.class.getName(), target(started));
        YogaActivityDetailAct activity = Robolectric.buildActivity(YogaActivityDetailAct.class, started).setup().get();
        awaitText(activity, "立即报名");
        click(activity.findViewById(R.id.tv_activity_reservation));
        // The sign-up form is the same AppointmenLessonAct used for lessons, built here straight
        // from the started Intent without checking its target.
        AppointmenLessonAct signUp = Robolectric.buildActivity(AppointmenLessonAct.class, nextStarted(activity)).setup().get();
        ((EditText) signUp.findViewById(R.id.edt_phone_number)).setText("13800000001");
        click(signUp.findViewById(R.id.tv_lesson_reservation));
        assertEquals(AppointmentResultAct.class.getName(), target(nextStarted(signUp)));
        // The activity detail, still alive behind the form, must switch its button text from 立即报名
        // to 签到 after the sign-up.
        awaitText(activity, "签到");

        // The gym list from the start of the test is reused; it was never finished, so its button
        // still works.
        click(gyms.findViewById(R.id.tv_my_appointment));
        started = nextStarted(gyms);
        assertEquals(AppointmentListAct.class.getName(), target(started));
        AppointmentListAct bookings = Robolectric.buildActivity(AppointmentListAct.class, started).setup().get();
        awaitText(bookings, "哈他瑜伽");
        clickText(bookings, "私教");
        awaitText(bookings, "私教体式调整");
        awaitText(bookings, "2课时");
        clickText(bookings, "活动");
        awaitText(bookings, "周末户外瑜伽");
    }

    @Test
    public void aRefreshThatBringsCoachesShowsTheCoachTipAgain() {
        // Venue 6101 is opened directly by its venueId extra; the first wait confirms it starts
        // with no coaches.
        YogaGymDetailAct gym = Robolectric.buildActivity(YogaGymDetailAct.class,
                new Intent().putExtra("venueId", 6101)).setup().get();
        View tip = gym.findViewById(R.id.tv_yoga_teacher_tips);
        await("the tip hidden for a gym without coaches", () -> tip.getVisibility() == View.GONE);
        JsonObject coach = new JsonObject();
        coach.addProperty("id", 1);
        coach.addProperty("coachName", "林老师");
        // Adds a coach to the stored venue in place, so the next fetch of this venue returns one
        // coach.
        StandInServer.store().byId("venues", 6101).getAsJsonArray("coachVoList").add(coach);
        // Calls the refresh callback directly, as a pull-to-refresh would, which fetches the venue
        // again.
        gym.onRefresh();
        awaitText(gym, "林老师");
        assertEquals(View.VISIBLE, tip.getVisibility());
    }

    @Test
    public void aLessonOpensEvenWhenTheGymInfoDidNotLoad() {
        // Removing the venue leaves the gym info without data, while the day strip and lessons
        // must still load and a lesson must still open.
        StandInServer.store().delete("venues", 6101);
        YogaGymDetailAct gym = Robolectric.buildActivity(YogaGymDetailAct.class,
                new Intent().putExtra("venueId", 6101)).setup().get();
        RecyclerView days = gym.findViewById(R.id.dateRecycler);
        await("tomorrow in the day strip", () -> days.findViewHolderForAdapterPosition(1) != null);
        click(days.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_date_item));
        clickText(gym, awaitText(gym, "哈他瑜伽"));
        assertEquals(YogaLessonDetailAct.class.getName(), target(nextStarted(gym)));
    }

    /** The list row that holds the view showing this text. */
    private static View rowOf(Activity activity, String text) {
        View row = find(activity.getWindow().getDecorView(), text);
        // Climbs until the parent is the RecyclerView; if no view shows the text, row is null here
        // and the test fails with a NullPointerException.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static View find(View view, String text) {
        // Unlike Views.find, visibility is not checked, so a view inside a GONE subtree can match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
