/*
 * Receives a typed result and client info, and checks a raw response.
 */
package com.meizu.flyme.indpay.process.base.request.api;

public interface ResponseHandler<T> {
    void onResult(T t);

    void setClientInfo(ClientInfo clientInfo);

    boolean verify(String str);
}
