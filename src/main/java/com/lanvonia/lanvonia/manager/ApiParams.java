/*
 * Forwards every call to RequestParams: the four methods without a map return
 * RequestParams.commonParams(), and the five that take a map return RequestParams.encodeSignedBody
 * for it. None of them reads its Context argument.
 */
package com.lanvonia.lanvonia.manager;

import android.content.Context;

import com.lanvonia.lanvonia.api.RequestParams;

import java.util.Map;

/**
 * The name older screens give RequestParams: a fresh map of the common parameters, and the signed,
 * encrypted body made from a map.
 */
public class ApiParams {

    /**
     * Returns whatever commonParams returns; whether that map is new on each call is decided
     * there.
     */
    public static Map<String, String> newParams() {
        return RequestParams.commonParams();
    }

    public static Map<String, String> create() {
        return RequestParams.commonParams();
    }

    public static Map<String, String> getDefaultParams(Context context) {
        return RequestParams.commonParams();
    }

    public static Map<String, String> createParams(Context context) {
        return RequestParams.commonParams();
    }

    /**
     * sign, encode, toRequestParams, prepare and build make the same call, so all five give the
     * same result for the same map.
     */
    public static String sign(Map<String, String> params) {
        return RequestParams.encodeSignedBody(params);
    }

    public static String encode(Map<String, String> params) {
        return RequestParams.encodeSignedBody(params);
    }

    public static String toRequestParams(Map<String, String> params) {
        return RequestParams.encodeSignedBody(params);
    }

    public static String prepare(Map<String, String> params) {
        return RequestParams.encodeSignedBody(params);
    }

    public static String build(Map<String, String> params) {
        return RequestParams.encodeSignedBody(params);
    }
}
