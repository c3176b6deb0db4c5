package com.lanvonia.lanvonia.okhttp.callback;

/**
 * Callback of the older request entry point: the response body as text (see
 * http.callback.BaseCallback), delivered to onResponse, which passes it on to onSuccess.
 */
public abstract class HttpCallback extends com.lanvonia.lanvonia.http.callback.BaseCallback {

    @Override
    public void onResponse(String response) {
        onSuccess(response);
    }

    public void onSuccess(String response) {
    }
}
