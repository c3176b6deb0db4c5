package com.lanvonia.lanvonia.wake.practice;

import android.content.Intent;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.groupbooking.GroupBookingListActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.clickInDialog;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;

/** The Practice tab (tab 1) of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PracticeFragmentTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void practiceTabListsTheUsersBasicLessonsAndOpensGroupBuying() {
        logIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_practice).performClick();
        awaitText(home, "计划课程");

        home.findViewById(R.id.tvLessonType).performClick();
        clickInDialog(R.id.rbBasics);
        awaitText(home, "清晨唤醒流");

        await("the group-booking panel", () -> home.findViewById(R.id.group_booking_layout).isShown());
        home.findViewById(R.id.group_booking_view).performClick();
        Intent list = nextStarted(home);
        assertEquals(GroupBookingListActivity.class.getName(), target(list));
    }
}
