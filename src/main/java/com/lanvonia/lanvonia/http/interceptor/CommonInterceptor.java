/*
 * Runs for each call before it goes out: checks the device's connectivity through the application
 * instance, then adds a platform header and passes the request on.
 */
package com.lanvonia.lanvonia.http.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.http.exception.NoNetworkException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fails fast with NoNetworkException when the device is offline, and marks each request as coming
 * from the Android app.
 */
public class CommonInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Context context = BaseApplication.instance;
        // Until the application instance exists the check is skipped and the request goes ahead.
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            // No active network, or one not yet connected, stops the call with an IOException
            // subclass, which reaches the call's failure path like any other IO error.
            if (info == null || !info.isConnected()) {
                throw new NoNetworkException();
            }
        }
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // A platform header set by the caller wins; the default is added only when none is
        // present.
        if (request.header("platform") == null) {
            builder.header("platform", "android");
        }
        return chain.proceed(builder.build());
    }
}
