package com.lanvonia.lanvonia.wake.mine.vip;

import android.content.Intent;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;

/** The VIP pay record that an H5 page links to (h5appvippayrecord) lists the user's VIP records. */
@RunWith(RobolectricTestRunner.class)
public class VipHistoryActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void payRecordLinkListsTheUsersVip() {
        logIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The router is given only the activity and the link, with null for the other two
        // arguments, and must start an intent that nextStarted returns.
        UrlRouter.handleLink(home, null, "https://h5.app.alpha.example/app/h5appvippayrecord", null);
        Intent record = nextStarted(home);
        assertEquals(VipHistoryActivity.class.getName(), target(record));
        VipHistoryActivity history = Robolectric.buildActivity(VipHistoryActivity.class, record).setup().get();
        // Waits for the logged-in user's SVIP monthly-card record to be listed.
        awaitText(history, "SVIP 月卡");
    }
}
