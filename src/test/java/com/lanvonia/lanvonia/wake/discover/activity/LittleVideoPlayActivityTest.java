/*
 * Robolectric tests of the short-video screen and two helpers behind it. The activity tests open a
 * video by its publishId extra, work inside its comment dialog through ShadowDialog, and check the
 * store or the screen. Two tests call LittleUserManager and StsInfoManager directly. The last test
 * inserts extra posts to give the list a second page and triggers a refresh by calling the refresh
 * layout's listener through reflection.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cydadex.sts.StsInfoManager;
import com.cydadex.sts.StsTokenInfo;
import com.cydadex.view.mine.LittleUserManager;
import com.cydadex.view.video.videolist.VideoListView;
import com.google.gson.JsonObject;
import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.server.StandInServer;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.click;
import static com.lanvonia.lanvonia.wake.wclassroom.Touches.tap;
import static com.lanvonia.lanvonia.AppTests.clickInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A short video: the day it was posted, the follow control to a user who does not follow its author, its comments, the replies of one comment on their own page, paging on after a pull-to-refresh, and the play credential's expiry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LittleVideoPlayActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
        // Both storage permissions are granted to the application before each test, so checks for
        // them pass.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aVideosCommentsLeadToAllReplies() {
        AppTests.logIn();
        LittleVideoPlayActivity video = Robolectric.buildActivity(LittleVideoPlayActivity.class,
                new Intent().putExtra("publishId", 5102)).setup().get();
        awaitText(video, "阿周老师");

        // Tapping the comment count opens a dialog with the comment list; its controls are reached
        // through clickInDialog.
        click(video.findViewById(R.id.te_comment_size));
        awaitText(video, "跟着做了一遍，脖子轻松多了");
        clickInDialog(R.id.te_see_alldetail);
        Intent started = nextStarted(video);
        assertEquals(LittleVideoAllPinlunActivity.class.getName(), target(started));

        LittleVideoAllPinlunActivity replies = Robolectric.buildActivity(LittleVideoAllPinlunActivity.class, started).setup().get();
        awaitText(replies, "坚持每天做效果更好");
    }

    @Test
    public void aCommentFromTheListsInputBarAfterAReplyIsAddedToTheList() {
        AppTests.logIn("13800000009", "fresh789");
        LittleVideoPlayActivity video = Robolectric.buildActivity(LittleVideoPlayActivity.class,
                new Intent().putExtra("publishId", 5102)).setup().get();
        awaitText(video, "阿周老师");
        click(video.findViewById(R.id.te_comment_size));
        awaitText(video, "跟着做了一遍，脖子轻松多了");
        // The list lives in the latest dialog, not in the activity's views, so it is looked up
        // there.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recy_comment);
        // Tapping the first comment's detail link starts a reply to that comment.
        tap(list, list.getChildAt(0).findViewById(R.id.te_pinglun_detail));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_pinglun)).setText("谢谢分享");
        clickInDialog(R.id.te_pinglun);
        // A count of 2 under parent 7101 means the new reply was stored beside the one already
        // there.
        await("the reply", () -> StandInServer.store().where("userComments", "parentId", "7101").size() == 2);

        // After the reply, the input bar is opened again for a plain comment, which must then show
        // on the video screen.
        clickInDialog(R.id.rl_edit_comment);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_pinglun)).setText("我也来练");
        clickInDialog(R.id.te_pinglun);
        awaitText(video, "我也来练");
    }

    @Test
    public void aVideoShowsTheDayItWasPostedAndFollowToANewUser() {
        AppTests.logIn("13800000009", "fresh789");
        LittleVideoPlayActivity video = Robolectric.buildActivity(LittleVideoPlayActivity.class,
                new Intent().putExtra("publishId", 5102)).setup().get();
        // The expected text is the post's time of 1760200000 seconds, times 1000 because Date
        // takes milliseconds, formatted as yyyy-MM-dd in the default time zone.
        awaitText(video, new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(1760200000L * 1000)));
        // The follow control shows as its picture (the adapter empties its text).
        await("the follow control", () -> {
            View follow = video.findViewById(R.id.te_gaunzhu);
            return follow != null && follow.isShown() && follow.getWidth() > 0 && follow.getBackground() != null;
        });
    }

    @Test
    public void aFailedGuestUserRequestWithNoCallbackSetIsOnlyLogged() {
        // The short-video service has no stand-in, so the request fails.
        LittleUserManager.getInstance().requestGuest(RuntimeEnvironment.getApplication());
        // Passes once anything is logged under the manager's tag; with no callback set, that log
        // entry is the only sign of the failure.
        await("the failure", () -> !ShadowLog.getLogsForTag("AlivcLittleUserManager").isEmpty());
    }

    @Test
    public void aPlayCredentialPastItsExpirationIsNoLongerValid() {
        AppTests.logIn();
        StsInfoManager sts = StsInfoManager.getInstance();
        // Gets a token through the assume-role endpoint with signed default params; the expiration
        // it came with is overwritten below.
        StsTokenInfo token = sts.postForToken(ApiEndpoints.assumeRoleUrl, RequestParams.signAndSerialize(RequestParams.defaultParams()));
        // The expiration is written as a UTC ISO-8601 string in Locale.ROOT, so the format does
        // not depend on the default locale or zone.
        java.text.SimpleDateFormat utc = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.ROOT);
        utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        // An expiration one hour ahead (now plus 3600*1000 ms) must count as valid, and one a
        // minute in the past must not.
        token.setExpiration(utc.format(new java.util.Date(System.currentTimeMillis() + 3600 * 1000L)));
        assertTrue(sts.isTokenValid());
        token.setExpiration(utc.format(new java.util.Date(System.currentTimeMillis() - 60 * 1000L)));
        assertFalse(sts.isTokenValid());
    }

    @Test
    public void afterAPullToRefreshScrollingOnLoadsTheSecondPage() throws Exception {
        AppTests.logIn();
        long newest = 0;
        // Five copies of post 5102 are inserted without their ids, so the store gives each a new
        // id; newest keeps the id of the last copy.
        for (int i = 0; i < 5; i++) {
            JsonObject copy = StandInServer.store().byId("posts", 5102).deepCopy();
            copy.remove("id");
            newest = StandInServer.store().insert("posts", copy).get("id").getAsLong();
        }
        LittleVideoPlayActivity video = Robolectric.buildActivity(LittleVideoPlayActivity.class,
                new Intent().putExtra("publishId", (int) newest)).setup().get();
        VideoListView list = video.videoPlayView.videoList;
        // The first page holds exactly the five copies.
        await("the first page", () -> list.adapter.getItemCount() == 5);

        // The first item is kept by reference, so the wait below passes only once index 0 holds a
        // different object, that is, the list was reloaded.
        Object shown = list.adapter.getData().get(0);
        // A pull ends, after the spinner's view animation (which never ends under Robolectric), in the callback the list view gave its refresh layout.
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private in SwipeRefreshLayout, so access to it is opened by reflection.
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(list.getChildAt(0))).onRefresh();
        await("the refreshed list", () -> list.adapter.getData().get(0) != shown);

        // Scrolling toward the end of the five rows is what loads the next page.
        list.recyclerView.smoothScrollToPosition(3);
        await("the next page", () -> list.adapter.getItemCount() > 5);
        // The second page holds one item, the original post 5102, which lands at index 5 after the
        // five copies.
        assertEquals(6, list.adapter.getItemCount());
        assertEquals(5102, list.adapter.getData().get(5).getUserPublishId());
    }
}
