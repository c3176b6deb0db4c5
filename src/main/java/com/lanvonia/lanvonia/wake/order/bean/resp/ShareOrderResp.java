/*
 * Kept response that holds only the description text for sharing an order.
 */
package com.lanvonia.lanvonia.wake.order.bean.resp;

import android.support.annotation.Keep;

@Keep
public class ShareOrderResp {
    public String sharedDesc;
}
