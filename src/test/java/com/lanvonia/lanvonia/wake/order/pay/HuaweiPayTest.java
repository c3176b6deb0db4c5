package com.lanvonia.lanvonia.wake.order.pay;

import android.content.Intent;
import android.widget.TextView;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.config.MarketChannel;
import com.lanvonia.lanvonia.wake.order.ShopTests;
import com.lanvonia.lanvonia.wake.order.result.OrderResultActivity;
import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Huawei pay (payPath 15) on the Huawei store build: the prepare page offers Huawei pay only, and
 * its pay control connects to HMS and opens the pay page, which asks the server how the order
 * stands. Unpaid it shows the cancel message; once the order is paid (set here, as the pay
 * provider's notice would) it opens the result page, which counts the camp's lessons,
 * and a lesson's lessons beside its teacher.
 */
@RunWith(RobolectricTestRunner.class)
public class HuaweiPayTest {

    @Before
    public void setUp() {
        ShopTests.storeBuild(MarketChannel.HUAWEI_HMS);
        StandInServer.start();
        ClickDebounce.reset();
        AppTests.logIn();
    }

    @Test
    public void theServerDecidesBetweenCancelAndTheResultPage() {
        Intent pay = ShopTests.payOnStoreBuild("华为支付", "15");
        PayActivity unpaid = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        await("the unpaid answer", unpaid::isFinishing);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());

        StandInServer.store().byId("shopOrders", pay.getLongExtra(PayActivity.EXTRA_ORDER_ID, 0)).addProperty("order_status", 4);
        ShopTests.forgetStarted(unpaid);
        PayActivity paid = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        Intent result = nextStarted(paid);
        assertEquals(OrderResultActivity.class.getName(), target(result));
        OrderResultActivity resultPage = Robolectric.buildActivity(OrderResultActivity.class, result).setup().get();
        awaitText(resultPage, "支付成功");
        awaitText(resultPage, "1个课时");

        Intent lessonPay = ShopTests.payOnStoreBuild("华为支付", "15", 2, 2003);
        StandInServer.store().byId("shopOrders", lessonPay.getLongExtra(PayActivity.EXTRA_ORDER_ID, 0)).addProperty("order_status", 4);
        PayActivity lessonPaid = Robolectric.buildActivity(PayActivity.class, lessonPay).setup().get();
        OrderResultActivity lessonResult = Robolectric.buildActivity(OrderResultActivity.class, nextStarted(lessonPaid)).setup().get();
        awaitText(lessonResult, "授课名师：林老师");
        TextView lessons = lessonResult.findViewById(R.id.product_class_amount);
        assertEquals("1个课时", lessons.getText().toString());
        assertTrue(lessons.getWidth() > 0 && lessons.getRight() <= lessonResult.getWindow().getDecorView().getWidth());
    }
}
