/*
 * Fluent request builder: each with method returns the builder, so URL, parameters, headers, type
 * token and response handler chain before build returns a Callback2 handle.
 */
package com.meizu.flyme.indpay.process.base.request.api;

import com.google.gson.reflect.TypeToken;

public interface RequestBuilder2 {
    RequestBuilder2 withUrl(String str);

    RequestBuilder2 withTypeToken(TypeToken typeToken);

    RequestBuilder2 withHandler(ResponseHandler responseHandler);

    Callback2 build();

    RequestBuilder2 withParam(String str, String str2);

    Callback2 getHandle();

    RequestBuilder2 withHeader(String str, String str2);
}
