/*
 * Callbacks for a payment run: cancellation, success with its DisplayOrder, finish, and an error
 * code with a message.
 */
package com.meizu.flyme.indpay.process.pay.controller;

import com.meizu.flyme.indpay.process.pay.DisplayOrder;

/**
 * 支付过程事件监听
 */
public interface PayListener {

    void onCancel();

    void onSuccess(DisplayOrder order);

    void onFinish();

    void onError(int errorCode, String errorMessage);
}
