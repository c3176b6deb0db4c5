package com.lanvonia.lanvonia.wake.order.pay;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.net.callback.LoadingNewCallback;
import com.lanvonia.lanvonia.wake.order.BuyLessonTest;
import com.lanvonia.lanvonia.wake.order.bean.PayParmsResp;
import com.lanvonia.lanvonia.wake.order.bean.resp.GetOrderResp;
import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.nextStartedForResult;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Meizu store payment (payPath 17): the SDK started with the other SDKs places its order with the
 * Meizu store server (the stand-in's pay/order/place) and hands the prepay order to the pay
 * process, which answers unpaid: the pay page says 支付取消 and the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class MeizuPayTest {

    @Before
    public void setUp() {
        StandInServer.start();
        ClickDebounce.reset();
        AppTests.logIn();
    }

    @Test
    public void theMeizuPathGetsItsPrepayOrderAndEndsUnpaid() {
        BaseApplication.instance.initThirdPartySdks();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        BuyLessonTest.LessonPage page = Robolectric.buildActivity(BuyLessonTest.LessonPage.class).setup().get();

        AtomicReference<GetOrderResp> order = new AtomicReference<>();
        OrderApi.createSvipOrder(1, 501, 0, 1, "198", 0, page, new LoadingNewCallback<GetOrderResp>(page, GetOrderResp.class) {
            @Override
            public void onSuccess(GetOrderResp data) {
                order.set(data);
            }
        });
        long orderId = await("the new order", order::get).id;
        AtomicReference<PayParmsResp> params = new AtomicReference<>();
        OrderApi.payOrder(orderId, "17", page, new LoadingNewCallback<PayParmsResp>(page, PayParmsResp.class) {
            @Override
            public void onSuccess(PayParmsResp data) {
                params.set(data);
            }
        });
        PayParmsResp data = await("the Meizu pay parameters", params::get);
        PayActivity.start(page, orderId, "17", "198.0", 0, 501, "否", data.payParam.getWxOrder(),
                data.payParam.getAliOrder(), data.payParam.getHmsOrder(), data.payParam.getVivoPayInfo(),
                data.payParam.getMeizuPayInfo(), data.payParam.getOppoPayOrder());
        Intent pay = nextStartedForResult(page).intent;

        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        await("the Meizu SDK's answer", payActivity::isFinishing);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StandInServer.store().byId("shopOrders", orderId).get("order_status").getAsInt());
    }
}
