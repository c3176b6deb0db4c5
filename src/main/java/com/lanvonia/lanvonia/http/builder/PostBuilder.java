package com.lanvonia.lanvonia.http.builder;

import okhttp3.MediaType;

/**
 * POST of a text body (the signed request string).
 */
public class PostBuilder extends StringBodyBuilder<PostBuilder> {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    @Override
    protected MediaType defaultMediaType() {
        return MEDIA_TYPE_PLAIN;
    }

    @Override
    protected String method() {
        return "POST";
    }
}
