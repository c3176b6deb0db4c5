package com.lanvonia.lanvonia.wake.discover.fragment;

import android.content.Intent;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.discover.activity.DynamicListActivity;
import com.lanvonia.lanvonia.wake.selectedevents.SelectedEventsListActivity;
import com.lanvonia.lanvonia.wake.yogagym.YogaGymListAct;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.clickText;
import static org.junit.Assert.assertEquals;

/** Tab 3: the life-video topics with the header's topics, and the header's ways to the feed, events and gyms. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void discoverTabShowsVideoTopicsAndHeaderOpensFeedEventsAndGyms() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_discover).performClick();
        ShadowLooper.idleMainLooper();

        awaitText(home, "瑜伽生活");
        awaitText(home, "健康饮食");
        awaitText(home, "晨练打卡");
        awaitText(home, "晨起五分钟拉伸");

        clickText(home, "社区动态");
        assertEquals(DynamicListActivity.class.getName(), target(nextStarted(home)));
        clickText(home, "精选活动");
        assertEquals(SelectedEventsListActivity.class.getName(), target(nextStarted(home)));
        clickText(home, "瑜伽馆");
        Intent gyms = nextStarted(home);
        assertEquals(YogaGymListAct.class.getName(), target(gyms));
    }

    @Test
    public void lifeVideoRowsShowTheirLength() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_discover).performClick();
        ShadowLooper.idleMainLooper();
        awaitText(home, "晨起五分钟拉伸");
        awaitText(home, "05:00");
    }
}
