/*
 * Requests a picture-upload token by posting only the common parameters, signed and encoded, and
 * passes the response to the caller's callback.
 */
package com.lanvonia.lanvonia.api;

import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.request.RequestCall;
import com.lanvonia.lanvonia.http.callback.HttpCallback;

import java.util.Map;

public class ConfigApi {

    /**
     * Returns as soon as the call is enqueued; the result arrives only through callback.
     */
    public static void fetchPicToken(HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        RequestCall client = HttpClient.post().
                url(ApiEndpoints2.getPublishPicTokenUrl)
                .body(RequestParams.encodeSignedBody(params))
                .build();
        client.enqueue(callback);
    }
}
