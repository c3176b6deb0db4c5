/*
 * Exercises the basic lesson's online player on lesson 2101, whose detail is loaded through the
 * app's API call. A first instance is refused at the mobile-data prompt and must finish. A second
 * instance continues, runs its lesson timer, and on back asks for a reason to leave. The chosen
 * reason must reach the server's reason log before the player closes.
 */
package com.lanvonia.lanvonia.wake.practice.lesson;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.bean.lesson.LessonDetailResp;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.player.online.BasicOnlinePlayerActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shared online player (BaseVideoPlayerActivity), here under the basic lesson's player. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Before
    public void setUp() throws Exception {
        LessonTests.setUp();
    }

    @Test
    public void mobileDataPromptAndLeavingEarlyWithAReason() throws Exception {
        AppTests.logIn();
        AtomicReference<LessonDetailResp> detail = new AtomicReference<>();
        YogaApi.loadLessonDetail(this, 2101, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                detail.set(GsonHolder.GSON.fromJson(result, LessonDetailResp.class));
            }
        });
        AppTests.await("the lesson 2101", detail::get);
        Intent play = new Intent().putExtra(BasicOnlinePlayerActivity.LESSON_KEY, detail.get().lesson);

        // Both instances use the same Intent, and each shows the network dialog anew. The dialog's
        // cancel button must finish the player.
        BasicOnlinePlayerActivity refused = Robolectric.buildActivity(BasicOnlinePlayerActivity.class, play).setup().get();
        LessonTests.awaitDialogWith(R.id.replace_network_cancel);
        AppTests.clickInDialog(R.id.replace_network_cancel);
        assertTrue(refused.isFinishing());

        BasicOnlinePlayerActivity player = Robolectric.buildActivity(BasicOnlinePlayerActivity.class, play).setup().get();
        LessonTests.awaitDialogWith(R.id.replace_network_continue);
        AppTests.clickInDialog(R.id.replace_network_continue);
        // BasicLessonTest.lessonTimer reads the player's timer. Waiting for a positive elapsed
        // time shows playback has started before the user leaves.
        VideoLessonTimer timer = BasicLessonTest.lessonTimer(player);
        AppTests.await("the lesson timer running", () -> timer.getElapsed() > 0);
        player.onBackPressed();
        LessonTests.awaitDialogWith(R.id.te_out);
        // A reason row is chosen before leaving is confirmed. The server must then hold a reason
        // log for lesson 2101 whose reason id is 33.
        LessonTests.clickRowInDialog("视频卡顿");
        AppTests.clickInDialog(R.id.te_out);
        JsonObject log = AppTests.await("the reason log", () -> StandInServer.store().first("lessonReasonLogs", "lessonId", "2101"));
        assertEquals(33, log.get("lessonReasonId").getAsInt());
        AppTests.await("the player closing", player::isFinishing);
    }
}
