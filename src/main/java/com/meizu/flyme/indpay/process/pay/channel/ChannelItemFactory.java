/*
 * Turns a numeric payment channel id into a DisplayOrder.ChannelItem carrying an icon, a localized
 * name, the id itself and the operation info. The three WeChat-family ids share one icon and name,
 * as do the two Alipay ids, so those rows look alike while channelId still tells them apart. The
 * id constants are the values ChannelComparator and PayChannelAdapter switch on, and they match
 * the ids in PayChannel.
 */
package com.meizu.flyme.indpay.process.pay.channel;

import android.content.Context;

import com.meizu.flyme.indpay.process.R;
import com.meizu.flyme.indpay.process.base.request.data.OrderOperationInfo;
import com.meizu.flyme.indpay.process.pay.DisplayOrder;

/**
 * 显示对象生成器
 */
public class ChannelItemFactory {

    public final static int CHANNEL_NOWPAY = 35;
    public final static int CHANNEL_TENCENT_WX = 32;
    public final static int CHANNEL_H5_WX = 3211;
    public final static int CHANNEL_UNIONPAY = 37;
    public final static int CHANNEL_ALIPAY = 11;
    public final static int CHANNEL_ALIPAY_WAP = 13;
    public final static int CHANNEL_NONE = -10000;

    public static DisplayOrder.ChannelItem createItem(Context context, int channelId,
                                                      OrderOperationInfo operationInfo) {
        DisplayOrder.ChannelItem item = null;
        switch (channelId) {
            case CHANNEL_TENCENT_WX:
            case CHANNEL_H5_WX:
            case CHANNEL_NOWPAY:
                item = new DisplayOrder.ChannelItem(
                        R.drawable.indpay_ic_weixin, context.getString(R.string.weixin_pay), channelId, operationInfo);
                break;
            case CHANNEL_ALIPAY:
            case CHANNEL_ALIPAY_WAP:
                item = new DisplayOrder.ChannelItem(
                        R.drawable.indpay_ic_alipay, context.getString(R.string.alipay), channelId, operationInfo);
                break;
            case CHANNEL_UNIONPAY:
                item = new DisplayOrder.ChannelItem(
                        R.drawable.indpay_ic_bank_card, context.getString(R.string.bank_card), channelId, operationInfo);
                break;
            // Any id not listed, CHANNEL_NONE included, yields null, so callers must drop null
            // results before showing them.
            default:
                return null;
        }
        return item;
    }
}
