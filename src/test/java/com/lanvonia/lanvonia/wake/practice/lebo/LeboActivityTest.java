package com.lanvonia.lanvonia.wake.practice.lebo;

import android.content.Intent;

import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lanvonia.lanvonia.AppTests.awaitText;

/** Casting to a TV from a player: the cast screen opens with the video and looks for devices. */
@RunWith(RobolectricTestRunner.class)
public class LeboActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void theCastScreenOpensOnAPlayersVideo() {
        String url = StandInServer.start().replaceAll("/REST.*", "/static/lesson_2003.mp4");
        // the extras of LeboActivity.start as the asana player's TV button passes them
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeboActivity.class)
                .putExtra("shouldPunchCard", false).putExtra("record", 95L).putExtra("url", url)
                .putExtra(LeboActivity.EXTRA_BLESSON_INDEX, 0).putExtra("title", "").putExtra("lessonTime", 0);
        LeboActivity lebo = Robolectric.buildActivity(LeboActivity.class, intent).setup().get();
        awaitText(lebo, "当前WIFI：无");
    }
}
