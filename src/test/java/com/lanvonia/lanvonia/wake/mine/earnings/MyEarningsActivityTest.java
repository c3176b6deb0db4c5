/*
 * Drives the wallet withdrawal flow end to end on Robolectric screens. A link opens the earnings
 * screen, and three amounts are tried against the balance and the minimum. A password check is
 * started for a result, and its result is handed back by hand. The success screen's button then
 * returns to earnings with the balance reduced. Each screen is built from the intent the previous
 * one started, so the order of the steps follows the app's own navigation.
 */
package com.lanvonia.lanvonia.wake.mine.earnings;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jungly.gridpasswordview.GridPasswordView;
import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.nextStartedForResult;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.awaitToast;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My earnings (an H5 link) → withdraw with the withdraw password → success; the balance is taken down. */
@RunWith(RobolectricTestRunner.class)
public class MyEarningsActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, ahead of the logins and screen loads that the test makes.
        StandInServer.start();
    }

    @Test
    public void withdrawTwentyLeavesTheRest() {
        // Logs in with no arguments, which is the same call the other tests use for their first
        // account.
        logIn();
        // Straight from the login, before the Mine tab has loaded: the login reply carries the withdraw settings.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wallet H5 link is handed to the router, and the router is expected to start the
        // native earnings screen instead of a web page.
        UrlRouter.handleLink(home, null, "https://h5.app.alpha.example/app/h5appdistributionwallet", null);
        Intent wallet = nextStarted(home);
        assertEquals(MyEarningsActivity.class.getName(), target(wallet));
        MyEarningsActivity earnings = Robolectric.buildActivity(MyEarningsActivity.class, wallet).setup().get();
        // Waits for the balance read from the server, 128.5, which the three amounts below are
        // measured against.
        awaitText(earnings, "128.5");
        awaitText(earnings, "lin.chen@example.com");

        ((CheckBox) earnings.findViewById(R.id.text_agreement_checkbox)).setChecked(true);
        EditText amount = earnings.findViewById(R.id.my_earnings_withdraw_apply_edit);
        // 500 is above the 128.5 balance, so the earnings check refuses it with its toast before
        // the minimum is considered.
        amount.setText("500");
        earnings.findViewById(R.id.button_withdraw).performClick();
        awaitToast("提现金额超过当前收益，请重新输入。");
        // 5 fits the balance but is under the 10 yuan floor, so it gets the second refusal.
        amount.setText("5");
        tap(earnings.findViewById(R.id.button_withdraw));
        awaitToast("提现金额不低于10元");
        // 20 passes both checks (10 ≤ 20 ≤ 128.5), so the password screen is started for a result.
        amount.setText("20");
        tap(earnings.findViewById(R.id.button_withdraw));
        ShadowActivity.IntentForResult check = nextStartedForResult(earnings);
        // The start is also queued as a plain started activity, so this call drains it; otherwise
        // the later nextStarted would return the password screen again instead of the success
        // screen.
        shadowOf(earnings).getNextStartedActivity();
        assertEquals(WithdrawCheckPwdActivity.class.getName(), target(check.intent));

        ActivityController<WithdrawCheckPwdActivity> pwd = Robolectric.buildActivity(WithdrawCheckPwdActivity.class, check.intent).setup();
        ((GridPasswordView) pwd.get().findViewById(R.id.pswView)).setPassword("654321");
        // A wrong password must be refused with a toast and leave the screen open, so the right
        // one can still be tried.
        pwd.get().findViewById(R.id.ok_button).performClick();
        awaitToast("提现密码错误");
        ((GridPasswordView) pwd.get().findViewById(R.id.pswView)).setPassword("123456");
        tap(pwd.get().findViewById(R.id.ok_button));
        // Finishing is the sign that the server accepted the password; the result code is read
        // only after that.
        await("the password check", pwd.get()::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pwd.get()).getResultCode());

        // Delivers the password screen's OK and its result intent back to earnings, as the system
        // would once that screen finished.
        shadowOf(earnings).receiveResult(check.intent, Activity.RESULT_OK, shadowOf(pwd.get()).getResultIntent());
        Intent success = nextStarted(earnings);
        assertEquals(WithdrawSuccessActivity.class.getName(), target(success));
        // The amount travels as the string typed, 20, unchanged.
        assertEquals("20", success.getStringExtra(WithdrawSuccessActivity.EXTRA_MONEY));
        WithdrawSuccessActivity done = Robolectric.buildActivity(WithdrawSuccessActivity.class, success).setup().get();
        awaitText(done, "lin.chen@example.com");
        done.findViewById(R.id.button_ok).performClick();
        // 128.5 − 20 = 108.5: after the success screen is closed, earnings shows the balance
        // reloaded after the withdrawal.
        awaitText(earnings, "108.5");
    }
}
