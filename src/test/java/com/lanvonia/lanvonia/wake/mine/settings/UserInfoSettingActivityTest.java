/*
 * Tests editing the user's own profile, reached from the Mine header through the profile screen.
 * The test checks the sex radio buttons against the stored sex, refuses an empty nickname, and
 * saves a new signature and an uploaded avatar. It then confirms the change on the profile, in the
 * server store and in the session the Mine header refreshes. A second test builds the edit screen
 * with no intent, and openProfile builds the profile screen straight from the user id.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioButton;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.views.ActivitySelectImage;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.awaitToast;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.tap;
import static com.lanvonia.lanvonia.wake.mine.MineTabs.openMineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine header → own profile → edit: the stored sex is checked (0 男, 1 女, as the app reads it) and only one of 男/女 can be checked; an empty nickname is refused; a new signature and avatar are stored, shown on the profile and kept by the Mine header. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoSettingActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, so each test has a running server for its login.
        StandInServer.start();
    }

    @Test
    public void editedSignatureIsSavedAndShown() throws Exception {
        logIn("13800000002", "teach456");
        MainActivity home = openMineTab("阿周老师");
        // Keeps the avatar held before the edit, so the stored one can be shown to have changed.
        String oldAvatar = UserSession.getInstance().getUserAccount().u_icon_url_big;
        tap(home.findViewById(R.id.cuser_head));
        Intent own = nextStarted(home);
        // The header opens the user's own profile, so the id passed is 10002, this account's id.
        assertEquals(10002L, own.getLongExtra("ubid", 0));
        UserDetailsActivity profile = Robolectric.buildActivity(UserDetailsActivity.class, own).setup().get();
        awaitText(profile, "阿周老师");
        profile.findViewById(R.id.edit_userInfo).performClick();
        Intent edit = nextStarted(profile);
        assertEquals(UserInfoSettingActivity.class.getName(), target(edit));

        UserInfoSettingActivity settings = Robolectric.buildActivity(UserInfoSettingActivity.class, edit).setup().get();
        EditText nickname = settings.findViewById(R.id.user_nikename);
        assertEquals("阿周老师", nickname.getText().toString());
        // The stored sex is 0, which the app shows as 男.
        assertTrue(((RadioButton) settings.findViewById(R.id.sex_man)).isChecked());
        tap(settings.findViewById(R.id.sex_woman));
        tap(settings.findViewById(R.id.sex_man));
        // Tapping 女 and then 男 must leave 女 unchecked: only one can be checked.
        assertFalse(((RadioButton) settings.findViewById(R.id.sex_woman)).isChecked());
        nickname.setText("");
        // With the nickname empty, saving is refused with a toast and the screen stays open.
        settings.findViewById(R.id.right_button).performClick();
        awaitToast("昵称不能为空");
        nickname.setText("阿周老师");
        ((EditText) settings.findViewById(R.id.user_single)).setText("每周三晚上直播");
        tap(settings.findViewById(R.id.user_head_layout));
        // Other activities may be started for a result first, so each poll takes the next one and
        // waits until it is the picture picker.
        ShadowActivity.IntentForResult picker = await("the picture picker", () -> {
            ShadowActivity.IntentForResult next = shadowOf(settings).getNextStartedActivityForResult();
            return next != null && ActivitySelectImage.class.getName().equals(target(next.intent)) ? next : null;
        });
        File picture = new File(settings.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's own picked code is returned with the PNG as data, as the picker would
        // return it.
        shadowOf(settings).receiveResult(picker.intent, ActivitySelectImage.RESULT_PICKED, new Intent().setData(Uri.fromFile(picture)));
        // The loading dialog stays up while the avatar uploads, so saving waits until it closes.
        await("the new avatar uploaded", () -> !LoadingDialog2.isShowing(settings));
        tap(settings.findViewById(R.id.right_button));
        await("the edit screen closes", settings::isFinishing);

        awaitText(openProfile(), "每周三晚上直播");
        // The avatar stored for 10002 must differ from the one held before the edit.
        String avatar = StandInServer.store().byId("users", 10002).get("u_icon_url").getAsString();
        assertNotEquals(oldAvatar, avatar);
        // After the 女 and 男 taps, the stored sex is still 0.
        assertEquals(0, StandInServer.store().byId("users", 10002).get("sex").getAsInt());
        openMineTab("阿周老师");
        // Reopening the Mine tab must refresh the session, and it keeps the new avatar as the
        // large icon URL.
        assertEquals(avatar, UserSession.getInstance().getUserAccount().u_icon_url_big);
    }

    @Test
    public void accountWithoutBirthdayOpens() {
        logIn("13800000002", "teach456");
        // Built with no intent, the edit screen still fills the nickname from this account's data.
        UserInfoSettingActivity settings = Robolectric.buildActivity(UserInfoSettingActivity.class).setup().get();
        assertEquals("阿周老师", ((EditText) settings.findViewById(R.id.user_nikename)).getText().toString());
    }

    private static UserDetailsActivity openProfile() {
        // Passes the same ubid that the header passed for this account.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailsActivity.class).putExtra("ubid", 10002L);
        return Robolectric.buildActivity(UserDetailsActivity.class, intent).setup().get();
    }
}
