/*
 * Tests write files in the old download layout under the download base directory, launch the
 * splash, and check that it migrates each file to its new path, lists it in the downloaded cache
 * and then starts the ad screen. A clean start must leave the upgrade panel hidden. Setup marks
 * consent as given so the splash proceeds; teardown removes it again.
 */
package com.lanvonia.lanvonia.upgrade;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.download.DownloadedCache;
import com.lanvonia.lanvonia.wake.user.ADActivity;
import com.lanvonia.lanvonia.wake.user.SplashActivity;
import com.lanvonia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Migrating old downloads at start: the splash moves them into the new layout, lists them as downloaded and goes on. */
@RunWith(RobolectricTestRunner.class)
public class LessonSyncTaskTest {

    @Before
    public void setUp() {
        StandInServer.start();
        BaseApplication.instance.clearUserCache();
        BaseApplication.pushState = "0";
        // With consent set, the splash goes on to migration and the next screen instead of
        // stopping at the consent step.
        PrefsHelper.getInstance().putValue("APPSAFETYGUIDE", 1);
        ShadowLooper.idleMainLooper();
    }

    /** The app binds its prefs once per JVM: the next test's first run must see no consent. */
    @After
    public void tearDown() {
        PrefsHelper.getInstance().removeValue("APPSAFETYGUIDE");
    }

    @Test
    public void oldDownloadsOfEachKindAreMovedAndListed() throws Exception {
        File base = DownloadPaths.getBaseDir();
        // One old path per kind: plain video, meditation audio, two comprehensive lessons and an
        // asana video.
        String[] oldFiles = {"video/2104/HD", "meditation_video/mx_2121.mp3", "comprehensive_video/2111/HD",
                "comprehensive_video/2001/HD", "asanas_video/shanshi.mp4"};
        for (String oldFile : oldFiles) {
            File file = new File(base, oldFile);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Three bytes are enough for each file to exist and be non-empty.
                out.write(new byte[]{1, 2, 3});
            }
        }
        // The old files must be detected before the splash runs; otherwise no migration would be
        // attempted.
        assertTrue(LessonSyncTask.hasCachedVideos());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        Intent next = nextStarted(splash);
        // The splash moves on to the ad screen once migration is done.
        assertEquals(ADActivity.class.getName(), target(next));

        assertEquals("100%", ((TextView) splash.findViewById(R.id.progress_tv)).getText().toString());
        // Each old path must reappear at the file DownloadPaths builds from four values; for
        // example, meditation_video/mx_2121.mp3 maps to (2, 2120, 2121, "mx_2121.mp3").
        assertTrue(DownloadPaths.getDownloadFile(0, 0, 2104, "HD").exists());
        assertTrue(DownloadPaths.getDownloadFile(2, 2120, 2121, "mx_2121.mp3").exists());
        assertTrue(DownloadPaths.getDownloadFile(3, 2110, 2111, "HD").exists());
        assertTrue(DownloadPaths.getDownloadFile(4, 3001, 2001, "HD").exists());
        assertTrue(DownloadPaths.getDownloadFile(100001, 0, 5001, "shanshi.mp4").exists());
        // The old top-level video folder is removed after its contents are moved.
        assertFalse(new File(base, "video").exists());
        // Each kind's downloaded list has a first entry whose origin id matches the migrated file,
        // for example 2104 for kind 0.
        assertEquals(2104L, DownloadedCache.getDownloadList(0).list.get(0).getOriginId());
        assertEquals(2121L, DownloadedCache.getDownloadList(2).list.get(0).getOriginId());
        assertEquals(2111L, DownloadedCache.getDownloadList(3).list.get(0).getOriginId());
        assertEquals(2001L, DownloadedCache.getDownloadList(4).list.get(0).getOriginId());
        assertEquals(5001L, DownloadedCache.getDownloadList(100001).list.get(0).getOriginId());
    }

    @Test
    public void aCleanStartHasNothingToMigrate() {
        // With no old files present, there is nothing to detect, so the splash keeps its upgrade
        // panel hidden.
        assertFalse(LessonSyncTask.hasCachedVideos());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.upgrade_layout).getVisibility());
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }
}
