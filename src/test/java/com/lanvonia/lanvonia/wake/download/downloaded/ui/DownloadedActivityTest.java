/*
 * Exercises offline downloads through real FileDownloader tasks served by StandInServer. Each test
 * connects the download service, opens a lesson page's download dialog, taps 一键下载 and polls until
 * the file exists. It then walks 离线缓存 to the category, the item and its player. openDownloads and
 * downloadAll hold the dialog steps the tests share, and downloadAll confirms the mobile-data
 * prompt only when it shows. downloadedScreen keeps the controller of the 离线缓存 screen so tearDown
 * can destroy it after the test.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.download.DownloadManager;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.download.DownloadTests;
import com.lanvonia.lanvonia.wake.download.DownloadedCache;
import com.lanvonia.lanvonia.wake.download.downloaded.ui.player.DownloadedPlayerActivity;
import com.lanvonia.lanvonia.wake.order.ShopTests;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.LessonDialogs;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.b.ComprehensiveBLessonDetailActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.ArrayList;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Offline downloads and the download engine: a lesson file is fetched with FileDownloader from the
 * stand-in server, kept as downloaded, listed under its category and played from the file.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadedActivityTest {

    /**
     * Null until a test opens 离线缓存 through a controller; it is held so tearDown can run that
     * screen's lifecycle down to destroy.
     */
    private ActivityController<DownloadedActivity> downloadedScreen;

    /** Leaving the screen removes its download listener. */
    @After
    public void tearDown() {
        // A test that never opens the screen leaves the field null, so the guard skips it; pause,
        // stop and destroy run in the order Android would call them.
        if (downloadedScreen != null) {
            downloadedScreen.pause().stop().destroy();
        }
    }

    @Before
    public void setUp() {
        StandInServer.start();
        // Reset so debounce state left by an earlier test does not carry into this one's taps.
        ClickDebounce.reset();
        AppTests.logIn();
    }

    /**
     * Video lessons downloaded from their pages: the basic lesson 2104 in the quality chosen (流畅) and the part 2031
     * of the series 2003 that the user bought (paid order 7101) in the default one (标清). 离线缓存 lists each
     * category's name over its own count and size, and the part plays from its file.
     */
    @Test
    public void videoLessonsDownloadedFromTheirPagesAreListedAndPlayed() {
        // Must run before any tap that starts a download, since the service is connected here
        // rather than by the system.
        DownloadTests.connectDownloadService();
        // A bare Activity serves only as the launcher whose started intents are read back with
        // nextStarted.
        Activity lessons = Robolectric.buildActivity(Activity.class).setup().get();
        BasicBDetailActivity basic = openDownloads(lessons);
        // Opens the quality picker, which shows as a popup window outside the dialog's view tree,
        // so it is fetched through the application shadow's latest popup.
        AppTests.clickInDialog(R.id.video_type_layout);
        RecyclerView qualities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler);
        // The rows are not there at once, so the test waits for all four before reading the first.
        await("the four qualities", () -> qualities.getChildCount() == 4);
        TextView smooth = qualities.getChildAt(0).findViewById(R.id.video_type_text);
        assertEquals("流畅", smooth.getText().toString());
        // Picking 流畅 must change the file's quality key: the download lands under FD and no LD
        // file appears, LD being the key of the default 标清 that the part below keeps.
        qualities.getChildAt(0).performClick();
        downloadAll(basic);
        await("the basic lesson downloaded", () -> DownloadPaths.getDownloadFile(0, 0, 2104, "FD").exists());
        assertFalse(DownloadPaths.getDownloadFile(0, 0, 2104, "LD").exists());

        // The part is opened by id, and its download entry is awaited because it shows only after
        // the page has loaded the bought part.
        ComprehensiveBLessonDetailActivity.start(lessons, 2031);
        ComprehensiveBLessonDetailActivity part = Robolectric.buildActivity(ComprehensiveBLessonDetailActivity.class, nextStarted(lessons)).setup().get();
        await("the bought part's download entry", () -> part.findViewById(R.id.download_tv).isShown());
        part.findViewById(R.id.download_tv).performClick();
        awaitText(part, "标清");
        downloadAll(part);
        // No quality was picked for the part, so its file is expected under LD.
        File file = DownloadPaths.getDownloadFile(3, 2003, 2031, "LD");
        await("the part downloaded", file::exists);
        // Comparing byte length with the served file checks that the whole body was written, not
        // merely that a file was created.
        assertEquals(new File("stubs/server/data/static/lesson_2003.mp4").length(), file.length());
        // The listing below is read only after every task has left the active queue, so its counts
        // and sizes are final.
        await("the tasks leaving the queue", () -> DownloadManager.getActiveCount() == 0);

        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadedActivity.start(mine);
        downloadedScreen = Robolectric.buildActivity(DownloadedActivity.class, nextStarted(mine)).setup();
        DownloadedActivity downloaded = downloadedScreen.get();
        // Each category shows its name, file count and total size. 体式库 has nothing, while 练基础
        // holds one file of 24 bytes, the basic lesson in 流畅. The part is under 跟名师, which is
        // reached next.
        awaitText(downloaded, "体式库\n0个文件\n共0.000B\n练基础\n1个文件\n共24.000B");
        // The header is the recycler's first child, so the back control is looked up inside it
        // rather than in the activity's title bar.
        ImageView back = ((RecyclerView) downloaded.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.back_image);
        assertTrue("the header's back control", back.isShown() && back.getDrawable() != null);
        // The title bar is clear while the list is at rest: the header above the list names the page.
        ArrayList<View> title = new ArrayList<>();
        ((RecyclerView) downloaded.findViewById(R.id.recycler)).getChildAt(0).findViewsWithText(title, "离线缓存", View.FIND_VIEWS_WITH_TEXT);
        assertTrue("the header's title", title.size() == 1 && title.get(0).isShown());
        // Cleared before each row tap so that the following nextStarted reads the intent started
        // by this tap.
        ShopTests.forgetStarted(downloaded);
        ShopTests.clickRow(downloaded, "跟名师");
        ComprehensiveDownloadedActivity series = Robolectric.buildActivity(ComprehensiveDownloadedActivity.class, nextStarted(downloaded)).setup().get();

        ShopTests.forgetStarted(series);
        ShopTests.clickRow(series, "第1节 核心激活");
        Intent play = nextStarted(series);
        assertEquals(DownloadedPlayerActivity.class.getName(), target(play));
        DownloadedPlayerActivity player = Robolectric.buildActivity(DownloadedPlayerActivity.class, play).setup().get();
        awaitText(player, "第1节 核心激活");
        BaseVideoPlayerView video = player.findViewById(R.id.texture_view);
        // Polled because playback begins after the activity has been set up.
        await("the lesson playing", video::isPlaying);
        // The back control captured earlier from 离线缓存's header is tapped last, after the player,
        // and must finish that screen.
        back.performClick();
        assertTrue("back from 离线缓存", downloaded.isFinishing());
    }

    /** 一键下载 called off at the mobile-data prompt (取消) asks again on the next tap, and then downloads. */
    @Test
    public void downloadAllCalledOffOnMobileDataCanBeTappedAgain() {
        DownloadTests.connectDownloadService();
        // Turning the allowance off makes the prompt appear on this run; the field is static, so
        // later code in the JVM sees the value this test leaves.
        LessonDialogs.mobileDataAllowed = false;
        Activity lessons = Robolectric.buildActivity(Activity.class).setup().get();
        BasicBDetailActivity basic = openDownloads(lessons);
        AppTests.clickInDialog(R.id.onekey_download_all_tv);
        awaitText(basic, "当前不是WiFi网络环境");
        // After 取消, 一键下载 must still respond: the second tap has to raise the prompt once more, and
        // 确定 then starts the download.
        AppTests.clickInDialog(R.id.btn_cancel);
        AppTests.clickInDialog(R.id.onekey_download_all_tv);
        AppTests.clickInDialog(R.id.btn_confirm);
        // No quality is chosen here, so the file is expected under LD.
        await("the basic lesson downloaded", () -> DownloadPaths.getDownloadFile(0, 0, 2104, "LD").exists());
    }

    /** 一键下载 in the download dialog, on mobile data as the user agrees to (asked once a run), then closing the dialog. */
    private static void downloadAll(Activity page) {
        AppTests.clickInDialog(R.id.onekey_download_all_tv);
        // The prompt shows only while mobile data has not been allowed, so the confirm tap is made
        // only when its text is on the page.
        if (AppTests.texts(page).contains("当前不是WiFi网络环境")) {
            AppTests.clickInDialog(R.id.btn_confirm);
        }
        // The dialog is closed so later taps reach the page beneath it.
        AppTests.clickInDialog(R.id.dialog_close_image);
    }

    /** Episodes downloaded from their page (the meditation page's 一键下载), which the user has turned to its 简介 tab, are listed in 离线缓存 and play there. */
    @Test
    public void aMeditationDownloadedFromItsPageIsListedAndPlays() {
        DownloadTests.connectDownloadService();
        Activity category = Robolectric.buildActivity(Activity.class).setup().get();
        MeditationDetailActivity.start(category, 2120);
        MeditationDetailActivity page = Robolectric.buildActivity(MeditationDetailActivity.class, nextStarted(category)).setup().get();
        awaitText(page, "课程共2个");
        // The download entry sits behind the add-lesson control of the bottom bar, so that control
        // is tapped first.
        page.findViewById(R.id.lecture_bottom_view).findViewById(R.id.add_lesson_layout).performClick();
        await("the download entry", () -> page.findViewById(R.id.download_tv).isShown());
        page.findViewById(R.id.download_tv).performClick();
        downloadAll(page);
        // Switching to the 简介 tab while downloads run checks that the page keeps its content;
        // 课程共2个 is awaited again after both finish.
        page.findViewById(R.id.lesson_intro_btn).performClick();
        // The downloaded list read from DownloadedCache must reach two entries, one per episode.
        await("both episodes downloaded", () -> DownloadedCache.getDownloadList(2).list.size() == 2);
        awaitText(page, "课程共2个");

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
        // Robolectric's ShadowMediaPlayer needs media info for a source before the player can
        // prepare; every source gets a 450,000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(450_000, 0));
        MeditationPlayerActivity player = Robolectric.buildActivity(MeditationPlayerActivity.class, play).setup().get();
        awaitText(player, "身体扫描");
    }

    /** The download dialog of the basic lesson 2104 (晨间舒展), opened from its page. */
    private static BasicBDetailActivity openDownloads(Activity lessons) {
        // The lesson id is passed as a string here, unlike the int id given to
        // ComprehensiveBLessonDetailActivity.start.
        BasicBDetailActivity.start(lessons, "2104");
        BasicBDetailActivity basic = Robolectric.buildActivity(BasicBDetailActivity.class, nextStarted(lessons)).setup().get();
        awaitText(basic, "晨间舒展");
        // The download entry appears only after the add-lesson control is tapped, hence the wait
        // below.
        basic.findViewById(R.id.add_lesson_layout).performClick();
        await("the download entry", () -> basic.findViewById(R.id.download_tv).isShown());
        basic.findViewById(R.id.download_tv).performClick();
        // The default quality 标清 showing in the dialog means it has loaded its options.
        awaitText(basic, "标清");
        return basic;
    }
}
