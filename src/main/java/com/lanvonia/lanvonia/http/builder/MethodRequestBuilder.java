/*
 * Builds a request for whatever method name the caller passes, sending a text body unless
 * mediaType() sets another type.
 */
package com.lanvonia.lanvonia.http.builder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * PUT, DELETE or PATCH with an optional text body.
 */
public class MethodRequestBuilder extends StringBodyBuilder<MethodRequestBuilder> {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");
    private final String method;

    public MethodRequestBuilder(String method) {
        this.method = method;
    }

    @Override
    protected MediaType defaultMediaType() {
        return MEDIA_TYPE_PLAIN;
    }

    @Override
    protected RequestBody buildBody() {
        // A DELETE with neither content nor params goes out with no body; every other case uses
        // the shared string or form body, so a bare PUT or PATCH gets an empty text body.
        if (content == null && params == null && "DELETE".equals(method)) {
            return null;
        }
        return super.buildBody();
    }

    @Override
    protected String method() {
        return method;
    }
}
