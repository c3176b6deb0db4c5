/*
 * Runs Meizu pay on the Meizu channel build. setUp sets the channel before the server starts and
 * before login, because storeBuild's metadata is read only by the first request. Each test then
 * starts the third-party SDKs, grants READ_PHONE_STATE and reaches the pay page through
 * ShopTests.payOnStoreBuild. The second test builds two pay pages from one intent and reads the
 * SDK's private payController field by reflection to see which activity it holds.
 */
package com.lanvonia.lanvonia.wake.order.pay;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.wake.order.ShopTests;
import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.server.StandInServer;
import com.meizu.mstore.sdk.MzAppCenterPlatform;
import com.meizu.mstore.sdk.pay.impl.PayController;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.lanvonia.lanvonia.AppTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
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
        // The channel goes in before any request, since it is read once, by the first one.
        ShopTests.storeBuild("meizu_market");
        StandInServer.start();
        ClickDebounce.reset();
        AppTests.logIn();
    }

    @Test
    public void theMeizuPathGetsItsPrepayOrderAndEndsUnpaid() {
        // The SDKs are started by hand in each test, before the pay flow that uses them.
        BaseApplication.instance.initThirdPartySdks();
        // The permission is granted on the app's shadow before paying, so permission checks in the
        // pay flow pass.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent pay = ShopTests.payOnStoreBuild("魅族支付", "17");
        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        await("the Meizu SDK's answer", payActivity::isFinishing);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        long orderId = pay.getLongExtra(PayActivity.EXTRA_ORDER_ID, 0);
        // After the cancelled payment the stored order's status is still 1.
        assertEquals(1, StandInServer.store().byId("shopOrders", orderId).get("order_status").getAsInt());
    }

    @Test
    public void aSecondPayPagePaysWithItselfNotWithTheFinishedFirst() throws Exception {
        BaseApplication.instance.initThirdPartySdks();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent pay = ShopTests.payOnStoreBuild("魅族支付", "17");
        PayActivity first = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        await("the first answer", first::isFinishing);
        // The second page reuses the same intent only after the first has finished.
        PayActivity second = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        await("the second answer", second::isFinishing);
        // payController is private, so reflection reads it, and assertSame checks that the
        // controller holds the second page itself.
        Field controller = MzAppCenterPlatform.class.getDeclaredField("payController");
        controller.setAccessible(true);
        assertSame(second, ((PayController) controller.get(MzAppCenterPlatform.getInstance())).getActivity());
    }
}
