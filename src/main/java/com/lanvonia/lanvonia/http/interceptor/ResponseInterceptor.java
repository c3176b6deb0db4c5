/*
 * Times each call from the moment it passes this interceptor until the reply comes back, then
 * writes one debug line.
 */
package com.lanvonia.lanvonia.http.interceptor;

import com.lanvonia.lanvonia.utils.OkHttpLogger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each reply's status and the time it took.
 */
public class ResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // The nanosecond difference divided by 1,000,000 gives whole milliseconds, e.g. 2,500,000
        // ns is logged as 2ms.
        long tookMs = (System.nanoTime() - start) / 1000000L;
        OkHttpLogger.debug(request.method() + " " + request.url() + " -> " + response.code() + " (" + tookMs + "ms)");
        // The response is returned as received; its body is not read here.
        return response;
    }
}
