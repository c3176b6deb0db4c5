/*
 * Receives one of three order outcomes: cancellation, an OrderInfo when ready, or an error code
 * with a message.
 */
package com.meizu.flyme.indpay.process.pay.controller;

import com.meizu.flyme.indpay.process.base.request.data.OrderInfo;

public interface OrderCallback {
    void onCancel();

    void onOrderReady(OrderInfo orderInfo);

    void onError(int errorCode, String errorMessage);
}
