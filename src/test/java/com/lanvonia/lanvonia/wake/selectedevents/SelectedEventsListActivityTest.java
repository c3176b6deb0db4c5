/*
 * Drives the event screens end to end under Robolectric, with setUp starting the StandInServer
 * before each test so every test reads the same seeded events. Each test logs in, builds a screen,
 * waits for text loaded from the server and clicks a row or entry. It then reads the Intent that
 * click started with nextStarted and builds the next screen from that same Intent. This way the
 * extras passed between screens, such as actId and bid, are checked as the app really sends them.
 */
package com.lanvonia.lanvonia.wake.selectedevents;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.h5.H5WithTitleActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.awaitToast;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.click;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.clickItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Events: the list shows each event's state and opens an event (a long one shows its picture, and its open draw opens from 活动抽奖), joining it opens its progress with its store lesson (which opens its page); a second join is refused. */
@RunWith(RobolectricTestRunner.class)
public class SelectedEventsListActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void runningEventsReadUnderWayAndTheLongEventShowsItsPicture() {
        AppTests.logIn();
        SelectedEventsListActivity events = Robolectric.buildActivity(SelectedEventsListActivity.class).setup().get();
        awaitText(events, "春日长期打卡");
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one equals
        // the number of 活动进行中 labels. For example, text holding the label twice splits into 3
        // pieces, which gives 2.
        assertEquals(2, AppTests.texts(events).split("活动进行中", -1).length - 1);

        // Clicking row 1 must start SelectEventsLongActivity, not the detail screen that row 0
        // opens.
        clickItem((RecyclerView) events.findViewById(R.id.recycler_selected), 1);
        Intent started = nextStarted(events);
        assertEquals(SelectEventsLongActivity.class.getName(), target(started));
        SelectEventsLongActivity poster = Robolectric.buildActivity(SelectEventsLongActivity.class, started).setup().get();
        SubsamplingScaleImageView picture = poster.findViewById(R.id.select_events_img);
        // The picture arrives asynchronously, so hasImage is polled before the view's laid-out
        // height is checked.
        await("the event's picture", picture::hasImage);
        assertTrue(picture.getHeight() > 0);

        click(poster.findViewById(R.id.line_selects_detail));
        Intent draw = nextStarted(poster);
        assertEquals(H5WithTitleActivity.class.getName(), target(draw));
        assertEquals("活动抽奖", draw.getStringExtra("title"));
        // Only a substring is matched, so other parts of the URL may differ without failing the
        // test.
        assertTrue(draw.getStringExtra("url").contains("luckDraw?turntableId=701"));
    }

    @Test
    public void theDetailEntryOfAnEventWhoseDetailDidNotLoadOpensNothing() {
        AppTests.logIn();
        // Id 8199 gets the 活动不存在 toast, so the screen holds no loaded detail when its entry is
        // clicked.
        SelectEventsLongActivity poster = Robolectric.buildActivity(SelectEventsLongActivity.class,
                new Intent().putExtra("actId", 8199)).setup().get();
        awaitToast("活动不存在");

        click(poster.findViewById(R.id.line_selects_detail));
        // getNextStartedActivity returns null when nothing was started, which shows the click did
        // nothing.
        assertNull(shadowOf(poster).getNextStartedActivity());
    }

    @Test
    public void joiningAnEventShowsItsProgressAndASecondJoinIsRefused() {
        AppTests.logIn();
        SelectedEventsListActivity events = Robolectric.buildActivity(SelectedEventsListActivity.class).setup().get();
        awaitText(events, "21天瑜伽挑战");
        clickItem((RecyclerView) events.findViewById(R.id.recycler_selected), 0);
        Intent started = nextStarted(events);
        assertEquals(SelectedEventsDetailActivity.class.getName(), target(started));
        // Row 0 must pass its event id as an int extra, since getIntExtra with a default of 0
        // would not match any other type.
        assertEquals(8101, started.getIntExtra("actId", 0));

        SelectedEventsDetailActivity detail = Robolectric.buildActivity(SelectedEventsDetailActivity.class, started).setup().get();
        // A second screen built from the same Intent loads the event before anyone joins, so it
        // still offers 立即参与 and can attempt the join that the server refuses.
        SelectedEventsDetailActivity stale = Robolectric.buildActivity(SelectedEventsDetailActivity.class, started).setup().get();
        // Both screens must finish loading before the first join; otherwise stale could load
        // afterwards and already show the joined state.
        awaitText(detail, "立即参与");
        awaitText(stale, "立即参与");

        click(detail.findViewById(R.id.te_selected_status));
        awaitToast("参加活动成功");
        Intent progress = nextStarted(detail);
        assertEquals(SelectedEventsCanyuActivity.class.getName(), target(progress));
        SelectedEventsCanyuActivity canyu = Robolectric.buildActivity(SelectedEventsCanyuActivity.class, progress).setup().get();
        // Only the " / 21" part is matched, so the day count in front of it is not pinned.
        awaitText(canyu, " / 21");
        awaitText(canyu, "15分钟  0个动作");
        clickItem((RecyclerView) canyu.findViewById(R.id.recy_recommend_class), 0);
        Intent lesson = nextStarted(canyu);
        assertEquals(BasicBDetailActivity.class.getName(), target(lesson));
        // The lesson id travels as the String extra bid, not as a number.
        assertEquals("2001", lesson.getStringExtra("bid"));

        click(stale.findViewById(R.id.te_selected_status));
        // Both the client's failure toast and the server's message are expected; showedToast
        // searches every toast shown, so the server's message is still found after the other one.
        awaitToast("参加活动失败，请检查网络后重试");
        await("the server's refusal", () -> ShadowToast.showedToast("您已参加该活动"));
    }
}
