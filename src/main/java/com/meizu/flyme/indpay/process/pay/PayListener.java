/*
 * Receives start, finish, and an error code with message for a payment.
 */
package com.meizu.flyme.indpay.process.pay;

public interface PayListener {
    void onFinish();

    void onStart();

    void onError(int i, String str);
}
