/*
 * Tests the settings screen: each entry's target screen, the cache and auto-renew screens, logging
 * out and sending feedback. Logging out is checked twice, on the client through the session and
 * the guest's dot, and on the server by replaying the old token, which must now be refused. The
 * auto-renew tap is confirmed by polling the server store, since the request completes after the
 * tap.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.content.Intent;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.bean.user.LoginResp;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.mine.MineCalls;
import com.lanvonia.lanvonia.wake.mine.certificate.MyCertificateActivity;
import com.lanvonia.lanvonia.wake.mine.settings.accountsafe.AccountSafeActivity;
import com.lanvonia.lanvonia.wake.mine.vip.VipRefundListActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Map;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.clickInDialog;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.awaitToast;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings: its entries open their screens; feedback is sent; logging out ends the session on the server too and leaves the guest no unread dot. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, so each test has a running server for its login.
        StandInServer.start();
    }

    @Test
    public void entriesOpenTheirScreens() {
        logIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent()).setup().get();
        // The entry ids and the screen classes are matched by index, so the two arrays must stay
        // the same length and in the same order.
        int[] items = {R.id.zh_safe, R.id.rl_certificate, R.id.rl_compliance, R.id.hc_layout};
        Class<?>[] screens = {AccountSafeActivity.class, MyCertificateActivity.class, VipRefundListActivity.class, CacheMangerActivity.class};
        for (int i = 0; i < items.length; i++) {
            tap(settings.findViewById(items[i]));
            assertEquals(screens[i].getName(), target(nextStarted(settings)));
        }
        // 剩余空间 shows the free space of the storage, not the app's cache.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000);
        // The same stats for the data directory.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2_000_000, 1_000_000, 1_000_000);
        CacheMangerActivity cache = Robolectric.buildActivity(CacheMangerActivity.class).setup().get();
        assertTrue("清除缓存's back arrow", ((ImageView) cache.findViewById(R.id.left_button)).getDrawable() != null);
        // Robolectric's shadow file system uses 4096-byte blocks, so 1,000,000 available blocks is
        // 4,096,000,000 bytes, formatted the way the screen formats sizes.
        assertEquals(Formatter.formatFileSize(cache, 1_000_000L * 4096), ((TextView) cache.findViewById(R.id.sy_size)).getText().toString());
        // 自动续费: the row's toggle is a 24dp square a finger can find, and a tap turns auto-renew on.
        AutoVIPDelayActivity renew = Robolectric.buildActivity(AutoVIPDelayActivity.class).setup().get();
        assertTrue("自动续费's back arrow", ((ImageView) renew.findViewById(R.id.left_button)).getDrawable() != null);
        // The toggle may be added after the auto-renew state loads, so the test waits for it to
        // exist before it waits for layout.
        View toggle = await("the auto-renew toggle", () -> renew.findViewById(R.id.img_btn));
        await("the toggle laid out", () -> toggle.getHeight() > 0);
        // Width equals height: the toggle is a square.
        assertEquals(toggle.getWidth(), toggle.getHeight());
        assertFalse(AppTests.texts(renew).contains("了解详情")); // the guide's link, not a dead one in each row
        // At least 24dp tall, in pixels at the screen's density.
        assertTrue(toggle.getHeight() >= 24 * renew.getResources().getDisplayMetrics().density);
        tap(toggle);
        // The tap is sent to the server, so the test polls the stored auto-renew field for user
        // 10001 until it reads 1.
        await("auto-renew on", () -> StandInServer.store().first("svipEncouragements", "userId", "10001").get("activity_svip_encouragement2user_auto_renew").getAsInt() == 1);
    }

    @Test
    public void logoutEndsTheSessionOnTheServer() {
        // Keeps the login reply, because its user id and token are replayed after logout.
        LoginResp login = logIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.loginout_layout).performClick();
        // Logout goes through a confirm dialog; only the confirm button ends the session.
        clickInDialog(R.id.btn_confirm);
        await("settings closed after logout", settings::isFinishing);
        assertFalse(UserSession.isLogin());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The guest's home must show no dot by 我的, and this must be GONE, not just invisible.
        View badge = ((ViewGroup) home.findViewById(R.id.unread).getParent()).getChildAt(1);
        assertEquals("the guest's unread dot by 我的", View.GONE, badge.getVisibility());

        Map<String, String> params = RequestParams.commonParams();
        params.put("uid", String.valueOf(login.user.id));
        params.put("tok", login.token);
        params.put("ubid", String.valueOf(login.user.id));
        // The old uid and token are sent as if still logged in; MineCalls.post returns the error
        // object instead of throwing.
        Object reply = MineCalls.post(ApiEndpoints2.getUserDetailAllUrl, params);
        assertTrue(String.valueOf(reply), reply instanceof ApiException);
        // The server must refuse the old token with this error code.
        assertEquals(4009, ((ApiException) reply).code);
    }

    @Test
    public void feedbackIsSent() {
        logIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue("settings' back arrow", ((ImageView) settings.findViewById(R.id.left_button)).getDrawable() != null);
        settings.findViewById(R.id.yjfk_layout).performClick();
        Intent intent = nextStarted(settings);
        assertEquals(OpinionFeedBack.class.getName(), target(intent));

        OpinionFeedBack feedback = Robolectric.buildActivity(OpinionFeedBack.class, intent).setup().get();
        assertTrue("意见反馈's back arrow", ((ImageView) feedback.findViewById(R.id.left_button)).getDrawable() != null);
        assertTrue("the add-picture tile's picture", ((ImageView) feedback.findViewById(R.id.image_add_pic)).getDrawable() != null);
        // Both inputs must carry their hint text.
        assertEquals("请输入你的联系方式", ((EditText) feedback.findViewById(R.id.edit_number)).getHint().toString());
        assertEquals("请输入你的意见", ((EditText) feedback.findViewById(R.id.edit_opinion)).getHint().toString());
        ((EditText) feedback.findViewById(R.id.edit_number)).setText("13800000001");
        // Only the contact is filled in, so the submit must be refused for the missing opinion.
        feedback.findViewById(R.id.submit).performClick();
        awaitToast("请输入你的意见");
        ((EditText) feedback.findViewById(R.id.edit_opinion)).setText("希望增加晚间冥想课程");
        tap(feedback.findViewById(R.id.submit));
        // With the opinion filled in, the server accepts it, the success toast shows and the
        // screen closes.
        awaitToast("反馈成功");
        await("feedback closes", feedback::isFinishing);
    }
}
