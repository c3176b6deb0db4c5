package com.lanvonia.lanvonia.wake.mine.settings.accountsafe;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.user.MineHome;
import com.lanvonia.lanvonia.storage.CacheManager;
import com.blankj.utilcode.util.Utils;
import com.lanvonia.lanvonia.wake.mine.settings.accountsafe.thirdparty.AccountBindingCounts;
import com.lanvonia.lanvonia.wake.mine.settings.ChangePasswordActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.awaitToast;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.smsCode;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account safety: change the password (checked by the old one); the bound phone and WeChat nickname (masked, clear of their labels) unbound by SMS code and bound again; change the phone (both screens show their words: 获取验证码, 下一步, the hints, the title bar on top). */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeActivityTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test's logIn and code requests reach a running server.
        StandInServer.start();
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        logIn();
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        assertTrue("账号安全's back arrow", ((ImageView) safe.findViewById(R.id.leftBtn)).getDrawable() != null);
        // The tap must produce a started intent, or nextStarted has nothing to return.
        safe.findViewById(R.id.set_password).performClick();
        Intent change = nextStarted(safe);
        assertEquals(ChangePasswordActivity.class.getName(), target(change));
        // The password page is opened with the extra "type" set to 1, and the test pins that
        // value.
        assertEquals(1, change.getIntExtra("type", -1));

        ChangePasswordActivity check = Robolectric.buildActivity(ChangePasswordActivity.class, change).setup().get();
        assertTrue("the password check's back arrow", ((ImageView) check.findViewById(R.id.left_button)).getDrawable() != null);
        // vertify_type_tv is tapped before psdEd is filled.
        check.findViewById(R.id.vertify_type_tv).performClick();
        EditText password = check.findViewById(R.id.psdEd);
        password.setText("wrong99");
        check.findViewById(R.id.get_phone_code).performClick();
        // The wrong password is rejected with a toast, and no next screen is started, before the
        // right one is tried.
        awaitToast("密码错误");
        password.setText("yoga123");
        check.findViewById(R.id.get_phone_code).performClick();
        Intent second = nextStarted(check);
        assertEquals(ChangePassWordSecondActivity.class.getName(), target(second));
        // The checked old password travels to the second screen as "oldpsd".
        assertEquals("yoga123", second.getStringExtra("oldpsd"));

        // This screen is built from a hand-made intent carrying "wrong99" as the old password, not
        // from the intent above, so the final submit is rejected by the server.
        ChangePassWordSecondActivity newPassword = Robolectric.buildActivity(ChangePassWordSecondActivity.class,
                new Intent().putExtra("phonenum", "13800000001").putExtra("oldpsd", "wrong99")).setup().get();
        assertEquals("请输入新密码", ((EditText) newPassword.findViewById(R.id.new_password_ed)).getHint().toString());
        assertEquals("请再次输入新密码", ((EditText) newPassword.findViewById(R.id.new_password_ed_confirm)).getHint().toString());
        ((EditText) newPassword.findViewById(R.id.new_password_ed)).setText("yoga456");
        ((EditText) newPassword.findViewById(R.id.new_password_ed_confirm)).setText("yoga654");
        newPassword.findViewById(R.id.confirm).performClick();
        // The mismatch between yoga456 and yoga654 is caught before any request; only the matching
        // pair reaches the server.
        awaitToast("请确认您两次输入的密码一致");
        ((EditText) newPassword.findViewById(R.id.new_password_ed_confirm)).setText("yoga456");
        newPassword.findViewById(R.id.confirm).performClick();
        awaitToast("原密码错误");
    }

    @Test
    public void phoneIsUnboundByCodeAndBoundAgain() {
        logIn("13800000002", "teach456");
        MineHome home = new MineHome();
        home.user3rdPartCountMap = new AccountBindingCounts();
        home.user3rdPartCountMap.weixinAccounts = 1;
        home.user3rdPartCountMap.weixinNickName = "阿周的微信";
        // Caching a MineHome under "mineOther", with one WeChat account and its nickname, makes
        // the screen show a WeChat binding without running a bind flow.
        CacheManager.getInstance(Utils.getApp()).putObject("mineOther", home); // as after a WeChat bind
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        TextView phone = safe.findViewById(R.id.bind_phone);
        // The bound number is masked as its first three and last four digits: 13800000002 becomes
        // 138****0002.
        assertEquals("138****0002", phone.getText().toString());
        // The number's left edge must sit at or right of the row's first child, so the value never
        // overlaps its label. The nickname is checked the same way below.
        assertTrue(phone.getLeft() >= ((ViewGroup) safe.findViewById(R.id.bind_phone_layout)).getChildAt(0).getRight());
        TextView wx = safe.findViewById(R.id.bind_wx_nickname);
        assertEquals("阿周的微信", wx.getText().toString());
        assertTrue(wx.getLeft() >= ((ViewGroup) safe.findViewById(R.id.bind_wx_layout)).getChildAt(0).getRight());
        safe.findViewById(R.id.bind_phone_btn).performClick();
        Intent unbindIntent = nextStarted(safe);
        assertEquals(UnBindPhoneNumActivity.class.getName(), target(unbindIntent));

        UnBindPhoneNumActivity unbind = Robolectric.buildActivity(UnBindPhoneNumActivity.class, unbindIntent).setup().get();
        unbind.findViewById(R.id.reGetCode).performClick();
        // The code is fetched for the purpose "unbind_mobile_number", and only after reGetCode has
        // asked the server to send it.
        String code = smsCode("13800000002", "unbind_mobile_number");
        ((EditText) unbind.findViewById(R.id.code_vertify_ed)).setText(code);
        tap(unbind.findViewById(R.id.get_phone_code));
        // The unbind asks for confirmation in a dialog. The test waits until that dialog is
        // showing and has its btn_login button before tapping it.
        await("the unbind confirmation", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.btn_login) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_login));
        awaitToast("您已解绑手机号");

        // A fresh screen reads the unbound state, so the same button now opens
        // ThirdLoginBindPhoneActivity instead of the unbind screen.
        AccountSafeActivity unbound = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        unbound.findViewById(R.id.bind_phone_btn).performClick();
        Intent bindIntent = nextStarted(unbound);
        assertEquals(ThirdLoginBindPhoneActivity.class.getName(), target(bindIntent));
        ThirdLoginBindPhoneActivity bind = Robolectric.buildActivity(ThirdLoginBindPhoneActivity.class, bindIntent).setup().get();
        ((EditText) bind.findViewById(R.id.phone_num_ed)).setText("13800000001");
        bind.findViewById(R.id.reGetCode).performClick();
        // A number that is already registered is refused when the code is requested, before any
        // code is sent.
        awaitToast("该手机已注册，请更换未注册的新手机号。如果您希望更换为该手机号，请先解绑该手机号，之后再尝试绑定。");
        ((EditText) bind.findViewById(R.id.phone_num_ed)).setText("13800000002");
        tap(bind.findViewById(R.id.reGetCode));
        ((EditText) bind.findViewById(R.id.code_vertify_ed)).setText(smsCode("13800000002", "bind_mobile"));
        tap(bind.findViewById(R.id.get_phone_code));
        awaitToast("绑定成功");
    }

    @Test
    public void phoneIsChangedAfterTheOldOneIsChecked() {
        logIn("13800000002", "teach456");
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        safe.findViewById(R.id.change_login_phonenum).performClick();
        Intent checkIntent = nextStarted(safe);
        assertEquals(ChangePhoneNumActivity.class.getName(), target(checkIntent));

        ChangePhoneNumActivity check = Robolectric.buildActivity(ChangePhoneNumActivity.class, checkIntent).setup().get();
        TextView getCode = check.findViewById(R.id.reGetCode);
        // The get-code link must show its label and be laid out with a real width.
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.getWidth() > 0);
        assertEquals("下一步", ((TextView) check.findViewById(R.id.get_phone_code)).getText().toString());
        getCode.performClick();
        ((EditText) check.findViewById(R.id.code_vertify_ed)).setText(smsCode("13800000002", "unbind_mobile"));
        check.findViewById(R.id.get_phone_code).performClick();
        Intent secondIntent = nextStarted(check);
        // The checked number is handed on as "lmn", the current phone that the second screen
        // changes from.
        assertEquals("13800000002", secondIntent.getStringExtra("lmn"));

        askCode(secondIntent, "13800000001");
        awaitToast("该手机已注册，请更换未注册的新手机号。如果您希望更换为该手机号，请先解绑该手机号，之后再尝试绑定。");
        changeTo(secondIntent, "13800000077");
        awaitToast("更换手机号成功");
        // The number is now 13800000077, so the intent's "lmn" is replaced with it before the
        // phone is changed back to 13800000002.
        changeTo(new Intent(secondIntent).putExtra("lmn", "13800000077"), "13800000002");
        awaitToast("更换手机号成功");
    }

    @Test
    public void resendWithAnEmptyNumberLeavesTheLinkUsable() {
        logIn("13800000002", "teach456");
        // The second screen can be built straight from an intent holding "lmn", without the check
        // screen.
        ChangePhoneNumSecondActivity second = askCode(new Intent().putExtra("lmn", "13800000002"), "13800000077");
        awaitToast("验证码发送成功");
        // Advancing the main looper 61 seconds runs the resend countdown out, so the link reads
        // 再次发送.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TextView link = second.findViewById(R.id.reGetCode);
        assertEquals("再次发送", link.getText().toString());
        ((EditText) second.findViewById(R.id.newPhoneNumEd)).setText("");
        tap(link);
        // An empty number is refused locally with a toast.
        awaitToast("请输入手机号");
        // After that refusal the link must still be enabled, so the user can type a number and
        // resend.
        assertTrue(link.isEnabled());
    }

    /**
     * Builds the change screen and checks its label, both hints and that the title bar ends above
     * the bind button. It then fills in the new number and asks for a code, returning the screen
     * so the caller can wait on the reply toast or go on.
     */
    private static ChangePhoneNumSecondActivity askCode(Intent secondIntent, String newPhone) {
        ChangePhoneNumSecondActivity second = Robolectric.buildActivity(ChangePhoneNumSecondActivity.class, secondIntent).setup().get();
        assertEquals("获取验证码", ((TextView) second.findViewById(R.id.reGetCode)).getText().toString());
        assertEquals("请输入新手机号", ((EditText) second.findViewById(R.id.newPhoneNumEd)).getHint().toString());
        assertEquals("请输入验证码", ((EditText) second.findViewById(R.id.changeNewPhoneCodeEd)).getHint().toString());
        assertTrue(second.findViewById(R.id.titleBar).getBottom() <= second.findViewById(R.id.bindNewPhoneBtn).getTop());
        ((EditText) second.findViewById(R.id.newPhoneNumEd)).setText(newPhone);
        second.findViewById(R.id.reGetCode).performClick();
        return second;
    }

    /**
     * Gets a code for the new number under the purpose "change_mobile" and submits it. The caller
     * waits for the result toast.
     */
    private static void changeTo(Intent secondIntent, String newPhone) {
        ChangePhoneNumSecondActivity second = askCode(secondIntent, newPhone);
        ((EditText) second.findViewById(R.id.changeNewPhoneCodeEd)).setText(smsCode(newPhone, "change_mobile"));
        tap(second.findViewById(R.id.bindNewPhoneBtn));
    }
}
