/*
 * Sends GET requests to the short-video service through one shared OkHttp client and uses Gson to
 * parse each JSON reply into the requested response type. Both public requests go through get. get
 * sorts every reply into one of five outcomes: transport error, non-2xx status, empty body, a
 * reply whose success flag is false, or success. Each outcome reaches the caller through deliver,
 * which posts it to the main thread, so callbacks never run on OkHttp's worker.
 */
package com.cydadex.net;

import android.os.Handler;
import android.os.Looper;

import com.cydadex.constants.ApiUrls;
import com.cydadex.net.ApiCallbacks.ResultCallback2;
import com.cydadex.net.data.LittleBaseResponse;
import com.cydadex.net.data.LittleBaseResponse.LittleUserInfoResponse;
import com.cydadex.net.data.LittleBaseResponse.StsTokenResponse;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Client of the short-video service (ApiUrls): GET requests whose JSON replies are read into a
 * LittleBaseResponse subclass and handed to the callback on the main thread.
 */
public class ApiClient {
    private final OkHttpClient httpClient = new OkHttpClient();
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ApiClient() {
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that thread-safe without locking.
     */
    private static class Holder {
        private static final ApiClient INSTANCE = new ApiClient();
    }

    public static ApiClient getInstance() {
        return Holder.INSTANCE;
    }

    public void getStsToken(ResultCallback2<StsTokenResponse> callback) {
        get(ApiUrls.STS_URL, StsTokenResponse.class, callback);
    }

    public void requestGuestUser(ResultCallback2<LittleUserInfoResponse> callback) {
        get(ApiUrls.RANDOM_USER_URL, LittleUserInfoResponse.class, callback);
    }

    private <T extends LittleBaseResponse> void get(String url, final Class<T> type, final ResultCallback2<T> callback) {
        Request request = new Request.Builder().url(url).get().build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, false, e.getMessage(), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status check. A missing body becomes an empty
                    // string, which Gson parses to null, and that is reported as an empty
                    // response.
                    String body = response.body() != null ? response.body().string() : "";
                    if (!response.isSuccessful()) {
                        deliver(callback, false, "http " + response.code(), null);
                        return;
                    }
                    T data = gson.fromJson(body, type);
                    if (data == null) {
                        deliver(callback, false, "empty response", null);
                    } else if (!data.success) {
                        deliver(callback, false, data.message, data);
                    } else {
                        deliver(callback, true, null, data);
                    }
                } catch (Exception e) {
                    deliver(callback, false, e.getMessage(), null);
                } finally {
                    // Closing in finally frees the connection on every path, including the early
                    // return on a bad status.
                    response.close();
                }
            }
        });
    }

    /**
     * Runs the callback on the main looper, as ResultCallback2 requires, instead of on the thread
     * that delivered the HTTP result.
     */
    private <T> void deliver(final ResultCallback2<T> callback, final boolean success, final String error, final T data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(success, error, data);
            }
        });
    }
}
