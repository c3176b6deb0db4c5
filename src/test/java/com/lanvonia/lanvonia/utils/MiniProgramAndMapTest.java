package com.lanvonia.lanvonia.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mini programs go to WeChat (stand-in: only when it is installed); map navigation opens Baidu Map, or its web page without it. */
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
        assertTrue(UrlRouter.openLink(page, "http://h5.app.alpha.example/h5AppToTraining?path=/pages/camp/camp"));
        assertNull(shadowOf(page).getNextStartedActivity());

        install("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        assertTrue(UrlRouter.openLink(page, "http://h5.app.alpha.example/h5AppToTraining?path=/pages/camp/camp"));
        Intent wechat = shadowOf(page).getNextStartedActivity();
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
    }

    @Test
    public void theMapOpensTheWebPageOrTheApp() {
        MapNavigator.openBaiduMap(page, 30.25, 120.16, "", "西湖路1号");
        String web = shadowOf(page).getNextStartedActivity().getData().toString();
        assertTrue(web, web.startsWith("http://api.map.baidu.com/marker?location=30.25,120.16&title=西湖路1号"));
        assertTrue(web, web.endsWith("&output=html"));

        install("com.baidu.BaiduMap", "com.baidu.baidumaps.WelcomeScreen");
        MapNavigator.openBaiduMap(page, 30.25, 120.16, "湖畔瑜伽馆", "西湖路1号");
        String app = shadowOf(page).getNextStartedActivity().getData().toString();
        assertTrue(app, app.startsWith("baidumap://map/marker?location=30.25,120.16&title=湖畔瑜伽馆&content=西湖路1号"));
    }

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
