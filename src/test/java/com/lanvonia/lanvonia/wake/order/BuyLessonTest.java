/*
 * Covers buying a lesson under Robolectric: a LessonPage activity acts as the caller of
 * OrderApi.prepareOrder, the prepare page is built from the intent that call started, and each
 * later page is built from the intent its predecessor started. setUp starts the server, resets
 * ClickDebounce and logs in before each test. Coupon choices reach the prepare page through
 * receiveResult, either from a real chooser or from a hand-built Coupon. The order request is
 * observed by wrapping the server's handler for the order-add call.
 */
package com.lanvonia.lanvonia.wake.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.net.callback.LoadingNewCallback;
import com.lanvonia.lanvonia.wake.coupon.bean.Coupon;
import com.lanvonia.lanvonia.wake.coupon.choose.ChooseCouponActivity;
import com.lanvonia.lanvonia.wake.order.pay.PayActivity;
import com.lanvonia.lanvonia.wake.order.prepare.PrepareOrderActivity;
import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.server.Handler;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.nextStartedForResult;
import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a lesson: prepare (the default build offers Alipay and WeChat) → confirm (price, coupon) → pay; the pay stand-in leaves the order unpaid. A lesson's prepare page shows its picture. */
@RunWith(RobolectricTestRunner.class)
public class BuyLessonTest {

    /** A lesson page as the callers of OrderApi.prepareOrder are: the context and the loading view. */
    public static class LessonPage extends Activity implements LoadingNewCallback.LoadingNewView {
        /**
         * Empty, so OrderApi's loading calls run without showing anything.
         */
        @Override
        public void showNoncancelableLoadingNew() {
        }

        @Override
        public void dismissNoncancelableLoadingNew() {
        }
    }

    @Before
    public void setUp() {
        StandInServer.start();
        // Clears the debounce state before each test, so the first click in the test is handled.
        ClickDebounce.reset();
        AppTests.logIn();
    }

    /**
     * sourceType and id go straight to prepareOrder. Started intents are forgotten before the
     * call, so nextStarted reads the prepare page's intent, and again after, so the next reader
     * does not see it.
     */
    private static PrepareOrderActivity prepare(int sourceType, long id) {
        LessonPage page = Robolectric.buildActivity(LessonPage.class).setup().get();
        ShopTests.forgetStarted(page);
        OrderApi.prepareOrder(sourceType, id, page, page, page);
        Intent started = nextStarted(page);
        assertEquals(PrepareOrderActivity.class.getName(), target(started));
        ShopTests.forgetStarted(page);
        return Robolectric.buildActivity(PrepareOrderActivity.class, started).setup().get();
    }

    @Test
    public void aLessonIsOrderedWithACouponAndAlipayLeavesItUnpaidSoASecondOrderIsRefused() {
        PrepareOrderActivity prepare = prepare(2, 2003);
        awaitText(prepare, "21天核心训练");
        awaitText(prepare, "1张可用");
        // Before any coupon the full price is shown with one decimal.
        awaitText(prepare, "立即支付 99.0元");
        String payOptions = AppTests.texts(prepare);
        assertTrue(payOptions, payOptions.contains("支付宝") && payOptions.contains("微信支付")
                && !payOptions.contains("华为支付") && !payOptions.contains("OPPO支付") && !payOptions.contains("小米支付"));

        // The price row opens the coupon chooser for a result.
        prepare.findViewById(R.id.product_price_layout).performClick();
        ShadowActivity.IntentForResult choose = nextStartedForResult(prepare);
        assertEquals(ChooseCouponActivity.class.getName(), target(choose.intent));
        ChooseCouponActivity chooser = Robolectric.buildActivity(ChooseCouponActivity.class, choose.intent).setup().get();
        awaitText(chooser, "课程 10 元代金券");
        assertEquals("选择优惠券", ((TextView) chooser.findViewById(R.id.toolbar).findViewById(R.id.title)).getText().toString());
        ShopTests.clickRow(chooser, "课程 10 元代金券");
        assertTrue(chooser.isFinishing());
        ShadowActivity shadowChooser = shadowOf(chooser);
        // The chooser's result code and intent are handed to the prepare page by hand, since the
        // two activities are built separately.
        shadowOf(prepare).receiveResult(choose.intent, shadowChooser.getResultCode(), shadowChooser.getResultIntent());
        awaitText(prepare, "-10.00元");
        // With the 10-yuan coupon, 99 − 10 = 89, now shown with two decimals.
        awaitText(prepare, "立即支付 89.00元");
        // The chooser's start is forgotten, so nextStartedForResult below reads the pay intent.
        ShopTests.forgetStarted(prepare);

        prepare.findViewById(R.id.order_pay_text).performClick();
        ShadowActivity.IntentForResult pay = nextStartedForResult(prepare);
        assertEquals(PayActivity.class.getName(), target(pay.intent));
        assertEquals("3", pay.intent.getStringExtra(PayActivity.EXTRA_PAY_PATH));
        // Path and amount travel as strings; the amount is the couponed price.
        assertEquals("89.00", pay.intent.getStringExtra(PayActivity.EXTRA_AMOUNT));

        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, pay.intent).setup().get();
        // The pay activity finishes on its own, and its toast shows the payment did not go
        // through.
        await("the pay stand-in's answer", payActivity::isFinishing);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());

        // The same lesson is prepared again while its first order stays unpaid, and the server
        // refuses a second one.
        PrepareOrderActivity again = prepare(2, 2003);
        again.findViewById(R.id.order_pay_text).performClick();
        awaitText(again, "您已经创建了该订单");

        ImageView picture = prepare(2, 2110).findViewById(R.id.product_image);
        // Requiring a bitmap wider than it is tall tells the loaded picture apart from a square
        // placeholder.
        await("the lesson's picture, not the square placeholder", () -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() > ((BitmapDrawable) picture.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void aPercentCouponSendsTheAmountInCents() {
        PrepareOrderActivity prepare = prepare(2, 2003);
        awaitText(prepare, "立即支付 99.0元");
        prepare.findViewById(R.id.product_price_layout).performClick();
        Coupon coupon = new Coupon();
        coupon.coupon_category = 1;
        // Category 1 with value 85 takes 85% of the price: 99 × 0.85 = 84.15, the total awaited
        // below.
        coupon.coupon_value = 85; // 8.5折
        shadowOf(prepare).receiveResult(nextStartedForResult(prepare).intent, Activity.RESULT_OK,
                new Intent().putExtra(PrepareOrderActivity.EXTRA_COUPON, coupon));
        awaitText(prepare, "立即支付 84.15元");
        // A one-element array, because the lambda can only capture effectively final locals.
        String[] sent = new String[1];
        Handler add = StandInServer.HANDLERS.get("lanvonia.app.order.add");
        // The wrapper records the amount sent and then delegates to the saved handler, so the
        // order is still created as usual.
        StandInServer.HANDLERS.put("lanvonia.app.order.add", call -> {
            // The default "" keeps a request without the parameter from looking like no request at
            // all, since the await below waits for non-null.
            sent[0] = call.param("orderAmount", "");
            return add.handle(call);
        });
        try {
            prepare.findViewById(R.id.order_pay_text).performClick();
            await("the order sent", () -> sent[0] != null);
            assertEquals("84.15", sent[0]);
        } finally {
            // HANDLERS is static, so the original handler is restored in finally even when an
            // assertion fails.
            StandInServer.HANDLERS.put("lanvonia.app.order.add", add);
        }
    }
}
