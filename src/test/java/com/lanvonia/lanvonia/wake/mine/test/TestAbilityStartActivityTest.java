package com.lanvonia.lanvonia.wake.mine.test;

import android.content.Intent;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.mine.test.bean.TestAbilityResp;
import com.lanvonia.server.StandInServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.tap;
import static com.lanvonia.lanvonia.wake.mine.MineTabs.openMineTab;
import static org.junit.Assert.assertEquals;

/** Ability test from the Mine menu: start → hints → the tests from the store → their videos play. */
@RunWith(RobolectricTestRunner.class)
public class TestAbilityStartActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void testListLeadsToTheVideos() throws Exception {
        logIn();
        // The test video was fetched on an earlier run (the download engine needs its service process).
        File video = DownloadPaths.getTestVideoFile("lesson_2003.mp4");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        MainActivity home = openMineTab("晨练的小林");
        tap(home.findViewById(R.id.line_abilitytest));
        Intent startIntent = nextStarted(home);
        assertEquals(TestAbilityStartActivity.class.getName(), target(startIntent));

        TestAbilityStartActivity start = Robolectric.buildActivity(TestAbilityStartActivity.class, startIntent).setup().get();
        start.findViewById(R.id.prepare_to_test).performClick();
        Intent hintIntent = nextStarted(start);
        TestAbilityImportantHintActivity hint = Robolectric.buildActivity(TestAbilityImportantHintActivity.class, hintIntent).setup().get();
        hint.findViewById(R.id.enter_test).performClick();
        Intent readyIntent = nextStarted(hint);
        assertEquals(TestAbilityReadyActivity.class.getName(), target(readyIntent));

        TestAbilityReadyActivity ready = Robolectric.buildActivity(TestAbilityReadyActivity.class, readyIntent).setup().get();
        awaitText(ready, "柔韧测试");
        ready.findViewById(R.id.start_test).performClick();
        Intent play = nextStarted(ready);
        assertEquals(TestVideoPlayActivity.class.getName(), target(play));
        TestAbilityResp tests = (TestAbilityResp) play.getSerializableExtra("testinfo");
        assertEquals("柔韧测试", tests.ability_tests.get(0).ability_test_title);
    }
}
