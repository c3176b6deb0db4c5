/*
 * Part of the stand-in for the app's backend (test scope): one decoded request, i.e. the method
 * name (the m query parameter), the parameters the app signed and the user they belong to.
 */
package com.lanvonia.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class ApiCall {
    public final String method;
    public final Map<String, JsonElement> params;
    /** True when the body came as {"post": encrypted params} (RequestParams.encodeSignedBody). */
    public final boolean encrypted;
    /** The signed-in user, or null when the request carries no known uid/tok. */
    public JsonObject user;
    public final Store store;

    public ApiCall(String method, Map<String, JsonElement> params, boolean encrypted, Store store) {
        this.method = method;
        this.params = params;
        this.encrypted = encrypted;
        this.store = store;
    }

    public String param(String name) {
        JsonElement value = params.get(name);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public String param(String name, String fallback) {
        String value = param(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public long longParam(String name, long fallback) {
        String value = param(name);
        try {
            return value == null || value.isEmpty() ? fallback : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(4002, "参数错误: " + name);
        }
    }

    public String required(String name) {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(4002, "缺少参数: " + name);
        }
        return value;
    }

    /** The signed-in user; 4009 (the app then clears its session) when there is none. */
    public JsonObject requireUser() {
        if (user == null) {
            throw new ApiError(4009, "登录已失效，请重新登录");
        }
        return user;
    }
}
