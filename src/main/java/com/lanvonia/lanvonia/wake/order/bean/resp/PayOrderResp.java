/*
 * Response to paying an order, carrying the resulting order on top of the empty ChoosePayPathResp
 * base.
 */
package com.lanvonia.lanvonia.wake.order.bean.resp;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.wake.order.bean.OrderInfo2;

@Keep
public class PayOrderResp extends ChoosePayPathResp {

    public OrderInfo2 order;
}
