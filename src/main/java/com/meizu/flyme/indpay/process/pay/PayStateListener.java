/*
 * Reports preparation, a boolean result, or a failure code with message.
 */
package com.meizu.flyme.indpay.process.pay;

public interface PayStateListener {
    void onPrepare();

    void onResult(boolean z);

    void onFailure(int i, String str);
}
