package com.lanvonia.lanvonia.http.builder;

import okhttp3.MediaType;

/**
 * POST of a JSON body, used for the JSON-signed endpoints (HttpClient.head() and options()).
 */
public class HeadBuilder extends StringBodyBuilder<HeadBuilder> {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    @Override
    protected MediaType defaultMediaType() {
        return MEDIA_TYPE_JSON;
    }

    @Override
    protected String method() {
        return "POST";
    }
}
