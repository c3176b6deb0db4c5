/*
 * Checks the SVIP detail page against StandInServer. Its content loads from the server, a
 * logged-in user can claim the coupon once, the consult and join rows open their pages, and a
 * guest who taps the coupon is sent to login. setUp and tearDown both clear the cached user, so
 * each test starts as a guest unless it calls logIn.
 */
package com.lanvonia.lanvonia;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageButton;

import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.wake.h5.BuyVipActivity;
import com.lanvonia.lanvonia.wake.h5.H5WithTitleActivity;
import com.lanvonia.lanvonia.wake.user.login.LoginPageAct;
import com.lanvonia.server.StandInServer;

import org.junit.After;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** SVIP detail: the channel's page from the server, its coupon (once), the consult page and the buy button. */
@RunWith(RobolectricTestRunner.class)
public class VipDetailActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
        BaseApplication.instance.clearUserCache();
    }

    /** The session lives in a singleton: the next test starts as a guest. */
    @After
    public void tearDown() {
        BaseApplication.instance.clearUserCache();
    }

    @Test
    public void showsTheChannelAndTheCouponIsTakenOnce() {
        AppTests.logIn();
        VipDetailActivity vip = Robolectric.buildActivity(VipDetailActivity.class,
                new Intent(BaseApplication.instance, VipDetailActivity.class)).setup().get();
        awaitText(vip, "SVIP 年卡");
        // The title bar's back and share buttons show their pictures, not blank slivers.
        assertNotNull(((ImageButton) vip.findViewById(R.id.left_button)).getDrawable());
        assertNotNull(((ImageButton) vip.findViewById(R.id.button_share)).getDrawable());
        View coupon = vip.findViewById(R.id.img_receive);
        assertEquals(View.VISIBLE, coupon.getVisibility());
        // The banner is a strip, so the coupon under it shows without scrolling.
        ImageView banner = vip.findViewById(R.id.img_vip_lunbo);
        // Layout heights depend on the loaded bitmaps, so the position check waits until both the
        // banner and the coupon hold a BitmapDrawable.
        await("both pictures", () -> banner.getDrawable() instanceof BitmapDrawable && ((ImageView) coupon).getDrawable() instanceof BitmapDrawable);
        // The coupon's bottom edge must lie within the height of its grandparent container, so it
        // is visible before any scrolling.
        assertTrue("the coupon on the first screen: " + coupon.getBottom(), coupon.getBottom() <= ((View) coupon.getParent().getParent()).getHeight());

        coupon.performClick();
        await("the coupon reply", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The second tap goes to the server again and must get the already-claimed reply, so the
        // store has to keep the first claim between calls.
        coupon.performClick();
        await("the second try refused", () -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));

        vip.findViewById(R.id.line_zixun).performClick();
        Intent consult = nextStarted(vip);
        assertEquals(H5WithTitleActivity.class.getName(), target(consult));

        vip.findViewById(R.id.line_join).performClick();
        assertEquals(BuyVipActivity.class.getName(), target(nextStarted(vip)));
    }

    @Test
    public void aGuestIsSentToLogInForTheCoupon() {
        VipDetailActivity vip = Robolectric.buildActivity(VipDetailActivity.class).setup().get();
        awaitText(vip, "SVIP 年卡");
        vip.findViewById(R.id.img_receive).performClick();
        // A guest's coupon tap is looked for among result requests, not plain starts, so the page
        // must launch login for a result.
        assertEquals(LoginPageAct.class.getName(), target(AppTests.nextStartedForResult(vip).intent));
    }
}
