/*
 * create always returns a new PayController built from the given context and request builder
 * factory, typed as PayProcessor.
 */
package com.meizu.flyme.indpay.process.pay;

import android.content.Context;

import com.meizu.flyme.indpay.process.base.request.api.RequestBuilderFactory;
import com.meizu.flyme.indpay.process.pay.controller.PayController;

public class PayFactory {
    public static PayProcessor create(Context context, RequestBuilderFactory requestBuilderFactory) {
        return new PayController(context, requestBuilderFactory);
    }
}
