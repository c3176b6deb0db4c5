package com.lanvonia.lanvonia.http.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of every request callback: parseNetworkResponse runs on the OkHttp thread, the other
 * methods on the main thread (see HttpClient.notifySuccess/notifyFailure).
 */
public abstract class HttpCallback<T> {

    public static final HttpCallback CALLBACK_DEFAULT = new HttpCallback() {
        @Override
        public Object parseNetworkResponse(Response response) throws Exception {
            return null;
        }

        @Override
        public void onResponse(Object response) {
        }
    };

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public void inProgress(float progress, long total) {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public void onError(Call call, Exception ex) {
    }

    public abstract void onResponse(T response);
}
