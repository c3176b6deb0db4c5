/*
 * Wraps an OkHttp call so the payment library can check whether it is still live and cancel it.
 */
package com.meizu.mstore.sdk.pay.impl

import com.meizu.flyme.indpay.process.base.request.api.Callback2
import okhttp3.Call

internal class PayRequest(private val call: Call) : Callback2 {
    /**
     * True until the call has been cancelled.
     */
    override fun isValid(): Boolean {
        return !call.isCanceled
    }

    override fun dismiss() {
        call.cancel()
    }

}
