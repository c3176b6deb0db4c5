/*
 * Tests the message centre reached from the Mine header and its sub-screens: received comments,
 * likes and fans, the user's own posts and the official account's posts. It also tests how reading
 * them, and new comments or likes from a second account, switch the unread dot by the 我的 tab.
 * Screens are built from the intents their parents start. Comments and likes are posted straight
 * to the server through MineCalls, and the dot is read from a fresh MainActivity after each login.
 * backPicture and unreadDot read one view each, and the tests compare what they return.
 */
package com.lanvonia.lanvonia.wake.mine.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.wake.discover.activity.DiscoverDetailsActivity;
import com.lanvonia.lanvonia.wake.mine.FansListActivity;
import com.lanvonia.lanvonia.wake.mine.MineCalls;
import com.lanvonia.lanvonia.wake.mine.MineTrendActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.tap;
import static com.lanvonia.lanvonia.wake.mine.MineTabs.openMineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages from the Mine header: its rows and unread badges, received comments and likes from the store (their back buttons show the back picture; both like rows on screen; once comments, likes and fans are read the dot by 我的 stays hidden until another user's new comment or like), my posts (a picture at most 360dp high), the official account's posts (a tap opens one); a fans push opens the fans list. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, so every test starts with the server already running for its
        // logins and posts.
        StandInServer.start();
    }

    @Test
    public void headerOpensMessagesWithCommentsAndLikes() {
        logIn();
        MainActivity home = openMineTab("晨练的小林");
        // The message entry in the Mine header must start MessageActivity directly.
        tap(home.findViewById(R.id.layout_usr_message));
        Intent intent = nextStarted(home);
        assertEquals(MessageActivity.class.getName(), target(intent));
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        // The back button must be inflated from the dark back icon resource, and the same check is
        // repeated on each sub-screen.
        assertEquals(R.drawable.icon_black_back, backPicture(messages.findViewById(R.id.left_button)));

        messages.findViewById(R.id.comment_layout).performClick();
        Intent comments = nextStarted(messages);
        assertEquals(MessageCommentsActivity.class.getName(), target(comments));
        MessageCommentsActivity commenters = Robolectric.buildActivity(MessageCommentsActivity.class, comments).setup().get();
        // Waits for a comment from the server's received comments to be bound into a row.
        awaitText(commenters, "动作很标准，继续加油");
        assertEquals(R.drawable.icon_black_back, backPicture(commenters.findViewById(R.id.left_button)));

        // Taps the likes row on the same messages screen; its intent is queued behind the earlier
        // ones, so nextStarted returns it.
        tap(messages.findViewById(R.id.dz_layout));
        Intent likes = nextStarted(messages);
        assertEquals(MessageLikeActivity.class.getName(), target(likes));
        MessageLikeActivity likers = Robolectric.buildActivity(MessageLikeActivity.class, likes).setup().get();
        awaitText(likers, "阿周老师");
        awaitText(likers, "新来的小夏");
        assertEquals(R.drawable.icon_black_back, backPicture(likers.findViewById(R.id.left_button)));
        RecyclerView rows = likers.findViewById(R.id.list_base);
        // Checks the first two like rows: each has a laid-out avatar and ends inside the list's
        // height, so both are on screen without scrolling.
        for (int i = 0; i < 2; i++) {
            assertTrue(rows.getChildAt(i).findViewById(R.id.image_user_icon).getHeight() > 0);
            assertTrue(rows.getChildAt(i).getBottom() <= rows.getHeight());
            // A row: the avatar, the words beside it, the post's picture at the right.
            assertTrue(((View) rows.getChildAt(i).findViewById(R.id.text_nickname).getParent()).getLeft() >= rows.getChildAt(i).findViewById(R.id.image_user_icon).getRight());
            // The post picture's top is above the avatar's bottom, so the picture sits on the same
            // line as the avatar rather than below it.
            assertTrue(rows.getChildAt(i).findViewById(R.id.image_publish_pic).getTop() < rows.getChildAt(i).findViewById(R.id.image_user_icon).getBottom());
        }

        tap(messages.findViewById(R.id.fans_layout));
        Intent fans = nextStarted(messages);
        // The first fans screen loads and keeps the list; the second, built from the same intent,
        // checks that this kept list is not appended to.
        awaitText(Robolectric.buildActivity(MessageFansActivity.class, fans).setup().get(), "阿周老师");
        // Opened again, the kept list shows each fan once.
        MessageFansActivity again = Robolectric.buildActivity(MessageFansActivity.class, fans).setup().get();
        // Counting before the refresh ends would read the list before the server reply is merged,
        // so the test waits for it to end.
        await("the fans request", () -> !((com.dinuscxj.refresh.RecyclerRefreshLayout) again.findViewById(R.id.swipe_layout)).isRefreshing());
        assertEquals(1, ((ListView) again.findViewById(R.id.list_base)).getAdapter().getCount());
        // All three lists read: the next login brings no unread dot by 我的, until 阿周老师 comments or likes again.
        logIn();
        // By now the comments, likes and fans lists have each been opened, so a fresh home after
        // this login must not show the dot.
        assertTrue(unreadDot() != View.VISIBLE);
        // 阿周老师 comments on two of my posts (on the post page, in the feed): both show in 评论 with the dot, until read.
        logIn("13800000002", "teach456");
        Map<String, String> comment = RequestParams.commonParams();
        comment.put("pulsi", "5002");
        comment.put("ctt", "肩颈放松跟着做了");
        // This comment goes through the publish-comment endpoint with pulsi and ctt.
        MineCalls.post(ApiUrls.PUBLISH_COMMENT, comment);
        Map<String, String> feed = RequestParams.commonParams();
        feed.put("sourceType", "3");
        feed.put("sourceId", "5103");
        feed.put("commentContent", "早课打卡真准时");
        // This one goes through the user-comment endpoint with sourceType and sourceId, so both
        // comment paths are covered.
        MineCalls.post(ApiEndpoints.addUserCommentUrl, feed);
        // Back on the first account, the login reply carries the new unread counts that turn the
        // dot on.
        logIn();
        assertEquals(View.VISIBLE, unreadDot());
        // Built without an intent, the comments screen loads the same list as it does when opened
        // from the messages screen.
        MessageCommentsActivity read = Robolectric.buildActivity(MessageCommentsActivity.class).setup().get();
        awaitText(read, "肩颈放松跟着做了");
        awaitText(read, "早课打卡真准时");
        // Each row: the commenter's 40dp avatar beside the words, the picture of the post (早课打卡, the newest row) at its right.
        RecyclerView commentRows = read.findViewById(R.id.recy_view_list);
        float dp = read.getResources().getDisplayMetrics().density;
        for (int i = 0; i < 2; i++) {
            View avatar = commentRows.getChildAt(i).findViewById(R.id.image_user_icon);
            // The avatar must be exactly 40dp; at a density of 2, for example, that is
            // Math.round(80.0) = 80 pixels wide.
            assertEquals(Math.round(40 * dp), avatar.getWidth());
            assertTrue(((View) commentRows.getChildAt(i).findViewById(R.id.text_comment_content).getParent()).getLeft() >= avatar.getRight());
        }
        // Row 0 is the newest comment, the one made through the feed endpoint, and its post
        // picture must be drawn and capped at 60dp.
        View postPicture = commentRows.getChildAt(0).findViewById(R.id.img_class);
        assertTrue(postPicture.getHeight() > 0 && postPicture.getHeight() <= 60 * dp);
        // Opening the comments screen marked them read, so the next login brings no dot.
        logIn();
        assertTrue(unreadDot() != View.VISIBLE);
        logIn("13800000002", "teach456");
        Map<String, String> like = RequestParams.commonParams();
        like.put("pulsi", "5002");
        // A like from the second account on the same post.
        MineCalls.post(ApiUrls.FAVOUR, like);
        // The login reply counts exactly that one unread like, and that count alone brings the dot
        // back.
        assertEquals(1, logIn().other.new_message_count_map.getFavour());
        assertEquals(View.VISIBLE, unreadDot());
    }

    /** The picture that a title bar's back button shows. */
    private static int backPicture(View button) {
        // Robolectric records the resource id a drawable was inflated from, so the picture is
        // compared as a resource id rather than as pixels.
        return shadowOf(((ImageButton) button).getDrawable()).getCreatedFromResId();
    }

    /**
     * Builds a new home screen, so the dot reflects the current session's counts, then reads the
     * visibility of the second child beside the unread view.
     */
    private static int unreadDot() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        return ((ViewGroup) home.findViewById(R.id.unread).getParent()).getChildAt(1).getVisibility();
    }

    @Test
    public void fansPushOpensTheFansList() {
        logIn();
        // The push payload is a JSON string under "extras", with its notice as a nested JSON
        // string.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("extras", "{\"stype\":3,\"mnotice\":\"{}\"}");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        // Setting up MainActivity with this payload must start the fans list by itself, without
        // any tap.
        Intent fans = nextStarted(home);
        assertEquals(FansListActivity.class.getName(), target(fans));
        awaitText(Robolectric.buildActivity(FansListActivity.class, fans).setup().get(), "阿周老师");
    }

    @Test
    public void trendsAndOfficialRowsListTheirPosts() {
        logIn();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        messages.findViewById(R.id.dt_layout).performClick();
        Intent trends = nextStarted(messages);
        assertEquals(MineTrendActivity.class.getName(), target(trends));
        // The trends screen is built from the started intent and must list the user's own post.
        MineTrendActivity mine = Robolectric.buildActivity(MineTrendActivity.class, trends).setup().get();
        awaitText(mine, "今天的早课打卡");
        // Returns null until the picture has a height, so the wait ends only once it is laid out,
        // and then hands back the view.
        View picture = await("the post's picture", () -> mine.findViewById(R.id.image_publish_image).getHeight() > 0 ? mine.findViewById(R.id.image_publish_image) : null);
        // The post picture is capped at 360dp, computed in pixels with the screen's density.
        assertTrue(picture.getHeight() <= 360 * picture.getResources().getDisplayMetrics().density);

        // Taps the official-account row on the same messages screen.
        tap(messages.findViewById(R.id.wake_layout));
        Intent official = nextStarted(messages);
        assertEquals(WakeMessageActivity.class.getName(), target(official));
        WakeMessageActivity wake = Robolectric.buildActivity(WakeMessageActivity.class, official).setup().get();
        awaitText(wake, "国庆假期坚持打卡，赢取SVIP体验卡");
        // The back button of the title bar: a 44dp box, as on the other message screens.
        assertEquals(Math.round(44 * wake.getResources().getDisplayMetrics().density), wake.findViewById(R.id.left_button).getHeight());
        ListView rows = wake.findViewById(R.id.list_base);
        // A tap on the first official post must open that post's details screen.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals(DiscoverDetailsActivity.class.getName(), target(nextStarted(wake)));
        // Scrolling to the second row makes the list bind it, so its title can be found on screen.
        rows.setSelection(1);
        awaitText(wake, "新版练习计划上线，快来定制你的专属计划");
    }

    @Test
    public void rowsShowTheirWordsAndTheUnreadCommentBadge() {
        logIn();
        // Opening the Mine tab first loads the login's unread counts that the badge reads.
        openMineTab("晨练的小林");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        awaitText(messages, "评论");
        // Each of the six rows, including the follow row, must be laid out with a height.
        for (int row : new int[]{R.id.comment_layout, R.id.dz_layout, R.id.fans_layout, R.id.gz_layout, R.id.dt_layout, R.id.wake_layout}) {
            assertTrue(messages.findViewById(row).getHeight() > 0);
        }
        // The comment badge is the second child of the comment badge view's parent.
        TextView badge = (TextView) ((ViewGroup) messages.findViewById(R.id.badge_comment).getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertTrue(badge.getHeight() > 0);
        // The expected number is counted from the server's received comments for owner 10001, so
        // it follows the stored data rather than a fixed value.
        assertEquals(String.valueOf(StandInServer.store().where("receivedComments", "ownerId", "10001").size()), badge.getText().toString());
    }
}
