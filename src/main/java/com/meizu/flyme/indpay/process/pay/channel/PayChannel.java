/*
 * Pairs each payment channel's numeric id, the same values as ChannelItemFactory's constants, with
 * the third-party type string it is known by.
 */
package com.meizu.flyme.indpay.process.pay.channel;

public enum PayChannel {
    /**
     * 第三方微信支付通道
     */
    EXT_NOWPAY_WX(35, "NOWPAY"),

    /**
     * 腾讯微信支付通道
     */
    EXT_TENCENT_WX(32, "WEIXIN"),

    /**
     * H5 微信支付通道
     */
    EXT_H5_WX(3211, "WX_H5"),

    /**
     * 支付宝客户端
     */
    EXT_ALIPAY(11, "WAP_CLIENTALIPAY"),

    /**
     * 支付宝网页客户端
     */
    EXT_ALIPAY_WAP(13, "WAP_CLIENTALIPAY"),

    /**
     * 银联支付
     */
    EXT_UNIONPAY(37, "UNION_PAY_CLIENT");

    private int mChannelId;

    /**
     * Not unique: EXT_ALIPAY and EXT_ALIPAY_WAP carry the same type, so a type string cannot map
     * back to one channel.
     */
    private String mThirdPartyType;

    PayChannel(int channelId, String thirdPartyType) {
        this.mChannelId = channelId;
        this.mThirdPartyType = thirdPartyType;
    }

    public int getChannelId() {
        return mChannelId;
    }

    public String getThirdPartyType() {
        return mThirdPartyType;
    }
}
