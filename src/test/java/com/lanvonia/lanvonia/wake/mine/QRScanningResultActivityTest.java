/*
 * Drives the Mine tab's scan entry end to end against StandInServer, which setUp starts before the
 * test. The scan helper taps the entry, answers the scanner launch with a codedContent extra, and
 * returns whichever screen the Mine tab starts next. The test then builds that screen from the
 * returned intent. A plain text lands on QRScanningResultActivity, while a login link lands on
 * CaptureResultActivity, whose confirm button leads to a qrLogins record that the test reads back
 * from the server's store.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.zxing.library.android.CaptureResultActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.nextStartedForResult;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.awaitToast;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.clickText;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.tap;
import static com.lanvonia.lanvonia.wake.mine.MineTabs.openMineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scan from the Mine header's 扫一扫: a scanned text that the app does not route is shown on the result screen; a login code is confirmed with the server. */
@RunWith(RobolectricTestRunner.class)
public class QRScanningResultActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void plainScanIsShownAndALoginCodeIsConfirmed() {
        logIn();
        // The camera permission is granted before the Mine tab opens and before any tap on 扫一扫, so
        // the scan path runs with it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity home = openMineTab("晨练的小林");
        View scanEntry = home.findViewById(R.id.right_button);
        // Width and height are checked as well, because isShown alone can hold for a view laid out
        // at zero size.
        assertTrue("扫一扫 can be seen and tapped", scanEntry.isShown() && scanEntry.getWidth() > 0 && scanEntry.getHeight() > 0);

        Intent result = scan(home, scanEntry, "瑜伽垫 6mm 蓝色");
        assertEquals(QRScanningResultActivity.class.getName(), target(result));
        awaitText(Robolectric.buildActivity(QRScanningResultActivity.class, result).setup().get(), "瑜伽垫 6mm 蓝色");

        Intent login = scan(home, scanEntry, "https://h5.app.lanvonia.com/qrcodeScanningLogin?p=pc-7788");
        assertEquals(CaptureResultActivity.class.getName(), target(login));
        clickText(Robolectric.buildActivity(CaptureResultActivity.class, login).setup().get(), "确认登录");
        awaitToast("登录成功");
        // The record is found by its p field, the same value as the p parameter in the scanned
        // link. userId and type are compared as strings, which getAsString gives for numeric JSON
        // values too.
        JsonObject confirmed = StandInServer.store().first("qrLogins", "p", "pc-7788");
        assertEquals("10001", confirmed.get("userId").getAsString());
        assertEquals("2", confirmed.get("type").getAsString());
    }

    /** Taps 扫一扫 and returns the scanner's text to the Mine tab; the screen that it opens. */
    private static Intent scan(MainActivity home, View scanEntry, String text) {
        tap(scanEntry);
        // The scanner is started for a result, so its request is taken first. receiveResult then
        // feeds back RESULT_OK with the text under codedContent. Only after that does the Mine tab
        // start the screen that nextStarted returns.
        ShadowActivity.IntentForResult scan = nextStartedForResult(home);
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", text));
        return nextStarted(home);
    }
}
