/*
 * Collects every ResultEvent posted to the default EventBus into a list, launches the pay screen
 * from a plain activity, and builds WXPayEntryActivity from the Intent that launch started. After
 * the main looper runs, it checks that exactly one CANCEL result came back, carrying the request
 * id given to launch, and that the pay screen is finishing.
 */
package com.lanvonia.lanvonia.wxapi;

import android.app.Activity;

import com.lanvonia.lanvonia.events.ResultEvent;
import com.lanvonia.lanvonia.wake.order.bean.PayParam;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** WeChat pay result: the pay stand-in answers "cancelled", which reaches the app as a ResultEvent. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    private final List<ResultEvent> results = new ArrayList<>();

    /**
     * EventBus 2 (de.greenrobot) finds subscriber methods by the name onEvent, so this must stay
     * public and keep that name.
     */
    public void onEvent(ResultEvent event) {
        results.add(event);
    }

    @After
    public void tearDown() {
        // Unregistering after each test keeps this instance off the process-wide default bus when
        // later tests post events.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void anUnpaidOrderComesBackAsCancelledWithItsRequestId() {
        EventBus.getDefault().register(this);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PayParam.WxOrder order = new PayParam.WxOrder();
        order.partnerid = "p1";
        order.prepay_id = "wx-prepay-1";
        order.nonce_str = "n";
        order.timestamp = "1700000000";
        order.sign = "";
        // The request id is passed as the string "7" and asserted below as the int 7 on the event.
        WXPayEntryActivity.launch(caller, order, "7");

        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
        // The event is checked only after the main looper has run its queued tasks.
        ShadowLooper.idleMainLooper();

        assertEquals(1, results.size());
        ResultEvent result = results.get(0);
        assertNotNull(result);
        assertEquals(ResultEvent.ResultCode.CANCEL, result.code);
        assertEquals(7, result.requestId);
        assertEquals("4", result.message);
        assertTrue(pay.isFinishing());
    }
}
