/*
 * Collects url, tag, headers and params through chained setters that return the builder typed as
 * the concrete subclass, then turns them into an OkHttp Request wrapped in a RequestCall. build()
 * asks the subclass for its method name and body only at that moment, so every setter must run
 * before build.
 */
package com.lanvonia.lanvonia.http.builder;

import com.lanvonia.lanvonia.http.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Shared part of the request builders: url, tag and headers. Subclasses give the method and body.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    /**
     * Insertion-ordered, so headers are added to the request in the order they were set.
     */
    protected Map<String, String> headers = new LinkedHashMap<>();
    /**
     * Null until params(Map) or addParams is called; subclasses read null as no params at all.
     */
    protected Map<String, String> params;

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T headers(Map<String, String> headers) {
        // Copies the given map and drops every header added before; later addHeader calls do not
        // touch the caller's map.
        this.headers = new LinkedHashMap<>(headers);
        return (T) this;
    }

    /**
     * put replaces an earlier value under the same key, so each header name carries one value.
     */
    public T addHeader(String key, String value) {
        headers.put(key, value);
        return (T) this;
    }

    public T header(String key, String value) {
        return addHeader(key, value);
    }

    public T removeHeader(String key) {
        headers.remove(key);
        return (T) this;
    }

    public T params(Map<String, String> params) {
        // Keeps the caller's map itself, so a later addParams writes into that same map.
        this.params = params;
        return (T) this;
    }

    public T addParams(String key, String value) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, value);
        return (T) this;
    }

    protected abstract RequestBody buildBody();

    protected abstract String method();

    public RequestCall build() {
        // url must be set before build; OkHttp's Request.Builder rejects a null url.
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        Headers.Builder headerBuilder = new Headers.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            headerBuilder.add(entry.getKey(), entry.getValue());
        }
        builder.headers(headerBuilder.build());
        // Method and body must agree for OkHttp to accept them, e.g. GET with a null body or POST
        // with a body.
        builder.method(method(), buildBody());
        return new RequestCall(builder.build());
    }
}
