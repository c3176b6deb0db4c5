package com.meizu.mstore.sdk.model;

/**
 * The reply envelope of the Meizu store server (stands in for the missing class of that name):
 * code 200 with a value, or another code with a message.
 */
public class ResultModel<T> {

    public int code;
    public String message;
    public T value;
}
