/*
 * Reports the SDK's place-order and pay events to UsageStatsProxy3 as named events with string
 * properties. init must run first to set up the proxy with the app id resource. On API levels
 * below 18, init only logs a warning and onLibEvent returns without reporting.
 */
package com.meizu.mstore.sdk.usage

import android.app.Application
import android.os.Build
import com.google.gson.GsonBuilder
import com.meizu.mstore.sdk.R
import com.meizu.mstore.sdk.util.DebugConfig
import com.meizu.mstore.sdk.pay.PayInfo
import com.meizu.statsapp.v3.PkgType
import com.meizu.statsapp.v3.UsageStatsProxy3

/**
 * Internal usage collector is used to collect SDK usage behavior.
 */
object InternalUsageCollector {
    fun init(application: Application) {
        if (Build.VERSION.SDK_INT >= 18) {
            UsageStatsProxy3.init(application, PkgType.APP,
                    application.getString(R.string.MEIZU_USAGE_APP_ID))
        }
        else {
            DebugConfig.w("SDK version is smaller than version 18, will not collect usage behavior!")
        }
    }

    /**
     * A null msg leaves out the msg key, while the default empty string still records an empty
     * msg; success is stored as "true" or "false".
     */
    fun onPlaceOrderEvent(success: Boolean, msg: String? = "", payInfo: PayInfo) {
        val properties = payInfo.toMap()
        properties.put("success", success.toString())
        if (msg != null) {
            properties.put("msg", msg)
        }
        onLibEvent("event_place_order", properties)
    }

    /**
     * Builds the same properties as onPlaceOrderEvent but reports them as event_pay.
     */
    fun onPayEvent(success: Boolean, msg: String? = "", payInfo: PayInfo) {
        val properties = payInfo.toMap()
        properties.put("success", success.toString())
        if (msg != null) {
            properties.put("msg", msg)
        }
        onLibEvent("event_pay", properties)
    }

    private fun onLibEvent(eventName: String, properties: Map<String, String>) {
        if (Build.VERSION.SDK_INT < 18) {
            return
        }
        // Any exception from the proxy or the debug logging is caught here, and it is logged only
        // when it carries a message.
        try {
            UsageStatsProxy3.getInstance().onEventLib(
                eventName, "", properties, "com.meizu.mstore.sdk")
            DebugConfig.d("onLibEvent: name = [$eventName], properties = \n %s"
                    .format(GsonBuilder().setPrettyPrinting().create().toJson(properties)))
        } catch (e: Exception) {
            if (e.message != null) {
                DebugConfig.w("onLibEvent exception, msg = [${e.message!!}]")
            }
        }
    }
}
