/*
 * Opens a topic video from the home screen's Discover tab, checks that its detail page shows the
 * video and its recommendations, then starts its player. Each screen is built from the intent the
 * previous one started, with StandInServer running before the test. The class uses an h2000dp
 * screen.
 */
package com.lanvonia.lanvonia.wake.chair.video;

import android.content.Intent;
import android.widget.ListView;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.chair.video.player.ChairVideoPlayerActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.click;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.clickText;
import static org.junit.Assert.assertEquals;

/** A life video from the Discover tab's topics: its detail with the other videos recommended once each, then its player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class VideoDetailActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void aTopicVideoOpensItsDetailAndPlayer() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home.findViewById(R.id.home_discover));
        // awaitText returns the text it waited for, so the click happens only after the topic has
        // loaded.
        clickText(home, awaitText(home, "晨起五分钟拉伸"));
        Intent started = nextStarted(home);
        assertEquals(VideoDetailActivity.class.getName(), target(started));

        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, started).setup().get();
        awaitText(detail, "唤醒身体的简单拉伸");
        awaitText(detail, "练习后的轻食");
        awaitText(detail, "睡前十分钟放松");
        // Two rows: the other two videos once each, without the shown video or any duplicate.
        assertEquals(2, ((ListView) detail.findViewById(R.id.relative_videos_listview)).getCount());
        click(detail.findViewById(R.id.ivPlayVideo));
        started = nextStarted(detail);
        assertEquals(ChairVideoPlayerActivity.class.getName(), target(started));
        // Only the player's setup is run; the test passes if it does not throw.
        Robolectric.buildActivity(ChairVideoPlayerActivity.class, started).setup();
    }
}
