package com.lanvonia.lanvonia.wake.practice.prompts;

import android.content.Intent;

import com.google.gson.JsonObject;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.user.LoginBean;
import com.lanvonia.lanvonia.user.LoginCache;
import com.lanvonia.lanvonia.wake.coupon.bean.BonusPackage;
import com.lanvonia.lanvonia.wake.coupon.bean.Coupon;
import com.lanvonia.lanvonia.wake.practice.activity.CouponGiftActivity;
import com.lanvonia.lanvonia.wake.practice.activity.NewLessonNoticeActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.assertOnScreen;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.awaitPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The classroom tab's prompts: only a login that brings a gift shows the gift screen; a login with a home ad shows its notice. */
@RunWith(RobolectricTestRunner.class)
public class CouponGiftPromptTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void aLoginWithAGiftPackageShowsItsCouponsAndOneWithoutDoesNot() {
        logIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(new CouponGiftPrompt().isReady());

        LoginBean login = LoginCache.getLogin();
        Coupon coupon = new Coupon();
        coupon.coupon_title = "新人专享券";
        coupon.coupon_value = 20;
        BonusPackage gift = new BonusPackage();
        gift.item_type = 1;
        gift.coupon = coupon;
        login.bonusPackage = new ArrayList<>();
        login.bonusPackage.add(gift);
        login.bonusPackageDesc = "新人大礼包";
        LoginCache.saveLogin(login);

        CouponGiftPrompt prompt = new CouponGiftPrompt();
        assertTrue(prompt.isReady());
        prompt.execute(home, null);
        Intent intent = nextStarted(home);
        assertEquals(CouponGiftActivity.class.getName(), target(intent));
        CouponGiftActivity giftPage = Robolectric.buildActivity(CouponGiftActivity.class, intent).setup().get();
        awaitText(giftPage, "新人大礼包");
        awaitText(giftPage, "新人专享券");
    }

    @Test
    public void aLoginWithAHomeAdShowsItsNoticeWhoseCloseButtonStaysOnTheScreen() {
        JsonObject ad = StandInServer.store().byId("ads", 1101).deepCopy();
        ad.remove("id");
        ad.addProperty("ad_position", 2);
        StandInServer.store().insert("ads", ad);
        logIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = nextStarted(home);
        assertEquals(NewLessonNoticeActivity.class.getName(), target(intent));
        NewLessonNoticeActivity notice = Robolectric.buildActivity(NewLessonNoticeActivity.class, intent).setup().get();
        // the seed's picture is tall (9:16): it keeps to its bounds, under it the close button
        awaitPicture(notice.findViewById(R.id.pic));
        assertOnScreen(notice.findViewById(R.id.close));
    }
}
