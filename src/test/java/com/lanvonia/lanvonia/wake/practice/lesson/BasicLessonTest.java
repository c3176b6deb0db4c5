/*
 * Exercises the basic-lesson screens under Robolectric after LessonTests.setUp: adding a lesson
 * and playing it online, playing a downloaded file, closing a player at its video's end, and
 * stepping through a lesson's actions. Playback runs on durations planted in
 * ShadowMediaMetadataRetriever, and time is moved on by idling the main looper rather than
 * waiting. The online players first show a mobile-data dialog, which the tests accept through
 * replace_network_continue. The download tests copy a sample video to the path DownloadPaths gives
 * and delete it in finally. lessonTimer reaches the player's lessonTimer field by reflection so a
 * test can move its elapsed seconds forward.
 */
package com.lanvonia.lanvonia.wake.practice.lesson;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.PracticeTests;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.practice.activity.PunchCardShareActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.player.LessonNewPlayerActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.player.action.ActionPlayerActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.player.online.BasicOnlinePlayerActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.BaseVideoPlayerActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.BaseVideoPlayerView;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BasicLessonTest {

    @Before
    public void setUp() throws Exception {
        LessonTests.setUp();
    }

    @Test
    public void basicLessonIsAddedPlayedOnMobileDataAndEndsOnThePunchCard() throws Exception {
        AppTests.logIn();
        BasicBDetailActivity detail = Robolectric.buildActivity(BasicBDetailActivity.class,
                new Intent().putExtra("bid", "2101")).setup().get();
        AppTests.awaitText(detail, "基础拜日式");
        // the intro tab shows the lesson's introduction
        AppTests.awaitText(detail, "跟随呼吸完成十二个体式");
        // The test waits for the add's toast before pressing added_lesson_left, so the start runs
        // on a lesson already added.
        detail.findViewById(R.id.add_lesson_layout).performClick();
        AppTests.await("added toast", () -> "课程添加成功".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.added_lesson_left).performClick();
        Intent play = AppTests.nextStarted(detail);
        assertEquals(BasicOnlinePlayerActivity.class.getName(), AppTests.target(play));

        // Read from the server's record for lesson 2101, so the metadata below is keyed to exactly
        // the address the player opens.
        String video = StandInServer.store().byId("lessons", 2101).get("video").getAsString();
        // Plants a 90000 ms (90 s) duration; the shadow retriever returns it only for a data
        // source equal to this one, here the URL with an empty header map.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video, new HashMap<String, String>()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "90000");
        BasicOnlinePlayerActivity player = Robolectric.buildActivity(BasicOnlinePlayerActivity.class, play).setup().get();
        // The player asks before playing on mobile data; the dialog is awaited first, then its
        // continue button is pressed so playback goes on.
        LessonTests.awaitDialogWith(R.id.replace_network_continue);
        AppTests.clickInDialog(R.id.replace_network_continue);
        // the player's title reads whole beside the back picture, not under it
        ArrayList<View> titles = new ArrayList<>();
        AppTests.await("the title on the player", () -> {
            player.getWindow().getDecorView().findViewsWithText(titles, "基础拜日式", View.FIND_VIEWS_WITH_TEXT);
            // A width above zero means the title has been laid out, so the screen positions read
            // next are real ones.
            return !titles.isEmpty() && titles.get(0).getWidth() > 0;
        });
        View back = player.findViewById(R.id.return_img);
        int[] titleAt = new int[2];
        int[] backAt = new int[2];
        titles.get(0).getLocationOnScreen(titleAt);
        back.getLocationOnScreen(backAt);
        // Worked: with the back picture at x = 0 and 48 px wide, the title must start at x = 48 or
        // further right; a title drawn over the picture starts left of that and fails.
        assertTrue("the title starts under the back picture", titleAt[0] >= backAt[0] + back.getWidth());
        VideoLessonTimer timer = lessonTimer(player);
        // A first elapsed second shows the timer is running, so the value set next lands on a
        // running timer.
        AppTests.await("the lesson timer running", () -> timer.getElapsed() > 0);
        // 88 of the 90 seconds planted above; idling 95 s then covers the last 2 s with room to
        // spare, and the finished lesson starts the punch card.
        timer.setElapsed(88);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(95));
        Intent punch = AppTests.nextStarted(player);
        assertEquals(PunchCardShareActivity.class.getName(), AppTests.target(punch));
    }

    @Test
    public void aDownloadedBasicLessonPlaysFromItsFile() throws Exception {
        AppTests.logIn();
        // Where the download keeps lesson 2104's HD video (category 0, no parent).
        File video = DownloadPaths.getDownloadFile(0, 0, 2104, "HD");
        // The download folders may not exist yet in a test run, and the copy fails without its
        // parent directory.
        video.getParentFile().mkdirs();
        // REPLACE_EXISTING lets the copy succeed when a file is already at that path.
        Files.copy(new File("stubs/server/data/static/lesson_2003.mp4").toPath(), video.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // already in the user's lessons, as when opened from the Practice tab
        JsonObject owned = new JsonObject();
        owned.addProperty("userId", 10001);
        owned.addProperty("lessonId", 2104);
        // Put straight into the server's userLessons, so the detail page opens on an owned lesson
        // without the add step.
        StandInServer.store().insert("userLessons", owned);
        // finally deletes the copied file whatever the assertions do, so later tests don't find
        // lesson 2104 already downloaded.
        try {
            BasicBDetailActivity detail = Robolectric.buildActivity(BasicBDetailActivity.class,
                    new Intent().putExtra("bid", "2104")).setup().get();
            AppTests.awaitText(detail, "晨间舒展");
            View start = detail.findViewById(R.id.added_lesson_left);
            // The start button is awaited as shown before its text is read, since it appears only
            // once the page has loaded.
            AppTests.await("开始练习 shown", start::isShown);
            AppTests.awaitText(detail, "开始练习");
            PracticeTests.assertOnScreen(start);
            start.performClick();
            Intent play = AppTests.nextStarted(detail);
            assertEquals(LessonNewPlayerActivity.class.getName(), AppTests.target(play));
            // The player receives the local file's absolute path, which shows the detail page
            // chose the download over streaming.
            assertEquals(video.getAbsolutePath(), play.getStringExtra(LessonNewPlayerActivity.EXTRA_VIDEO_PATH));

            LessonNewPlayerActivity player = Robolectric.buildActivity(LessonNewPlayerActivity.class, play).setup().get();
            BaseVideoPlayerView view = player.findViewById(R.id.texture_view);
            AppTests.await("the downloaded lesson playing", view::isPlaying);
        } finally {
            video.delete();
        }
    }

    @Test
    public void aDownloadedLessonPlayedWithoutPunchCardClosesAtItsEnd() throws Exception {
        AppTests.logIn();
        File video = DownloadPaths.getDownloadFile(0, 0, 2104, "HD");
        video.getParentFile().mkdirs();
        Files.copy(new File("stubs/server/data/static/lesson_2003.mp4").toPath(), video.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // A 5000 ms (5 s) duration keyed by the file's path; the 10 s idled below is twice that,
        // so the end is reached.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        try {
            // as the downloaded list opens it when the user plays without punching the card
            Intent play = new Intent()
                    .putExtra(LessonNewPlayerActivity.EXTRA_DOWNLOAD_INFO, new DownloadFileInfo().setOriginId(2104))
                    .putExtra("punch_card", false).putExtra("isFromDownloaded", true)
                    .putExtra(LessonNewPlayerActivity.EXTRA_VIDEO_PATH, video.getPath());
            LessonNewPlayerActivity player = Robolectric.buildActivity(LessonNewPlayerActivity.class, play).setup().get();
            BaseVideoPlayerView view = player.findViewById(R.id.texture_view);
            AppTests.await("the downloaded lesson playing", view::isPlaying);
            // Idling the main looper runs the posted playback and timer callbacks for 10 s without
            // real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // With punch_card false, the lesson's end closes the player rather than opening the
            // punch card.
            assertTrue("the player closes at the lesson's end", player.isFinishing());
        } finally {
            video.delete();
        }
    }

    @Test
    public void actionsOfABasicLessonPlayOnMobileDataOneAfterAnother() {
        AppTests.logIn();
        BasicBDetailActivity detail = Robolectric.buildActivity(BasicBDetailActivity.class,
                new Intent().putExtra("bid", "2101")).setup().get();
        AppTests.awaitText(detail, "基础拜日式");
        // This tab lists the lesson's actions, which the row click below needs on screen.
        detail.findViewById(R.id.lesson_content_btn).performClick();
        LessonTests.clickRow(detail, "下犬式");
        Intent actions = AppTests.nextStarted(detail);
        assertEquals(ActionPlayerActivity.class.getName(), AppTests.target(actions));
        // 下犬式 is the row at position 1, the second action, and the player opens on it.
        assertEquals(1, actions.getIntExtra("position", -1));

        ActionPlayerActivity player = Robolectric.buildActivity(ActionPlayerActivity.class, actions).setup().get();
        LessonTests.awaitDialogWith(R.id.replace_network_continue);
        AppTests.clickInDialog(R.id.replace_network_continue);
        AppTests.awaitText(player, "下犬式");
        // Steps back one action, from 下犬式 at position 1 to 山式.
        player.findViewById(R.id.last_action_img).performClick();
        AppTests.awaitText(player, "山式");
    }

    /** The player's practice timer counts real seconds; a test moves it on instead of waiting a minute. */
    static VideoLessonTimer lessonTimer(BaseVideoPlayerActivity player) throws Exception {
        // Looked up on BaseVideoPlayerActivity because getDeclaredField finds only fields declared
        // by that exact class, not those of the subclasses passed in.
        Field timer = BaseVideoPlayerActivity.class.getDeclaredField("lessonTimer");
        // Without this, get throws IllegalAccessException on a non-public field.
        timer.setAccessible(true);
        // The cast throws ClassCastException if the field holds some other type.
        return (VideoLessonTimer) timer.get(player);
    }
}
