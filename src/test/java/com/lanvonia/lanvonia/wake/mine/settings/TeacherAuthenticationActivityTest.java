package com.lanvonia.lanvonia.wake.mine.settings;

import android.content.Intent;
import android.widget.EditText;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.awaitToast;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.tap;
import static com.lanvonia.lanvonia.wake.mine.MineTabs.openMineTab;
import static org.junit.Assert.assertEquals;

/** Teacher authentication from the Mine menu: a refused application shows the reason and is sent again. */
@RunWith(RobolectricTestRunner.class)
public class TeacherAuthenticationActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void refusedApplicationIsSubmittedAgain() {
        logIn("13800000002", "teach456");
        MainActivity home = openMineTab("阿周老师");
        tap(home.findViewById(R.id.line_my_coach));
        Intent intent = nextStarted(home);
        assertEquals(TeacherAuthenticationActivity.class.getName(), target(intent));

        TeacherAuthenticationActivity form = Robolectric.buildActivity(TeacherAuthenticationActivity.class, intent).setup().get();
        awaitText(form, "证书照片不清晰，请重新上传");
        form.findViewById(R.id.te_second_submission).performClick();
        EditText phone = form.findViewById(R.id.input_phone);
        assertEquals("13800000002", phone.getText().toString());
        phone.setText("1380000");
        tap(form.findViewById(R.id.te_submission));
        awaitToast("手机号码输入有误");
        phone.setText("13800000002");
        tap(form.findViewById(R.id.te_submission));
        awaitToast("提交申请成功");
        await("the form closes", form::isFinishing);
    }
}
