package com.lanvonia.lanvonia.wake.mine.dist;

import android.content.Intent;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;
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

import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Share cards after a purchase: the SVIP order result shows its share targets' words; the share button opens the SVIP card or the live card.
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
        int[] targets = {R.id.weixin_check, R.id.pengyouquan_check, R.id.qq_check, R.id.qzone_check, R.id.weibo_check};
        for (int i = 0; i < targets.length; i++) {
            TextView button = svipResult.findViewById(targets[i]);
            assertEquals(words[i], button.getText().toString());
            assertTrue(button.getWidth() > 0);
        }
        svipResult.findViewById(R.id.order_action_share).performClick();
        Intent svipCard = nextStarted(svipResult);
        assertEquals(DistShareCardForSVIPActivity.class.getName(), target(svipCard));
        awaitText(Robolectric.buildActivity(DistShareCardForSVIPActivity.class, svipCard).setup().get(), "晨练的小林  邀你来做我同学！");

        AppLive live = new AppLive();
        live.live2_title = "周末流瑜伽直播";
        live.live2_anchor_name = "阿周老师";
        OrderResultActivity liveResult = orderResult(6, live);
        liveResult.findViewById(R.id.order_action_share).performClick();
        Intent liveCard = nextStarted(liveResult);
        assertEquals(DistShareCardAfterBuyLiveActivity.class.getName(), target(liveCard));
        awaitText(Robolectric.buildActivity(DistShareCardAfterBuyLiveActivity.class, liveCard).setup().get(), "主讲人：阿周老师");
    }

    private static OrderResultActivity orderResult(int sourceType, AppLive live) {
        OrderStatusResp paid = new OrderStatusResp();
        paid.order = new OrderInfo2();
        paid.order.id = 90000 + sourceType;
        paid.order.order_source_type = sourceType;
        paid.order.order_status = OrderInfo2.STATUS_SUCCESS;
        paid.live = live;
        paid.distributionMarketingLink = new DistMarketing();
        paid.distributionMarketingLink.user_distribution_marketing_amount = new BigDecimal("9.9");
        paid.distributionMarketingLink.user_distribution_marketing_link_ratio = 10;
        paid.distributionMarketingLink.source_type = sourceType == 11 ? DistMarketing.SOURCE_TYPE_SVIP : DistMarketing.SOURCE_TYPE_LIVE;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderResultActivity.class)
                .putExtra(OrderResultActivity.EXTRA_ORDER_STATUS_RESP, paid);
        return Robolectric.buildActivity(OrderResultActivity.class, intent).setup().get();
    }
}
