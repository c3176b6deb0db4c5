package com.lanvonia.lanvonia.wake.everydayidea.activity;

import android.content.Intent;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;

/** Daily tips from the "daily" link: the introduction and the store's episodes. */
@RunWith(RobolectricTestRunner.class)
public class EveryDayIdeaClassDetailActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void theDailyLinkShowsTipsAndEpisodes() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        UrlRouter.openLink(home, "https://h5.app.alpha.example/daily");
        Intent started = nextStarted(home);
        assertEquals(EveryDayIdeaClassDetailActivity.class.getName(), target(started));

        EveryDayIdeaClassDetailActivity daily = Robolectric.buildActivity(EveryDayIdeaClassDetailActivity.class, started).setup().get();
        awaitText(daily, "每天一分钟，了解一个瑜伽小知识");
        awaitText(daily, "正确的呼吸");
    }
}
