package com.lanvonia.lanvonia.wake.mine.settings.withdraw;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.mine.earnings.MyEarningsActivity;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.alipay.SetAlipayActivity;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.alipay.UpdateAlipayActivity;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.check.CheckMobileActivity;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.index.ModifyInfoActivity;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.index.WithdrawIntroActivity;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.pwd.SetPwdActivity;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.realname.RealnameActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.awaitToast;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.smsCode;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.tap;
import static com.lanvonia.lanvonia.wake.mine.MineTabs.openMineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Withdraw account setup: the mobile is checked by SMS code, then real name, Alipay and the withdraw password; earnings then show the account. A set account is changed with the real name shown. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawIntroActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void setupGoesFromTheCodeThroughRealnameAlipayAndPassword() {
        // The setup flow runs for the account logged in with 13800000002, so the SMS code below is
        // read for that number.
        logIn("13800000002", "teach456");
        WithdrawIntroActivity intro = Robolectric.buildActivity(WithdrawIntroActivity.class).setup().get();
        assertTrue("提现说明's back arrow", ((ImageView) intro.findViewById(R.id.left_button)).getDrawable() != null);
        intro.findViewById(R.id.ok_tv).performClick();
        Intent checkIntent = nextStarted(intro);
        assertEquals(CheckMobileActivity.class.getName(), target(checkIntent));

        CheckMobileActivity check = Robolectric.buildActivity(CheckMobileActivity.class, checkIntent).setup().get();
        assertTrue("the code check's back arrow", ((ImageView) check.findViewById(R.id.left_button)).getDrawable() != null);
        check.findViewById(R.id.get_auth_code_button).performClick();
        // The code is read under the purpose "withdraw.setting", and only after
        // get_auth_code_button has requested it.
        String code = smsCode("13800000002", "withdraw.setting");
        EditText codeEdit = check.findViewById(R.id.edit_code);
        // A wrong code is picked so that it surely differs from the real one: if the real code is
        // 000000 it becomes 111111, otherwise 000000.
        codeEdit.setText(code.equals("000000") ? "111111" : "000000");
        tap(check.findViewById(R.id.ok_button));
        awaitToast("验证码错误");
        codeEdit.setText(code);
        tap(check.findViewById(R.id.ok_button));
        // Only a correct code starts RealnameActivity; the wrong one above leaves no intent
        // behind.
        Intent realnameIntent = nextStarted(check);
        assertEquals(RealnameActivity.class.getName(), target(realnameIntent));

        RealnameActivity realname = Robolectric.buildActivity(RealnameActivity.class, realnameIntent).setup().get();
        // The two fields say which is which.
        assertEquals("请输入身份证姓名", ((EditText) realname.findViewById(R.id.withdraw_reelname_edit)).getHint().toString());
        assertEquals("请输入身份证号码", ((EditText) realname.findViewById(R.id.withdraw_idcard_edit)).getHint().toString());
        ((EditText) realname.findViewById(R.id.withdraw_reelname_edit)).setText("周明");
        ((EditText) realname.findViewById(R.id.withdraw_idcard_edit)).setText("123");
        realname.findViewById(R.id.ok_button).performClick();
        // A three-character ID number is refused with a toast before the 18-character one is
        // submitted.
        awaitToast("身份证号码输入有误");
        ((EditText) realname.findViewById(R.id.withdraw_idcard_edit)).setText("11010519491231002X");
        tap(realname.findViewById(R.id.ok_button));
        Intent alipayIntent = nextStarted(realname);
        assertEquals(SetAlipayActivity.class.getName(), target(alipayIntent));

        SetAlipayActivity alipay = Robolectric.buildActivity(SetAlipayActivity.class, alipayIntent).setup().get();
        ((EditText) alipay.findViewById(R.id.withdraw_alipay_edit)).setText("zhou@example.com");
        alipay.findViewById(R.id.ok_button).performClick();
        // Saving the Alipay account both shows a toast and opens the password step.
        awaitToast("设置支付宝账号成功");
        Intent pwdIntent = nextStarted(alipay);
        assertEquals(SetPwdActivity.class.getName(), target(pwdIntent));

        SetPwdActivity pwd = Robolectric.buildActivity(SetPwdActivity.class, pwdIntent).setup().get();
        ((GridPasswordView) pwd.findViewById(R.id.pswView1)).setPassword("246810");
        ((GridPasswordView) pwd.findViewById(R.id.pswView2)).setPassword("246811");
        pwd.findViewById(R.id.next_button).performClick();
        // The two password grids must match; 246810 against 246811 is refused.
        awaitToast("密码不一致，请重新确认");
        ((GridPasswordView) pwd.findViewById(R.id.pswView1)).setPassword("246810");
        ((GridPasswordView) pwd.findViewById(R.id.pswView2)).setPassword("246810");
        tap(pwd.findViewById(R.id.next_button));
        awaitToast("设置密码成功");

        // The Mine tab is opened before the earnings screen is built, and the earnings page then
        // shows the Alipay account saved above.
        openMineTab("阿周老师");
        MyEarningsActivity earnings = Robolectric.buildActivity(MyEarningsActivity.class).setup().get();
        awaitText(earnings, "zhou@example.com");
    }

    @Test
    public void alipayChangeShowsTheRealNameAndTheNewAccount() {
        logIn();
        openMineTab("晨练的小林");
        ModifyInfoActivity info = Robolectric.buildActivity(ModifyInfoActivity.class).setup().get();
        // An account already set is shown first, so the change can be checked against it.
        awaitText(info, "当前支付宝账号：lin.chen@example.com");
        info.findViewById(R.id.withdraw_item_modify_alipay).performClick();
        CheckMobileActivity check = Robolectric.buildActivity(CheckMobileActivity.class, nextStarted(info)).setup().get();
        check.findViewById(R.id.get_auth_code_button).performClick();
        ((EditText) check.findViewById(R.id.edit_code)).setText(smsCode("13800000001", "withdraw.alipay.account.reset"));
        tap(check.findViewById(R.id.ok_button));
        Intent update = nextStarted(check);
        assertEquals(UpdateAlipayActivity.class.getName(), target(update));

        UpdateAlipayActivity alipay = Robolectric.buildActivity(UpdateAlipayActivity.class, update).setup().get();
        // The update screen shows the stored real name next to the account field.
        awaitText(alipay, "真实姓名：林晨");
        ((EditText) alipay.findViewById(R.id.withdraw_alipay_edit)).setText("13912345678");
        alipay.findViewById(R.id.ok_button).performClick();
        awaitToast("设置支付宝账号成功");
        // A newly built info screen reads the saved account back from the server.
        awaitText(Robolectric.buildActivity(ModifyInfoActivity.class).setup().get(), "当前支付宝账号：13912345678");
    }
}
