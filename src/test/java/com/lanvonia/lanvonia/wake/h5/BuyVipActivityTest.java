/*
 * Follows a VIP purchase from the web page to payment on a phone-sized screen. BuyVipActivity must
 * load the continuous-pay URL, and its WebViewClient must take over the page's buy link and start
 * PrepareOrderActivity. The pay control on that screen must be fully visible. Paying creates an
 * order row in StandInServer's store, and PayActivity finishes with the 取消支付 toast while the order
 * keeps status 1.
 */
package com.lanvonia.lanvonia.wake.h5;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.network.sign.ShareUrlBuilder;
import com.lanvonia.lanvonia.wake.order.ShopTests;
import com.lanvonia.lanvonia.wake.order.pay.PayActivity;
import com.lanvonia.lanvonia.wake.order.prepare.PrepareOrderActivity;
import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.nextStartedForResult;
import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying VIP in the web page: the page's buy link prepares an SVIP order, whose pay control shows on screen; paying on the stand-in leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BuyVipActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
        ClickDebounce.reset();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, as the start command's
    public void theVipPageBuyLinkCreatesAnOrderThatStaysUnpaid() {
        AppTests.logIn();
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        BuyVipActivity.launch(mine);
        Intent intent = nextStarted(mine);
        assertEquals(BuyVipActivity.class.getName(), target(intent));

        BuyVipActivity page = Robolectric.buildActivity(BuyVipActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        // The shadow records the last URL the view was asked to load, which is compared with the
        // URL built by ShareUrlBuilder.
        assertEquals(ShareUrlBuilder.hwContinuousPayUrl(), shadowOf(webView).getLastLoadedUrl());
        // Idling the main looper runs queued work such as layout, so the positions of back and
        // refresh can be compared.
        shadowOf(Looper.getMainLooper()).idle();
        View back = page.findViewById(R.id.left_button);
        assertTrue("refresh clear of back", back.getRight() > 0 && page.findViewById(R.id.button_refresh).getLeft() >= back.getRight());

        String buyLink = "http://h5.app.alpha.example/pages/h5appsvipmyselfbyapple?vip_id=501";
        // True means the client handled the link itself instead of loading it; vip_id 501 becomes
        // the source_id the order is looked up by below.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, buyLink));
        Intent prepare = nextStarted(page);
        assertEquals(PrepareOrderActivity.class.getName(), target(prepare));

        PrepareOrderActivity order = Robolectric.buildActivity(PrepareOrderActivity.class, prepare).setup().get();
        awaitText(order, "SVIP 年卡");
        ImageView picture = order.findViewById(R.id.product_image);
        // Waits for the picture to load and lay out, since a late image could shift the pay
        // control after it has been measured.
        await("the SVIP picture", () -> picture.getDrawable() != null && !picture.isLayoutRequested());
        View pay = order.findViewById(R.id.order_pay_text);
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible, and a rect
        // shorter than the view means it is clipped; either fails the check.
        assertTrue("the pay control is on screen whole", pay.getGlobalVisibleRect(shown) && pay.getHeight() > 0 && shown.height() == pay.getHeight());
        assertNotNull("the pay control shows where to tap", pay.getBackground());
        ShopTests.forgetStarted(order);
        pay.performClick();
        // await returns the poll's non-null result: the first row of user 10001 with a non-zero
        // pay path, which is the order created by the tap.
        JsonObject created = await("the SVIP order with its pay path", () -> {
            for (JsonObject row : StandInServer.store().where("shopOrders", "source_id", "501")) {
                if (row.get("user_id").getAsLong() == 10001 && row.get("order_pay_path").getAsInt() != 0) {
                    return row;
                }
            }
            return null;
        });
        // PayActivity is built from the intent that PrepareOrderActivity started for a result.
        PayActivity alipay = Robolectric.buildActivity(PayActivity.class, nextStartedForResult(order).intent).setup().get();
        await("the pay stand-in's answer", alipay::isFinishing);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        // The order read before paying must still have order_status 1 after the cancelled payment.
        assertEquals(1, created.get("order_status").getAsInt());
    }
}
