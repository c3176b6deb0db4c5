/*
 * Checks the Mine tab under Robolectric, for a regular user and for an SVIP teacher account. Each
 * test logs in and opens the tab, then compares header texts, the energy value and the SVIP badge
 * with the StandInServer's user records. One test checks that the failed-upload row drops only the
 * current user's expired entries from CacheStore. The header tests end with assertNoPlanError,
 * which waits until every HTTP call has finished before checking that no plan error toast was
 * shown.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.storage.CacheStore;
import com.lanvonia.lanvonia.wake.practice.lesson.UpLoadDataFailedBean;
import com.lanvonia.lanvonia.wake.mine.settings.SettingsActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.mine.MineTabs.openMineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab (tab 4): the header (coach line, SVIP expiry), energy, the SVIP badge and the menus it opens; no plan yet is no error. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void mineTabShowsTheUserAndItsEnergyAndOpensSettings() {
        logIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is opened by its bottom button, and the user's nickname is awaited before
        // anything else is read.
        home.findViewById(R.id.home_mine).performClick();
        awaitText(home, "晨练的小林");
        TextView energy = home.findViewById(R.id.te_energy);
        // The energy is awaited, since it can arrive in a later reply than the header.
        await("energy 20", () -> "20".equals(energy.getText().toString()));
        assertEquals("开通超级VIP", ((TextView) home.findViewById(R.id.te_svip_status)).getText().toString());
        // A user without authentication has the line hidden entirely.
        assertEquals(View.GONE, home.findViewById(R.id.tv_auth_info).getVisibility());
        assertNoPlanError();

        home.findViewById(R.id.leftLayout).performClick();
        assertEquals(SettingsActivity.class.getName(), target(nextStarted(home)));
    }

    @Test
    public void headerShowsTheSvipBadgeOfAnSvip() {
        // Logs in as the SVIP teacher account that the server stores as user 10002.
        logIn("13800000002", "teach456");
        MainActivity home = openMineTab("阿周老师");
        View badge = home.findViewById(R.id.vip_status_view);
        assertEquals(View.VISIBLE, badge.getVisibility());
        ImageView level = badge.findViewById(R.id.vip_status_svip_level_iv);
        // The badge image must be at level 1, and getCurrent must resolve to a drawable for that
        // level.
        assertEquals(1, level.getDrawable().getLevel());
        assertNotNull(level.getDrawable().getCurrent());
        assertEquals("Wake认证：哈他瑜伽教学五年", ((TextView) home.findViewById(R.id.tv_auth_info)).getText().toString());
        // u_svip_expire_at is stored in seconds and is multiplied by 1000 for Date. It is
        // formatted in the default time zone, as the expected text on screen is.
        long expireAt = StandInServer.store().byId("users", 10002).get("u_svip_expire_at").getAsLong();
        assertEquals("超级VIP在 " + new SimpleDateFormat("yyyy-MM-dd").format(new Date(expireAt * 1000)) + " 到期",
                ((TextView) home.findViewById(R.id.te_svip_status)).getText().toString());
        assertNoPlanError();
    }

    @Test
    public void aTapOnOwnExpiredUploadsKeepsOtherUsersUploads() {
        logIn();
        long now = System.currentTimeMillis();
        ArrayList<UpLoadDataFailedBean> cached = new ArrayList<>();
        // One entry belongs to the logged-in user 10001 and one to user 10002, both stamped now.
        // The row is therefore shown when the tab opens.
        cached.add(failedUpload(10001, now));
        cached.add(failedUpload(10002, now));
        CacheStore.put("upload_data_failed", cached);
        MainActivity home = openMineTab("晨练的小林");
        View row = home.findViewById(R.id.line_faild);
        assertEquals(View.VISIBLE, row.getVisibility());
        // The user's own entry runs out before the tap; the other account's entry is still valid.
        cached.get(0).uploadTime = now - 8 * 24 * 3600 * 1000L;
        // Written again, so the store holds the aged entry when the tap reads it.
        CacheStore.put("upload_data_failed", cached);
        row.performClick();
        ArrayList<UpLoadDataFailedBean> left = (ArrayList<UpLoadDataFailedBean>) CacheStore.get("upload_data_failed");
        // Only user 10002's entry may be left. The current user's expired entry is dropped, and
        // the other account's entry is kept even though it is not the current user's.
        assertEquals(1, left.size());
        assertEquals(10002, left.get(0).userid);
    }

    /**
     * Builds a failed upload record for lesson 2002 with 600 as its practice time. Only userid and
     * uploadTime vary between the records.
     */
    private static UpLoadDataFailedBean failedUpload(long userId, long uploadTime) {
        UpLoadDataFailedBean bean = new UpLoadDataFailedBean();
        bean.lessonId = 2002;
        bean.uploadPracticeTime = 600;
        bean.uploadTime = uploadTime;
        bean.userid = userId;
        return bean;
    }

    /** Once the tab's requests are answered, a user without a customized plan has seen no error toast. */
    private static void assertNoPlanError() {
        // Polls the shared OkHttp dispatcher until no call is running. Idling the main looper then
        // runs the callbacks those replies posted, before the toast is read.
        await("the Mine tab's requests", () -> HttpClient.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // If no toast was shown at all, the latest toast is null, which also passes.
        assertNotEquals("还没有定制计划", ShadowToast.getTextOfLatestToast());
    }
}
