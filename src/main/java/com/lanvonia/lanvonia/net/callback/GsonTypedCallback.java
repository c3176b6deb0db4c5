/*
 * Typed variant on ApiNewCallback: onResponse's status check runs first, then the body is parsed
 * into tClass and delivered to onSuccess(T).
 */
package com.lanvonia.lanvonia.net.callback;

/**
 * 封装 Gson 解析回调
 */

public abstract class GsonTypedCallback<T> extends ApiNewCallback {
    private static final String TAG = "GsonApiCallback";

    private Class<T> tClass;

    protected GsonTypedCallback(Class<T> clazz) {
        this.tClass = clazz;
    }

    @Override
    protected void onSuccess(String body) {
        super.onSuccess(body);

        T t = null;
        try {
            t = GsonHolder.GSON.fromJson(body, tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (t == null) {
            // This goes through ApiNewCallback's dispatch, so UNKNOWN reaches onApiError, which
            // branches on its code.
            onError(ApiException.UNKNOWN);
        } else {
            onSuccess(t);
        }
    }

    public abstract void onSuccess(T t);
}
