package com.lanvonia.lanvonia.wake.download;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static com.lanvonia.lanvonia.AppTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The download engine: a lesson file is fetched with FileDownloader from the stand-in server and kept as downloaded. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Before
    public void setUp() {
        StandInServer.start();
        AppTests.logIn();
        DownloadTests.connectDownloadService();
    }

    @Test
    public void aLessonFileIsDownloadedAndListedAsDownloaded() {
        DownloadFileInfo lesson = DownloadTests.comprehensiveLesson();
        DownloadManager.addDownload(lesson);

        File file = new File(DownloadPaths.getDownloadPath(lesson));
        await("the downloaded lesson", () -> DownloadedCache.getDownloadList(3).list.size() == 1);
        assertTrue(file.getPath(), file.isFile());
        assertEquals(new File("stubs/server/data/static/lesson_2003.mp4").length(), file.length());
        assertEquals(0, DownloadManager.getActiveCount());
    }
}
