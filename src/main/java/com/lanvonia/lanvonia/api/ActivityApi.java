/*
 * Wraps each activity, turntable and energy endpoint in a static method, and every method builds
 * the same kind of request. It starts from RequestParams.defaultParams(), adds the call's own
 * fields as strings and turns the map into a signed body with RequestParams.signAndSerialize. It
 * then sends that body through HttpClient.head() to one ApiEndpoints URL with a JSON Content-Type.
 * The caller object becomes the request tag and the HttpCallback receives the outcome, since every
 * method is void. No state is kept between calls.
 */
package com.lanvonia.lanvonia.api;

import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;

import java.util.Map;

public class ActivityApi {

    /**
     * Sends only the default parameters; postAltPayload and postPayloadC differ from it only in
     * the endpoint URL.
     */
    public static void postPayload(Object caller, HttpCallback cb) {
        String params = RequestParams.signAndSerialize(RequestParams.defaultParams());
        HttpClient.head().url(ApiEndpoints.activity2IndexUrl)
                .content(params)
                .addHeader("Content-Type", "application/json")
                .tag(caller).build().execute(cb);
    }

    public static void postAltPayload(Object caller, HttpCallback cb) {
        String params = RequestParams.signAndSerialize(RequestParams.defaultParams());
        HttpClient.head().url(ApiEndpoints.activity2SignUrl)
                .content(params)
                .addHeader("Content-Type", "application/json")
                .tag(caller).build().execute(cb);
    }

    /**
     * The int id goes in as its decimal string, e.g. activityId 15 becomes "15"; the put must come
     * before signAndSerialize, which takes the finished map.
     */
    public static void postByActivityId(int activityId, Object caller, HttpCallback cb) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("activityId", String.valueOf(activityId));
        String sign = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.receiveActivityEnergyUrl)
                .content(sign)
                .addHeader("Content-Type", "application/json")
                .tag(caller).build().execute(cb);
    }

    /**
     * Uses the key "turnTableId", while postTurntablePage uses "turntableId"; map keys are
     * case-sensitive, so each must match what its own endpoint reads.
     */
    public static void postByTurnTableId(int id, Object caller, HttpCallback cb) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("turnTableId", String.valueOf(id));
        String sign = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.clickActivityTurnTableUrl)
                .content(sign)
                .addHeader("Content-Type", "application/json")
                .tag(caller).build().execute(cb);
    }

    /**
     * Sends recipient name, mobile and address for a turntable result to receiveEnergyPrizeUrl;
     * name, num and addr are put in as given.
     */
    public static void postReceiveInfoResult(int id, String name, String num, String addr, Object caller, HttpCallback cb) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("turntableResultId", String.valueOf(id));
        params.put("receiveName", name);
        params.put("receiveMobile", num);
        params.put("receiveAddress", addr);
        String sign = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.receiveEnergyPrizeUrl)
                .content(sign)
                .addHeader("Content-Type", "application/json")
                .tag(caller).build().execute(cb);
    }

    /**
     * Same endpoint and id key as postReceiveInfoResult, but without the recipient fields.
     */
    public static void postByTurntableResultId(int id, Object caller, HttpCallback cb) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("turntableResultId", String.valueOf(id));
        String sign = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.receiveEnergyPrizeUrl)
                .content(sign)
                .addHeader("Content-Type", "application/json")
                .tag(caller).build().execute(cb);
    }

    /**
     * Page size is fixed at 20, so id 4 and page 3 send "turntableId"="4", "pageNum"="3",
     * "pageSize"="20".
     */
    public static void postTurntablePage(int id, int page,Object caller, HttpCallback cb) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("pageNum", String.valueOf(page));
        params.put("turntableId", String.valueOf(id));
        params.put("pageSize", "20");
        String sign = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.userPrizeInfoResUrl)
                .content(sign)
                .addHeader("Content-Type", "application/json")
                .tag(caller).build().execute(cb);
    }

    /**
     * Pages energyListResUrl in fixed pages of 20; only the page number changes between calls.
     */
    public static void postPageList(int page,Object caller, HttpCallback cb) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "20");
        String sign = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.energyListResUrl)
                .content(sign)
                .addHeader("Content-Type", "application/json")
                .tag(caller).build().execute(cb);
    }

    /**
     * Sends the product id under "energyProduct2Id" to userEnergyExchangeUrl.
     */
    public static void postByEnergyProduct2Id(int id,Object caller, HttpCallback cb) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("energyProduct2Id", String.valueOf(id));
        String sign = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.userEnergyExchangeUrl)
                .content(sign)
                .addHeader("Content-Type", "application/json")
                .tag(caller).build().execute(cb);
    }

    /**
     * Pages energyRecordResUrl, 20 entries per page.
     */
    public static void postProductPage(int page,Object caller, HttpCallback cb) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "20");
        String sign = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.energyRecordResUrl)
                .content(sign)
                .addHeader("Content-Type", "application/json")
                .tag(caller).build().execute(cb);
    }

    /**
     * Shares useEnergyProductUrl with postEnergyReceiveInfo; this form carries only the
     * energyProduct2UserId.
     */
    public static void postByEnergyProduct2UserId(int energyProduct2UserId, Object caller, HttpCallback cb) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("energyProduct2UserId", String.valueOf(energyProduct2UserId));
        String sign = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.useEnergyProductUrl)
                .content(sign)
                .addHeader("Content-Type", "application/json")
                .tag(caller).build().execute(cb);
    }

    /**
     * Adds receiveName, receiveMobile and receiveAddress to the same body that
     * postByEnergyProduct2UserId sends.
     */
    public static void postEnergyReceiveInfo(int id, String name, String phone, String address, Object caller, HttpCallback cb) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("energyProduct2UserId", String.valueOf(id));
        params.put("receiveName", name);
        params.put("receiveMobile", phone);
        params.put("receiveAddress", address);
        String sign = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.useEnergyProductUrl)
                .content(sign)
                .addHeader("Content-Type", "application/json")
                .tag(caller).build().execute(cb);
    }


    /**
     * Sends the activityId to finishUrlActivityUrl.
     */
    public static void postActivityDetail(int id, Object caller, HttpCallback cb) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("activityId", String.valueOf(id));
        String sign = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.finishUrlActivityUrl)
                .content(sign)
                .addHeader("Content-Type", "application/json")
                .tag(caller).build().execute(cb);
    }

    /**
     * type is written like the page number, e.g. type 2 and page 1 give "type"="2", "pageNum"="1",
     * "pageSize"="20".
     */
    public static void postTypedPage(int page,int type, Object caller, HttpCallback cb) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("type", String.valueOf(type));
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "20");
        String sign = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.energyUserLogResUrl)
                .content(sign)
                .addHeader("Content-Type", "application/json")
                .tag(caller).build().execute(cb);
    }

    /**
     * Sends the default parameters to activity2SignDaysUrl.
     */
    public static void postPayloadC(Object caller, HttpCallback cb) {
        String params = RequestParams.signAndSerialize(RequestParams.defaultParams());
        HttpClient.head().url(ApiEndpoints.activity2SignDaysUrl)
                .content(params)
                .addHeader("Content-Type", "application/json")
                .tag(caller).build().execute(cb);
    }

}
