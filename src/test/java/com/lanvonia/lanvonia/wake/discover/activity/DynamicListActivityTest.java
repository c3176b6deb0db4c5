package com.lanvonia.lanvonia.wake.discover.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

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

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.click;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.clickText;
import static org.junit.Assert.assertEquals;

/** The community feed: the store's posts (each picture in a box of its own shape), its tabs, publishing a photo post from it, and a post's comments on their own screen. */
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
        await("a square picture of a post shown square, not as a strip", () -> {
            View picture = picture(feed.getWindow().getDecorView());
            return picture != null && picture.getHeight() > 0 && picture.getHeight() == picture.getWidth();
        });
        RecyclerView pictures = (RecyclerView) picture(feed.getWindow().getDecorView()).getParent().getParent();
        pictures.scrollToPosition(1);
        await("the post's 9:16 picture in a 9:16 box, not a square one", () -> {
            View row = pictures.getLayoutManager().findViewByPosition(1);
            View picture = row == null ? null : row.findViewById(R.id.img_list_bac);
            return picture != null && picture.getHeight() > 0 && Math.abs(picture.getWidth() * 16 - picture.getHeight() * 9) < 16;
        });
        clickText(feed, "最新");
        assertEquals(2, ((ViewPager) feed.findViewById(R.id.viewpager_chair)).getCurrentItem());

        click(feed.findViewById(R.id.ivPublicDynamic));
        click(feed.findViewById(R.id.tvPublicImage));
        assertEquals(AddPublishActivity.class.getName(), target(nextStarted(feed)));
    }

    /** The first post picture on the screen. */
    private static View picture(View view) {
        if (view.getId() == R.id.img_list_bac && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = picture(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aPostsCommentsShowOnTheAllCommentsScreen() {
        AppTests.logIn();
        FindListDetailActivity posts = Robolectric.buildActivity(FindListDetailActivity.class,
                new Intent().putExtra("userPublishId", 5102)).setup().get();
        awaitText(posts, "一分钟肩颈拉伸跟练");
        clickText(posts, "查看全部评论");
        Intent started = nextStarted(posts);
        assertEquals(AllPinlunListActivity.class.getName(), target(started));

        AllPinlunListActivity comments = Robolectric.buildActivity(AllPinlunListActivity.class, started).setup().get();
        awaitText(comments, "跟着做了一遍，脖子轻松多了");
    }
}
