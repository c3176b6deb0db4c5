/*
 * Fetches topic content: one subject by id, and two paged topic lists that send identical toptp
 * and pg fields and differ only in endpoint. Each method builds commonParams, passes it through
 * encodeSignedBody, posts it with the caller's tag and enqueues it without custom timeouts.
 */
package com.lanvonia.lanvonia.api;

import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.request.RequestCall;
import com.lanvonia.lanvonia.http.callback.HttpCallback;

import java.util.Map;

public class TopicApi {

    /**
     * 获取话题专栏详情，必须包含话题spcsubji。
     */
    public static void getSubjectDetail(long spcsubji, Object tag, final HttpCallback callback) {
        // The id is sent as a decimal string, for example 57 becomes "57". No check is made for
        // zero or negative ids.
        Map<String, String> params = RequestParams.commonParams();
        params.put("spcsubji", String.valueOf(spcsubji));
        String body = RequestParams.encodeSignedBody(params);

        RequestCall client = HttpClient.post()
                .url(ApiEndpoints2.getSpecialSubjectUrl)
                .body(body)
                .tag(tag)
                .build();
        client.enqueue(callback);
    }

    /**
     * Posts to getPublishTopicHottestUrl. toptp and pg are sent as given, so the starting page
     * number is whatever the server accepts.
     */
    public static void getTopicList(long toptp, int pg, Object tag, final HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("toptp", String.valueOf(toptp));
        params.put("pg", String.valueOf(pg));
        String body = RequestParams.encodeSignedBody(params);

        RequestCall client = HttpClient.post()
                .url(ApiEndpoints2.getPublishTopicHottestUrl)
                .body(body)
                .tag(tag)
                .build();
        client.enqueue(callback);
    }

    /**
     * Same fields and body as getTopicList, but posted to getPublishTopicNewestUrl.
     */
    public static void getTopicPage(long toptp, int pg, Object tag, final HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("toptp", String.valueOf(toptp));
        params.put("pg", String.valueOf(pg));
        String body = RequestParams.encodeSignedBody(params);

        RequestCall client = HttpClient.post()
                .url(ApiEndpoints2.getPublishTopicNewestUrl)
                .body(body)
                .tag(tag)
                .build();
        client.enqueue(callback);

    }
}
