package com.lanvonia.lanvonia.manager.api;

import com.lanvonia.lanvonia.net.callback.GsonHolder;

/**
 * JSON reading and writing with the app's shared Gson, under the names the screens use for it.
 */
public class ApiJsonParser {

    public static final ApiJsonParser DEFAULT = new ApiJsonParser();
    public static final ApiJsonParser INSTANCE = DEFAULT;
    public static final ApiJsonParser JsonParser = DEFAULT;
    public static final ApiJsonParser parser = DEFAULT;
    public static final ApiJsonParser instance = DEFAULT;

    public <T> T fromJson(String json, Class<T> classOfT) {
        return GsonHolder.GSON.fromJson(json, classOfT);
    }

    public <T> T parse(String json, Class<T> classOfT) {
        return fromJson(json, classOfT);
    }

    public String toJson(Object src) {
        return GsonHolder.GSON.toJson(src);
    }
}
