/*
 * Implements the payment library's request builder on top of OkHttp. The with* setters collect the
 * URL, headers, form parameters, response handler and type token. build() sends them as an
 * asynchronous form POST and returns a PayRequest that can cancel the call.
 */
package com.meizu.mstore.sdk.pay.impl

import android.os.Handler
import com.google.gson.reflect.TypeToken
import com.meizu.flyme.indpay.process.base.request.api.Callback2
import com.meizu.flyme.indpay.process.base.request.api.RequestBuilder2
import com.meizu.flyme.indpay.process.base.request.api.ResponseHandler
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 封装支付请求参数
 */
class PayRequestBuilder(private val uiHandler: Handler) : RequestBuilder2 {


    private val httpClient = OkHttpClient
        .Builder().build()

    private val requestBuilder: Request.Builder = Request.Builder()

    private val requestBodyBuilder: FormBody.Builder = FormBody.Builder()

    private var listener: ResponseHandler<*>? = null

    private var typeToken: TypeToken<*>? = null


    override fun withTypeToken(typeToken: TypeToken<*>?) = apply {
        this.typeToken = typeToken
    }

    override fun withUrl(url: String?) = apply {
        // A null URL is ignored here, and null keys or values are skipped the same way in the
        // header and parameter setters.
        if (url != null) {
            requestBuilder.url(url)
        }
    }

    override fun withHeader(key: String?, value: String?) = apply {
        if (key != null && value != null) {
            requestBuilder.addHeader(key, value)
        }
    }

    override fun withParam(key: String?, value: String?) = apply {
        if (key != null && value != null) {
            // addEncoded treats the key and value as already URL-encoded, so callers must pass
            // encoded text.
            requestBodyBuilder.addEncoded(key, value)
        }
    }

    override fun withHandler(handler: ResponseHandler<*>?) = apply {
        this.listener = handler
    }

    /**
     * Returns null, so the cancel handle is only available from the result of build().
     */
    override fun getHandle(): Callback2? {
        // do nothing
        return null
    }

    /**
     * Posts the collected form body and enqueues the call, and InternalPayCallback receives the
     * response together with the UI handler, response handler and type token.
     */
    override fun build(): Callback2 {
        requestBuilder.post(requestBodyBuilder.build())
        val call = httpClient.newCall(requestBuilder.build())
        call.enqueue(InternalPayCallback(uiHandler, listener, typeToken))
        return PayRequest(call)
    }
}
