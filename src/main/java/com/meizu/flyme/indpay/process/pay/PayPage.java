/*
 * A payment screen that can be shown and asked whether it is showing.
 */
package com.meizu.flyme.indpay.process.pay;

public interface PayPage {
    boolean isShowing();

    void show();
}
