/*
 * Tests route a mini-program link and a gym address tap. Each is run once without and once with
 * the target app installed, using a helper that registers a fake app with Robolectric's package
 * manager. Without WeChat the link is handled but starts nothing; with it, an intent for WeChat's
 * package starts. Without the map app, the address opens a web map URL; with it, a map app URL.
 */
package com.lanvonia.lanvonia.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.lanvonia.wake.yogagym.YogaGymDetailAct;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mini programs go to WeChat (stand-in: only when it is installed); a gym's address opens Baidu Map at the gym, or its web page without the app. */
@RunWith(RobolectricTestRunner.class)
public class MiniProgramAndMapTest {

    private Activity page;

    @Before
    public void setUp() {
        StandInServer.start();
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aMiniProgramLinkOpensWeChatOnlyWhenItIsInstalled() {
        // The link counts as handled even though, with WeChat absent, no intent is started.
        assertTrue(UrlRouter.openLink(page, "http://h5.app.alpha.example/h5AppToTraining?path=/pages/camp/camp"));
        assertNull(shadowOf(page).getNextStartedActivity());

        install("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        assertTrue(UrlRouter.openLink(page, "http://h5.app.alpha.example/h5AppToTraining?path=/pages/camp/camp"));
        Intent wechat = shadowOf(page).getNextStartedActivity();
        // Once installed, the started intent targets WeChat's package.
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
    }

    @Test
    public void aGymsAddressOpensTheMapAtItsPlace() {
        YogaGymDetailAct gym = Robolectric.buildActivity(YogaGymDetailAct.class, new Intent().putExtra("venueId", 6101)).setup().get();
        // Waits for the address to load, so the click below uses the fetched location.
        awaitText(gym, "静安区南京西路1号");
        click(gym.findViewById(R.id.tv_yogagym_address));
        String web = nextStarted(gym).getData().toString();
        // Without the map app, the web URL carries the latitude and longitude, plus the gym name
        // and address URI-encoded as title and content.
        assertTrue(web, web.startsWith("http://api.map.baidu.com/marker?location=31.2353,121.4728&title=" + Uri.encode("静安瑜伽馆") + "&content=" + Uri.encode("静安区南京西路1号")));
        assertTrue(web, web.endsWith("&output=html"));

        install("com.baidu.BaiduMap", "com.baidu.baidumaps.WelcomeScreen");
        click(gym.findViewById(R.id.tv_yogagym_address));
        String app = nextStarted(gym).getData().toString();
        // With the map app installed, the same marker parameters go to the app's own URL scheme
        // instead.
        assertTrue(app, app.startsWith("baidumap://map/marker?location=31.2353,121.4728&title=" + Uri.encode("静安瑜伽馆") + "&content=" + Uri.encode("静安区南京西路1号")));
    }

    /**
     * Registers both the package and a launcher activity for it, so a lookup by package name and a
     * launcher-intent resolution limited to that package both find it.
     */
    private void install(String packageName, String launcher) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(page.getPackageManager()).installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = packageName;
        resolve.activityInfo.name = launcher;
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), resolve);
    }
}
