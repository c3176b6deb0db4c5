/*
 * Checks the profile screen, its fans list and its state across recreation, each against a freshly
 * started StandInServer. Profiles are built straight from an intent that carries the user id as
 * the ubid extra. awaitText waits gate each assertion until the server's data has been shown.
 * openFansList is shared by the fans checks: it opens a profile, taps its fans row, checks the
 * intent that row starts, and builds FlollowAndFansAct from it. The practice test reads profiles
 * without logging in; the recreation test runs first logged out, then logged in.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.AppTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A user's profile (the stored date of joining, the nickname whole in the title bar, the named 动态/练习 tabs, back and more buttons with a picture; a coach's 课程 tab with their lesson logs, not their posts) → their fans list, from the store's follows (a back picture, coloured tab titles; the empty text only where there are none). */
@RunWith(RobolectricTestRunner.class)
public class UserDetailsActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void profileOpensTheFansList() {
        logIn();
        // User 10001 has fans in the store, so the list must show 阿周老师 and not the empty text.
        // User 10009 is checked last for the opposite case.
        FlollowAndFansAct list = openFansList(10001L, "每天练一点");
        awaitText(list, "阿周老师");
        assertFalse(texts(list).contains("还没有"));
        assertTrue("back shows a picture", ((ImageView) list.findViewById(R.id.left_button)).getDrawable() != null);
        SlidingTabLayout tabs = list.findViewById(R.id.sliding_tab_layout);
        // The first tab title takes app_40cecc and the second app_text_99, so the open tab is told
        // apart by colour. This matches the index 0 that openFansList requires.
        assertEquals(list.getResources().getColor(R.color.app_40cecc), tabs.getTitleView(0).getCurrentTextColor());
        assertEquals(list.getResources().getColor(R.color.app_text_99), tabs.getTitleView(1).getCurrentTextColor());

        awaitText(openFansList(10009L, "新来的小夏"), "还没有粉丝");
    }

    @Test
    public void practiceTabShowsTheTotalsOfTheUsersLogs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailsActivity.class).putExtra("ubid", 10001L);
        UserDetailsActivity profile = Robolectric.buildActivity(UserDetailsActivity.class, intent).setup().get();
        awaitText(profile, "每天练一点");
        long joined = StandInServer.store().byId("users", 10001).get("u_create_at").getAsLong();
        // u_create_at is stored in seconds, so it is multiplied by 1000 to make the millisecond
        // Date before formatting as yyyy-MM-dd.
        awaitText(profile, new SimpleDateFormat("yyyy-MM-dd").format(new Date(joined * 1000)) + " 加入wake");
        TextView title = profile.findViewById(R.id.title);
        assertEquals("晨练的小林", title.getText().toString());
        // The title's top must not sit above top_layout1's top padding, so it is laid out below
        // the padded strip.
        assertTrue(title.getTop() >= profile.findViewById(R.id.top_layout1).getPaddingTop());
        // Both labels are joined with one space, so a single comparison checks both texts and
        // their order.
        assertEquals("动态 练习", ((TextView) profile.findViewById(R.id.dongtai_tx)).getText() + " " + ((TextView) profile.findViewById(R.id.pratice_tx)).getText());
        assertTrue("back and more show a picture", ((ImageButton) profile.findViewById(R.id.left_button)).getDrawable() != null
                && ((ImageButton) profile.findViewById(R.id.right_button)).getDrawable() != null);
        profile.findViewById(R.id.pratice_btn_layout).performClick();
        // 0.8 and 3天 are the practice tab's totals for user 10001's logs as the store holds them.
        awaitText(profile, "0.8");
        awaitText(profile, "3天");

        Intent coach = new Intent(RuntimeEnvironment.getApplication(), UserDetailsActivity.class).putExtra("ubid", 10002L);
        UserDetailsActivity coachProfile = Robolectric.buildActivity(UserDetailsActivity.class, coach).setup().get();
        awaitText(coachProfile, "三个动作缓解久坐腰酸");
        coachProfile.findViewById(R.id.class_btn_layout).performClick();
        awaitText(coachProfile, "打卡第28天，完成 清晨唤醒流 第1次，习练15分钟");
        awaitText(coachProfile, "睡前冥想");
        // The coach's 课程 tab shows lesson logs instead of posts, so the post title seen before the
        // tap must have left the view tree.
        assertFalse(texts(coachProfile).contains("三个动作缓解久坐腰酸"));
    }

    @Test
    public void aRecreatedProfileKeepsItsTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailsActivity.class).putExtra("ubid", 10001L);
        ActivityController<UserDetailsActivity> other = Robolectric.buildActivity(UserDetailsActivity.class, intent).setup();
        awaitText(other.get(), "每天练一点");
        other.get().findViewById(R.id.pratice_btn_layout).performClick();
        awaitText(other.get(), "3天");
        // recreate destroys the activity and builds a new one from its saved state. 3天 showing
        // again therefore means the practice tab was restored.
        other.recreate();
        awaitText(other.get(), "3天");

        logIn();
        ActivityController<UserDetailsActivity> own = Robolectric.buildActivity(UserDetailsActivity.class, intent).setup();
        awaitText(own.get(), "每天练一点");
        own.recreate();
        awaitText(own.get(), "每天练一点");
        // After logging in, the same profile is recreated. rl_mine must still show and line_tab
        // must still be hidden in the new instance.
        assertEquals(View.VISIBLE, own.get().findViewById(R.id.rl_mine).getVisibility());
        assertEquals(View.GONE, own.get().findViewById(R.id.line_tab).getVisibility());
    }

    private static FlollowAndFansAct openFansList(long userId, String shown) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailsActivity.class).putExtra("ubid", userId);
        UserDetailsActivity profile = Robolectric.buildActivity(UserDetailsActivity.class, intent).setup().get();
        awaitText(profile, shown);
        profile.findViewById(R.id.line_fans).performClick();
        Intent fans = nextStarted(profile);
        assertEquals(FlollowAndFansAct.class.getName(), target(fans));
        // The fans row must start the list with index 0; -1 as the default makes a missing extra
        // fail too.
        assertEquals(0, fans.getIntExtra("index", -1));
        return Robolectric.buildActivity(FlollowAndFansAct.class, fans).setup().get();
    }
}
