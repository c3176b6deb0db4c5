package com.lanvonia.lanvonia.manager;

import android.content.Context;

import java.util.Map;

/**
 * The name older screens give api.RequestParams, with their names for the common map and the
 * signed, encrypted body.
 */
public class RequestParams extends com.lanvonia.lanvonia.api.RequestParams {

    public static Map<String, String> baseParams(Context context) {
        return commonParams();
    }

    public static String build(Map<String, String> params) {
        return encodeSignedBody(params);
    }

    public static String create(Map<String, String> params) {
        return encodeSignedBody(params);
    }

    public static String encode(Map<String, String> params) {
        return encodeSignedBody(params);
    }

    public static String from(Map<String, String> params) {
        return encodeSignedBody(params);
    }
}
