/*
 * Robolectric tests of the community feed and of the folding of a post's text. The feed test waits
 * for posts from StandInServer and measures picture views to check that each box takes its image's
 * shape. It then switches tabs and opens photo publishing. Another test follows a post screen to
 * its all-comments screen. The folding tests measure a long text at 300px with native graphics and
 * check the fold marker at the end and where the text stops.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.ExpandTextView;
import com.lanvonia.lanvonia.wake.publish.AddPublishActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.click;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The community feed: the store's posts (each picture in a box of its own shape), its tabs, publishing a photo post from it, a post's comments on their own screen, and the folding of a post's text. */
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
        // Polled because pictures are bound and laid out only after the posts arrive.
        await("a square picture of a post shown square, not as a strip", () -> {
            View picture = picture(feed.getWindow().getDecorView());
            return picture != null && picture.getHeight() > 0 && picture.getHeight() == picture.getWidth();
        });
        // The picture's grandparent is the RecyclerView of pictures; item 1 of it is the one with
        // a 9:16 image.
        RecyclerView pictures = (RecyclerView) picture(feed.getWindow().getDecorView()).getParent().getParent();
        pictures.scrollToPosition(1);
        await("the post's 9:16 picture in a 9:16 box, not a square one", () -> {
            View row = pictures.getLayoutManager().findViewByPosition(1);
            View picture = row == null ? null : row.findViewById(R.id.img_list_bac);
            // Width to height is 9:16 when width*16 equals height*9; a gap under 16 allows
            // rounding: 180x320 gives 2880 vs 2880, and 180x321 gives 2880 vs 2889, a gap of 9,
            // still accepted.
            return picture != null && picture.getHeight() > 0 && Math.abs(picture.getWidth() * 16 - picture.getHeight() * 9) < 16;
        });
        clickText(feed, "最新");
        // The 最新 tab is page 2 of the pager.
        assertEquals(2, ((ViewPager) feed.findViewById(R.id.viewpager_chair)).getCurrentItem());

        click(feed.findViewById(R.id.ivPublicDynamic));
        click(feed.findViewById(R.id.tvPublicImage));
        assertEquals(AddPublishActivity.class.getName(), target(nextStarted(feed)));
    }

    /** The first post picture on the screen. */
    private static View picture(View view) {
        // A depth-first search in child order that returns the first view with the img_list_bac id
        // for which isShown holds, that is, the view and all its ancestors are visible.
        if (view.getId() == R.id.img_list_bac && view.isShown()) {
            return view;
        }
        // The instanceof test in the loop condition also guards the cast, so a leaf view that does
        // not match ends in null.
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

    private static final String LONG_POST = "今天跟练了一整节流瑜伽，从拜日式到站立体式再到扭转和后弯，"
            + "最后做了十分钟的冥想放松，整个人都舒展开了，明天继续坚持打卡，也欢迎大家一起来练习";

    /** A post's text folds at the max lines its layout gives (3 if it gives none), with "...全文" at the end. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the text as a device does
    public void postTextFoldsAtTheLayoutsMaxLines() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(2, foldedLines(new ExpandTextView(screen,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.maxLines, "2").build())));
        assertEquals(3, foldedLines(new ExpandTextView(screen)));
    }

    private static int foldedLines(ExpandTextView text) {
        // initWidth gives the view the width to fold at, and measure then lays it out at exactly
        // that width, so both use 300px.
        text.initWidth(300);
        text.setCloseText(LONG_POST);
        text.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertTrue(text.getText().toString().endsWith("...全文"));
        // getLayout is read after measure, which is when the TextView builds its layout.
        return text.getLayout().getLineCount();
    }

    /** Text set before the view has its width (a row being bound) folds once it is laid out. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the text as a device does
    public void postTextSetBeforeLayoutFoldsAtTheViewsWidth() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ExpandTextView text = new ExpandTextView(screen);
        text.setCloseText(LONG_POST);
        // No width is given in advance; the view gets 300px only once it is attached, and idling
        // the main looper runs that layout pass and any work it posted.
        screen.setContentView(text, new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        ShadowLooper.idleMainLooper();
        assertTrue(text.getText().toString().endsWith("...全文"));
    }
}
