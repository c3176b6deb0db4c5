/*
 * Turns an OkHttp callback into a ResponseHandler result posted through the given Handler. A
 * failed call becomes ErrorResponse(-1, message). A response body must pass the listener's verify
 * and is then parsed as JSON. A code of 200 has its value field deserialized by Gson into the
 * typeToken's type, and any other code or a failed verify becomes an ErrorResponse.
 */
package com.meizu.mstore.sdk.pay.impl

import android.os.Handler
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meizu.flyme.indpay.process.base.request.api.ResponseHandler
import com.meizu.mstore.sdk.pay.PayResult
import com.meizu.mstore.sdk.util.DebugConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class InternalPayCallback(private val uiHandler: Handler,
                          private val listener: ResponseHandler<*>?,
                          private val typeToken: TypeToken<*>?) : Callback {

    override fun onFailure(call: Call?, e: IOException?) {
        e?.printStackTrace()
        if (listener != null) {
            // Falls back to a fixed message when the exception or its message is null.
            val msg = e?.message ?: "似乎出了点问题..."
            // This call is posted to uiHandler, so it runs on the handler's thread.
            uiHandler.post {
                (listener as ResponseHandler<Any?>).onResult(ErrorResponse(-1, msg))
            }
        }
    }

    override fun onResponse(call: Call?, response: Response?) {
        val resultJson = response?.body()?.string()
        // A null body posts nothing, so the listener is never called for it.
        if (resultJson != null) {
            if (listener != null && listener.verify(resultJson)) {
                DebugConfig.i("IndPaySdk response: $resultJson")
                val jsonObject = JSONObject(resultJson)
                // optInt returns 0 when code is missing, so such a reply takes the error branch as
                // ErrorResponse(0, message).
                val code = jsonObject.optInt("code")
                val msg = jsonObject.optString("message")
                if (code == 200) {
                    val value = jsonObject.optString("value")

                    val gson = Gson()
                    @Suppress("UNCHECKED_CAST")
                    val typeDiscarded = listener as ResponseHandler<Any?>

                    uiHandler.post {
                        typeDiscarded.onResult(gson.fromJson<Any?>(value, typeToken?.type))
                    }
                } else {
                    uiHandler.post {
                        (listener as ResponseHandler<Any?>).onResult(ErrorResponse(code, msg))
                    }
                }
            } else {
                // Reached when listener is null or verify fails; with a null listener the safe
                // call makes the posted block do nothing.
                uiHandler.post {
                    (listener as ResponseHandler<Any?>?)?.onResult(ErrorResponse(PayResult.CODE_ERROR_CHECK_SIGN_FAILED,
                            PayResult.MSG_ERROR_CHECK_SIGN_FAILED))
                }
            }
        }
    }
}
