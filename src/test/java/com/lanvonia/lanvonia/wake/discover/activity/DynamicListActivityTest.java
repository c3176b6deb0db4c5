package com.lanvonia.lanvonia.wake.discover.activity;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.publish.AddPublishActivity;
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
import static org.junit.Assert.assertEquals;

/** The community feed: the store's posts, and publishing a photo post from it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DynamicListActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void feedShowsPostsAndOpensPhotoPublishing() {
        AppTests.logIn();
        DynamicListActivity feed = Robolectric.buildActivity(DynamicListActivity.class).setup().get();
        awaitText(feed, "三个动作缓解久坐腰酸");

        click(feed.findViewById(R.id.ivPublicDynamic));
        click(feed.findViewById(R.id.tvPublicImage));
        assertEquals(AddPublishActivity.class.getName(), target(nextStarted(feed)));
    }
}
