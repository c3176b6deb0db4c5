/*
 * Drives the group-buying screens under Robolectric against StandInServer, which setUp starts
 * before each test. Each step builds an activity and waits for the server's text to appear. It
 * then clicks, takes the intent that activity started through nextStarted, checks its target class
 * and builds the next activity from that intent. The first test walks from the list to a booking's
 * page, the group page, the owner's page and my bookings, and uses a second page built from the
 * same intent to see a repeated start refused. The second test checks that onRefresh asks for a
 * missing group again.
 */
package com.lanvonia.lanvonia.wake.practice.groupbooking;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.assertOnScreen;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.clickText;
import static org.junit.Assert.assertEquals;

/** Group buying: the list, a booking's page, starting a group, my group bookings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GroupBookingTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one can make requests as soon as it builds an activity.
        StandInServer.start();
    }

    @Test
    public void startingAGroupOpensItsParticipantsAndAStaleSecondStartIsRefused() {
        logIn();
        GroupBookingListActivity list = Robolectric.buildActivity(GroupBookingListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupBookingListActivity.class)).setup().get();
        // the first row: its picture, then its title and its button under it, on the screen
        awaitText(list, "三人成团·七天入门计划");
        assertOnScreen(list.findViewById(R.id.lessonTitle));
        assertOnScreen(list.findViewById(R.id.group_booking_btn));
        clickText(list, "三人成团·七天入门计划");
        Intent picking = nextStarted(list);
        assertEquals(PickingGroupBookingActivity.class.getName(), target(picking));

        PickingGroupBookingActivity page = Robolectric.buildActivity(PickingGroupBookingActivity.class, picking).setup().get();
        // Built from the very same intent, and before any start, so it still offers the start
        // button after page has started the group; its later click has to be refused by the
        // server, not hidden by the page.
        PickingGroupBookingActivity stalePage = Robolectric.buildActivity(PickingGroupBookingActivity.class, picking).setup().get();
        awaitText(page, "24小时内邀请2位好友参团即可成团");
        awaitText(stalePage, "24小时内邀请2位好友参团即可成团");
        // the plan's days as its page counts them (one a lesson: 第1/2天), its lessons' 15 and 10
        // minutes a day on average, and each lesson's length
        awaitText(page, "2天 · 日均12分钟");
        awaitText(page, "15:00");
        awaitText(page, "10:00");

        // Starting the group here, before the stale page's click further down, is what makes that
        // later click a second start.
        page.findViewById(R.id.startGroupBooking).performClick();
        Intent participate = nextStarted(page);
        assertEquals(GroupBookingParticipateActivity.class.getName(), target(participate));
        GroupBookingParticipateActivity group = Robolectric.buildActivity(GroupBookingParticipateActivity.class, participate).setup().get();
        awaitText(group, "邀请好友参团");
        // the owner's head opens the owner's page
        RecyclerView heads = group.findViewById(R.id.userPaticipateRecycler);
        // The heads list fills only after a request, so the test waits for a first child before
        // clicking into it.
        await("the owner's head", () -> heads.getChildCount() > 0);
        heads.getChildAt(0).findViewById(R.id.user_head).performClick();
        Intent owner = nextStarted(group);
        assertEquals(UserDetailsActivity.class.getName(), target(owner));
        // The owner's id travels as the long extra "ubid"; the default of 0 makes a missing extra
        // fail this check instead of passing it.
        assertEquals(10001L, owner.getLongExtra("ubid", 0));

        stalePage.findViewById(R.id.startGroupBooking).performClick();
        // The refusal comes back from the server as a toast, so the test polls the latest toast
        // until its text matches.
        await("the refusal", () -> "您已参加该拼团".equals(ShadowToast.getTextOfLatestToast()));

        list.findViewById(R.id.mine_group_booking).performClick();
        Intent mine = nextStarted(list);
        assertEquals(MyGroupBookingListActivity.class.getName(), target(mine));
        MyGroupBookingListActivity myList = Robolectric.buildActivity(MyGroupBookingListActivity.class, mine).setup().get();
        awaitText(myList, "三人成团·七天入门计划");

        // a lesson's booking counts the lesson's parts
        clickText(list, "两人成团·体态矫正精进课");
        // nextStarted(list) takes the intent this second click started, so the same list activity
        // launches both bookings.
        PickingGroupBookingActivity lessonPage = Robolectric.buildActivity(PickingGroupBookingActivity.class, nextStarted(list)).setup().get();
        awaitText(lessonPage, "2个课程");
    }

    @Test
    public void refreshingAGroupThatFailedToLoadFetchesItAgain() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupBookingParticipateActivity.class)
                .putExtra("id", 999999L).putExtra("type", 1);
        GroupBookingParticipateActivity group = Robolectric.buildActivity(GroupBookingParticipateActivity.class, intent).setup().get();
        await("the error", () -> "拼团不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toasts means the next wait can pass only on a toast raised by the refresh,
        // not on the one already shown.
        ShadowToast.reset();
        // Called directly to make the activity request the same group again.
        group.onRefresh();
        await("the error again", () -> "拼团不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
