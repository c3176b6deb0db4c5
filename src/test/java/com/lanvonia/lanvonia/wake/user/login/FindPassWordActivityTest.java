/*
 * Walks the forgotten-password flow across three screens, each built from the intent its
 * predecessor started. LoginPageAct, in the form reached through btnLoginType, starts
 * FindPassWordActivity for the typed number. FindPassWordActivity checks the SMS code, and
 * FindPassWordSetPsdAct takes the new password twice before storing it. Codes come from the
 * StandInServer store. The final check compares the stored password with the page's own
 * encryptPassword of the new one.
 */
package com.lanvonia.lanvonia.wake.user.login;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding a forgotten password: the login page sends a code, the code is checked, the new password is stored. */
@RunWith(RobolectricTestRunner.class)
public class FindPassWordActivityTest {

    private static final String PHONE = "13900000456";

    @Before
    public void setUp() {
        StandInServer.start();
        ClickDebounce.reset();
        // The user is inserted only when no row has PHONE, so repeated setUp runs against one
        // store keep a single row for the lookups below.
        if (StandInServer.store().first("users", "mobile_number", PHONE) == null) {
            JsonObject user = new JsonObject();
            user.addProperty("mobile_number", PHONE);
            user.addProperty("password", "old123");
            user.addProperty("nickname", "忘记密码的人");
            StandInServer.store().insert("users", user);
        }
    }

    /**
     * Idles the main looper after the click so work the click posted, such as a toast, is done
     * before the next assertion.
     */
    private static void click(android.app.Activity page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String sentCode() {
        return await("a find-password code", () -> {
            for (JsonObject row : StandInServer.store().where("smsCodes", "mobile", PHONE)) {
                // Only an unused code with purpose forget counts; a spent code, or one sent to
                // this number for another purpose, is skipped.
                if ("forget".equals(row.get("purpose").getAsString()) && !row.get("used").getAsBoolean()) {
                    return row.get("code").getAsString();
                }
            }
            return null;
        });
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSentCode() {
        LoginPageAct login = Robolectric.buildActivity(LoginPageAct.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cbAgreeProtocol)).setChecked(true);
        // btnLoginType is tapped before the forgot link, as the password login test does before
        // using the password form.
        click(login, R.id.btnLoginType);
        ((EditText) login.findViewById(R.id.editPhone)).setText(PHONE);
        click(login, R.id.tvForgetPwd);
        Intent intent = nextStarted(login);
        assertEquals(FindPassWordActivity.class.getName(), target(intent));
        // The code is read before the next page is built, so tapping the forgot link is what got
        // it sent.
        String code = sentCode();

        FindPassWordActivity find = Robolectric.buildActivity(FindPassWordActivity.class, intent).setup().get();
        // The page says which number the code went to.
        assertEquals("该账号已与" + PHONE.substring(0, 3) + "xxxx" + PHONE.substring(7) + "绑定，请输入验证码，确认身份",
                ((TextView) find.findViewById(R.id.tvSmsCodeTips)).getText().toString());
        ((EditText) find.findViewById(R.id.editSmsCode)).setText(code.equals("000000") ? "111111" : "000000");
        // The typed code always differs from the real one: 111111 if the stored code is 000000,
        // otherwise 000000.
        click(find, R.id.btnConfirm);
        await("the wrong code refused", () -> ShadowToast.showedToast("验证码错误"));

        ((EditText) find.findViewById(R.id.editSmsCode)).setText(code);
        click(find, R.id.btnConfirm);
        Intent next = nextStarted(find);
        assertEquals(FindPassWordSetPsdAct.class.getName(), target(next));

        FindPassWordSetPsdAct set = Robolectric.buildActivity(FindPassWordSetPsdAct.class, next).setup().get();
        // Only the edtNewPwd form is visible; the layout's other two password fields stay hidden.
        assertTrue("one password form", set.findViewById(R.id.edtNewPwd).isShown() && !set.findViewById(R.id.new_password_ed).isShown()
                && !set.findViewById(R.id.new_password_ed_confirm).isShown());
        ((EditText) set.findViewById(R.id.edtNewPwd)).setText("fresh789");
        ((EditText) set.findViewById(R.id.edtConfirmPwd)).setText("fresh780");
        click(set, R.id.btnConfirm);
        // Asserted right after the tap, with no wait, so the mismatch toast (fresh789 against
        // fresh780) must come from the tap's own looper work.
        assertTrue(ShadowToast.showedToast("请确认您两次输入的密码一致"));

        ((EditText) set.findViewById(R.id.edtConfirmPwd)).setText("fresh789");
        click(set, R.id.btnConfirm);
        await("the password screen closing", set::isFinishing);
        // The stored value must be the encrypted form that encryptPassword gives, not the typed
        // text.
        assertEquals(set.encryptPassword("fresh789"),
                StandInServer.store().first("users", "mobile_number", PHONE).get("password").getAsString());
    }
}
