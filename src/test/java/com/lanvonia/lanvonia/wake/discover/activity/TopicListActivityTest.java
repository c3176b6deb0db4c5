package com.lanvonia.lanvonia.wake.discover.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvonia.lanvonia.R;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.clickItem;
import static org.junit.Assert.assertEquals;

/** The topic centre lists the store's topics; a topic's page shows its content picture and lists its posts. */
@RunWith(RobolectricTestRunner.class)
public class TopicListActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void topicListOpensATopicWithItsPosts() {
        TopicListActivity topics = Robolectric.buildActivity(TopicListActivity.class).setup().get();
        awaitText(topics, "晨练打卡");
        awaitText(topics, "肩颈放松");

        clickItem((RecyclerView) topics.findViewById(R.id.recycler_topic), 0);
        Intent started = nextStarted(topics);
        assertEquals(TopicDetailActivity.class.getName(), target(started));
        assertEquals(1, started.getIntExtra("topicId", 0));

        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, started).setup().get();
        awaitText(topic, "今天的早课打卡");
        // The topic's 360x240 content picture gets a box of its own shape, full width, not a fixed 200dp.
        final View picture = topic.findViewById(R.id.img_bg_topic);
        await("the content picture's box", () -> picture.getWidth() > 0 && Math.abs(picture.getHeight() * 3 - picture.getWidth() * 2) < 3);
    }
}
