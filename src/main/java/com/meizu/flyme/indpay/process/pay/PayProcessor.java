/*
 * Returned by PayFactory: creates a PayPage from a request builder or a listener, and reports a
 * channel name.
 */
package com.meizu.flyme.indpay.process.pay;

import com.meizu.flyme.indpay.process.pay.controller.PayRequestBuilder;

public interface PayProcessor {
    PayPage createPayment(PayRequestBuilder payRequestBuilder);

    PayPage createPaymentWithListener(PayListener payListener);

    String getChannelName();
}
