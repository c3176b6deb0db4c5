package com.lanvonia.lanvonia.wake.practice.lesson;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.PracticeTests;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.MeditationCategoryActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.player.MeditationPlayerActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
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
        user.addProperty("is_svip", 1);
        user.addProperty("isSVip", 1);
        user.addProperty("isExperienceSvip", 1);
        AppTests.logIn();
        MeditationCategoryActivity category = Robolectric.buildActivity(MeditationCategoryActivity.class,
                new Intent()).setup().get();
        // 睡前冥想's cover is the picture its classroom row shows
        ImageView cover = LessonTests.awaitRow(category, "睡前冥想").findViewById(R.id.image_lesson_bg);
        AppTests.await("睡前冥想's cover", () -> cover.getDrawable() instanceof BitmapDrawable);
        LessonTests.clickRow(category, "正念呼吸");
        Intent detailIntent = AppTests.nextStarted(category);
        assertEquals(MeditationDetailActivity.class.getName(), AppTests.target(detailIntent));
        assertEquals(2120L, detailIntent.getLongExtra("bid", 0));

        MeditationDetailActivity detail = Robolectric.buildActivity(MeditationDetailActivity.class, detailIntent).setup().get();
        AppTests.awaitText(detail, "课程共2个");
        AppTests.awaitText(detail, "体验会员可免费学习本课程");
        PracticeTests.assertOnScreen(detail.findViewById(R.id.ll_exp_vip_tips));
        detail.findViewById(R.id.lecture_bottom_view).findViewById(R.id.add_lesson_layout).performClick();
        AppTests.await("added toast", () -> "课程添加成功".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.lesson_content_btn).performClick();
        LessonTests.clickRow(detail, "身体扫描");
        Intent play = AppTests.nextStarted(detail);
        assertEquals(MeditationPlayerActivity.class.getName(), AppTests.target(play));

        LessonTests.bindDownloadService();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(450_000, 0));
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(StandInServer.store().first("downloadFiles", "lssi", "2122")
                .get("url").getAsString(), new HashMap<String, String>()), MediaMetadataRetriever.METADATA_KEY_DURATION, "450000");
        MeditationPlayerActivity player = Robolectric.buildActivity(MeditationPlayerActivity.class, play).setup().get();
        AppTests.awaitText(player, "身体扫描");
        // the time beside the bar reads whole as the part plays, here near its end
        TextView time = player.findViewById(R.id.progress_text);
        AppTests.await("the played time", () -> time.getText().toString().endsWith("/07:30"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(440));
        assertEquals(1, time.getLineCount());
        PracticeTests.assertOnScreen(time);
    }
}
