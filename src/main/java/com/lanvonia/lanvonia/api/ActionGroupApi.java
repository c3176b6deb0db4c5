/*
 * Sends the group-booking requests. Each static method starts from RequestParams.commonParams()
 * and adds at most one id. It turns the map into a body with RequestParams.encodeSignedBody and
 * posts it asynchronously through the HttpClient builder to one ApiEndpoints2 URL. Results arrive
 * only through the HttpCallback passed in, and the tag is attached to the request. No state is
 * kept between calls, so the methods can be called in any order.
 */
package com.lanvonia.lanvonia.api;

import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;

import java.util.Map;

/**
 * 动作拼团API
 */
public class ActionGroupApi {

    /**
     * 首页动作拼团课程列表
     *
     * @param tag
     * @param callback
     */
    public static void postCourseList(Object tag, HttpCallback callback) {
        // No extra parameters are added, so the body holds only what commonParams supplies.
        String body = RequestParams.encodeSignedBody(RequestParams.commonParams());
        HttpClient.post()
                .url(ApiEndpoints2.getGroupBookingListUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 动作拼团的拼团详情
     *
     * @param tag
     * @param callback
     */
    public static void postCourseDetail(Object tag, HttpCallback callback) {
        // The body is the same as in postCourseList; only the target URL,
        // getUserGroupBookingListUrl, differs.
        String body = RequestParams.encodeSignedBody(RequestParams.commonParams());
        HttpClient.post()
                .url(ApiEndpoints2.getUserGroupBookingListUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 拼团课程详情
     *
     * @param actgpboki
     * @param tag
     * @param callback
     */
    public static void postActionGroup(long actgpboki, Object tag, HttpCallback callback) {
        Map<String, String> commonParams = RequestParams.commonParams();
        // The long id is sent as its decimal string, e.g. 1024 becomes "1024". It is put into the
        // map before encodeSignedBody, so it is part of the encoded body.
        commonParams.put("actgpboki", String.valueOf(actgpboki));
        String body = RequestParams.encodeSignedBody(commonParams);
        HttpClient.post()
                .url(ApiEndpoints2.getGroupBookingUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 创建拼团课程
     *
     * @param actgpboki
     * @param tag
     * @param callback
     */
    public static void postActionGroupDetail(long actgpboki, Object tag, HttpCallback callback) {
        Map<String, String> commonParams = RequestParams.commonParams();
        // The parameters are the same as in postActionGroup; this request differs only by posting
        // to createUserSubGroupBookingUrl.
        commonParams.put("actgpboki", String.valueOf(actgpboki));
        String body = RequestParams.encodeSignedBody(commonParams);
        HttpClient.post()
                .url(ApiEndpoints2.createUserSubGroupBookingUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 子订单详情
     *
     * @param actsubgpboki
     * @param tag
     * @param callback
     */
    public static void postActionSubGroup(long actsubgpboki, Object tag, HttpCallback callback) {
        Map<String, String> commonParams = RequestParams.commonParams();
        // The sub-booking id goes under the key "actsubgpboki", unlike the "actgpboki" key used by
        // the two methods above.
        commonParams.put("actsubgpboki", String.valueOf(actsubgpboki));
        String body = RequestParams.encodeSignedBody(commonParams);
        HttpClient.post()
                .url(ApiEndpoints2.getSubGroupBookingUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 通过子订单编号获取订单详情
     *
     * @param tag
     * @param actsubgpboki
     * @param callback
     */
    public static void postSubGroupById(Object tag, long actsubgpboki, HttpCallback callback) {
        // The argument order here is (tag, id, callback), unlike postActionSubGroup's (id, tag,
        // callback). Both send the same "actsubgpboki" parameter, but to different URLs.
        Map<String, String> commonParams = RequestParams.commonParams();
        commonParams.put("actsubgpboki", String.valueOf(actsubgpboki));
        String body = RequestParams.encodeSignedBody(commonParams);
        HttpClient.post()
                .url(ApiEndpoints2.shareSubGroupBookingUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 取消拼团子订单
     *
     * @param tag
     * @param actsubgpboki
     * @param callback
     */
    public static void cancelSubGroupBooking(Object tag, long actsubgpboki, HttpCallback callback) {
        Map<String, String> commonParams = RequestParams.commonParams();
        commonParams.put("actsubgpboki", String.valueOf(actsubgpboki));
        // The body is built exactly as in postSubGroupById; only the cancelSubGroupBookingUrl
        // target differs.
        String body = RequestParams.encodeSignedBody(commonParams);
        HttpClient.post()
                .url(ApiEndpoints2.cancelSubGroupBookingUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }
}
