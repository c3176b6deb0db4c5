/*
 * Robolectric tests of the discover tab inside MainActivity. Each test builds the home activity,
 * clicks home_discover and idles the main looper before waiting for text loaded from
 * StandInServer. The tests check the header's topics, its two banners and the intents its three
 * entries start. They also check the spacing within a video row, and that a read-video preference
 * marks only an exactly matching id as read.
 */
package com.lanvonia.lanvonia.wake.discover.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.wake.discover.activity.DynamicListActivity;
import com.lanvonia.lanvonia.wake.selectedevents.SelectedEventsListActivity;
import com.lanvonia.lanvonia.wake.yogagym.YogaGymListAct;
import com.lanvonia.server.StandInServer;
import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Tab 3: the life-video topics with the header's topics and banners, and the header's ways to the feed, events and gyms. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DiscoverFragmentTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void discoverTabShowsVideoTopicsAndHeaderOpensFeedEventsAndGyms() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_discover).performClick();
        // Runs the work the tab click posted to the main looper before the waits begin.
        ShadowLooper.idleMainLooper();

        awaitText(home, "瑜伽生活");
        awaitText(home, "健康饮食");
        awaitText(home, "晨练打卡");
        awaitText(home, "晨起五分钟拉伸");
        UltraViewPager banners = home.findViewById(R.id.ultraviewpager);
        // The banner pager must be visible, laid out and hold exactly two pages.
        await("the two banners shown", () -> banners.getVisibility() == View.VISIBLE && banners.getHeight() > 0
                && banners.getAdapter().getCount() == 2);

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
        // The duration's parent is the row holding the four figures checked below.
        View row = (View) home.findViewById(R.id.text_duration).getParent();
        assertTrue("a gap between the picture and the title", home.findViewById(R.id.text_article_title).getLeft() > home.findViewById(R.id.image_recommend).getRight());
        int[] figures = {R.id.text_topic, R.id.text_duration, R.id.text_browser, R.id.text_comment};
        // Each figure's left edge must lie strictly right of the previous one's right edge, in the
        // order topic, duration, views, comments, so neighbours never touch.
        for (int i = 1; i < figures.length; i++) {
            assertTrue("a gap before each figure", row.findViewById(figures[i]).getLeft() > row.findViewById(figures[i - 1]).getRight());
        }
    }

    @Test
    public void aVideoIsNotGreyForAnotherReadIdEndingInItsId() {
        // The read list holds 15101 and a comma; 15101 ends in 5101, so video 5101's title keeps
        // the unread colour #484848 only if ids are matched whole.
        PrefsHelper.getInstance().putString("VIDEO_HAS_READ", "15101,");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_discover).performClick();
        ShadowLooper.idleMainLooper();
        awaitText(home, "晨起五分钟拉伸");
        TextView title = home.findViewById(R.id.text_article_title);
        assertEquals("晨起五分钟拉伸", title.getText().toString());
        assertEquals("video 5101 unread", Color.parseColor("#484848"), title.getCurrentTextColor());
    }
}
