/*
 * Keeps one process-wide SDK entry point. init creates it once and records the application and
 * debug flag, and getInstance returns it. pay sends each payment through a PayController tied to
 * the calling activity. init must run before getInstance.
 */
package com.meizu.mstore.sdk

import android.app.Activity
import android.app.Application
import android.support.annotation.Keep
import com.meizu.mstore.sdk.app.ApplicationHolder
import com.meizu.mstore.sdk.pay.IPayResultListener
import com.meizu.mstore.sdk.pay.PayInfo
import com.meizu.mstore.sdk.pay.impl.PayController
import com.meizu.mstore.sdk.util.DebugConfig

@Keep
class MzAppCenterPlatform private constructor(private val appKey: String) {

    /**
     * Null until the first pay call, and replaced whenever a different activity pays.
     */
    private var payController: PayController? = null

    companion object {
        private var instance: MzAppCenterPlatform? = null

        /**
         * Throws when init has not run, so despite the nullable return type this never returns
         * null.
         */
        @Keep
        @JvmStatic
        fun getInstance(): MzAppCenterPlatform? =
            instance ?: throw IllegalStateException("MzAppCenterPlatform INSTANCE is null, have you called MzAppCenterPlatform.init() before?")

        @Keep
        @JvmStatic
        fun init(application: Application, appKey: String): MzAppCenterPlatform =
            init(application, appKey, false)

        @Keep
        @JvmStatic
        fun init(application: Application, appKey: String, debug: Boolean): MzAppCenterPlatform =
            MzAppCenterPlatform.internalInit(application, appKey, debug)

        /**
         * Double-checked creation: the first caller builds and stores the instance. Later calls
         * get that first instance, so a different appKey or debug flag is ignored.
         */
        private fun internalInit(application: Application, appKey: String, debug: Boolean): MzAppCenterPlatform {
            return instance ?: synchronized(this) {
                instance ?: buildInstance(application, appKey, debug).apply {
                    instance = this
                }
            }
        }

        /**
         * These side effects run only for the call that actually creates the instance.
         */
        private fun buildInstance(application: Application, appKey: String, debug: Boolean): MzAppCenterPlatform {
            ApplicationHolder.init(application)
            DebugConfig.setDebug(debug)
            return MzAppCenterPlatform(appKey)
        }
    }

    @Keep
    fun pay(activity: Activity, payInfo: PayInfo, listener: IPayResultListener) {
        // The controller is built with the paying activity; a call from another activity builds a
        // new one, so no finished activity is paid against or kept.
        if (payController?.activity !== activity) {
            payController = PayController(appKey, activity)
        }
        payController?.pay(payInfo, listener)
    }

}
