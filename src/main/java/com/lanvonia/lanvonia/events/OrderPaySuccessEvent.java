/*
 * Keep-annotated event that stores the OrderStatusResp passed to its constructor in a public
 * field.
 */
package com.lanvonia.lanvonia.events;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.wake.order.bean.resp.OrderStatusResp;

/**
 * 订单付款成功事件
 */
@Keep
public class OrderPaySuccessEvent {

    public OrderPaySuccessEvent(OrderStatusResp orderStatusResp) {
        this.orderStatusResp = orderStatusResp;
    }
    public OrderStatusResp orderStatusResp;
}
