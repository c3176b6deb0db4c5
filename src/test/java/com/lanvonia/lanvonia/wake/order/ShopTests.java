package com.lanvonia.lanvonia.wake.order;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.wake.order.pay.PayActivity;
import com.lanvonia.lanvonia.wake.order.prepare.PrepareOrderActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the shop tests. */
public final class ShopTests {

    private ShopTests() {
    }

    /** Forgets the screens started so far (both lists: plain and for a result), so the next one read is new. */
    public static void forgetStarted(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        while (shadow.getNextStartedActivity() != null) {
            shadow.getNextStartedActivityForResult();
        }
        while (shadow.getNextStartedActivityForResult() != null) {
            shadow.getNextStartedActivity();
        }
    }

    /** Makes this run the store build of this channel, as its manifest names it (read once, by the first request). */
    public static void storeBuild(String channel) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("UMENG_CHANNEL", channel);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
    }

    /**
     * Opens the prepare page of camp 7001, checks that it offers only this store's pay option (no
     * 支付宝 or 微信支付) and taps pay: returns the pay page's intent, checked to take this pay path.
     */
    public static Intent payOnStoreBuild(String payOption, String payPath) {
        return payOnStoreBuild(payOption, payPath, 4, 7001);
    }

    /** The same for another product (prepareOrder's source type and id). */
    public static Intent payOnStoreBuild(String payOption, String payPath, int sourceType, long id) {
        BuyLessonTest.LessonPage campPage = Robolectric.buildActivity(BuyLessonTest.LessonPage.class).setup().get();
        OrderApi.prepareOrder(sourceType, id, campPage, campPage, campPage);
        Intent started = AppTests.nextStarted(campPage);
        forgetStarted(campPage);
        PrepareOrderActivity prepare = Robolectric.buildActivity(PrepareOrderActivity.class, started).setup().get();
        AppTests.awaitText(prepare, payOption);
        String payOptions = AppTests.texts(prepare);
        assertFalse(payOptions, payOptions.contains("支付宝") || payOptions.contains("微信支付"));

        prepare.findViewById(R.id.order_pay_text).performClick();
        Intent pay = AppTests.nextStartedForResult(prepare).intent;
        assertEquals(payPath, pay.getStringExtra(PayActivity.EXTRA_PAY_PATH));
        forgetStarted(prepare);
        return pay;
    }

    /** Clicks the row of a list (RecyclerView) on the activity that shows this text, scrolling the lists to it. */
    public static void clickRow(Activity activity, String text) {
        View row = find(activity.getWindow().getDecorView(), text);
        for (RecyclerView list : lists(activity.getWindow().getDecorView(), new java.util.ArrayList<>())) {
            for (int i = 0; row == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                row = find(list, text);
            }
        }
        if (row == null) {
            throw new AssertionError("no row shows " + text);
        }
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        try {
            // A user's taps are more than ClickUtils' 500 ms apart, which drops quicker repeats.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        row.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static java.util.List<RecyclerView> lists(View view, java.util.List<RecyclerView> out) {
        if (view instanceof RecyclerView) {
            out.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
