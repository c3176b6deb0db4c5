/*
 * Checks the download queue using tasks added straight to DownloadManager for files that
 * StandInServer does not serve. Each task ends in status 11, which the tests wait for as failed.
 * queued finds the task of lesson 2002 among all stored downloads and is polled both to see it
 * fail and to see it deleted. Each test opens its screens through controllers held in fields so
 * tearDown can destroy them.
 */
package com.lanvonia.lanvonia.wake.download.downloading;

import android.widget.ImageView;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.DownloadFileManager;
import com.lanvonia.lanvonia.wake.download.DownloadManager;
import com.lanvonia.lanvonia.wake.download.downloaded.ui.DownloadedActivity;
import com.lanvonia.lanvonia.wake.order.ShopTests;
import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.clickInDialog;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The download queue: a file the server does not serve shows as failed; deleting the task drops it from the queue; the header adds up task sizes past 2 GB. */
@RunWith(RobolectricTestRunner.class)
public class DownloadingActivityTest {

    private ActivityController<DownloadedActivity> downloadedScreen;
    private ActivityController<DownloadingActivity> queueScreen;

    /** Leaving the screens removes their download listeners. */
    @After
    public void tearDown() {
        // The queue is torn down before 离线缓存, the reverse of the order in which they open; either
        // may be null, and the second test opens only the queue.
        if (queueScreen != null) {
            queueScreen.pause().stop().destroy();
        }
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

    /**
     * Returns null when no task of lesson 2002 remains, which is how deletion is detected.
     */
    private static DownloadFileInfo queued() {
        for (DownloadFileInfo task : DownloadFileManager.findAllDownloads()) {
            if (task.getOriginId() == 2002) {
                return task;
            }
        }
        return null;
    }

    @Test
    public void aFailedTaskIsShownAndCanBeDeleted() {
        // Added directly rather than from a lesson page; the server does not serve this file, so
        // the task fails.
        DownloadManager.addDownload(new DownloadFileInfo().setType(3).setOriginId(2002).setAid(2002)
                .setTitle("肩颈放松").setFileName("lesson_2002.mp4").setCanPlay(true));
        await("the failed task", () -> queued() != null && queued().getStatus() == 11);

        downloadedScreen = Robolectric.buildActivity(DownloadedActivity.class).setup();
        DownloadedActivity downloaded = downloadedScreen.get();
        // The way into the queue, beside the count of paused tasks, shows its arrow.
        ImageView queueEntry = downloaded.findViewById(R.id.go_downloading_image);
        // The arrow must be visible and have a drawable before it is used as the way into the
        // queue.
        assertTrue(queueEntry.isShown() && queueEntry.getDrawable() != null);
        queueEntry.performClick();
        queueScreen = Robolectric.buildActivity(DownloadingActivity.class, nextStarted(downloaded)).setup();
        DownloadingActivity queue = queueScreen.get();
        awaitText(queue, "肩颈放松");
        awaitText(queue, "下载失败,点击重试");

        // Tapping a failed row asks whether to retry; 取消 in that prompt deletes the task rather
        // than leaving it queued.
        com.lanvonia.lanvonia.wake.order.ShopTests.clickRow(queue, "肩颈放松");
        awaitText(queue, "下载失败，是否重试？");
        clickInDialog(R.id.btn_cancel);
        await("the task deleted", () -> queued() == null);
        assertEquals(false, AppTests.texts(queue).contains("肩颈放松"));
    }

    @Test
    public void theHeaderAddsUpTasksPastTwoGigabytes() {
        for (int id : new int[]{2002, 2012}) {
            // Each task declares 1200 × 1024 × 1024 = 1,258,291,200 bytes. Together they make
            // 2,516,582,400, which is past Integer.MAX_VALUE of 2,147,483,647, so a header that
            // added in int could not reach the expected 2400M.
            DownloadManager.addDownload(new DownloadFileInfo().setType(3).setOriginId(id).setAid(id).setSize(1200L * 1024 * 1024)
                    .setTitle("肩颈放松" + id).setFileName("lesson_" + id + ".mp4").setCanPlay(true));
        }
        // Both tasks must fail first, so the header is read from settled tasks rather than running
        // ones.
        await("the failed tasks", () -> DownloadFileManager.findAllDownloads().size() == 2
                && DownloadFileManager.findAllDownloads().stream().allMatch(task -> task.getStatus() == 11));
        queueScreen = Robolectric.buildActivity(DownloadingActivity.class).setup();
        awaitText(queueScreen.get(), "预计添加 2400M");
    }
}
