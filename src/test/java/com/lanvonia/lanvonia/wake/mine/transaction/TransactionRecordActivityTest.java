package com.lanvonia.lanvonia.wake.mine.transaction;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.mine.MyWalletActivity;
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
import static com.lanvonia.lanvonia.wake.mine.MineCalls.tap;
import static com.lanvonia.lanvonia.wake.mine.MineTabs.openMineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Mine menu → wallet (its unused coupon count) → transaction records from the store. */
@RunWith(RobolectricTestRunner.class)
public class TransactionRecordActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void walletOpensTheTransactionRecords() {
        logIn();
        MainActivity home = openMineTab("晨练的小林");
        tap(home.findViewById(R.id.line_my_wallet));
        Intent intent = nextStarted(home);
        assertEquals(MyWalletActivity.class.getName(), target(intent));
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, intent).setup().get();
        // The title bar's back button: a 44dp box.
        assertEquals(Math.round(44 * wallet.getResources().getDisplayMetrics().density), wallet.findViewById(R.id.leftBtn).getHeight());
        // The energy value (the seed user has 20) is labelled.
        awaitText(wallet, "能量值");
        assertEquals("20", ((TextView) wallet.findViewById(R.id.te_energy_size)).getText().toString());
        // The coupon count is the unused ones that the coupons page's 未使用 tab lists (of the three, one is used, one expired).
        assertEquals("1", ((TextView) wallet.findViewById(R.id.te_couon_size)).getText().toString());

        wallet.findViewById(R.id.rl_my_ransactiontrecord).performClick();
        Intent records = nextStarted(wallet);
        assertEquals(TransactionRecordActivity.class.getName(), target(records));
        TransactionRecordActivity list = Robolectric.buildActivity(TransactionRecordActivity.class, records).setup().get();
        awaitText(list, "购买课程：清晨唤醒流");
        assertTrue("交易记录's back arrow", ((ImageView) list.findViewById(R.id.left_button)).getDrawable() != null);
    }
}
