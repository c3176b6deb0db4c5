package com.lanvonia.lanvonia.wake.download;

import android.content.Intent;

import com.lanvonia.lanvonia.AppTests;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the download tests. */
public final class DownloadTests {

    private DownloadTests() {
    }

    /**
     * Plays the system's part for FileDownloader's service, which runs in the app's process
     * (assets/filedownloader.properties): Robolectric creates no service on startService, so the
     * service is created and started here, and it connects itself to FileDownloader.
     * FileDownloader keeps its connection in static state, so one test of a JVM downloads.
     */
    public static void connectDownloadService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDownloadService.SharedMainProcessService.class);
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, intent).create().startCommand(0, 1);
    }

    /** The part 2031 of the comprehensive lesson 2003 as its page queues it (HD of video v2031). */
    public static DownloadFileInfo comprehensiveLesson() {
        DownloadFileInfo part = new DownloadFileInfo()
                .setType(3)
                .setOriginId(2031)
                .setAid(2003)
                .setAname("21天核心训练")
                .setTitle("第1节 核心激活")
                .setFileName("HD")
                .setCanPlay(true);
        part.setVideoId("v2031");
        return part;
    }

    /** Queues the file with the download manager as the lesson pages do and waits until it is kept as downloaded. */
    public static void download(DownloadFileInfo info) {
        connectDownloadService();
        DownloadManager.addDownload(info);
        AppTests.await("the download of " + info.getTitle(), () -> {
            for (DownloadFileInfo done : DownloadedCache.getDownloadList(info.getType()).list) {
                if (done.getOriginId() == info.getOriginId()) {
                    return true;
                }
            }
            return false;
        });
    }
}
