/*
 * Covers the consent screen's refusing path and the update prompt. setUp starts StandInServer,
 * turns clicks back on, deletes the saved consent flag and logs out, so each test sees a first-run
 * guest. The update test changes the server's app info just long enough for logIn to pick it up,
 * then runs AppUpdatePrompt inside a bare host activity and fragment. Native graphics mode gives
 * real layout sizes and decoded pictures for the width checks.
 */
package com.lanvonia.lanvonia.dialog;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.wake.h5.H5Activity;
import com.lanvonia.lanvonia.wake.practice.prompts.AppUpdatePrompt;
import com.lanvonia.lanvonia.wake.user.OverpageActivity;
import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.clickInDialog;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First-run consent (the refusing branch and the policy pages) and the update prompt from the server's app info, which reads 立即更新 on a picture wide enough to tap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConsentAndUpdateDialogsTest {

    private String base;

    @Before
    public void setUp() {
        base = StandInServer.start();
        ClickDebounce.reset();
        PrefsHelper.getInstance().removeValue("APPSAFETYGUIDE");
        BaseApplication.instance.clearUserCache();
    }

    /** The session lives in a singleton: the next test starts as a guest. */
    @After
    public void tearDown() {
        BaseApplication.instance.clearUserCache();
    }

    @Test
    public void thePolicyOpensOverTheConsentAndRefusingAnswers120() {
        OverpageActivity consent = Robolectric.buildActivity(OverpageActivity.class).setup().get();
        clickInDialog(R.id.tv_privacy_policy);
        assertEquals(H5Activity.class.getName(), target(nextStarted(consent)));
        // Opening the policy page leaves the consent screen open underneath it.
        assertFalse(consent.isFinishing());

        clickInDialog(R.id.tv_refuse);
        assertEquals(OverpageActivity.RESULT_REFUSE, shadowOf(consent).getResultCode());
        assertTrue(consent.isFinishing());
        // Refusing must not save consent: the flag reads back as its default 0.
        assertEquals(0, PrefsHelper.getInstance().getInt("APPSAFETYGUIDE", 0));
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedAndAFailedDownloadIsShown() {
        JsonObject appInfo = StandInServer.store().config().getAsJsonObject("appInfoMap");
        // Keeps everything before /REST, so static files are addressed from the server root.
        String root = base.substring(0, base.indexOf("/REST"));
        appInfo.addProperty("android_apk_url", root + "/static/missing.apk");
        appInfo.addProperty("android_version_remind_pic_url", root + "/static/splash_ad.png");
        // The finally block empties both fields even if login throws, so later tests keep the
        // default app info. The test relies on logIn having read the values before they are reset.
        try {
            AppTests.logIn();
        } finally {
            appInfo.addProperty("android_apk_url", "");
            appInfo.addProperty("android_version_remind_pic_url", "");
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment tab = new Fragment();
        // commitNow attaches the fragment at once, because the prompt is looked for in this
        // fragment's child manager.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        AppUpdatePrompt prompt = new AppUpdatePrompt(host);
        // isReady must already be true from the app info gathered at login.
        assertTrue(prompt.isReady());
        prompt.execute(host, tab);
        // The dialog counts as shown only once it is tagged checkUpdate and has a view. Until then
        // the lambda returns null and await keeps polling.
        DialogFragment update = await("the update dialog", () -> {
            Fragment f = tab.getChildFragmentManager().findFragmentByTag("checkUpdate");
            return f != null && f.getView() != null ? (DialogFragment) f : null;
        });
        assertEquals(View.VISIBLE, update.getView().findViewById(R.id.img_close).getVisibility());
        View offer = update.getView().findViewById(R.id.img_update_url);
        awaitText(host, "立即更新");
        // The offer must be wider than half the screen; for example, on a screen 1080 pixels wide
        // it must exceed 540.
        assertTrue("the offer is wide enough to read and tap: " + offer.getWidth(), offer.getWidth() * 2 > host.getResources().getDisplayMetrics().widthPixels);
        assertTrue(offer.getHeight() > 0);

        offer.performClick();
        // Tapping the offer uses the APK URL set before login, and the test expects the
        // failed-download toast.
        await("the failed download toast", () -> "网络断开，请稍候再试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
