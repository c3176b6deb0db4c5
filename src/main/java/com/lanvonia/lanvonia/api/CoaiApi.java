/*
 * Sends the coai value to the join-camp endpoint as a signed form body built from the common
 * parameters, using the post() builder with no request tag set.
 */
package com.lanvonia.lanvonia.api;

import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;

import java.util.Map;

/**
 * coai 相关接口
 */
public class CoaiApi {

    /** 提交 coai 参数 */
    public static void submitCoai(String coai, HttpCallback callback) {
        Map<String, String> map = RequestParams.commonParams();
        map.put("coai", coai);
        String bodyString = RequestParams.encodeSignedBody(map);
        HttpClient.post().url(ApiUrls.joinCampUrl).content(bodyString).build().execute(callback);
    }
}
