package com.lanvonia.lanvonia.wake.practice.lesson;

import android.content.Intent;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.MeditationCategoryActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.player.MeditationPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MeditationTest {

    @Before
    public void setUp() throws Exception {
        LessonTests.setUp();
    }

    @Test
    public void meditationCategoryOpensADetailWhosePartPlaysOnceAdded() {
        AppTests.logIn();
        MeditationCategoryActivity category = Robolectric.buildActivity(MeditationCategoryActivity.class,
                new Intent()).setup().get();
        LessonTests.clickRow(category, "正念呼吸");
        Intent detailIntent = AppTests.nextStarted(category);
        assertEquals(MeditationDetailActivity.class.getName(), AppTests.target(detailIntent));
        assertEquals(2120L, detailIntent.getLongExtra("bid", 0));

        MeditationDetailActivity detail = Robolectric.buildActivity(MeditationDetailActivity.class, detailIntent).setup().get();
        AppTests.awaitText(detail, "课程共2个");
        detail.findViewById(R.id.lecture_bottom_view).findViewById(R.id.add_lesson_layout).performClick();
        AppTests.await("added toast", () -> "课程添加成功".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.lesson_content_btn).performClick();
        LessonTests.clickRow(detail, "身体扫描");
        Intent play = AppTests.nextStarted(detail);
        assertEquals(MeditationPlayerActivity.class.getName(), AppTests.target(play));

        LessonTests.bindDownloadService();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(450_000, 0));
        MeditationPlayerActivity player = Robolectric.buildActivity(MeditationPlayerActivity.class, play).setup().get();
        AppTests.awaitText(player, "身体扫描");
    }
}
