/*
 * Drives the SVIP encouragement screens under Robolectric against StandInServer, which setUp
 * starts before every test. Tests reach a screen either through logIn and the list or by building
 * an activity straight from an intent, and move on by reading the intent the previous activity
 * started and building the next activity from it. Server data is changed by editing the JSON
 * records in StandInServer.store() between steps, so what a screen shows depends on when it next
 * loads. The title and withdraw helpers are shared by the tests.
 */
package com.lanvonia.lanvonia.wake.mine.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.google.gson.JsonObject;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.mine.earnings.WithdrawCheckPwdActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.nextStartedForResult;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.awaitToast;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.clickText;
import static com.lanvonia.lanvonia.wake.mine.MineTabs.openMineTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** SVIP encouragement refunds: the list (the stored date of joining, the back picture on its close button) → the entry's detail → withdraw once; a second withdraw is refused. */
@RunWith(RobolectricTestRunner.class)
public class VipRefundListActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, so the server is up before logIn or any activity sends a request.
        StandInServer.start();
    }

    @Test
    public void aFinishedEntryIsWithdrawnOnce() {
        logIn();
        openMineTab("晨练的小林");
        // setup() takes the list through create, start, resume and visible, so its first request
        // goes out here, and awaitText polls until the status text arrives.
        VipRefundListActivity list = Robolectric.buildActivity(VipRefundListActivity.class).setup().get();
        awaitText(list, "已达标");
        // title returns null when the toolbar is hidden, so this also fails if the toolbar is not
        // shown.
        assertEquals("超级VIP激励金", title(list));
        // At rest the close button is the page's only control: it shows the back picture.
        assertEquals(R.drawable.icon_black_back, shadowOf(((ImageButton) list.findViewById(R.id.close_button)).getDrawable()).getCreatedFromResId());
        // The create time is stored in seconds, so it is multiplied by 1000 before formatting:
        // 1,700,000,000 s becomes 1,700,000,000,000 ms.
        long joined = StandInServer.store().first("svipEncouragements", "userId", "10001").get("activity_svip_encouragement2user_create_at").getAsLong();
        awaitText(list, new SimpleDateFormat("yyyy-MM-dd").format(new Date(joined * 1000)));
        // A tap on the row's words opens it.
        clickText(list, "已达标");
        // The detail is built from the intent the list started, so it gets exactly the extras the
        // row's click put in.
        Intent detailIntent = nextStarted(list);
        assertEquals(VipRefundDetailActivity.class.getName(), target(detailIntent));

        VipRefundDetailActivity detail = Robolectric.buildActivity(VipRefundDetailActivity.class, detailIntent).setup().get();
        awaitText(detail, "活动日期：");
        assertEquals("超级VIP激励金", title(detail));
        // The button becomes visible only after the detail has loaded, so it is awaited before the
        // click.
        await("the withdraw button", () -> detail.findViewById(R.id.withdraw_cash_btn).isShown());
        detail.findViewById(R.id.withdraw_cash_btn).performClick();
        Intent withdrawIntent = nextStarted(detail);
        assertEquals(SvipEncouragementWithDrawActivity.class.getName(), target(withdrawIntent));

        // The same intent opens the withdraw screen twice: the first request succeeds and the
        // second, for the same entry, is refused.
        withdraw(withdrawIntent);
        awaitToast("申请提现成功，30个工作日内返还");
        withdraw(withdrawIntent);
        awaitToast("已经提现过了");
    }

    @Test
    public void aReloadThatMakesTheEntryWithdrawableShowsTheButtonAgain() {
        logIn();
        // This is the record the screens read, so editing its properties changes what the next
        // request returns.
        JsonObject entry = StandInServer.store().first("svipEncouragements", "userId", "10001");
        entry.addProperty("activity_svip_encouragement2user_status", 7);
        entry.addProperty("activity_svip_encouragement2user_auto_renew", 2);
        // The detail is opened from an intent that carries only the entry's id, without going
        // through the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipRefundDetailActivity.class)
                .putExtra("activity_svip_encouragement2user_id", 30701L);
        // The controller is kept rather than get(), so the test can later drive pause and resume
        // on the same activity.
        ActivityController<VipRefundDetailActivity> detail = Robolectric.buildActivity(VipRefundDetailActivity.class, intent).setup();
        awaitText(detail.get(), "恭喜达标，已自动延期！");
        assertEquals(View.GONE, detail.get().findViewById(R.id.withdraw_cash_btn).getVisibility());
        // Back on the screen after the entry became withdrawable: the reload shows the button.
        entry.addProperty("activity_svip_encouragement2user_status", 2);
        // The button appears only if the detail loads its data again on resume, not only when it
        // is created.
        detail.pause().resume();
        await("the withdraw button", () -> detail.get().findViewById(R.id.withdraw_cash_btn).isShown());
    }

    @Test
    public void aRefreshWithEntriesHidesTheEmptyHint() {
        logIn();
        JsonObject entry = StandInServer.store().first("svipEncouragements", "userId", "10001");
        // Moving the entry to another user empties this user's list, so the empty hint shows on
        // first load.
        entry.addProperty("userId", "10009");
        VipRefundListActivity list = Robolectric.buildActivity(VipRefundListActivity.class).setup().get();
        await("the empty hint", () -> list.findViewById(R.id.nodata_layout).isShown());
        // The entry is restored before the pull, so the refresh finds it.
        entry.addProperty("userId", "10001");
        RecyclerRefreshLayout refresh = list.findViewById(R.id.refresh);
        long now = SystemClock.uptimeMillis();
        // A drag from y 0 to y 1000 px, all at one instant, is a downward pull sent through the
        // layout's own touch handling to start its refresh.
        refresh.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        refresh.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 1000, 0));
        refresh.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 1000, 0));
        awaitText(list, "已达标");
        // The hint is checked only once refreshing stops, so the assertion reads the state the
        // finished refresh left.
        await("the refresh's end", () -> !refresh.isRefreshing());
        assertEquals(View.GONE, list.findViewById(R.id.nodata_layout).getVisibility());
    }

    private static String title(Activity page) {
        View toolbar = page.findViewById(R.id.toolbar);
        return toolbar.isShown() ? ((TextView) toolbar.findViewById(R.id.title)).getText().toString() : null;
    }

    /**
     * Each call builds a new withdraw screen from the same intent, so every run loads the entry
     * afresh.
     */
    private static void withdraw(Intent withdrawIntent) {
        SvipEncouragementWithDrawActivity withdraw = Robolectric.buildActivity(SvipEncouragementWithDrawActivity.class, withdrawIntent).setup().get();
        awaitText(withdraw, "您有198元可以提现！");
        withdraw.findViewById(R.id.withdraw_btn).performClick();
        ShadowActivity.IntentForResult check = nextStartedForResult(withdraw);
        // The start for a result is also kept in the plain list of started intents; draining it
        // here keeps a later nextStarted on this activity from reading it.
        shadowOf(withdraw).getNextStartedActivity();
        assertEquals(WithdrawCheckPwdActivity.class.getName(), target(check.intent));
        // Feeding an OK result with the password back to the screen acts as the check screen's
        // return, which sends the withdraw request.
        shadowOf(withdraw).receiveResult(check.intent, Activity.RESULT_OK, new Intent().putExtra("pwd", "123456"));
        await("the withdraw screen closes", withdraw::isFinishing);
    }
}
