/*
 * Covers RegisterActivityNew from both sides. A new number gets a register code and becomes a
 * stored user held by UserSession. A number already in the store gets a dialog whose login button
 * starts LoginActivityNew with the number in the phonenum extra. That login page is then tried
 * with a wrong password, then with an unknown number, whose messages differ, and finally with the
 * right password. Layout checks compare laid-out view edges, and codes are read from the
 * StandInServer store after the send toast.
 */
package com.lanvonia.lanvonia.wake.user.register;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.user.login.LoginActivityNew;
import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering by SMS code, and a number that already has an account sent on to log in, where a wrong password and an unknown number are told apart. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityNewTest {

    @Before
    public void setUp() {
        StandInServer.start();
        ClickDebounce.reset();
        // Each test starts logged out, so one test's session can't close another's page.
        BaseApplication.instance.clearUserCache();
    }

    private static void click(Activity page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String sentCode(String mobile) {
        // The store is searched only once the send-success toast has shown.
        await("the code sent", () -> ShadowToast.showedToast("短信验证码发送成功"));
        return await("a register code", () -> {
            for (JsonObject row : StandInServer.store().where("smsCodes", "mobile", mobile)) {
                // The lambda yields null until an unused row with purpose register exists for the
                // number.
                if ("register".equals(row.get("purpose").getAsString()) && !row.get("used").getAsBoolean()) {
                    return row.get("code").getAsString();
                }
            }
            return null;
        });
    }

    @Test
    public void aNewNumberRegistersWithItsCode() {
        RegisterActivityNew page = Robolectric.buildActivity(RegisterActivityNew.class).setup().get();
        // Looking inside titleBar picks the bar's own title view.
        TextView title = page.findViewById(R.id.titleBar).findViewById(R.id.title);
        assertEquals("注册", title.getText().toString());
        ImageButton back = page.findViewById(R.id.leftBtn);
        // The title's top above the back button's bottom puts both in one row.
        assertTrue("back shows its arrow with 注册 in its row", back.getDrawable() != null && title.getTop() < back.getBottom());
        assertEquals("请输入手机号", ((EditText) page.findViewById(R.id.registerPhNumEd)).getHint().toString());
        assertEquals("请输入验证码", ((EditText) page.findViewById(R.id.registerCodeEd)).getHint().toString());
        ((EditText) page.findViewById(R.id.registerPhNumEd)).setText("13900000321");
        click(page, R.id.get_phone_code_tx);
        ((EditText) page.findViewById(R.id.registerCodeEd)).setText(sentCode("13900000321"));
        TextView submit = page.findViewById(R.id.registerGetCodeBtn);
        assertEquals("注册", submit.getText().toString());
        // The submit button's top must be at or below the code field's bottom.
        assertTrue("注册 under the code input", submit.getTop() >= page.findViewById(R.id.registerCodeEd).getBottom());
        click(page, R.id.registerGetCodeBtn);

        await("the register screen closing", page::isFinishing);
        JsonObject user = StandInServer.store().first("users", "mobile_number", "13900000321");
        assertNotNull(user);
        // The session must hold the row just inserted for 13900000321.
        assertEquals(user.get("id").getAsLong(), UserSession.getInstance().getUserAccount().id);
    }

    @Test
    public void aRegisteredNumberIsSentToLogInWhereItsPasswordWorks() {
        RegisterActivityNew page = Robolectric.buildActivity(RegisterActivityNew.class).setup().get();
        ((EditText) page.findViewById(R.id.registerPhNumEd)).setText("13800000001");
        // 13800000001 already has an account in the store, so asking for a code leads to the
        // already-registered dialog.
        click(page, R.id.get_phone_code_tx);
        await("the already-registered dialog", () -> {
            // The newest dialog must be showing and hold btn_login, so the tap below reaches that
            // dialog.
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_login) != null;
        });
        AppTests.clickInDialog(R.id.btn_login);
        Intent intent = nextStarted(page);
        assertEquals(LoginActivityNew.class.getName(), target(intent));
        // The number typed on the register page goes on in the phonenum extra.
        assertEquals("13800000001", intent.getStringExtra("phonenum"));

        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class, intent).setup().get();
        assertEquals("登录", ((TextView) login.findViewById(R.id.titleBar).findViewById(R.id.title)).getText().toString());
        assertEquals("请输入您的手机号码", ((EditText) login.findViewById(R.id.phoneNumEd)).getHint().toString());
        assertEquals("请输入六位验证码", ((EditText) login.findViewById(R.id.codeEd)).getHint().toString());
        // login_type_tx switches the page to the password form, which shows psdEd.
        click(login, R.id.login_type_tx);
        EditText password = login.findViewById(R.id.psdEd);
        assertEquals("请输入登录密码", password.getHint().toString());
        assertTrue("the typed password is hidden", password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Marks the password field as focused before typing into it.
        shadowOf(login).setCurrentFocus(password);
        password.setText("wrong99");
        // getIdentifyCodeBtn is the submit button in this form; its text is checked to read 登录
        // below.
        click(login, R.id.getIdentifyCodeBtn);
        await("the wrong password message", () -> ShadowToast.showedToast("账号或密码错误"));
        // A wrong password for a known number gets only the toast, no register offer.
        assertTrue("no register offer for a wrong password", !AppTests.texts(login).contains("立即注册"));
        EditText phone = login.findViewById(R.id.phoneNumEd);
        // An unknown number with the same password gets both 该手机号暂未注册 and 立即注册 instead.
        phone.setText("13900000999");
        click(login, R.id.getIdentifyCodeBtn);
        AppTests.awaitText(login, "该手机号暂未注册");
        AppTests.awaitText(login, "立即注册");
        // Restores the known number and the right password before the final tap.
        phone.setText("13800000001");
        password.setText("yoga123");
        TextView submit = login.findViewById(R.id.getIdentifyCodeBtn);
        assertEquals("登录", submit.getText().toString());
        assertTrue("登录 under the password input", submit.getTop() >= password.getBottom());
        click(login, R.id.getIdentifyCodeBtn);
        await("the login screen closing", login::isFinishing);
        assertEquals("晨练的小林", UserSession.getInstance().getUserAccount().nickname);
    }
}
