/*
 * Tests the user's coupon screen, opened through MyCouponsActivity.start from a plain activity. It
 * covers the exchange-code box, the unused tab after a coupon's status changes on the server, and
 * clicks on used or expired rows. The helpers open the screen, wait for a fragment of a given
 * class, and submit a code and return the toast it brought. Every test runs logged in against
 * StandInServer with the debouncer reset.
 */
package com.lanvonia.lanvonia.wake.coupon.my;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My coupons: titled 优惠券, the list holds the user's coupons; an exchange code is redeemed once, a wrong or blank one refused. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponsActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
        ClickDebounce.reset();
        AppTests.logIn();
    }

    @Test
    public void theListShowsTheCouponsAndACodeIsRedeemed() {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        MyCouponsActivity.start(mine);
        MyCouponsActivity coupons = Robolectric.buildActivity(MyCouponsActivity.class, nextStarted(mine)).setup().get();
        awaitText(coupons, "课程 10 元代金券");
        assertEquals("优惠券", ((TextView) coupons.findViewById(R.id.toolbar).findViewById(R.id.title)).getText().toString());
        // The code field says what goes in it.
        assertEquals("请输入兑换码", String.valueOf(((EditText) coupons.findViewById(R.id.voucher_edit)).getHint()));

        // Two spaces give the same answer as no code, so a blank code counts as empty.
        assertEquals("请输入兑换码", exchange(coupons, "  "));
        assertEquals("兑换码无效", exchange(coupons, "BAD"));
        assertEquals("兑换成功", exchange(coupons, "YOGA10"));
        // The lowercase yoga10 is refused as used, so the redeemed YOGA10 is matched regardless of
        // case.
        assertEquals("该兑换码已使用", exchange(coupons, "yoga10"));
    }

    @Test
    public void aCouponUsedMeanwhileLeavesTheRefreshedUnusedTab() {
        MyCouponsActivity coupons = open();
        ((ViewPager) coupons.findViewById(R.id.my_coupons_viewpager)).setCurrentItem(1);
        CouponUnusedFragment unused = fragment(coupons, CouponUnusedFragment.class);
        MyCouponAdapter adapter = (MyCouponAdapter) ((RecyclerView) unused.getView().findViewById(R.id.coupon_recycler)).getAdapter();
        await("the unused coupon", () -> adapter.getData().size() == 1);
        // Coupon 901's status is set to 2 in the store behind the screen; onRefresh then reloads
        // the tab from the server.
        StandInServer.store().byId("userCoupons", 901).addProperty("status", 2);
        unused.onRefresh();
        await("the emptied list", () -> adapter.getData().isEmpty());
    }

    @Test
    public void aUsedCouponInARecycledRowOpensNothing() {
        for (int i = 0; i < 2; i++) {
            // Coupon 902 is inserted twice with its id dropped, which raises the list to five.
            JsonObject used = StandInServer.store().byId("userCoupons", 902).deepCopy();
            used.remove("id");
            StandInServer.store().insert("userCoupons", used);
        }
        MyCouponsActivity coupons = open();
        RecyclerView list = fragment(coupons, CouponAllFragment.class).getView().findViewById(R.id.coupon_recycler);
        await("the five coupons", () -> ((MyCouponAdapter) list.getAdapter()).getData().size() == 5);
        // Only row 0 (课程 10 元代金券) is usable; rows 1 to 4 are used or expired.
        for (int i = 1; i < 5; i++) {
            final int row = i;
            list.scrollToPosition(row);
            // Scrolling first lets the row bind; await yields its holder once it exists, then the
            // row is clicked.
            await("row " + row, () -> list.findViewHolderForAdapterPosition(row)).itemView.performClick();
        }
        // Null means no used or expired row opened a screen.
        assertNull(shadowOf(coupons).getNextStartedActivity());
    }

    private static MyCouponsActivity open() {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        MyCouponsActivity.start(mine);
        return Robolectric.buildActivity(MyCouponsActivity.class, nextStarted(mine)).setup().get();
    }

    /**
     * Returns the first fragment of this class the activity holds, or null to keep waiting while
     * the pager has not made it.
     */
    private static <T> T fragment(MyCouponsActivity coupons, Class<T> type) {
        return await("the " + type.getSimpleName(), () -> {
            for (Object f : coupons.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) return type.cast(f);
            }
            return null;
        });
    }

    private static String exchange(Activity coupons, String code) {
        // Toasts are reset first so an earlier toast is not taken as this code's answer.
        ShadowToast.reset();
        ((EditText) coupons.findViewById(R.id.voucher_edit)).setText(code);
        coupons.findViewById(R.id.voucher_exchange_tv).performClick();
        // The code's toast text, once one has shown.
        return await("a toast", ShadowToast::getTextOfLatestToast);
    }
}
