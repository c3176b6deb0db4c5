/*
 * Robolectric tests of the series detail screen for lesson 2110. Each test logs in and builds
 * ComprehensiveALessonDetailAct from an Intent carrying that lessonId. It then drives the screen
 * with taps and waits against the records StandInServer serves. The tests check four things: the
 * price is shown and the buy button starts the order screen; taps on the service and parts buttons
 * before the detail loads leave the screen working; the intro badge and each unowned part's play
 * button start a preview player with the stored URL; and the comment box refuses blank text but
 * posts and lists written text.
 */
package com.lanvonia.lanvonia.wake.practice.lesson;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.wake.practice.PracticeTests;
import com.lanvonia.lanvonia.wake.practice.plan.player.PlanPreviewPlayerActivity;
import com.lanvonia.lanvonia.wake.wclassroom.Touches;
import com.lanvonia.lanvonia.wake.liveyoga.player.LivePreviewPlayerActivity;
import com.lanvonia.lanvonia.wake.order.prepare.PrepareOrderActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ComprehensiveSeriesTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test because every test here clicks bound views and reads the server's
        // records.
        LessonTests.setUp();
    }

    @Test
    public void pricedSeriesShowsItsPriceAndBuyingPreparesAnOrder() {
        AppTests.logIn();
        ComprehensiveALessonDetailAct series = Robolectric.buildActivity(ComprehensiveALessonDetailAct.class,
                new Intent().putExtra("lessonId", 2110L)).setup().get();
        AppTests.awaitText(series, "体态矫正精进课");
        // The test waits for the price before it taps the buy button, so the button acts on a
        // loaded, priced lesson and not on the empty layout.
        AppTests.awaitText(series, "¥199");
        series.findViewById(R.id.bottom_layout_area_2_1).performClick();
        // nextStarted returns the Intent the activity asked to start. Robolectric does not launch
        // that Intent, so only its target class is compared.
        Intent order = AppTests.nextStarted(series);
        assertEquals(PrepareOrderActivity.class.getName(), AppTests.target(order));
    }

    @Test
    public void serviceAndPartsTappedBeforeTheDetailLoadsDoNotCrash() {
        AppTests.logIn();
        ComprehensiveALessonDetailAct series = Robolectric.buildActivity(ComprehensiveALessonDetailAct.class,
                new Intent().putExtra("lessonId", 2110L)).setup().get();
        // Both taps happen right after setup, before the detail request has answered. The test
        // passes if neither tap throws and the title still arrives afterwards.
        series.findViewById(R.id.img_customer_service).performClick();
        series.findViewById(R.id.lesson_content_btn).performClick();
        AppTests.awaitText(series, "体态矫正精进课");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theIntroPlaysTheSeriesPreview() {
        AppTests.logIn();
        ComprehensiveALessonDetailAct series = Robolectric.buildActivity(ComprehensiveALessonDetailAct.class,
                new Intent().putExtra("lessonId", 2110L)).setup().get();
        // The check returns the badge only when it exists and is visible, so the wait keeps
        // polling while the detail loads or while the badge is hidden.
        View badge = AppTests.await("the preview badge", () -> {
            View found = series.findViewById(R.id.img_jinajie);
            return found != null && found.getVisibility() == View.VISIBLE ? found : null;
        });
        badge.performClick();
        Intent preview = AppTests.nextStarted(series);
        assertEquals(LivePreviewPlayerActivity.class.getName(), AppTests.target(preview));
        // The URL handed to the preview player must equal the preview field of lesson 2110's
        // record in the server's store.
        assertEquals(StandInServer.store().byId("lessons", 2110).get("preview").getAsString(),
                preview.getStringExtra(LivePreviewPlayerActivity.EXTRA_URL));

        // the play button of a part not owned plays that part's preview
        RecyclerView list = series.findViewById(R.id.recycle);
        // the header's 课程列表, scrolled to and tapped where the user sees it, lists the parts
        TextView contentTab = series.findViewById(R.id.lesson_content_header_tv);
        assertEquals("课程列表", contentTab.getText().toString());
        // Passing true asks for an immediate scroll, so the tab is on screen before assertOnScreen
        // checks it and before Touches.tap taps it at its visible position inside the list.
        contentTab.requestRectangleOnScreen(new Rect(0, 0, contentTab.getWidth(), contentTab.getHeight()), true);
        PracticeTests.assertOnScreen(contentTab);
        Touches.tap(list, contentTab);
        // Lessons 2111 and 2112 are the parts checked. The user owns neither, so each row's play
        // button must open a preview.
        for (long partId : new long[]{2111, 2112}) {
            JsonObject part = StandInServer.store().byId("lessons", partId);
            Touches.tap(list, LessonTests.awaitRow(series, part.get("title").getAsString()).findViewById(R.id.rl_play));
            Intent partPreview = AppTests.nextStarted(series);
            assertEquals(PlanPreviewPlayerActivity.class.getName(), AppTests.target(partPreview));
            // The player receives the whole part list plus a position, and the part played is the
            // one at that index. A missing position reads as -1 and makes the get fail.
            List<AppLesson> parts = (List<AppLesson>) partPreview.getSerializableExtra("actions");
            assertEquals(part.get("preview").getAsString(), parts.get(partPreview.getIntExtra("position", -1)).lesson_share_vedio_url);
        }
    }

    @Test
    public void aBlankCommentIsRefusedAndAWrittenOneIsPostedAndListed() {
        AppTests.logIn();
        // This userLessons record marks user 10001 as owning lesson 2110, so the detail opens in
        // the owned state in which the comment entry is expected.
        JsonObject owned = new JsonObject();
        owned.addProperty("userId", 10001);
        owned.addProperty("lessonId", 2110);
        StandInServer.store().insert("userLessons", owned);
        ComprehensiveALessonDetailAct series = Robolectric.buildActivity(ComprehensiveALessonDetailAct.class,
                new Intent().putExtra("lessonId", 2110L)).setup().get();
        RecyclerView list = series.findViewById(R.id.recycle);
        View entry = AppTests.await("the comment entry", () -> {
            View found = series.findViewById(R.id.rl_send);
            // The entry sits low in the list and is only bound once scrolled to. Each miss scrolls
            // by half the list's height plus one, so even a zero-height list moves; for example,
            // an 800-pixel list moves 401 pixels per poll.
            if (found == null) {
                list.scrollBy(0, list.getHeight() / 2 + 1);
            }
            return found;
        });
        AppTests.await("the comment box", () -> {
            // The click is repeated on each poll until the latest dialog is showing, so a click
            // made before the entry reacts is simply retried.
            entry.performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog box = ShadowDialog.getLatestDialog();
        // Sending while the box is still empty must show the prompt toast and must write no
        // comment for source 2110.
        box.findViewById(R.id.te_pinglun).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServer.store().where("userComments", "sourceId", "2110").isEmpty());

        ((EditText) box.findViewById(R.id.ed_pinglun)).setText("跟着练了一周，肩膀松多了");
        // Sending is retried until the dialog closes, and the test takes that closing as the sign
        // the comment went through. The text must then show in the list and be the stored
        // comment's content.
        AppTests.await("the comment sent", () -> {
            box.findViewById(R.id.te_pinglun).performClick();
            return !box.isShowing();
        });
        AppTests.awaitText(series, "跟着练了一周，肩膀松多了");
        assertEquals("跟着练了一周，肩膀松多了", StandInServer.store().first("userComments", "sourceId", "2110")
                .get("commentContent").getAsString());
    }
}
