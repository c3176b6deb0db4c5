/*
 * Carries an order signal as an integer type code, normally one of the four constants. The order
 * id stays 0 when the one-argument constructor is used.
 */
package com.lanvonia.lanvonia.wake.order.event;

import android.support.annotation.Keep;

@Keep
public class OrderEvent {
    public static final int DEL = 1;
    public static final int LIST_WAIT_TO_EXPIRED = 2;
    public static final int CLOSE_PREVIOUS_PAGE = 3;
    public static final int REFOND = 4;  // 退款标记

    public int type;
    public long orderId;

    public OrderEvent(int type) {
        this.type = type;
    }

    public OrderEvent(int type, long orderId) {
        this.type = type;
        this.orderId = orderId;
    }
}
