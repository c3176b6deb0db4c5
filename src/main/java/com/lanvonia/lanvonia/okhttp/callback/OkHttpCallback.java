package com.lanvonia.lanvonia.okhttp.callback;

/**
 * Callback of the older request entry point: the response body as text, see
 * http.callback.BaseCallback.
 */
public abstract class OkHttpCallback extends com.lanvonia.lanvonia.http.callback.BaseCallback {
}
