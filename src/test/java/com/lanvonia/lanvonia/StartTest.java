/*
 * Walks the launch path and the main screen, with StandInServer answering requests. SplashActivity
 * asks for consent through a result request, a consent answer leads it to ADActivity, and the ad
 * screen starts MainActivity. Each activity is built from the intent the previous one launched, so
 * the chain follows the app's own intents. The MainActivity tests switch tabs through the radio
 * buttons and find the displayed tab with shownTab. tearDown clears the cached user so a logged-in
 * test does not carry over into the next.
 */
package com.lanvonia.lanvonia;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.ad.NewAppAd;
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.wake.discover.fragment.DiscoverFragment;
import com.lanvonia.lanvonia.wake.mine.MineFragment;
import com.lanvonia.lanvonia.wake.practice.PracticeFragment;
import com.lanvonia.lanvonia.wake.wclassroom.fragment.WeimobFragment;
import com.lanvonia.lanvonia.wake.user.ADActivity;
import com.lanvonia.lanvonia.wake.user.OverpageActivity;
import com.lanvonia.lanvonia.wake.wclassroom.fragment.WClassRoomFragment;
import com.lanvonia.lanvonia.wake.user.SplashActivity;
import com.lanvonia.lanvonia.wake.user.login.LoginPageAct;
import com.lanvonia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start: launcher → consent (first run) → splash → ad → main screen, and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @After
    public void tearDown() {
        BaseApplication.instance.clearUserCache();
    }

    @Test
    public void firstRunAsksConsentAndAgreeingAnswers110() {
        // Removing the saved consent flag makes the splash treat this as a first run and ask for
        // consent.
        PrefsHelper.getInstance().remove("APPSAFETYGUIDE");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ShadowActivity.IntentForResult consent = AppTests.nextStartedForResult(splash);
        assertEquals(OverpageActivity.class.getName(), consent.intent.getComponent().getClassName());
        // Both numbers are pinned here: the request code the splash uses for consent, and the
        // result code of agreeing. The next test feeds 110 back to the splash to get past consent.
        assertEquals(1314, consent.requestCode);

        OverpageActivity overpage = Robolectric.buildActivity(OverpageActivity.class, consent.intent).setup().get();
        AppTests.clickInDialog(R.id.tv_iKnow);
        assertEquals(110, Shadows.shadowOf(overpage).getResultCode());
    }

    @Test
    public void launcherGoesThroughConsentSplashAndAdToTheClassroomTab() {
        // A first run in a new process: no consent yet, no main screen alive.
        PrefsHelper.getInstance().remove("APPSAFETYGUIDE");
        BaseApplication.pushState = "0";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ShadowActivity.IntentForResult consent = AppTests.nextStartedForResult(splash);
        // Hands the agreeing result back to the splash as if the consent screen had returned it.
        // The splash is then expected to start the ad screen and finish itself.
        Shadows.shadowOf(splash).receiveResult(consent.intent, 110, null);
        Intent ad = AppTests.nextStarted(splash);
        assertEquals(ADActivity.class.getName(), AppTests.target(ad));
        assertTrue(splash.isFinishing());

        ADActivity adScreen = Robolectric.buildActivity(ADActivity.class, ad).setup().get();
        Intent main = AppTests.nextStarted(adScreen);
        assertEquals(MainActivity.class.getName(), AppTests.target(main));
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // With no tab asked for, the main screen opens on the classroom tab, both as the checked
        // radio button and as the shown fragment. Its content then arrives from the server.
        assertTrue(((RadioButton) home.findViewById(R.id.home_w_classroom)).isChecked());
        assertTrue(shownTab(home) instanceof WClassRoomFragment);
        AppTests.awaitText(home, "入门");
        AppTests.awaitText(home, "每日拉伸");
    }

    @Test
    public void aPictureAndVideoAdWithoutItsVideoGoesOnToTheMainScreen() {
        // An ad with layout type 3 that has only a picture URL and a show time set, and no video.
        // The ad screen must still hand over to the main screen and finish.
        NewAppAd ad = new NewAppAd();
        ad.type = 1;
        ad.ad_layout_type = 3;
        ad.ad_pic_url_2 = "http://127.0.0.1/static/splash_ad.png";
        ad.ad_showtime = 3;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ADActivity.class).putExtra("newAdBean", ad);
        ADActivity adScreen = Robolectric.buildActivity(ADActivity.class, intent).setup().get();
        assertEquals(MainActivity.class.getName(), AppTests.target(AppTests.nextStarted(adScreen)));
        assertTrue(adScreen.isFinishing());
    }

    @Test
    public void aLoggedInUserOpensEachTab() {
        AppTests.logIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The seed user's likes, comments and fans counted at login: the unread dot by 我的.
        View badge = ((android.view.ViewGroup) home.findViewById(R.id.unread).getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The two arrays are paired by index, so a new tab needs an entry in both at the same
        // position. The list ends on the classroom tab, so that tab is left and then selected
        // again.
        int[] radios = {R.id.home_practice, R.id.home_weimob, R.id.home_discover, R.id.home_mine, R.id.home_w_classroom};
        Class<?>[] tabs = {PracticeFragment.class, WeimobFragment.class, DiscoverFragment.class, MineFragment.class, WClassRoomFragment.class};
        for (int i = 0; i < radios.length; i++) {
            home.findViewById(radios[i]).performClick();
            // Idling lets the fragment switch posted by the click run before the shown tab is
            // checked.
            ShadowLooper.idleMainLooper();
            // The tab's simple name is the failure message, so a failure names the tab that did
            // not show.
            assertTrue(tabs[i].getSimpleName(), tabs[i].isInstance(shownTab(home)));
        }
    }

    @Test
    public void backTwiceMovesTheAppToTheBackground() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only shows the toast. The second moves the task to the back without
        // finishing, so the activity stays alive in the background.
        home.onBackPressed();
        assertEquals("再按一次退出 Wake", ShadowToast.getTextOfLatestToast());
        assertFalse(Shadows.shadowOf(home).isTaskMovedToBack());
        home.onBackPressed();
        assertTrue(Shadows.shadowOf(home).isTaskMovedToBack());
        assertFalse(home.isFinishing());
    }

    @Test
    public void theNoNetBannerFollowsTheNetworkOnThePracticeTab() {
        AppTests.logIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_practice).performClick();
        View banner = home.findViewById(R.id.no_net_mainpage_layout);
        ConnectivityManager manager = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the simulated outage.
        NetworkInfo wifi = manager.getActiveNetworkInfo();

        Shadows.shadowOf(manager).setActiveNetworkInfo(null);
        // Changing the shadow's network does not notify anyone by itself. The connectivity
        // broadcast plus an idle lets the page's receiver see the change and toggle the banner.
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, banner.getVisibility());

        Shadows.shadowOf(manager).setActiveNetworkInfo(wifi);
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void aGuestIsSentToLogInForPracticeAndDiscoverOpensWithoutLogin() {
        BaseApplication.instance.clearUserCache();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_practice).performClick();
        ShadowLooper.idleMainLooper();
        Intent login = Shadows.shadowOf(home).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginPageAct.class.getName(), login.getComponent().getClassName());
        // A guest who taps practice is sent to login and the classroom tab stays checked.
        // Discover, checked next, opens with no login.
        assertTrue(((RadioButton) home.findViewById(R.id.home_w_classroom)).isChecked());

        home.findViewById(R.id.home_discover).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shownTab(home) instanceof DiscoverFragment);
    }

    private static Fragment shownTab(MainActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // Only a visible fragment placed in main_container counts, so hidden tabs kept in the
            // manager and fragments elsewhere are skipped. If none matches, null is returned and
            // the caller's instanceof check fails.
            if (fragment.isVisible() && fragment.getId() == R.id.main_container) {
                return fragment;
            }
        }
        return null;
    }
}
