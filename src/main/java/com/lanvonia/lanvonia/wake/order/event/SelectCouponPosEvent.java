/*
 * Wraps one integer type value in an event object that @Keep shields from code shrinking.
 */
package com.lanvonia.lanvonia.wake.order.event;

import android.support.annotation.Keep;

@Keep
public class SelectCouponPosEvent {
    public int type;

    public SelectCouponPosEvent(int type) {
        this.type = type;
    }
}
