/*
 * Holds an order as received and converts it into the DisplayOrder the payment screen shows.
 * toDisplayOrder copies subject and total_fee unchanged and turns each supported channel into a
 * ChannelItem through ChannelItemFactory, leaving cashAmount and couponAmount at zero.
 */
package com.meizu.flyme.indpay.process.base.request.data;

import android.content.Context;
import android.support.annotation.Keep;

import com.meizu.flyme.indpay.log.AppLogger;
import com.meizu.flyme.indpay.process.pay.DisplayOrder;
import com.meizu.flyme.indpay.process.pay.DisplayOrder.ChannelItem;
import com.meizu.flyme.indpay.process.pay.channel.ChannelItemFactory;

import java.util.ArrayList;
import java.util.List;

@Keep
public class OrderInfo {
    public String sign;
    public String sign_nonce;
    public String subject;
    public List<PayChannel> support_pay_channels;
    public String total_fee;
    public String trade_no;

    public DisplayOrder toDisplayOrder(Context context) {
        DisplayOrder order = new DisplayOrder();
        order.subject = this.subject;
        order.amount = this.total_fee;
        // channels is never null on the result; a null or empty support_pay_channels gives an
        // empty list.
        order.channels = new ArrayList<>();
        if (this.support_pay_channels != null && this.support_pay_channels.size() > 0) {
            for (PayChannel payChannel : this.support_pay_channels) {
                ChannelItem channelItem = ChannelItemFactory.createItem(context, payChannel.channel_id, payChannel.operation_activity_config_detail);
                // The factory returns null for channel ids it does not recognize; those are logged
                // and dropped, so the displayed list can be shorter than support_pay_channels.
                if (channelItem != null) {
                    order.channels.add(channelItem);
                } else {
                    AppLogger.log("unknown channel id : " + payChannel.channel_id);
                }
            }
        }
        return order;
    }
}
