package com.meizu.mstore.sdk.model;

import android.content.Context;

import com.meizu.mstore.sdk.pay.PayInfo;

import java.util.Map;

/**
 * The parameters of the place-order request (stands in for the missing class of that name): the
 * order of a PayInfo plus the app key and the pay channel.
 */
public class PlaceOrderParams {

    private final String appId;
    private final String channelName;
    private final PayInfo payInfo;

    private PlaceOrderParams(String appId, String channelName, PayInfo payInfo) {
        this.appId = appId;
        this.channelName = channelName;
        this.payInfo = payInfo;
    }

    public static PlaceOrderParams create(String appId, String channelName, PayInfo payInfo) {
        return new PlaceOrderParams(appId, channelName, payInfo);
    }

    public Map<String, String> toParams(Context context) {
        Map<String, String> params = payInfo.toMap();
        params.put("app_id", appId);
        params.put("channel", channelName);
        params.put("package_name", context.getPackageName());
        return params;
    }
}
