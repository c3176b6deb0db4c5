/*
 * Requests one page from getUserTransRecordsUrl in the commonParams/encodeSignedBody form sent by
 * HttpClient.post(), with the page number under "pg" rather than "pageNum".
 */
package com.lanvonia.lanvonia.api;

import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;

import java.util.Map;

public class PageApi {
    public static void postPageGet(int pageNum, Object caller, HttpCallback callback) {

        Map<String, String> params = RequestParams.commonParams();
        params.put("pg", String.valueOf(pageNum));
        String sign = RequestParams.encodeSignedBody(params);
        HttpClient.post()
                .url(ApiEndpoints2.getUserTransRecordsUrl)
                .content(sign)
                .tag(caller)
                .build()
                .execute(callback);

    }
}
