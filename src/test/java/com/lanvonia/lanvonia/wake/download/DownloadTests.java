package com.lanvonia.lanvonia.wake.download;

import android.content.Intent;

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
}
