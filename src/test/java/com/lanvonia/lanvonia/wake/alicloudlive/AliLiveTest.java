/*
 * Walks the live-course screens under Robolectric, building each next activity from the intent the
 * previous one started. The chat test goes from the list to the course, booking, router and
 * player, ending in the player's chat dialog. The replay test follows an ended course into its
 * playback, and the offline test taps the course button with no network. Each test starts with
 * StandInServer running, the debouncer reset, a login and a Wi-Fi connection, and tearDown clears
 * the user cache. The class runs on a tall 400dp by 1600dp screen, while the chat test overrides
 * it with a 360dp by 640dp xhdpi phone so its on-screen checks hold for a phone.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import com.lanvonia.lanvonia.R;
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
import org.robolectric.shadows.ShadowDialog;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.wclassroom.Views.clickText;

import com.lanvonia.lanvonia.wake.wclassroom.Touches;
import com.lanvonia.lanvonia.wake.wclassroom.Wifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ali-cloud live courses: list → course → book → enter the room → chat; an ended course replays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class AliLiveTest {

    @Before
    public void setUp() {
        StandInServer.start();
        // Reset so a click from an earlier test does not swallow this test's first click.
        ClickDebounce.reset();
        logIn();
        // A network is connected up front; the offline test removes it only after the list has
        // loaded.
        Wifi.connect();
    }

    @After
    public void tearDown() {
        BaseApplication.instance.clearUserCache();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void bookEnterAndChatInALiveCourse() {
        AliLiveListActivity list = Robolectric.buildActivity(AliLiveListActivity.class).setup().get();
        // Awaited because the course list arrives from the server after setup returns.
        awaitText(list, "肩颈放松直播课");
        // The toolbar's back control is on screen above the tabs (the pager once pushed it off).
        assertTrue(onScreen(list.findViewById(R.id.left_button)));
        assertEquals("直播课", ((TextView) list.findViewById(R.id.toolbar).findViewById(R.id.title)).getText().toString());
        clickText(list, "肩颈放松直播课");
        // Robolectric records but does not launch the started intent, so the next screen is built
        // from it by hand.
        Intent course = nextStarted(list);
        assertEquals(AliLiveCourseActivity.class.getName(), target(course));
        AliLiveCourseActivity detail = Robolectric.buildActivity(AliLiveCourseActivity.class, course).setup().get();
        awaitText(detail, "预约课程");
        // The course picture spans the page, not a 48dp box.
        View picture = detail.findViewById(R.id.ivCourseBg);
        // Equal widths mean the picture fills its parent; a fixed small box would be narrower.
        assertEquals(((View) picture.getParent()).getWidth(), picture.getWidth());
        clickText(detail, "预约课程");
        // The booking answer is asynchronous; the button's new text is the sign it succeeded.
        awaitText(detail, "进入直播间");
        clickText(detail, "进入直播间");
        Intent router = nextStarted(detail);
        assertEquals(AliLiveRouterActivity.class.getName(), target(router));
        AliLiveRouterActivity routing = Robolectric.buildActivity(AliLiveRouterActivity.class, router).setup().get();
        // The router starts the player during its own setup, with no click in between.
        Intent player = nextStarted(routing);
        assertEquals(AliLivePlayerActivity.class.getName(), target(player));

        AliLivePlayerActivity room = Robolectric.buildActivity(AliLivePlayerActivity.class, player).setup().get();
        RecyclerView messages = room.findViewById(R.id.messRecycler);
        View say = room.findViewById(R.id.tvSaySomething);
        // The video area, the chat and 说点什么 are on a phone's screen, and 说点什么 takes a finger's tap.
        await("the video, the chat and 说点什么 on screen",
                () -> onScreen(room.findViewById(R.id.videoView)) && onScreen(messages) && onScreen(say));
        // Tapped through the decor view's touch handling rather than performClick, so the tap has
        // to land on 说点什么 the way a finger would.
        Touches.tap((ViewGroup) room.getWindow().getDecorView(), say);
        // The latest dialog is the comment box the tap opened.
        Dialog comment = ShadowDialog.getLatestDialog();
        // The input takes the dialog's width, with 发送 beside it on the same row.
        View input = comment.findViewById(R.id.ed_pinglun), send = comment.findViewById(R.id.te_pinglun);
        // Three checks: the input is more than three times as wide as 发送 (e.g. 300 > 60 × 3), 发送
        // starts at or right of the input's right edge, and its top is above the input's bottom,
        // so they share a row.
        assertTrue(input.getWidth() > send.getWidth() * 3 && send.getLeft() >= input.getRight() && send.getTop() < input.getBottom());
        // Counted before sending so only rows these clicks add are measured.
        int before = messages.getAdapter().getItemCount();
        // Two messages from the same box; the empty one between them is not sent.
        for (String message : new String[]{"hi", "", "再练一组"}) {
            ((EditText) comment.findViewById(R.id.ed_pinglun)).setText(message);
            // The same dialog and field are reused for all three sends.
            comment.findViewById(R.id.te_pinglun).performClick();
        }
        // Once the last message shows, the first is checked without waiting.
        await("the second message in the room", () -> texts(messages).contains("再练一组"));
        assertTrue(texts(messages).contains("hi"));
        // Plus two, not three: had the empty message been sent, the count would be before + 3.
        assertEquals(before + 2, messages.getAdapter().getItemCount());
    }

    @Test
    public void anEndedCourseReplays() {
        AliLiveListActivity list = Robolectric.buildActivity(AliLiveListActivity.class).setup().get();
        // 减脂塑形 must be clicked first for the ended course 燃脂流瑜伽 to appear in the list.
        awaitText(list, "减脂塑形");
        clickText(list, "减脂塑形");
        awaitText(list, "燃脂流瑜伽");
        clickText(list, "燃脂流瑜伽");
        AliLiveCourseActivity detail = Robolectric.buildActivity(AliLiveCourseActivity.class, nextStarted(list)).setup().get();
        // An ended course offers 视频回看 instead of booking.
        awaitText(detail, "视频回看");
        clickText(detail, "视频回看");
        Intent replay = nextStarted(detail);
        assertEquals(AliLivePlaybackActivity.class.getName(), target(replay));
        AliLivePlaybackActivity playback = Robolectric.buildActivity(AliLivePlaybackActivity.class, replay).setup().get();
        awaitText(playback, "燃脂流瑜伽");
        // The player's white title and controls sit on the dark player frame, not on the light page.
        View frame = (View) playback.findViewById(R.id.videoView).getParent();
        // The frame must carry a ColorDrawable of exactly black; any other drawable type fails the
        // instanceof.
        assertTrue(frame.getBackground() instanceof ColorDrawable && ((ColorDrawable) frame.getBackground()).getColor() == Color.BLACK);
    }

    @Test
    public void offlineTheCourseButtonIsSafeToTap() {
        AliLiveListActivity list = Robolectric.buildActivity(AliLiveListActivity.class).setup().get();
        awaitText(list, "肩颈放松直播课");
        clickText(list, "肩颈放松直播课");
        Intent course = nextStarted(list);
        ConnectivityManager cm = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed only after the list has loaded, so only the detail page runs
        // offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        AliLiveCourseActivity detail = Robolectric.buildActivity(AliLiveCourseActivity.class, course).setup().get();
        // The detail never loads, so the tap does nothing (it once crashed on the missing detail).
        detail.findViewById(R.id.tvEnterLiveRoom).performClick();
        // Null means the tap started nothing.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /**
     * True only when the view is shown, has a visible rectangle on screen, and that rectangle is
     * as tall as the view and not zero. A 200px view with 150px showing gives false; only the
     * height is compared.
     */
    private static boolean onScreen(View view) {
        Rect shown = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight() && shown.height() > 0;
    }

    /**
     * Gathers the text of every TextView in the tree, depth first, each followed by a newline;
     * other leaves add nothing. On a RecyclerView only attached rows are searched.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
