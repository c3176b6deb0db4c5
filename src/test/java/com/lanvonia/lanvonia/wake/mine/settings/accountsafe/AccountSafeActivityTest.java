package com.lanvonia.lanvonia.wake.mine.settings.accountsafe;

import android.content.Intent;
import android.widget.EditText;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.mine.settings.ChangePasswordActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.awaitToast;
import static org.junit.Assert.assertEquals;

/** Account safety → change password: checked by the old password, then the new one is sent. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        logIn();
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        safe.findViewById(R.id.set_password).performClick();
        Intent change = nextStarted(safe);
        assertEquals(ChangePasswordActivity.class.getName(), target(change));
        assertEquals(1, change.getIntExtra("type", -1));

        ChangePasswordActivity check = Robolectric.buildActivity(ChangePasswordActivity.class, change).setup().get();
        check.findViewById(R.id.vertify_type_tv).performClick();
        EditText password = check.findViewById(R.id.psdEd);
        password.setText("wrong99");
        check.findViewById(R.id.get_phone_code).performClick();
        awaitToast("密码错误");
        password.setText("yoga123");
        check.findViewById(R.id.get_phone_code).performClick();
        Intent second = nextStarted(check);
        assertEquals(ChangePassWordSecondActivity.class.getName(), target(second));
        assertEquals("yoga123", second.getStringExtra("oldpsd"));

        ChangePassWordSecondActivity newPassword = Robolectric.buildActivity(ChangePassWordSecondActivity.class,
                new Intent().putExtra("phonenum", "13800000001").putExtra("oldpsd", "wrong99")).setup().get();
        ((EditText) newPassword.findViewById(R.id.new_password_ed)).setText("yoga456");
        ((EditText) newPassword.findViewById(R.id.new_password_ed_confirm)).setText("yoga654");
        newPassword.findViewById(R.id.confirm).performClick();
        awaitToast("请确认您两次输入的密码一致");
        ((EditText) newPassword.findViewById(R.id.new_password_ed_confirm)).setText("yoga456");
        newPassword.findViewById(R.id.confirm).performClick();
        awaitToast("原密码错误");
    }
}
