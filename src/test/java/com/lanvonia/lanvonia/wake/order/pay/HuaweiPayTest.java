package com.lanvonia.lanvonia.wake.order.pay;

import android.content.Intent;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.net.callback.LoadingNewCallback;
import com.lanvonia.lanvonia.wake.order.BuyLessonTest;
import com.lanvonia.lanvonia.wake.order.ShopTests;
import com.lanvonia.lanvonia.wake.order.bean.PayParmsResp;
import com.lanvonia.lanvonia.wake.order.bean.resp.GetOrderResp;
import com.lanvonia.lanvonia.wake.order.result.OrderResultActivity;
import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.nextStartedForResult;
import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;

/**
 * Huawei pay (payPath 15): the pay page asks the server how the order stands. Unpaid it shows the
 * cancel message; once the order is paid (set here, as the pay provider's notice would) it opens
 * the result page.
 */
@RunWith(RobolectricTestRunner.class)
public class HuaweiPayTest {

    @Before
    public void setUp() {
        StandInServer.start();
        ClickDebounce.reset();
        AppTests.logIn();
    }

    @Test
    public void theServerDecidesBetweenCancelAndTheResultPage() {
        BuyLessonTest.LessonPage campPage = Robolectric.buildActivity(BuyLessonTest.LessonPage.class).setup().get();
        AtomicReference<GetOrderResp> order = new AtomicReference<>();
        OrderApi.createCouponOrderAmount(11, 7001, 0, "0", campPage, new LoadingNewCallback<GetOrderResp>(campPage, GetOrderResp.class) {
            @Override
            public void onSuccess(GetOrderResp data) {
                order.set(data);
            }
        });
        long orderId = await("the camp order", order::get).id;
        AtomicReference<PayParmsResp> params = new AtomicReference<>();
        OrderApi.payOrder(orderId, "15", campPage, new LoadingNewCallback<PayParmsResp>(campPage, PayParmsResp.class) {
            @Override
            public void onSuccess(PayParmsResp data) {
                params.set(data);
            }
        });
        PayParmsResp data = await("the Huawei pay parameters", params::get);
        ShopTests.forgetStarted(campPage);
        PayActivity.start(campPage, orderId, "15", order.get().orderAmount.toString(), 0, 7001, "否", data.payParam.getWxOrder(),
                data.payParam.getAliOrder(), data.payParam.getHmsOrder(), data.payParam.getVivoPayInfo(),
                data.payParam.getMeizuPayInfo(), data.payParam.getOppoPayOrder());
        Intent pay = nextStartedForResult(campPage).intent;

        PayActivity unpaid = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        await("the unpaid answer", unpaid::isFinishing);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());

        StandInServer.store().byId("shopOrders", orderId).addProperty("order_status", 4);
        ShopTests.forgetStarted(campPage);
        PayActivity paid = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        Intent result = nextStarted(paid);
        assertEquals(OrderResultActivity.class.getName(), target(result));
        awaitText(Robolectric.buildActivity(OrderResultActivity.class, result).setup().get(), "支付成功");
    }
}
