/*
 * Builds the share-card screens straight from intents that carry hand-made entities, so no payment
 * or link request is needed to reach them. orderResult assembles a paid OrderStatusResp for a
 * source type and opens the order result, where the share button's next intent names the card
 * class. Source type 11 is paired with the SVIP marketing kind and any other with the live kind.
 * closesOnlyBesideTheCard reads window positions of the scroll view, card and QR code once the
 * share layout shows, and turns them into taps in scroll-view coordinates. tapCloses reports
 * whether a tap finished the screen.
 */
package com.lanvonia.lanvonia.wake.mine.dist;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;
import com.lanvonia.lanvonia.wake.mine.dist.entity.resp.DistGetLinkResp;
import com.lanvonia.lanvonia.wake.order.bean.OrderInfo2;
import com.lanvonia.lanvonia.wake.order.bean.resp.OrderStatusResp;
import com.lanvonia.lanvonia.wake.order.result.OrderResultActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Share cards after a purchase: the SVIP order result shows its share targets' words; the share button opens the SVIP card or the live card. Every share card, once shrunk, closes on a tap beside it only.
 * The paid order status is made here (the pay stand-in never pays).
 */
@RunWith(RobolectricTestRunner.class)
public class DistShareCardTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void orderResultOpensTheShareCardOfItsKind() {
        logIn();
        OrderResultActivity svipResult = orderResult(11, null);
        String[] words = {"微信", "朋友圈", "QQ", "QQ空间", "微博"};
        // words and targets are parallel arrays: index i pairs a label with its view id, so both
        // must keep the same length and order.
        int[] targets = {R.id.weixin_check, R.id.pengyouquan_check, R.id.qq_check, R.id.qzone_check, R.id.weibo_check};
        for (int i = 0; i < targets.length; i++) {
            TextView button = svipResult.findViewById(targets[i]);
            assertEquals(words[i], button.getText().toString());
            // A positive width shows each button was laid out and not just present in the tree.
            assertTrue(button.getWidth() > 0);
        }
        svipResult.findViewById(R.id.order_action_share).performClick();
        Intent svipCard = nextStarted(svipResult);
        assertEquals(DistShareCardForSVIPActivity.class.getName(), target(svipCard));
        // The SVIP card greets with the logged-in nickname, followed by two spaces before the
        // invitation.
        awaitText(Robolectric.buildActivity(DistShareCardForSVIPActivity.class, svipCard).setup().get(), "晨练的小林  邀你来做我同学！");

        AppLive live = new AppLive();
        live.live2_title = "周末流瑜伽直播";
        live.live2_anchor_name = "阿周老师";
        // Source type 6 with an AppLive makes a live order, whose card must show the anchor name
        // set here.
        OrderResultActivity liveResult = orderResult(6, live);
        liveResult.findViewById(R.id.order_action_share).performClick();
        Intent liveCard = nextStarted(liveResult);
        assertEquals(DistShareCardAfterBuyLiveActivity.class.getName(), target(liveCard));
        awaitText(Robolectric.buildActivity(DistShareCardAfterBuyLiveActivity.class, liveCard).setup().get(), "主讲人：阿周老师");
    }

    @Test
    public void aShrunkShareCardClosesOnATapBesideItOnly() {
        logIn();
        DistMarketing marketing = new DistMarketing();
        // All four cards below are given this same marketing link.
        marketing.user_distribution_marketing_link_url = "https://lanvonia.example/d/1";
        AppLive live = new AppLive();
        live.live2_title = "周末流瑜伽直播";
        Intent svip = new Intent(RuntimeEnvironment.getApplication(), DistShareCardForSVIPActivity.class)
                .putExtra(DistShareCardForSVIPActivity.EXTRA_DIST_MARKETING, marketing);
        closesOnlyBesideTheCard(Robolectric.buildActivity(DistShareCardForSVIPActivity.class, svip).setup().get());
        Intent afterLive = new Intent(RuntimeEnvironment.getApplication(), DistShareCardAfterBuyLiveActivity.class)
                .putExtra(DistShareCardAfterBuyLiveActivity.extraDistMarketing, marketing)
                .putExtra(DistShareCardAfterBuyLiveActivity.extraAppLive, live);
        closesOnlyBesideTheCard(Robolectric.buildActivity(DistShareCardAfterBuyLiveActivity.class, afterLive).setup().get());
        DistGetLinkResp link = new DistGetLinkResp();
        link.distributionMarketingLink = marketing;
        link.lesson = new AppLesson();
        link.lesson.lesson_name = "体态矫正精进课";
        Intent lessonCard = new Intent(RuntimeEnvironment.getApplication(), DistShareCardActivity.class)
                .putExtra(DistShareCardActivity.EXTRA_DIST_GET_LINK_RESP, link)
                .putExtra(DistShareCardActivity.EXTRA_SOURCE_TYPE, 4);
        closesOnlyBesideTheCard(Robolectric.buildActivity(DistShareCardActivity.class, lessonCard).setup().get());
        Intent comprehensive = new Intent(RuntimeEnvironment.getApplication(), DistShareCardForComprehensiveActivity.class)
                .putExtra(DistShareCardForComprehensiveActivity.EXTRA_DIST_MARKETING, link);
        closesOnlyBesideTheCard(Robolectric.buildActivity(DistShareCardForComprehensiveActivity.class, comprehensive).setup().get());
    }

    /** Once the QR code is in, the card is shrunk: a tap on its QR code leaves the screen open, a tap beside the card closes it. */
    private static void closesOnlyBesideTheCard(Activity screen) {
        View scroll = screen.findViewById(R.id.container_scrollview);
        View card = screen.findViewById(R.id.dist_share_card_layout);
        // Positions are read only after the share layout shows, the point at which the card counts
        // as shrunk.
        await("the shrunk card", () -> screen.findViewById(R.id.dist_share_card_share_layout).getVisibility() == View.VISIBLE);
        int[] origin = new int[2];
        int[] qr = new int[2];
        int[] top = new int[2];
        // getLocationInWindow gives window coordinates. Subtracting the scroll view's origin turns
        // each point into the scroll view's own coordinates, which its dispatchTouchEvent takes.
        scroll.getLocationInWindow(origin);
        screen.findViewById(R.id.dist_share_card_qrcode).getLocationInWindow(qr);
        card.getLocationInWindow(top);
        // A point 4 px inside the QR code's top-left corner lies on the card, so that tap must
        // leave the screen open.
        assertFalse(tapCloses(screen, scroll, qr[0] - origin[0] + 4, qr[1] - origin[1] + 4));
        // Beside the card: just below it where it ends above the scroll view's bottom, else left of it.
        float below = top[1] - origin[1] + card.getHeight() * card.getScaleY() + 8;
        // The scaled height locates the card's bottom. For example, with the top at 100 and height
        // 1000 at scale 0.8, below is 908; in a 1200-tall scroll view the tap goes there.
        if (below < scroll.getHeight()) {
            assertTrue(tapCloses(screen, scroll, scroll.getWidth() / 2f, below));
        } else {
            // Otherwise the tap goes 8 px left of the card's left edge, at the QR code's height.
            assertTrue(tapCloses(screen, scroll, top[0] - origin[0] - 8, qr[1] - origin[1] + 4));
        }
    }

    private static boolean tapCloses(Activity screen, View scroll, float x, float y) {
        // Only ACTION_DOWN is sent, at time 0. isFinishing is read right after, so the screen must
        // close on the down event itself.
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        return screen.isFinishing();
    }

    private static OrderResultActivity orderResult(int sourceType, AppLive live) {
        OrderStatusResp paid = new OrderStatusResp();
        paid.order = new OrderInfo2();
        // Adding the source type keeps the two orders' ids apart: 90011 and 90006.
        paid.order.id = 90000 + sourceType;
        paid.order.order_source_type = sourceType;
        paid.order.order_status = OrderInfo2.STATUS_SUCCESS;
        paid.live = live;
        paid.distributionMarketingLink = new DistMarketing();
        paid.distributionMarketingLink.user_distribution_marketing_amount = new BigDecimal("9.9");
        paid.distributionMarketingLink.user_distribution_marketing_link_ratio = 10;
        // 11 selects SOURCE_TYPE_SVIP; any other value, here 6, selects SOURCE_TYPE_LIVE.
        paid.distributionMarketingLink.source_type = sourceType == 11 ? DistMarketing.SOURCE_TYPE_SVIP : DistMarketing.SOURCE_TYPE_LIVE;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderResultActivity.class)
                .putExtra(OrderResultActivity.EXTRA_ORDER_STATUS_RESP, paid);
        return Robolectric.buildActivity(OrderResultActivity.class, intent).setup().get();
    }
}
