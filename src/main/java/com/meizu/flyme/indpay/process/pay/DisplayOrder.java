/*
 * Plain data the payment screen reads: subject, amount text, two int amounts and the channels to
 * offer. ChannelItem describes one channel, with an enabled flag, name, optional description, a
 * tag kept as text built from an int, and operation info.
 */
package com.meizu.flyme.indpay.process.pay;

import com.meizu.flyme.indpay.process.base.request.data.OrderOperationInfo;

import java.util.List;

public class DisplayOrder {
    public String amount;
    public int cashAmount;
    public List<ChannelItem> channels;
    public int couponAmount;
    public String subject;

    public static class ChannelItem {
        public int channelId;
        public String channelName;
        public String channelDesc;
        public String channelTag;
        public boolean enabled;
        public OrderOperationInfo operationInfo;

        public ChannelItem(int channelId, String channelName, int channelTag, OrderOperationInfo operationInfo) {
            // Short form: the channel is enabled and has no description.
            this(true, channelId, channelName, null, channelTag, operationInfo);
        }

        public ChannelItem(boolean enabled, int channelId, String channelName, String channelDesc, int channelTag, OrderOperationInfo operationInfo) {
            this.enabled = enabled;
            this.channelId = channelId;
            this.channelName = channelName;
            this.channelDesc = channelDesc;
            // The int tag is stored as decimal text, e.g. 2 becomes "2"; PayMainFragment parses it
            // back to an int when copying items.
            this.channelTag = String.valueOf(channelTag);
            this.operationInfo = operationInfo;
        }
    }
}
