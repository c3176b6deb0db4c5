/*
 * Sends a mobile number and an SMS code as mn and ckc in a signed form post, either to bind the
 * number or to validate the code. Each call carries the caller's tag and 5 * 1000 timeouts.
 */
package com.lanvonia.lanvonia.api;

import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.request.RequestCall;
import com.lanvonia.lanvonia.http.callback.HttpCallback;

import java.util.Map;

public class SmsApi {

    /**
     * Posts to bindMobileUrl; mobile and smsCode go in unchanged, with no format check.
     */
    public static void sendSmsCode(String mobile, String smsCode, String encryptMobile, Object tag, final HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("mn", mobile);
        params.put("ckc", smsCode);

        RequestCall client = HttpClient.post().
                url(ApiEndpoints2.bindMobileUrl)
                .body(RequestParams.encodeSignedBody(params))
                .tag(tag)
                .build()
                .writeTimeout(5 * 1000)
                .connectTimeout(5 * 1000)
                .readTimeout(5 * 1000);
        client.enqueue(callback);
    }

    /**
     * Same fields and timeouts as sendSmsCode, sent to validateSmsCodeUrl instead.
     */
    public static void verifySmsCode(String mobile, String smsCode, Object tag, final HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("mn", mobile);
        params.put("ckc", smsCode);

        RequestCall client = HttpClient.post().
                url(ApiEndpoints2.validateSmsCodeUrl)
                .body(RequestParams.encodeSignedBody(params))
                .tag(tag)
                .build()
                .writeTimeout(5 * 1000)
                .connectTimeout(5 * 1000)
                .readTimeout(5 * 1000);
        client.enqueue(callback);
    }
}
