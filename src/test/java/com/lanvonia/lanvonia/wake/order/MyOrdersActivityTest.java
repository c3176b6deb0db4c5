/*
 * Follows one pending order from the orders list through its detail and the pay-path choice to the
 * pay screen, then checks an empty tab for another user. Two orders are created through OrderApi
 * first, with callbacks storing the responses in AtomicReferences that await polls. Each page is
 * then built from the intent its predecessor started, with forgetStarted before every tap so
 * nextStarted reads the newest intent. The order number taken from the first response ties the
 * list, detail and pay-path pages together. Layout checks rely on the fixed screen set by @Config.
 */
package com.lanvonia.lanvonia.wake.order;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.net.callback.LoadingNewCallback;
import com.lanvonia.lanvonia.wake.order.bean.resp.GetOrderResp;
import com.lanvonia.lanvonia.wake.order.detail.OrderDetailActivity;
import com.lanvonia.lanvonia.wake.order.my.MyOrdersActivity;
import com.lanvonia.lanvonia.wake.order.pay.PayActivity;
import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.lanvonia.wake.wclassroom.Touches;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.nextStartedForResult;
import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders: each page titled, the list holds the user's orders (a camp's among them); a pending one opens its detail, the pay-path choice and the pay screen; a tab with no orders reads 暂无订单. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
        ClickDebounce.reset();
        AppTests.logIn();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPendingOrderGoesFromTheListToItsDetailAndToPaying() {
        // LessonPage serves as both the context and the loading view of the OrderApi calls.
        BuyLessonTest.LessonPage livePage = Robolectric.buildActivity(BuyLessonTest.LessonPage.class).setup().get();
        AtomicReference<GetOrderResp> created = new AtomicReference<>();
        OrderApi.createCouponOrderSimple(2, "3001", 0, "29", livePage, new LoadingNewCallback<GetOrderResp>(livePage, GetOrderResp.class) {
            @Override
            public void onSuccess(GetOrderResp data) {
                created.set(data);
            }
        });
        // await returns the value it polled for, so the order number is read from the created
        // response.
        String sn = await("the live order", created::get).orderSn;
        AtomicReference<GetOrderResp> camp = new AtomicReference<>();
        OrderApi.createCouponOrderAmount(11, 7001, 0, "0", livePage, new LoadingNewCallback<GetOrderResp>(livePage, GetOrderResp.class) {
            @Override
            public void onSuccess(GetOrderResp data) {
                camp.set(data);
            }
        });
        // Only the camp order's existence matters; its response is not read further.
        await("the camp order", camp::get);

        // A plain activity is the starter, because start needs one and its started intent is read
        // back.
        Activity wallet = Robolectric.buildActivity(Activity.class).setup().get();
        MyOrdersActivity.start(wallet);
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class, nextStarted(wallet)).setup().get();
        awaitText(orders, "21天核心训练");
        View toolbar = orders.findViewById(R.id.toolbar);
        assertTrue("the toolbar with its back control on screen, above the lists",
                toolbar.isShown() && toolbar.getHeight() > 0 && toolbar.getBottom() <= orders.findViewById(R.id.my_coupons_viewpager).getTop());
        assertEquals("我的订单", title(orders));
        assertEquals(R.drawable.icon_black_back, shadowOf(((ImageView) toolbar.findViewById(R.id.left_button)).getDrawable()).getCreatedFromResId());
        ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(1).select();
        awaitText(orders, "周末直播：流瑜伽");
        awaitText(orders, "21天瑜伽体态营");
        awaitText(orders, "待付款");
        // The pending rows offer 去支付 and 删除订单 in words.
        awaitText(orders, "删除订单\n去支付");

        ShopTests.forgetStarted(orders);
        ShopTests.clickRow(orders, "周末直播：流瑜伽");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, nextStarted(orders)).setup().get();
        // The detail shows the number of the order created above.
        awaitText(detail, "订单号：" + sn);
        awaitText(detail, "29.00元");
        ImageView picture = detail.findViewById(R.id.product_image);
        await("the live's upright picture cropped to its wide box, not the placeholder", () -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() > ((BitmapDrawable) picture.getDrawable()).getBitmap().getHeight());
        assertEquals("订单详情", title(detail));

        ShopTests.forgetStarted(detail);
        // Under the picture the order number stays on the screen, and a finger's tap reaches 去支付.
        View number = detail.findViewById(R.id.order_detail_id_tv);
        // The number's rectangle must be visible and end within its parent, so it is not pushed
        // off or clipped.
        assertTrue("订单号 on screen", number.getGlobalVisibleRect(new Rect()) && number.getBottom() <= ((View) number.getParent()).getHeight());
        // The tap goes through the window's decor view instead of performClick on the button.
        Touches.tap((ViewGroup) detail.getWindow().getDecorView(), detail.findViewById(R.id.order_detail_bottom_action_pay));
        ChoosePayPathActivity choose = Robolectric.buildActivity(ChoosePayPathActivity.class, nextStarted(detail)).setup().get();
        // The pay-path page shows the same order number.
        awaitText(choose, "Wake订单编号：" + sn);
        awaitText(choose, "剩余时间");
        assertEquals("选择支付方式", title(choose));

        ShopTests.forgetStarted(choose);
        choose.findViewById(R.id.order_pay_text).performClick();
        ShadowActivity.IntentForResult pay = nextStartedForResult(choose);
        assertEquals(PayActivity.class.getName(), target(pay.intent));
        assertEquals("3", pay.intent.getStringExtra(PayActivity.EXTRA_PAY_PATH));
        // The amount matches the "29" the order was created with.
        assertEquals("29.00", pay.intent.getStringExtra(PayActivity.EXTRA_AMOUNT));
        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, pay.intent).setup().get();
        await("the pay stand-in's answer", payActivity::isFinishing);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());

        // A user who has paid nothing sees 暂无订单 on 已支付, not a blank tab.
        AppTests.logIn("13800000009", "fresh789");
        // The same starter is reused; nextStarted reads the intent this second start added.
        MyOrdersActivity.start(wallet);
        MyOrdersActivity empty = Robolectric.buildActivity(MyOrdersActivity.class, nextStarted(wallet)).setup().get();
        awaitText(empty, "暂无订单");
    }

    /**
     * Reads the toolbar title without a visibility check, so it throws if the toolbar or its title
     * view is missing.
     */
    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.toolbar).findViewById(R.id.title)).getText().toString();
    }
}
