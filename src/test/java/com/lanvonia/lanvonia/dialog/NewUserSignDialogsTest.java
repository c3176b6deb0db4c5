package com.lanvonia.lanvonia.dialog;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.wake.h5.SignActiveActivity;
import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.lanvonia.config.EventTracker;
import com.google.gson.JsonObject;
import com.lanvonia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** New-user sign-in reward (the guidance screen's "UserGuidance1" event, delivered to this main screen): first-sign dialog on the main screen → signed on the server → success dialog → sign page. */
@RunWith(RobolectricTestRunner.class)
public class NewUserSignDialogsTest {

    @Before
    public void setUp() {
        StandInServer.start();
        // Resets the shared click debounce, so clicks left over from an earlier test cannot cause
        // this test's clicks to be ignored.
        ClickDebounce.reset();
        // Without this removal the first-sign dialog may count as already shown, and await would
        // time out waiting for it.
        PrefsHelper.getInstance().removeValue("is_show_new_user_first_sign");
        BaseApplication.instance.clearUserCache();
    }

    /** The session lives in a singleton: the next test starts as a guest. */
    @After
    public void tearDown() {
        BaseApplication.instance.clearUserCache();
    }

    @Test
    public void aNewUserSignsInOnceAndIsSentToTheSignPage() {
        AppTests.logIn("13800000009", "fresh789");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Delivers the guidance event straight to the main screen, as the guidance screen would
        // post it.
        home.onEventMainThread("UserGuidance1");
        // await keeps calling shown until it returns a dialog and then hands back that dialog.
        DialogFragment first = await("the first-sign dialog", () -> shown(home, NewUserFirstSignDialog.TAG));
        assertNotNull("the offer's picture", ((ImageView) first.getView().findViewById(R.id.dialog_new_user_sign_image)).getDrawable());

        first.getView().findViewById(R.id.dialog_new_user_sign_ok).performClick();
        await("the sign-in stored", () -> StandInServer.store().where("signs", "userId", "10009").size() == 1);
        DialogFragment success = await("the success dialog", () -> shown(home, "NewUserGetSuccessDialog"));
        awaitText(home, "连续签到满7天可获得");
        // The energy granted by the sign row must equal the account's whole energy. That holds
        // only if this account starts with none, so the sign is its only source.
        int reward = StandInServer.store().where("signs", "userId", "10009").get(0).get("energy").getAsInt();
        assertEquals(reward, StandInServer.store().first("users", "mobile_number", "13800000009").get("energy").getAsInt());

        success.getView().findViewById(R.id.dialog_new_user_sign_ok).performClick();
        // nextStarted returns the next intent the activity started, and target reads the class it
        // names.
        assertEquals(SignActiveActivity.class.getName(), target(nextStarted(home)));

        // A second guidance event after signing must not bring the first dialog back; idling the
        // looper first runs any posted show, so a null result below is meaningful.
        home.onEventMainThread("UserGuidance1");
        ShadowLooper.idleMainLooper();
        assertNull(shown(home, NewUserFirstSignDialog.TAG));
    }

    @Test
    public void theFollowUpDialogOpensTheSignPage() {
        AppTests.logIn("13800000009", "fresh789");
        FragmentActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewUserFollowUpSignDialog.showFromActivity(host, false);
        // The image itself, not a button, is the click target that opens the sign page here.
        DialogFragment dialog = await("the follow-up dialog", () -> shown(host, NewUserFollowUpSignDialog.TAG));
        dialog.getView().findViewById(R.id.dialog_new_user_sign_image).performClick();
        assertEquals(SignActiveActivity.class.getName(), target(nextStarted(host)));
    }

    @Test
    public void theFirstSignDialogsShowEventCarriesTheUserId() {
        AppTests.logIn("13800000009", "fresh789");
        AtomicReference<String> userId = new AtomicReference<>();
        // Replaces the tracking-log endpoint's handler to capture the user id parameter, recording
        // "none" when it is absent so a missing id fails the assertion instead of hanging.
        StandInServer.HANDLERS.put("lanvonia.app.buried.point.log.save", call -> {
            userId.set(call.param(EventTracker.userIdKey, "none"));
            return new JsonObject();
        });
        try {
            FragmentActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            NewUserFirstSignDialog.showFromActivity(host, false);
            // The expected id is the logged-in user 10009 with a "W" prefix; await polls until the
            // handler has stored a value.
            assertEquals("W10009", await("the show event", userId::get));
        } finally {
            // Removing the handler in finally restores the default endpoint for later tests even
            // when the assertion fails.
            StandInServer.HANDLERS.remove("lanvonia.app.buried.point.log.save");
        }
    }

    /**
     * Returns the fragment under this tag only when it exists, its view is created and its dialog
     * is showing, and null otherwise, so await keeps polling through the asynchronous show; a tag
     * naming a non-dialog fragment would fail the cast.
     */
    private static DialogFragment shown(FragmentActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.getView() != null && ((DialogFragment) fragment).getDialog().isShowing()
                ? (DialogFragment) fragment : null;
    }
}
