package com.lanvonia.lanvonia.wake.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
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
import static com.lanvonia.lanvonia.wake.mine.MineCalls.tap;
import static com.lanvonia.lanvonia.wake.mine.MineTabs.openMineTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Scan from the Mine header: a scanned text that the app does not route is shown on the result screen. */
@RunWith(RobolectricTestRunner.class)
public class QRScanningResultActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void plainScanIsShown() {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity home = openMineTab("晨练的小林");
        tap(home.findViewById(R.id.rightLayout));
        ShadowActivity.IntentForResult scan = nextStartedForResult(home);
        shadowOf(home).getNextStartedActivity();

        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", "瑜伽垫 6mm 蓝色"));
        Intent result = nextStarted(home);
        assertEquals(QRScanningResultActivity.class.getName(), target(result));
        awaitText(Robolectric.buildActivity(QRScanningResultActivity.class, result).setup().get(), "瑜伽垫 6mm 蓝色");
    }
}
