package com.lanvonia.lanvonia.wake.download.downloaded.ui;

import android.app.Activity;
import android.content.Intent;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.DownloadManager;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.download.DownloadTests;
import com.lanvonia.lanvonia.wake.download.DownloadedCache;
import com.lanvonia.lanvonia.wake.download.downloaded.ui.player.DownloadedPlayerActivity;
import com.lanvonia.lanvonia.wake.order.ShopTests;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.BaseVideoPlayerView;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.player.MeditationPlayerActivity;
import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;

/**
 * Offline downloads and the download engine: a lesson file is fetched with FileDownloader from the
 * stand-in server, kept as downloaded, listed under its category and played from the file.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadedActivityTest {

    private ActivityController<DownloadedActivity> downloadedScreen;

    /** Leaving the screen removes its download listener. */
    @After
    public void tearDown() {
        if (downloadedScreen != null) {
            downloadedScreen.pause().stop().destroy();
        }
    }

    @Before
    public void setUp() {
        StandInServer.start();
        ClickDebounce.reset();
        AppTests.logIn();
    }

    @Test
    public void aLessonIsDownloadedListedAndPlayedFromTheFile() {
        DownloadFileInfo lesson = DownloadTests.comprehensiveLesson();
        DownloadTests.download(lesson);
        File file = new File(DownloadPaths.getDownloadPath(lesson));
        assertEquals(new File("stubs/server/data/static/lesson_2003.mp4").length(), file.length());
        await("the task leaving the queue", () -> DownloadManager.getActiveCount() == 0);

        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadedActivity.start(mine);
        downloadedScreen = Robolectric.buildActivity(DownloadedActivity.class, nextStarted(mine)).setup();
        DownloadedActivity downloaded = downloadedScreen.get();
        awaitText(downloaded, "离线缓存");
        ShopTests.forgetStarted(downloaded);
        ShopTests.clickRow(downloaded, "跟名师");
        ComprehensiveDownloadedActivity lessons = Robolectric.buildActivity(ComprehensiveDownloadedActivity.class, nextStarted(downloaded)).setup().get();

        ShopTests.forgetStarted(lessons);
        ShopTests.clickRow(lessons, "第1节 核心激活");
        Intent play = nextStarted(lessons);
        assertEquals(DownloadedPlayerActivity.class.getName(), target(play));
        DownloadedPlayerActivity player = Robolectric.buildActivity(DownloadedPlayerActivity.class, play).setup().get();
        awaitText(player, "第1节 核心激活");
        BaseVideoPlayerView video = player.findViewById(R.id.texture_view);
        await("the lesson playing", video::isPlaying);
    }

    /** A lesson downloaded from its page (the meditation page's 一键下载) is listed in 离线缓存 and plays there. */
    @Test
    public void aMeditationDownloadedFromItsPageIsListedAndPlays() {
        DownloadTests.connectDownloadService();
        Activity category = Robolectric.buildActivity(Activity.class).setup().get();
        MeditationDetailActivity.start(category, 2120);
        MeditationDetailActivity page = Robolectric.buildActivity(MeditationDetailActivity.class, nextStarted(category)).setup().get();
        awaitText(page, "课程共2个");
        page.findViewById(R.id.lecture_bottom_view).findViewById(R.id.add_lesson_layout).performClick();
        await("the download entry", () -> page.findViewById(R.id.download_tv).isShown());
        page.findViewById(R.id.download_tv).performClick();
        AppTests.clickInDialog(R.id.onekey_download_all_tv);
        awaitText(page, "当前不是WiFi网络环境");
        AppTests.clickInDialog(R.id.btn_confirm);
        await("both episodes downloaded", () -> DownloadedCache.getDownloadList(2).list.size() == 2);

        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadedActivity.start(mine);
        downloadedScreen = Robolectric.buildActivity(DownloadedActivity.class, nextStarted(mine)).setup();
        DownloadedActivity downloaded = downloadedScreen.get();
        ShopTests.forgetStarted(downloaded);
        ShopTests.clickRow(downloaded, "去冥想");
        MeditationDownloadedActivity lessons = Robolectric.buildActivity(MeditationDownloadedActivity.class, nextStarted(downloaded)).setup().get();
        ShopTests.forgetStarted(lessons);
        ShopTests.clickRow(lessons, "身体扫描");
        Intent play = nextStarted(lessons);
        assertEquals(MeditationPlayerActivity.class.getName(), target(play));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(450_000, 0));
        MeditationPlayerActivity player = Robolectric.buildActivity(MeditationPlayerActivity.class, play).setup().get();
        awaitText(player, "身体扫描");
    }
}
