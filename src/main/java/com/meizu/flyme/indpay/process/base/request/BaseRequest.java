/*
 * Holds the application context and a request builder factory, so each request subclass can start
 * every network call from a new builder.
 */
package com.meizu.flyme.indpay.process.base.request;

import android.content.Context;

import com.meizu.flyme.indpay.process.base.request.api.RequestBuilder2;
import com.meizu.flyme.indpay.process.base.request.api.RequestBuilderFactory;

public class BaseRequest {

    protected Context context;

    protected RequestBuilderFactory client;

    public BaseRequest(Context context, RequestBuilderFactory client) {
        // Keeps the application context rather than the one passed in, so holding this object does
        // not keep a shorter-lived context such as an activity alive.
        this.context = context.getApplicationContext();

        this.client = client;
    }

    protected RequestBuilder2 createRequest() {

        return client.createBuilder();
    }

}
