/*
 * Request callbacks that ApiCallback implements; onSuccess gets the decrypted data and the parsed
 * ApiResp.
 */
package com.lanvonia.lanvonia.net.callback;

import com.lanvonia.lanvonia.bean.resp.ApiResp;

import okhttp3.Request;

public interface ApiListener {

    void onBefore(Request request);
    void onSuccess(String data, ApiResp resp);
    void onError(Exception e);
    void onAfter();
    void onCancel();
}
