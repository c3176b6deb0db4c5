/*
 * Parses a success body into clazz with the shared Gson and delivers it to onParsed; a body that
 * cannot be parsed is reported as ApiException.UNKNOWN.
 */
package com.lanvonia.lanvonia.net.callback;

/**
 * 封装 Gson 解析回调
 */

public abstract class GsonCallback<T> extends ApiCallback {
    private static final String TAG = "GsonApiCallback";

    private Class<T> clazz;

    protected GsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    protected void onSuccess(String body) {
        super.onSuccess(body);

        T t = null;
        try {
            t = GsonHolder.GSON.fromJson(body, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A Gson exception leaves t null, so malformed and empty bodies both end as an error,
        // never as onParsed.
        if (t == null) {
            onError(ApiException.UNKNOWN);
        } else {
            onParsed(t);
        }
    }

    public abstract void onParsed(T t);
}
