package com.lanvonia.lanvonia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.lanvonia.lanvonia.wake.discover.fragment.DiscoverFragment;
import com.lanvonia.lanvonia.wake.user.OverpageActivity;
import com.lanvonia.lanvonia.wake.user.SplashActivity;
import com.lanvonia.lanvonia.wake.user.login.LoginPageAct;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start: launcher → consent (first run) → splash → ad → main screen, and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void firstRunAsksConsentAndAgreeingAnswers110() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ShadowActivity.IntentForResult consent = awaitForResult(splash);
        assertEquals(OverpageActivity.class.getName(), consent.intent.getComponent().getClassName());
        assertEquals(1314, consent.requestCode);

        OverpageActivity overpage = Robolectric.buildActivity(OverpageActivity.class, consent.intent).setup().get();
        clickInDialog(R.id.tv_iKnow);
        assertEquals(110, Shadows.shadowOf(overpage).getResultCode());
    }

    @Test
    public void aGuestIsSentToLogInForPracticeAndDiscoverOpensWithoutLogin() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_practice).performClick();
        ShadowLooper.idleMainLooper();
        Intent login = Shadows.shadowOf(home).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginPageAct.class.getName(), login.getComponent().getClassName());
        assertTrue(((RadioButton) home.findViewById(R.id.home_w_classroom)).isChecked());

        home.findViewById(R.id.home_discover).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shownTab(home) instanceof DiscoverFragment);
    }

    private static Fragment shownTab(MainActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getId() == R.id.main_container) {
                return fragment;
            }
        }
        return null;
    }

    private static void clickInDialog(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                dialog.findViewById(id).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no dialog shows view " + id);
    }

    private static ShadowActivity.IntentForResult awaitForResult(Activity activity) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            ShadowActivity.IntentForResult next = Shadows.shadowOf(activity).getNextStartedActivityForResult();
            if (next != null) {
                Shadows.shadowOf(activity).getNextStartedActivity();
                return next;
            }
        }
        throw new AssertionError("nothing was started for a result");
    }

    private static Intent await(Activity activity) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        throw new AssertionError("nothing was started");
    }
}
