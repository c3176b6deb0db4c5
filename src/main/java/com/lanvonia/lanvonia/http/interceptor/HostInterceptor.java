/*
 * Rewrites the host of each request's url, and the port and scheme when asked, keeping path and
 * query as they were.
 */
package com.lanvonia.lanvonia.http.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends requests to another host ("host" or "host:port"). With keepScheme false the request
 * goes over plain http to that host.
 */
public class HostInterceptor implements Interceptor {
    private final String host;
    private final boolean keepScheme;

    public HostInterceptor(String host, boolean keepScheme) {
        this.host = host;
        this.keepScheme = keepScheme;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A null or empty host makes the interceptor a no-op.
        if (TextUtils.isEmpty(host)) {
            return chain.proceed(request);
        }
        HttpUrl.Builder url = request.url().newBuilder();
        String name = host;
        int colon = host.lastIndexOf(':');
        if (colon > 0) {
            name = host.substring(0, colon);
            url.port(Integer.parseInt(host.substring(colon + 1)));
        }
        url.host(name);
        // With keepScheme false an https url is switched to http.
        if (!keepScheme) {
            url.scheme("http");
        }
        return chain.proceed(request.newBuilder().url(url.build()).build());
    }
}
