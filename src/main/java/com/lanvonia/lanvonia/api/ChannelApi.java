/*
 * Builds signed JSON requests for the channel promotion endpoints. Each method starts from the
 * shared default parameter map, adds its ids, signs and serializes the map with signAndSerialize,
 * and sends the string through the head() builder with a JSON content type. The body argument
 * never enters the payload; it is only attached as the request tag.
 */
package com.lanvonia.lanvonia.api;

import com.lanvonia.lanvonia.config.JsonApiUrls;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;

import java.util.Map;

/**
 * 渠道推广活动接口
 */
public class ChannelApi {

    /** 查询渠道福利详情 */
    public static void postChannel(String channelId, Object body, HttpCallback callback) {
        Map<String, String> map = RequestParams.defaultParams();
        map.put("channelId", channelId);
        // The ids must be put before this call, because the signed string is produced once here
        // and keys added to the map afterwards would not be sent.
        String bodyString = RequestParams.signAndSerialize(map);
        HttpClient.head().url(JsonApiUrls.channelBenefitsInfoUrl)
                .content(bodyString)
                .addHeader("Content-Type", "application/json")
                .tag(body)
                .build().execute(callback);
    }

    /** 领取渠道优惠券 */
    public static void postChannelCoupon(String channelId, String couponId,
                                         Object body, HttpCallback callback) {
        Map<String, String> map = RequestParams.defaultParams();
        map.put("channelId", channelId);
        // couponId joins channelId in the same map, so both are covered by the signature; both are
        // sent exactly as the caller passed them.
        map.put("couponId", couponId);
        String bodyString = RequestParams.signAndSerialize(map);
        HttpClient.head().url(JsonApiUrls.channelBenefitGivingUrl)
                .content(bodyString)
                .addHeader("Content-Type", "application/json")
                .tag(body)
                .build().execute(callback);
    }
}
