/*
 * Wraps three picture endpoints with the signed JSON request used by the other api classes:
 * defaultParams plus the call's fields, signAndSerialize, HttpClient.head() with a JSON
 * Content-Type, tagged with caller and answered through the callback.
 */
package com.lanvonia.lanvonia.api;

import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;

import java.util.Map;

public class GoodsApi {

    /**
     * Pages hold 10 items here, not 20, so page 2 sends pageNum "2" and pageSize "10".
     */
    public static void postPagedList(int page, Object caller, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "10");
        String sign = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.recommendPicUrl)
                .content(sign)
                .addHeader("Content-Type", "application/json")
                .tag(caller)
                .build()
                .execute(callback);
    }

    public static void postById(int id, Object caller, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("id", String.valueOf(id));
        String sign = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.addPicDownNumUrl)
                .content(sign)
                .addHeader("Content-Type", "application/json")
                .tag(caller)
                .build()
                .execute(callback);
    }

    /**
     * num is sent next to the id as its decimal string, e.g. id 7 and num 3 give "7" and "3".
     */
    public static void postIdWithNum(int id, int num, Object caller, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("id", String.valueOf(id));
        params.put("num", String.valueOf(num));
        String sign = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.addPicPointNumUrl)
                .content(sign)
                .addHeader("Content-Type", "application/json")
                .tag(caller)
                .build()
                .execute(callback);
    }
}
