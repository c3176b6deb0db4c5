/*
 * Turns a raw response string into a typed result.
 */
package com.meizu.flyme.indpay.process.base.request.api;

public interface ResultParser<T> {
    T parse(String str);
}
