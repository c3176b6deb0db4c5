/*
 * Gathers device and locale values into one map: OS level, device id, model, screen size,
 * language, operator, country and network type. The map is filled once, when the shared instance
 * is first created. Later getInstance calls return that instance and ignore their context, so
 * every value is a snapshot from first use, including the network type and operator.
 */
package com.meizu.mstore.sdk.network

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.meizu.mstore.sdk.util.PhoneUtils
import com.meizu.pay.common.util.NetworkUtil
import java.util.Locale

class BasicParamProvider private constructor(context: Context) {

    private val basicParams: MutableMap<String, String> = mutableMapOf()

    companion object {
        @Volatile
        private var instance: BasicParamProvider? = null

        fun getInstance(context: Context): BasicParamProvider {
            return instance ?: synchronized(this) {
                instance ?: BasicParamProvider(context).apply {
                    instance = this
                }
            }
        }
    }

    init {
        basicParams["os"] = Build.VERSION.SDK_INT.toString()
        basicParams["device_id"] = getPhoneImei(context)
        basicParams["device_model"] = Build.MODEL
        basicParams["screen_size"] = getScreenSize(context)
        basicParams["vc"] = 4.toString()
        basicParams["language"] = getLanguageLocal()
        basicParams["operator"] = getOperatorName(context)
        basicParams["locale"] = Locale.getDefault().country
        basicParams["net"] = NetworkUtil.getNetWorkType(context)
    }

    /**
     * Returns the same map every time, so a caller that modifies it changes what every later
     * caller sees.
     */
    fun getParams(): MutableMap<String, String> {
        return basicParams
    }

    // Falls back to an all-zero id when the IMEI cannot be read
    private fun getPhoneImei(context: Context): String {
        return try {
            PhoneUtils.getPhoneImei(context)
        } catch (e: Exception) {
            "000000000000000"
        }
    }

    /**
     * Width and height in pixels from the application's display metrics. For example, 1080 and
     * 2340 give "1080x2340".
     */
    private fun getScreenSize(context: Context): String {
        val metrics = context.applicationContext.resources.displayMetrics
        return String.format("%sx%s", metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * Operator name as reported by the telephony service, read once at construction.
     */
    private fun getOperatorName(context: Context): String {
        return (context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
            .networkOperatorName
    }

    /**
     * Builds the lowercase language, a dash, then the uppercase country: "en" and "US" give
     * "en-US". With no language only the country remains, and with neither the result is empty.
     */
    private fun getLanguageLocal(): String {
        var res = ""
        val locale = Locale.getDefault()
        if (!TextUtils.isEmpty(locale.language)) {
            res += locale.language.lowercase(Locale.getDefault())
            res += "-"
        }

        val country = Locale.getDefault().country.uppercase(Locale.getDefault())
        if (!TextUtils.isEmpty(country)) {
            res += country
        }

        return res
    }

}
