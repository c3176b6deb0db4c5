/*
 * Handle for a built request that reports validity and can be dismissed.
 */
package com.meizu.flyme.indpay.process.base.request.api;

public interface Callback2 {
    boolean isValid();

    void dismiss();
}
