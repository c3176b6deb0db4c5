/*
 * Covers the login page's password, SMS-code and registration paths, its third-party buttons and
 * its remembered login, each against StandInServer with the user cache cleared first. Every test
 * opens the page with the agreement box ticked, types through type() so the field holds focus, and
 * idles the main looper after each tap. SMS codes are read from the store's smsCodes rows by phone
 * and purpose, once the send-success toast has shown. Success is judged by the page finishing and
 * by what UserSession then holds.
 */
package com.lanvonia.lanvonia.wake.user.login;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.lanvonia.wake.user.login.history.LoginHistory;
import com.lanvonia.lanvonia.wake.user.register.RegisterActivityNew;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.lanvonia.lanvonia.AppTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login page: by password, by SMS code, and registering a new phone number with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginPageActTest {

    @Before
    public void setUp() {
        StandInServer.start();
        ClickDebounce.reset();
        // Each test starts logged out, so a session from one test can't make the page finish in
        // another.
        BaseApplication.instance.clearUserCache();
    }

    private static LoginPageAct open() {
        LoginPageAct page = Robolectric.buildActivity(LoginPageAct.class).setup().get();
        ((CheckBox) page.findViewById(R.id.cbAgreeProtocol)).setChecked(true);
        return page;
    }

    private static void type(LoginPageAct page, int id, String text) {
        EditText edit = page.findViewById(id);
        edit.requestFocus();
        // Sets the shadow's current focus too, so getCurrentFocus() on the page returns this field
        // while its text changes.
        shadowOf(page).setCurrentFocus(edit);
        edit.setText(text);
    }

    private static void click(LoginPageAct page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String awaitToast(String text) {
        // The lambda returns the text once that toast has shown, and null before.
        return await("toast " + text, () -> ShadowToast.showedToast(text) ? text : null);
    }

    /** The code the stand-in server stored for this phone and purpose (no SMS is sent here). */
    private static String sentCode(String mobile, String purpose) {
        // The store is searched only after the send-success toast.
        awaitToast("短信验证码发送成功");
        return await("an SMS code for " + mobile, () -> {
            for (JsonObject row : StandInServer.store().where("smsCodes", "mobile", mobile)) {
                if (purpose.equals(row.get("purpose").getAsString()) && !row.get("used").getAsBoolean()) {
                    return row.get("code").getAsString();
                }
            }
            return null;
        });
    }

    @Test
    public void passwordLogInOpensTheSessionRefusesAWrongPasswordOrNoPhoneAndOffersAnUnknownPhoneRegistering() {
        LoginPageAct page = open();
        // Switches to the password form; this test then types into edtLoginPwd.
        click(page, R.id.btnLoginType);

        // With no phone typed, the refusal toast is asserted at once, without waiting.
        click(page, R.id.btnLogin);
        assertTrue(ShadowToast.showedToast("请输入手机号"));

        type(page, R.id.editPhone, "13800000001");
        type(page, R.id.edtLoginPwd, "wrong99");
        click(page, R.id.btnLogin);
        awaitToast("账号或密码错误");
        assertTrue(!page.isFinishing());

        // 13900000088 has no account: with wrong99 still in the password field, the tap now offers
        // 立即注册 in a dialog, whose btn_login starts RegisterActivityNew.
        type(page, R.id.editPhone, "13900000088");
        click(page, R.id.btnLogin);
        AppTests.awaitText(page, "立即注册");
        AppTests.clickInDialog(R.id.btn_login);
        assertEquals(RegisterActivityNew.class.getName(), AppTests.target(AppTests.nextStarted(page)));

        // The last attempt uses an account the store already holds; its nickname must then be in
        // the session.
        type(page, R.id.editPhone, "13800000001");
        type(page, R.id.edtLoginPwd, "yoga123");
        click(page, R.id.btnLogin);
        await("the login page closing", page::isFinishing);
        assertEquals("晨练的小林", UserSession.getInstance().getUserAccount().nickname);
    }

    @Test
    public void smsCodeLogInChecksTheSentCode() {
        LoginPageAct page = open();
        type(page, R.id.editPhone, "13800000001");
        click(page, R.id.btnSmsCode);
        String code = sentCode("13800000001", "login");

        // The typed code always differs from the real one: 111111 for a stored 000000, else
        // 000000.
        type(page, R.id.edtSmsCode, code.equals("000000") ? "111111" : "000000");
        click(page, R.id.btnLogin);
        awaitToast("验证码错误");

        type(page, R.id.edtSmsCode, code);
        click(page, R.id.btnLogin);
        await("the login page closing", page::isFinishing);
        assertEquals("13800000001", UserSession.getInstance().getUserAccount().mobile_number);
    }

    @Test
    public void aNewPhoneNumberRegistersWithItsSmsCode() {
        LoginPageAct page = open();
        type(page, R.id.editPhone, "13900000077");
        click(page, R.id.btnSmsCode);
        // A number with no account gets its code under purpose register, not login, so the same
        // taps register it.
        String code = sentCode("13900000077", "register");

        type(page, R.id.edtSmsCode, code);
        click(page, R.id.btnLogin);
        await("the login page closing", page::isFinishing);
        JsonObject user = StandInServer.store().first("users", "mobile_number", "13900000077");
        assertNotNull(user);
        // The session must hold the row just inserted for this number, compared as strings.
        assertEquals(user.get("id").getAsString(), String.valueOf(UserSession.getInstance().getUserAccount().id));
    }

    @Test
    public void everyThirdPartySignInIsRefusedWithTheCodesMessage() {
        LoginPageAct page = open();
        click(page, R.id.ivWechaLogin);
        // Without the client installed, the tap stops at the install prompt.
        assertTrue(ShadowToast.showedToast("请先安装微信客户端"));

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package under the client's package name through ShadowPackageManager
        // passes that check, and the sign-in then fails with 认证失败.
        shadowOf(page.getPackageManager()).installPackage(weChat);
        click(page, R.id.ivWechaLogin);
        awaitToast("认证失败");

        click(page, R.id.ivSinaLogin);
        awaitToast("微博授权异常");
        click(page, R.id.ivHwLogin);
        awaitToast("登录失败，请稍后重试");
        // ivHwLogin and ivXmLogin show the same text, so the toast record is reset; otherwise the
        // wait below would pass on the earlier toast.
        ShadowToast.reset();
        click(page, R.id.ivXmLogin);
        awaitToast("登录失败，请稍后重试");
        // None of the refusals opens a session or closes the page.
        assertTrue(!UserSession.isLoggedIn() && !page.isFinishing());
    }

    @Test
    public void theLastThirdPartyLoginIsOfferedEachTimeThePageOpens() {
        // Saves a remembered login before any page opens; the loop checks third_login_layout is
        // visible on a first and a second opening.
        LoginHistory.getInstance().saveLoginInfo("{\"logintype\":1,\"loginpic\":\"\",\"loginname\":\"微信用户\"}");
        for (int visit = 1; visit <= 2; visit++) {
            ActivityController<LoginPageAct> page = Robolectric.buildActivity(LoginPageAct.class).setup();
            assertEquals("visit " + visit, View.VISIBLE, page.get().findViewById(R.id.third_login_layout).getVisibility());
            // Each visit is torn down through pause, stop and destroy before the next page is
            // built.
            page.pause().stop().destroy();
        }
        // Clears the saved login so it doesn't reach later tests.
        LoginHistory.getInstance().clearLoginInfo();
    }
}
