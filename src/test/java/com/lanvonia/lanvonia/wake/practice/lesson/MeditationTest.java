/*
 * Robolectric tests of the meditation screens, run with native graphics so text is measured with
 * real widths. The first test goes from the category list through a meditation's detail as a trial
 * SVIP, adds the meditation, plays one part and checks the time text near the part's end. The
 * second plays a part from a file already on disk while the practice-record call fails, and
 * expects a retry prompt and a close once the record is accepted. The third checks that a
 * comment's reply button opens one box after the detail reloads. In the first two tests the media
 * shadows report a 7:30 length.
 */
package com.lanvonia.lanvonia.wake.practice.lesson;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.events.LessonEvent;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.practice.PracticeTests;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.MeditationCategoryActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.player.LessonTimer;
import com.lanvonia.lanvonia.wake.practice.lesson.player.MeditationPlayerActivity;
import com.lanvonia.server.ApiError;
import com.lanvonia.server.Handler;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the player's time text as a device does
public class MeditationTest {

    @Before
    public void setUp() throws Exception {
        LessonTests.setUp();
    }

    @Test
    public void meditationCategoryOpensADetailWhosePartPlaysOnceAdded() {
        // a trial SVIP
        JsonObject user = StandInServer.store().byId("users", 10001);
        // All three flags are set on user 10001 before logging in, so the session starts as a
        // trial member whose tip the detail is expected to show.
        user.addProperty("is_svip", 1);
        user.addProperty("isSVip", 1);
        user.addProperty("isExperienceSvip", 1);
        AppTests.logIn();
        MeditationCategoryActivity category = Robolectric.buildActivity(MeditationCategoryActivity.class,
                new Intent()).setup().get();
        // 睡前冥想's cover is the picture its classroom row shows
        ImageView cover = LessonTests.awaitRow(category, "睡前冥想").findViewById(R.id.image_lesson_bg);
        // Waits until the row's image view holds a BitmapDrawable, so the cover picture has
        // actually been decoded and is not some other drawable.
        AppTests.await("睡前冥想's cover", () -> cover.getDrawable() instanceof BitmapDrawable);
        LessonTests.clickRow(category, "正念呼吸");
        Intent detailIntent = AppTests.nextStarted(category);
        assertEquals(MeditationDetailActivity.class.getName(), AppTests.target(detailIntent));
        // The tapped row must pass 2120 as the bid extra; a missing extra would read the default
        // 0.
        assertEquals(2120L, detailIntent.getLongExtra("bid", 0));

        MeditationDetailActivity detail = Robolectric.buildActivity(MeditationDetailActivity.class, detailIntent).setup().get();
        // The detail must list its part count and the trial-member tip, and the tip must lie
        // within the screen.
        AppTests.awaitText(detail, "课程共2个");
        AppTests.awaitText(detail, "体验会员可免费学习本课程");
        PracticeTests.assertOnScreen(detail.findViewById(R.id.ll_exp_vip_tips));
        // Adding the lesson is confirmed only by the toast, which the wait polls for because it
        // may appear after the click returns.
        detail.findViewById(R.id.lecture_bottom_view).findViewById(R.id.add_lesson_layout).performClick();
        AppTests.await("added toast", () -> "课程添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // Opens the part list, then taps the part row.
        detail.findViewById(R.id.lesson_content_btn).performClick();
        LessonTests.clickRow(detail, "身体扫描");
        Intent play = AppTests.nextStarted(detail);
        assertEquals(MeditationPlayerActivity.class.getName(), AppTests.target(play));

        LessonTests.bindDownloadService();
        // The player and the metadata both report 450,000 ms, which is 450 s or 07:30, the total
        // the time text must end with.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(450_000, 0));
        // The metadata is keyed by the url of the downloadFiles record whose lssi is 2122, the
        // part being played.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(StandInServer.store().first("downloadFiles", "lssi", "2122")
                .get("url").getAsString(), new HashMap<String, String>()), MediaMetadataRetriever.METADATA_KEY_DURATION, "450000");
        MeditationPlayerActivity player = Robolectric.buildActivity(MeditationPlayerActivity.class, play).setup().get();
        AppTests.awaitText(player, "身体扫描");
        // the time beside the bar reads whole as the part plays, here near its end
        TextView time = player.findViewById(R.id.progress_text);
        AppTests.await("the played time", () -> time.getText().toString().endsWith("/07:30"));
        // Advancing the main looper by 440 s runs playback to within 10 s of its 450 s end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(440));
        // With native graphics the text is laid out with real glyph widths, so a count of one line
        // means the played and total times fit beside the bar without wrapping.
        assertEquals(1, time.getLineCount());
        PracticeTests.assertOnScreen(time);
    }

    @Test
    public void aDownloadedPartWhosePunchCardFailsStaysOpenForTheRetry() throws Exception {
        AppTests.logIn();
        // The part and its lesson are built in code, the way the downloaded list hands them over,
        // with the part as the lesson's only entry.
        AppLesson part = new AppLesson();
        part.id = 2122;
        part.parent_id = 2120;
        part.lesson_name = "身体扫描";
        part.lesson_audio_filename = "mx_2122.mp3";
        AppLesson lesson = new AppLesson();
        lesson.id = 2120;
        lesson.lesson_name = "正念呼吸";
        lesson.blessons = new ArrayList<>();
        lesson.blessons.add(part);
        // The audio is copied to the path DownloadPaths gives for this part, so the player finds
        // it as a downloaded file. REPLACE_EXISTING overwrites a file left behind by an earlier
        // run.
        File audio = DownloadPaths.AudioFiles.getAudioFile(part);
        audio.getParentFile().mkdirs();
        Files.copy(new File("stubs/server/data/static/mx_2122.mp3").toPath(), audio.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // Here the metadata is keyed by the file's absolute path, the source of the local copy,
        // not by a URL.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(audio.getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "450000");
        LessonTests.bindDownloadService();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(450_000, 0));
        // The real handler for the practice-record call is kept so it can be put back. Until then,
        // every call to that method throws an ApiError with code 5000.
        Handler record = StandInServer.HANDLERS.get("lanvonia.app.practiceddata.add");
        StandInServer.HANDLERS.put("lanvonia.app.practiceddata.add", call -> {
            throw new ApiError(5000, "服务器繁忙");
        });
        // The finally block restores the handler and deletes the copied audio even when an
        // assertion fails, so later tests see the normal handler and no leftover file.
        try {
            // as the downloaded list opens it when the user punches the card
            Activity downloaded = Robolectric.buildActivity(Activity.class).setup().get();
            // Index 0 selects the lesson's only part, and the Intent this records is then used to
            // build the player.
            MeditationPlayerActivity.startFromDownloaded(downloaded, lesson, 0, true);
            MeditationPlayerActivity player = Robolectric.buildActivity(MeditationPlayerActivity.class,
                    AppTests.nextStarted(downloaded)).setup().get();
            AppTests.awaitText(player, "/07:30");
            // practiceTimer is private, so reflection is used to reach it and mark the full 450 s
            // as practised without real waiting.
            Field timer = MeditationPlayerActivity.class.getDeclaredField("practiceTimer");
            timer.setAccessible(true);
            ((LessonTimer) timer.get(player)).setElapsedSeconds(450); // played through
            // Running 460 s of main-looper time takes playback past its 450 s end, after which the
            // failing record call must lead to the retry prompt.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(460));
            AppTests.awaitText(player, "此课程打卡异常，是否重试？");
            assertFalse("the screen stays for the retry", player.isFinishing());

            // The real handler goes back before the retry is confirmed, so the retried call
            // succeeds and writes a practiceLogs entry for part 2122.
            StandInServer.HANDLERS.put("lanvonia.app.practiceddata.add", record);
            AppTests.clickInDialog(R.id.btn_confirm);
            AppTests.await("the practice recorded", () -> StandInServer.store().first("practiceLogs", "lessonId", "2122") != null);
            AppTests.await("the screen closed after the record", player::isFinishing);
        } finally {
            StandInServer.HANDLERS.put("lanvonia.app.practiceddata.add", record);
            audio.delete();
        }
    }

    @Test
    public void aCommentTappedAfterTheDetailReloadsOpensOneReplyBox() {
        AppTests.logIn();
        // Seeds a comment by user 10002 on source 2120, so the detail has a comment row with a
        // reply button.
        JsonObject comment = new JsonObject();
        comment.addProperty("userId", 10002);
        comment.addProperty("sourceType", "2");
        comment.addProperty("sourceId", "2120");
        comment.addProperty("commentContent", "呼吸慢下来，心也静了");
        comment.addProperty("created_at", 1760530000);
        StandInServer.store().insert("userComments", comment);
        // A plain Activity is the launcher here. start records the Intent, and the detail is built
        // from that Intent.
        Activity category = Robolectric.buildActivity(Activity.class).setup().get();
        MeditationDetailActivity.start(category, 2120);
        MeditationDetailActivity detail = Robolectric.buildActivity(MeditationDetailActivity.class,
                AppTests.nextStarted(category)).setup().get();
        LessonTests.awaitRow(detail, "呼吸慢下来，心也静了");
        // the detail loads again, as after a purchase
        StandInServer.store().byId("lessons", 2120).addProperty("title", "正念呼吸练习");
        // Posting a LessonEvent for 2120 makes the open detail reload. The changed title appearing
        // shows the reload finished before the reply button is tapped.
        EventBus.getDefault().post(new LessonEvent(2120, null));
        AppTests.awaitText(detail, "正念呼吸练习");

        LessonTests.awaitRow(detail, "呼吸慢下来，心也静了").findViewById(R.id.te_pinglun_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Counts every showing dialog that holds a comment field; after the reload, one tap must
        // leave exactly one such box.
        int boxes = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.ed_pinglun) != null) {
                boxes++;
            }
        }
        assertEquals(1, boxes);
    }
}
