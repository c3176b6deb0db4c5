/*
 * Builds a GET whose parameters travel in the url instead of a body, then lets the shared builder
 * assemble the request.
 */
package com.lanvonia.lanvonia.http.builder;

import android.net.Uri;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * GET request; params are appended to the url as a query.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public com.lanvonia.lanvonia.http.request.RequestCall build() {
        // With null or empty params the url is used unchanged; otherwise each entry is appended in
        // map order, e.g. url /a with {p=1} becomes /a?p=1.
        if (params != null && !params.isEmpty()) {
            Uri.Builder uri = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                uri.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = uri.build().toString();
        }
        return super.build();
    }

    @Override
    protected RequestBody buildBody() {
        // A GET carries no body, so OkHttp accepts the null returned here.
        return null;
    }

    @Override
    protected String method() {
        return "GET";
    }
}
