/*
 * Drives the daily-tips screen and its all-replies screen against StandInServer, checking results
 * both on screen and in the server's store. One test sends a comment. One follows the daily link
 * to the recommended video and to the replies of a comment. One inserts a second comment and
 * reports both, and one swaps the comment handler for a failing one to see the loading dialog
 * close. The h2000dp qualifier gives a tall screen so the lists lay out more rows as children, and
 * report finds a comment's row by its text.
 */
package com.lanvonia.lanvonia.wake.everydayidea.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.wake.everydayidea.bean.UserCommentVO;
import com.lanvonia.lanvonia.wake.chair.video.VideoDetailActivity;
import com.lanvonia.lanvonia.wake.wclassroom.Touches;
import com.lanvonia.server.ApiError;
import com.lanvonia.server.Handler;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.click;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Daily tips from the "daily" link: the current episode takes the comments, the introduction, the store's episodes, a recommended card that opens its video, all replies of a comment, and a report goes to the comment it is made for. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EveryDayIdeaClassDetailActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void theCurrentEpisodePlaysAndTakesTheComment() {
        AppTests.logIn();
        EveryDayIdeaClassDetailActivity daily = Robolectric.buildActivity(EveryDayIdeaClassDetailActivity.class).setup().get();
        TextView phase = daily.findViewById(R.id.te_date);
        // The episode label is awaited because it is filled in from a response after setup.
        await("the current episode", () -> "第1期".contentEquals(phase.getText()));
        awaitText(daily, "LD");
        // Compares bounds to check that the play count starts right of the episode label rather
        // than overlapping it.
        assertTrue("第1期 apart from its plays", daily.findViewById(R.id.te_start_num).getLeft() > phase.getRight());
        // Asserted before sending, so any toast raised while the screen loaded fails the test.
        assertNull(ShadowToast.getTextOfLatestToast());
        click(daily.findViewById(R.id.rl2send));
        // The send bar opens a dialog holding the text field, and the latest dialog is taken as
        // that one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_pinglun)).setText("跟着练了三天");
        click(dialog.findViewById(R.id.te_pinglun));
        awaitText(daily, "跟着练了三天");
        // The store row for source 9301 must carry the text, showing the comment was saved and not
        // only drawn.
        assertEquals("跟着练了三天", StandInServer.store().first("userComments", "sourceId", "9301").get("commentContent").getAsString());
    }

    @Test
    public void theDailyLinkShowsTipsEpisodesAndAllRepliesOfAComment() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        UrlRouter.openLink(home, "https://h5.app.alpha.example/daily");
        Intent started = nextStarted(home);
        assertEquals(EveryDayIdeaClassDetailActivity.class.getName(), target(started));

        EveryDayIdeaClassDetailActivity daily = Robolectric.buildActivity(EveryDayIdeaClassDetailActivity.class, started).setup().get();
        awaitText(daily, "每天一分钟，了解一个瑜伽小知识");
        awaitText(daily, "正确的呼吸");
        RecyclerView recommended = daily.findViewById(R.id.recycle_tuijian);
        // One recommended card is expected; the wait covers the list filling after its response.
        await("the recommended card", () -> recommended.getChildCount() == 1);
        click(recommended.getChildAt(0));
        assertEquals(VideoDetailActivity.class.getName(), target(nextStarted(daily)));

        // awaitText's result is passed to clickText, which taps it to switch to the 肩颈放松 episode
        // whose comments follow.
        clickText(daily, awaitText(daily, "肩颈放松"));
        awaitText(daily, "呼吸练完很放松");
        // The link to all comments carries the count 2, and the replies appear on the screen it
        // starts.
        clickText(daily, "查看全部2条评论 〉");
        started = nextStarted(daily);
        assertEquals(EveryDayideaAllPinlunActivity.class.getName(), target(started));
        EveryDayideaAllPinlunActivity all = Robolectric.buildActivity(EveryDayideaAllPinlunActivity.class, started).setup().get();
        awaitText(all, "我也每天练腹式呼吸");
        awaitText(all, "睡前练一遍睡得更好");
    }

    @Test
    public void aSecondReportGoesToTheCommentItIsMadeFor() {
        AppTests.logIn();
        // A second comment on 9302 by user 10002 gives the list two reportable rows; its id comes
        // back from the store's insert.
        JsonObject second = new JsonObject();
        second.addProperty("userId", 10002);
        second.addProperty("sourceType", "1");
        second.addProperty("sourceId", "9302");
        second.addProperty("commentContent", "明天继续练");
        second.addProperty("created_at", 1760530000);
        long secondId = StandInServer.store().insert("userComments", second).get("id").getAsLong();
        EveryDayIdeaClassDetailActivity daily = Robolectric.buildActivity(EveryDayIdeaClassDetailActivity.class).setup().get();
        clickText(daily, awaitText(daily, "肩颈放松"));
        awaitText(daily, "明天继续练");

        // The first report's key joins userComment, the comment id 9521 and the reporting user
        // 10001. The second must carry the inserted id, so a report aimed at the second row cannot
        // land on the first.
        report(daily, "呼吸练完很放松");
        await("the first report", () -> StandInServer.store().first("discoverReports", "key", "userComment:9521:10001") != null);
        report(daily, "明天继续练");
        await("the second report", () -> StandInServer.store().first("discoverReports", "key", "userComment:" + secondId + ":10001") != null);
    }

    @Test
    public void aFailedCommentOnAllRepliesClosesTheLoading() {
        AppTests.logIn();
        // Only the id 9521 is set; the screen opens with that comment and episode 9302 as its
        // extras.
        UserCommentVO comment = new UserCommentVO();
        comment.setId(9521);
        Intent intent = new Intent().putExtra("classtype", 1).putExtra("dailyId", 9302).putExtra("UserComment", comment);
        EveryDayideaAllPinlunActivity all = Robolectric.buildActivity(EveryDayideaAllPinlunActivity.class, intent).setup().get();
        // The current handler is kept so finally can put it back, since HANDLERS is static and
        // outlives this test.
        Handler add = StandInServer.HANDLERS.get("lanvonia.app.user.comment.add");
        // Every add-comment call now fails with code 5000 and the message 服务器繁忙, which the test
        // then expects as the latest toast.
        StandInServer.HANDLERS.put("lanvonia.app.user.comment.add", call -> {
            throw new ApiError(5000, "服务器繁忙");
        });
        try {
            click(all.findViewById(R.id.rl1_send));
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.ed_pinglun)).setText("跟着练了三天");
            click(dialog.findViewById(R.id.te_pinglun));
            await("the error", () -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
            // The loading dialog opened for the send must be closed after the failure.
            assertFalse(LoadingDialog2.isShowing(all));
        } finally {
            StandInServer.HANDLERS.put("lanvonia.app.user.comment.add", add);
        }
    }

    private static void report(EveryDayIdeaClassDetailActivity daily, String comment) {
        RecyclerView rows = daily.findViewById(R.id.recycle_pinlun);
        // Only rows the recycler has laid out are searched, and each row whose text matches has
        // its control tapped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (comment.contentEquals(((TextView) row.findViewById(R.id.te_pinglun_detail)).getText())) {
                Touches.tap(rows, row.findViewById(R.id.delete_or_jubao));
            }
        }
        // The row's control opens a popup, fetched as the application's latest popup window; its
        // report item leads to the list of reasons, and the first reason is tapped.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.report_layout));
        clickText(daily, daily.getResources().getStringArray(R.array.reportTypes)[0]);
    }
}
