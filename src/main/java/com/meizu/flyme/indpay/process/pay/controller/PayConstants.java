/*
 * Shared payment constants: the WeChat-family third-party types (the same strings PayChannel
 * uses), the service address and two failure codes.
 */
package com.meizu.flyme.indpay.process.pay.controller;

public class PayConstants {

    // 渠道支付类型
    public static final String[] CHANNEL_TYPES = {
            "WEIXIN",
            "NOWPAY",
            "WX_H5"
    };

    public final static String SERVER_URL = "https://pay-service.example";

    public final static int CODE_PAY_FAILED = 21001;

    public final static int CODE_QUERY_FAILED = 20001;
}
