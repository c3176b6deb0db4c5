package com.lanvonia.lanvonia.http.builder;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A request whose body is one string (content, body and params(String) all set it); with no
 * string but params, the params are sent as a form.
 */
public abstract class StringBodyBuilder<T extends StringBodyBuilder> extends OkHttpRequestBuilder<T> {
    protected String content;
    protected MediaType mediaType;

    protected abstract MediaType defaultMediaType();

    public T content(String content) {
        this.content = content;
        return (T) this;
    }

    public T body(String content) {
        return content(content);
    }

    public T params(String content) {
        return content(content);
    }

    public T mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return (T) this;
    }

    @Override
    protected RequestBody buildBody() {
        if (content == null && params != null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            return form.build();
        }
        return RequestBody.create(mediaType != null ? mediaType : defaultMediaType(),
                content == null ? "" : content);
    }
}
