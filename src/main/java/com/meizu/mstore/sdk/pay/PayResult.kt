/*
 * Holds the payment error codes and their matching user-facing messages. The constructor is
 * private, so the class is used only through its companion constants.
 */
package com.meizu.mstore.sdk.pay

import android.support.annotation.Keep

@Keep
class PayResult private constructor() {
    @Keep
    companion object {
        const val CODE_ERROR_USER_CANCEL = -2
        const val CODE_ERROR_PREPAY_ORDER_ERROR = -3
        const val CODE_ERROR_CHECK_SIGN_FAILED = -4
        const val CODE_ERROR_READ_PHONE_STATE_NO_PERMISSION = -5
        const val CODE_ERROR_UNDEFINED = -6
        /**
         * Network-disconnected is -1, the same literal code that InternalPayCallback.onFailure
         * reports for transport failures.
         */
        const val CODE_ERROR_NETWORK_DISCONNECTED = -1
        const val MSG_ERROR_READ_PHONE_STATE_NO_PERMISSION = "无法读取手机状态信息"
        const val MSG_ERROR_NETWORK_DISCONNECTED = "无法连接网络，请检查网络设置"
        const val MSG_ERROR_USER_CANCEL = "用户取消支付"
        const val MSG_ERROR_PREPAY_ORDER_ERROR = "获取预支付订单失败"
        const val MSG_ERROR_CHECK_SIGN_FAILED = "支付SDK检查订单签名失败"
        const val MSG_ERROR_UNDEFINED =  "未知错误"
    }
}
