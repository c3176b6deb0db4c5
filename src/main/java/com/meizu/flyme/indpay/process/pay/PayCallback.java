/*
 * Reports a payment's start, finish, or an error code with message.
 */
package com.meizu.flyme.indpay.process.pay;

public interface PayCallback {
    void onError(int i, String str);

    void onFinish();

    void onStart();
}
