/*
 * Checks that four pay paths of PayActivity, run in Robolectric, leave one camp order unpaid.
 * setUp logs in, builds a LessonPage and creates the order through OrderApi. It then waits on the
 * callback's result, and the order id and amount it keeps feed every openPayPage call. For each
 * path, openPayPage asks the server for that path's pay parameters, starts PayActivity from the
 * page the way the app does, and builds the pay page from the intent it started. The test ends by
 * reading the order row in StandInServer's store.
 */
package com.lanvonia.lanvonia.wake.order.pay;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.lanvonia.net.callback.LoadingNewCallback;
import com.lanvonia.lanvonia.wake.order.BuyLessonTest;
import com.lanvonia.lanvonia.wake.order.ShopTests;
import com.lanvonia.lanvonia.wake.order.bean.PayParmsResp;
import com.lanvonia.lanvonia.wake.order.bean.resp.GetOrderResp;
import com.lanvonia.lanvonia.wake.user.login.LoginPageAct;
import com.lanvonia.lanvonia.wxapi.WXPayEntryActivity;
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
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.nextStartedForResult;
import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** WeChat (4), vivo (18), OPPO (20) and Xiaomi (24): each SDK answers unpaid, the pay page says so and the order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class OtherPayPathsTest {

    /**
     * The activity that creates the order and starts every pay page; it also serves as the context
     * of each OrderApi call.
     */
    private BuyLessonTest.LessonPage page;
    private long orderId;
    private String amount;

    @Before
    public void setUp() {
        // Runs first because logIn and every OrderApi call below go to this server.
        StandInServer.start();
        ClickDebounce.reset();
        AppTests.logIn();
        page = Robolectric.buildActivity(BuyLessonTest.LessonPage.class).setup().get();
        // The result comes back through a callback, so it is kept in an effectively final holder
        // that the anonymous class can write and await can poll.
        AtomicReference<GetOrderResp> order = new AtomicReference<>();
        OrderApi.createCouponOrderAmount(11, 7002, 0, "0", page, new LoadingNewCallback<GetOrderResp>(page, GetOrderResp.class) {
            @Override
            public void onSuccess(GetOrderResp data) {
                order.set(data);
            }
        });
        // Blocks until the callback has stored the order, then keeps its id for every path tried
        // below.
        orderId = await("the camp order", order::get).id;
        // Kept as a string because PayActivity.start takes the amount in that form.
        amount = order.get().orderAmount.toString();
    }

    @Test
    public void noPathPaysTheOrder() {
        // Registers a package named com.tencent.mm with Robolectric's package manager before path
        // 4 opens, so the pay page finds WeChat installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(((Application) RuntimeEnvironment.getApplication()).getPackageManager()).installPackage(weChat);
        PayActivity wx = openPayPage("4");
        // WeChat's reply arrives through WXPayEntryActivity, so the test builds it from the intent
        // the pay page started for a result.
        Robolectric.buildActivity(WXPayEntryActivity.class, nextStartedForResult(wx).intent).setup();
        await("WeChat's answer", wx::isFinishing);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());

        // vivo and OPPO answer inside the pay page itself, so waiting for the page to finish is
        // enough before reading the toast.
        await("vivo's answer", openPayPage("18")::isFinishing);
        assertEquals("SDK初始化失败", ShadowToast.getTextOfLatestToast());

        await("OPPO's answer", openPayPage("20")::isFinishing);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

        // The Xiaomi sign-in is cancelled, so its session is not verified and the app asks for a login.
        assertEquals(LoginPageAct.class.getName(), target(nextStarted(openPayPage("24"))));

        // The status read after all four paths must still be 1, the value this test treats as
        // unpaid.
        assertEquals(1, StandInServer.store().byId("shopOrders", orderId).get("order_status").getAsInt());
    }

    /** The pay page as PrepareOrderHelper opens it with the server's parameters of this path. */
    private PayActivity openPayPage(String payPath) {
        // Collects the server's pay parameters for this path the same way setUp collects the
        // order.
        AtomicReference<PayParmsResp> params = new AtomicReference<>();
        OrderApi.payOrder(orderId, payPath, page, new LoadingNewCallback<PayParmsResp>(page, PayParmsResp.class) {
            @Override
            public void onSuccess(PayParmsResp data) {
                params.set(data);
            }
        });
        PayParmsResp data = await("the pay parameters of path " + payPath, params::get);
        // Runs before each start, because the same page starts one pay intent per path and
        // nextStartedForResult reads what the page started.
        ShopTests.forgetStarted(page);
        // Passes the arguments the app passes; 7002 repeats the value the order was created with,
        // and each SDK field comes from the server's reply.
        PayActivity.start(page, orderId, payPath, amount, 0, 7002, "否", data.payParam.getWxOrder(),
                data.payParam.getAliOrder(), data.payParam.getHmsOrder(), data.payParam.getVivoPayInfo(),
                data.payParam.getMeizuPayInfo(), data.payParam.getOppoPayOrder());
        Intent pay = nextStartedForResult(page).intent;
        // Building from the started intent hands the pay page exactly the extras that
        // PayActivity.start packed.
        return Robolectric.buildActivity(PayActivity.class, pay).setup().get();
    }
}
