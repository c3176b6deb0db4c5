/*
 * Robolectric tests of the lecture screens. One test goes from the lecture category list to a
 * lecture's detail, taps the bottom start button and opens a talk in the meditation player. The
 * other checks that an owned lecture shows a delete icon that opens its confirm dialog. Before the
 * player is built, the first test binds the FileDownloader service and sets Robolectric's media
 * shadows to report a 25-minute length for the talk's audio.
 */
package com.lanvonia.lanvonia.wake.practice.lesson;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;

import com.google.gson.JsonObject;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.lecture.LectureCategoryActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.lecture.detail.LectureDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.player.MeditationPlayerActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LectureTest {

    @Before
    public void setUp() throws Exception {
        LessonTests.setUp();
    }

    @Test
    public void lectureListOpensALectureWhoseTalkPlaysOnceAdded() {
        AppTests.logIn();
        LectureCategoryActivity category = Robolectric.buildActivity(LectureCategoryActivity.class,
                new Intent()).setup().get();
        // clickRow waits for the row, scrolling lists as needed, then runs queued main-thread work
        // so the started Intent is recorded.
        LessonTests.clickRow(category, "瑜伽与睡眠");
        Intent detailIntent = AppTests.nextStarted(category);
        assertEquals(LectureDetailActivity.class.getName(), AppTests.target(detailIntent));

        LectureDetailActivity detail = Robolectric.buildActivity(LectureDetailActivity.class, detailIntent).setup().get();
        LessonTests.awaitRow(detail, "睡眠的节律");
        detail.findViewById(R.id.lecture_bottom_view).findViewById(R.id.plan_start).performClick();
        // getNextStartedActivity returns and removes the recorded Intent, or returns null while
        // none exists. The row is therefore tapped again on each poll until a start is recorded.
        Intent play = AppTests.await("the talk's player", () -> {
            LessonTests.awaitRow(detail, "睡眠的节律").performClick();
            return shadowOf(detail).getNextStartedActivity();
        });
        assertEquals(MeditationPlayerActivity.class.getName(), AppTests.target(play));

        LessonTests.bindDownloadService();
        // Both the media player and the metadata retriever report 1,500,000 ms for this audio.
        // That is 1,500 s, which is 25:00, the total the time text is later checked against. The
        // preparation delay is zero.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1_500_000, 0));
        // The audio URL is read from the downloadFiles record for file jz_2131.mp3, and the
        // metadata below is keyed by that same URL.
        String audio = StandInServer.store().where("downloadFiles", "file", "jz_2131.mp3").get(0).get("url").getAsString();
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(audio, new HashMap<String, String>()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "1500000");
        MeditationPlayerActivity player = Robolectric.buildActivity(MeditationPlayerActivity.class, play).setup().get();
        AppTests.awaitText(player, "睡眠的节律");
        // the talk plays: its time runs against its 25 minutes
        AppTests.awaitText(player, "/25:00");
    }

    @Test
    public void anOwnedLectureOffersItsRemoval() {
        AppTests.logIn();
        JsonObject owned = new JsonObject();
        owned.addProperty("userId", 10001);
        // Marks lesson 2130 as owned by user 10001, since the delete icon is expected only for an
        // owned lecture.
        owned.addProperty("lessonId", 2130);
        StandInServer.store().insert("userLessons", owned);
        LectureDetailActivity detail = Robolectric.buildActivity(LectureDetailActivity.class,
                new Intent().putExtra("aid", 2130L)).setup().get();
        View delete = detail.findViewById(R.id.lesson_toolbar).findViewById(R.id.lesson_delete_image);
        // Polls until the toolbar's delete icon becomes visible before tapping it.
        AppTests.await("the delete icon", () -> delete.getVisibility() == View.VISIBLE);
        delete.performClick();
        LessonTests.awaitDialogWith(R.id.dialog_lesson_delete_tv);
    }
}
