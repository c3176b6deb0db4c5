package com.lanvonia.lanvonia.okhttp;

import com.lanvonia.lanvonia.http.builder.PostBuilder;

/**
 * The older entry point of the request library, kept for the screens that still use it: the
 * same shared OkHttpClient as http.HttpClient, with request()/newRequest() for a signed POST
 * and cancel()/cancelTag() by tag.
 */
public class HttpClient extends com.lanvonia.lanvonia.http.HttpClient {

    private static HttpClient sInstance;

    private HttpClient() {
        super(com.lanvonia.lanvonia.http.HttpClient.getInstance().getClient());
    }

    public static HttpClient getInstance() {
        if (sInstance == null) {
            synchronized (HttpClient.class) {
                if (sInstance == null) {
                    sInstance = new HttpClient();
                }
            }
        }
        return sInstance;
    }

    public static HttpClient instance() {
        return getInstance();
    }

    public static PostBuilder request() {
        return new PostBuilder();
    }

    public static PostBuilder newRequest() {
        return new PostBuilder();
    }

    public PostBuilder url(String url) {
        return new PostBuilder().url(url);
    }

    public void cancel(Object tag) {
        com.lanvonia.lanvonia.http.HttpClient.getInstance().cancelByTag(tag);
    }

    public void cancelTag(Object tag) {
        com.lanvonia.lanvonia.http.HttpClient.getInstance().cancelByTag(tag);
    }
}
