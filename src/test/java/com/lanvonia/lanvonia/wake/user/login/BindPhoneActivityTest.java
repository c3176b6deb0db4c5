/*
 * Drives a phone-less account through binding a phone number, from the start call a login page
 * makes to the number stored on that account. setUp inserts the account into the StandInServer
 * store. The test passes its id and token to BindPhoneActivity.start20, then builds the page from
 * the intent that call started for a result. Codes are read from the store's smsCodes rows, and a
 * wrong code is tried before the right one. Success is checked on the page's result, the stored
 * row and UserSession.
 */
package com.lanvonia.lanvonia.wake.user.login;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.nextStartedForResult;
import static com.lanvonia.lanvonia.AppTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Binding a phone number after a third-party sign-in (a titled page with a back picture and input hints). The sign-in stand-ins refuse every account,
 * so the account such a sign-in would have made (no phone number) is put in the store here.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    private static final String PHONE = "13900000789";
    /**
     * The inserted row; the test later reads an id and a mobile_number from this same object,
     * neither of which it sets itself.
     */
    private JsonObject account;

    @Before
    public void setUp() {
        StandInServer.start();
        ClickDebounce.reset();
        account = new JsonObject();
        account.addProperty("nickname", "微信用户");
        // Appending System.nanoTime() gives each setUp's account a different token.
        account.addProperty("token", "wx" + System.nanoTime());
        StandInServer.store().insert("users", account);
    }

    /** Taps a control at a user's pace (BaseActivity drops a click within 600 ms of the one before); a disabled one can't be tapped. */
    private static void click(Activity page, int id) {
        try {
            // Real sleeping, not idling the looper, is what moves time past the 600 ms window; 650
            // ms leaves 50 ms to spare.
            Thread.sleep(650);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // A tap on a disabled view fails here, naming the view by its resource entry name, instead
        // of doing nothing.
        assertTrue("enabled: " + page.getResources().getResourceEntryName(id), page.findViewById(id).isEnabled());
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String sentCode() {
        // The lambda yields null until an unused row with purpose bind exists for PHONE, then that
        // row's code.
        return await("a bind code", () -> {
            for (JsonObject row : StandInServer.store().where("smsCodes", "mobile", PHONE)) {
                if ("bind".equals(row.get("purpose").getAsString()) && !row.get("used").getAsBoolean()) {
                    return row.get("code").getAsString();
                }
            }
            return null;
        });
    }

    @Test
    public void theThirdPartyAccountGetsThePhoneNumberWithItsCode() {
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        BindPhoneActivity.start20(login, account.get("id").getAsLong(), account.get("token").getAsString(), 1);
        ShadowActivity.IntentForResult started = nextStartedForResult(login);
        // The page must be started for a result under this request code; the captured intent then
        // builds the page itself.
        assertEquals(BindPhoneActivity.REQUEST_CODE_BIND_PHONE, started.requestCode);

        BindPhoneActivity page = Robolectric.buildActivity(BindPhoneActivity.class, started.intent).setup().get();
        TextView bind = page.findViewById(R.id.get_phone_code);
        assertEquals("绑定", bind.getText().toString());
        // Compares laid-out edges: the bind button's top must be at or below the code field's
        // bottom.
        assertTrue("绑定 under the code input", bind.getTop() >= page.findViewById(R.id.code_vertify_ed).getBottom());
        EditText phone = page.findViewById(R.id.phone_num_ed);
        assertTrue("titled, with a back picture", texts(page).contains("绑定手机号") && ((ImageButton) page.findViewById(R.id.leftBtn)).getDrawable() != null);
        assertEquals("请输入手机号 请输入验证码", phone.getHint() + " " + ((EditText) page.findViewById(R.id.code_vertify_ed)).getHint());
        phone.setText(PHONE);
        // The field spaces the typed number 3-4-4.
        assertEquals("139 0000 0789", phone.getText().toString());
        click(page, R.id.reGetCode);
        await("the code sent", () -> ShadowToast.showedToast("获取验证码成功"));
        String code = sentCode();

        ((EditText) page.findViewById(R.id.code_vertify_ed)).setText(code.equals("000000") ? "111111" : "000000");
        click(page, R.id.get_phone_code);
        await("the wrong code refused", () -> ShadowToast.showedToast("验证码错误"));

        ((EditText) page.findViewById(R.id.code_vertify_ed)).setText(code);
        click(page, R.id.get_phone_code);
        await("the bind screen closing", page::isFinishing);
        // Closing alone isn't enough; the result must be RESULT_OK, and the number must reach both
        // the stored row and the session.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(PHONE, account.get("mobile_number").getAsString());
        assertEquals(PHONE, UserSession.getInstance().getUserAccount().mobile_number);
    }
}
