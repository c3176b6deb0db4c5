/*
 * Single callback that PayOption holds as its dismiss listener.
 */
package com.meizu.flyme.indpay.process.pay;

public interface Dismissible {
    void onDismiss();
}
