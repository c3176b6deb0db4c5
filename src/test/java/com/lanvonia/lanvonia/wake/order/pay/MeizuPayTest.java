package com.lanvonia.lanvonia.wake.order.pay;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.wake.order.BuyLessonTest;
import com.lanvonia.lanvonia.wake.order.ShopTests;
import com.lanvonia.lanvonia.wake.order.prepare.PrepareOrderActivity;
import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.nextStartedForResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Meizu store payment (payPath 17) on the Meizu store build: the prepare page offers Meizu pay
 * only; the SDK started with the other SDKs places its order with the Meizu store server (the
 * stand-in's pay/order/place) and hands the prepay order to the pay process, which answers
 * unpaid: the pay page says 支付取消 and the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class MeizuPayTest {

    @Before
    public void setUp() {
        // The build's store channel, as its manifest names it (read once, by the first request).
        Application app = RuntimeEnvironment.getApplication();
        Bundle channel = new Bundle();
        channel.putString("UMENG_CHANNEL", "meizu_market");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = channel;
        StandInServer.start();
        ClickDebounce.reset();
        AppTests.logIn();
    }

    @Test
    public void theMeizuPathGetsItsPrepayOrderAndEndsUnpaid() {
        BaseApplication.instance.initThirdPartySdks();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        BuyLessonTest.LessonPage campPage = Robolectric.buildActivity(BuyLessonTest.LessonPage.class).setup().get();
        OrderApi.prepareOrder(4, 7001, campPage, campPage, campPage);
        Intent started = nextStarted(campPage);
        ShopTests.forgetStarted(campPage);
        PrepareOrderActivity prepare = Robolectric.buildActivity(PrepareOrderActivity.class, started).setup().get();
        awaitText(prepare, "魅族支付");
        String payOptions = AppTests.texts(prepare);
        assertFalse(payOptions, payOptions.contains("支付宝") || payOptions.contains("微信支付"));

        prepare.findViewById(R.id.order_pay_text).performClick();
        Intent pay = nextStartedForResult(prepare).intent;
        assertEquals("17", pay.getStringExtra(PayActivity.EXTRA_PAY_PATH));
        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        await("the Meizu SDK's answer", payActivity::isFinishing);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        long orderId = pay.getLongExtra(PayActivity.EXTRA_ORDER_ID, 0);
        assertEquals(1, StandInServer.store().byId("shopOrders", orderId).get("order_status").getAsInt());
    }
}
