package com.meizu.mstore.sdk.pay.impl;

/**
 * A failed pay-process request as the response handler receives it (stands in for the missing
 * class of that name): the server's or the client's code and message.
 */
public class ErrorResponse {

    public final int code;
    public final String message;

    public ErrorResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
