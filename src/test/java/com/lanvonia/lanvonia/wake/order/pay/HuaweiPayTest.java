package com.lanvonia.lanvonia.wake.order.pay;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.config.MarketChannel;
import com.lanvonia.lanvonia.wake.order.BuyLessonTest;
import com.lanvonia.lanvonia.wake.order.ShopTests;
import com.lanvonia.lanvonia.wake.order.prepare.PrepareOrderActivity;
import com.lanvonia.lanvonia.wake.order.result.OrderResultActivity;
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
import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Huawei pay (payPath 15) on the Huawei store build: the prepare page offers Huawei pay only, and
 * its pay control connects to HMS and opens the pay page, which asks the server how the order
 * stands. Unpaid it shows the cancel message; once the order is paid (set here, as the pay
 * provider's notice would) it opens the result page.
 */
@RunWith(RobolectricTestRunner.class)
public class HuaweiPayTest {

    @Before
    public void setUp() {
        // The build's store channel, as its manifest names it (read once, by the first request).
        Application app = RuntimeEnvironment.getApplication();
        Bundle channel = new Bundle();
        channel.putString("UMENG_CHANNEL", MarketChannel.HUAWEI_HMS);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = channel;
        StandInServer.start();
        ClickDebounce.reset();
        AppTests.logIn();
    }

    @Test
    public void theServerDecidesBetweenCancelAndTheResultPage() {
        BuyLessonTest.LessonPage campPage = Robolectric.buildActivity(BuyLessonTest.LessonPage.class).setup().get();
        OrderApi.prepareOrder(4, 7001, campPage, campPage, campPage);
        Intent started = nextStarted(campPage);
        ShopTests.forgetStarted(campPage);
        PrepareOrderActivity prepare = Robolectric.buildActivity(PrepareOrderActivity.class, started).setup().get();
        awaitText(prepare, "华为支付");
        String payOptions = AppTests.texts(prepare);
        assertFalse(payOptions, payOptions.contains("支付宝") || payOptions.contains("微信支付"));

        prepare.findViewById(R.id.order_pay_text).performClick();
        Intent pay = nextStartedForResult(prepare).intent;
        assertEquals("15", pay.getStringExtra(PayActivity.EXTRA_PAY_PATH));
        PayActivity unpaid = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        await("the unpaid answer", unpaid::isFinishing);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());

        StandInServer.store().byId("shopOrders", pay.getLongExtra(PayActivity.EXTRA_ORDER_ID, 0)).addProperty("order_status", 4);
        ShopTests.forgetStarted(prepare);
        PayActivity paid = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        Intent result = nextStarted(paid);
        assertEquals(OrderResultActivity.class.getName(), target(result));
        awaitText(Robolectric.buildActivity(OrderResultActivity.class, result).setup().get(), "支付成功");
    }
}
