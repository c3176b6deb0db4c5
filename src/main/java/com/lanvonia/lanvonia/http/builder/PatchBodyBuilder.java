/*
 * Sends the string body with a PATCH request labelled as UTF-8 JSON; with only params set it sends
 * a form instead.
 */
package com.lanvonia.lanvonia.http.builder;

import okhttp3.MediaType;

/**
 * PATCH of a JSON body.
 */
public class PatchBodyBuilder extends StringBodyBuilder<PatchBodyBuilder> {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    @Override
    protected MediaType defaultMediaType() {
        return MEDIA_TYPE_JSON;
    }

    @Override
    protected String method() {
        return "PATCH";
    }
}
