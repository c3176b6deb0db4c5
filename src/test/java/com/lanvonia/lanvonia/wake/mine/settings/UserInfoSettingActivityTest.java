package com.lanvonia.lanvonia.wake.mine.settings;

import android.content.Intent;
import android.widget.EditText;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.awaitToast;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.tap;
import static com.lanvonia.lanvonia.wake.mine.MineTabs.openMineTab;
import static org.junit.Assert.assertEquals;

/** Mine header → own profile → edit: an empty nickname is refused; a new signature is stored and shown on the profile. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoSettingActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void editedSignatureIsSavedAndShown() {
        logIn("13800000002", "teach456");
        MainActivity home = openMineTab("阿周老师");
        tap(home.findViewById(R.id.cuser_head));
        Intent own = nextStarted(home);
        assertEquals(10002L, own.getLongExtra("ubid", 0));
        UserDetailsActivity profile = Robolectric.buildActivity(UserDetailsActivity.class, own).setup().get();
        awaitText(profile, "阿周老师");
        profile.findViewById(R.id.edit_userInfo).performClick();
        Intent edit = nextStarted(profile);
        assertEquals(UserInfoSettingActivity.class.getName(), target(edit));

        UserInfoSettingActivity settings = Robolectric.buildActivity(UserInfoSettingActivity.class, edit).setup().get();
        EditText nickname = settings.findViewById(R.id.user_nikename);
        assertEquals("阿周老师", nickname.getText().toString());
        nickname.setText("");
        settings.findViewById(R.id.right_button).performClick();
        awaitToast("昵称不能为空");
        nickname.setText("阿周老师");
        ((EditText) settings.findViewById(R.id.user_single)).setText("每周三晚上直播");
        tap(settings.findViewById(R.id.right_button));
        await("the edit screen closes", settings::isFinishing);

        awaitText(openProfile(), "每周三晚上直播");
    }

    private static UserDetailsActivity openProfile() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailsActivity.class).putExtra("ubid", 10002L);
        return Robolectric.buildActivity(UserDetailsActivity.class, intent).setup().get();
    }
}
