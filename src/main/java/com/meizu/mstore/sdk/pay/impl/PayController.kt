/*
 * Places a prepay order over the network and then starts payment for it through a PayProcessor.
 * The constructor must run first. It registers a usage collector, loads the base request
 * parameters, creates the processor with a factory of PayRequestBuilder instances bound to a
 * main-looper handler, and starts environment setup. Each pay() call checks the network and the
 * phone-state permission, then posts the merged parameters to placeOrder. On a usable response it
 * starts payment with the serialized order info and reports each outcome to the listener and to
 * InternalUsageCollector.
 */
package com.meizu.mstore.sdk.pay.impl

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.support.v4.content.ContextCompat
import com.google.gson.Gson
import com.meizu.flyme.indpay.process.base.request.api.RequestBuilder2
import com.meizu.flyme.indpay.process.base.request.api.RequestBuilderFactory
import com.meizu.flyme.indpay.process.pay.PayFactory
import com.meizu.flyme.indpay.process.pay.PayListener
import com.meizu.flyme.indpay.process.pay.PayProcessor
import com.meizu.flyme.indpay.process.pay.PayStateListener
import com.meizu.flyme.indpay.process.pay.controller.PayRequestBuilder as PayOrderBuilder
import com.meizu.flyme.indpay.process.stats.UsageEventPrefixer
import com.meizu.mstore.sdk.model.PlaceOrderParams
import com.meizu.mstore.sdk.model.PrepayOrder
import com.meizu.mstore.sdk.model.ResultModel
import com.meizu.mstore.sdk.network.BasicParamProvider
import com.meizu.mstore.sdk.network.RetrofitService
import com.meizu.mstore.sdk.pay.IPayResultListener
import com.meizu.mstore.sdk.pay.PayInfo
import com.meizu.mstore.sdk.pay.api.PayApi
import com.meizu.mstore.sdk.usage.InternalUsageCollector
import com.meizu.mstore.sdk.usage.UsageCollectorImpl
import com.meizu.mstore.sdk.util.DebugConfig
import com.meizu.mstore.sdk.util.toPrettyJson
import com.meizu.pay.base.util.NetworkUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 支付调起类
 */
internal class PayController(
    private val appId: String,
    val activity: Activity
) {
    /**
     * Shared base parameters. Each pay() call merges its order parameters into this same map, so
     * keys from an earlier call remain unless a later call supplies the same key.
     */
    private val basicParams: MutableMap<String, String>
    private val uiHandler: Handler
    private val payController: PayProcessor

    init {
        UsageEventPrefixer.register(UsageCollectorImpl())
        basicParams = BasicParamProvider.getInstance(activity.applicationContext).getParams()
        // Main-looper handler shared by every request builder and also used to deliver payment
        // failures on the main thread.
        uiHandler = Handler(Looper.getMainLooper())
        // createBuilder gives the processor a fresh PayRequestBuilder for each request, since
        // every builder holds its own request and body state.
        val builderFactory = object : RequestBuilderFactory {

            override fun createBuilder(): RequestBuilder2 {
                return newBuilder()
            }

            fun newBuilder(): PayRequestBuilder {
                return PayRequestBuilder(uiHandler)
            }
        }
        payController = PayFactory.create(activity, builderFactory)
        // The environment setup callbacks only log, and pay() does not check or wait for their
        // outcome.
        payController.createPaymentWithListener(PayInitListener())
    }

    /**
     * 获取预支付订单
     * @param payInfo 相关支付信息
     * @param listener 结果回调
     */
    fun pay(payInfo: PayInfo, listener: IPayResultListener?) {
        // check network
        if (!NetworkUtil.isNetworkAvailable(activity.applicationContext)) {
            // Failure codes used here are -1 for no network, -5 for missing permission, -3 for a
            // failed order request and -2 for user cancel; server codes pass through unchanged.
            listener?.onFailed(-1, "无法连接网络，请检查网络设置")
            return
        }
        // check permission
        if (ContextCompat.checkSelfPermission(activity  , Manifest.permission.READ_PHONE_STATE)
            != PackageManager.PERMISSION_GRANTED) {
            listener?.onFailed(-5, "无法读取手机状态信息")
            return
        }

        // place order
        val channelName = payController.channelName?:""
        val placeOrderParam = PlaceOrderParams.create(appId, channelName, payInfo)
        basicParams += placeOrderParam.toParams(activity)
        DebugConfig.debug("PlaceOrderParam: =\n${basicParams.toPrettyJson()}")
        // The request runs asynchronously, so pay() returns before any listener callback fires.
        RetrofitService.build2()
            .create(PayApi::class.java)
            .placeOrder(basicParams)
            .enqueue(object : Callback<ResultModel<PrepayOrder>> {
                override fun onFailure(call: Call<ResultModel<PrepayOrder>>?, t: Throwable?) {
                    listener?.onFailed(-3, t?.message?:"获取预支付订单失败")
                    InternalUsageCollector.onPlaceOrderEvent(false, t?.message?:"获取预支付订单失败", payInfo)
                }

                override fun onResponse(call: Call<ResultModel<PrepayOrder>>?,
                                        response: Response<ResultModel<PrepayOrder>>?) {
                    // A null body, such as from an unsuccessful HTTP status, or a missing value
                    // takes the else branch.
                    val prepayOrder = response?.body()?.value
                    if (prepayOrder != null) {
                        DebugConfig.debug("PlaceOrderResp: $prepayOrder")
                        // The whole orderInfo object, serialized to JSON, is what the payment
                        // builder receives as its order id.
                        val orderIdStr = Gson().toJson(prepayOrder.orderInfo)
                        DebugConfig.debug("orderInfo: $orderIdStr")
                        val pBuilder = PayOrderBuilder.create(activity)
                            .setOrderId(orderIdStr)
                        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                            pBuilder.setChannelId(pBuilder.activity.windowManager.defaultDisplay.rotation)
                        }
                        val stateListener = pBuilder.setCallback(object : PayStateListener {
                            // The caller is told onSuccess as soon as the processor signals
                            // onPrepare.
                            override fun onPrepare() {
                                listener?.onSuccess()
                                InternalUsageCollector.onPayEvent(true, payInfo = payInfo)
                            }

                            override fun onResult(result: Boolean) {
                                listener?.onFailed(-2, "用户取消支付")
                                InternalUsageCollector.onPayEvent(false, "用户取消支付", payInfo)
                            }

                            override fun onFailure(errorCode: Int, errorMessage: String?) {
                                // Only this failure path is posted to the main thread; the other
                                // callbacks run on whichever thread invokes them.
                                uiHandler.post { listener?.onFailed(errorCode, errorMessage?:"未知错误") }
                                InternalUsageCollector.onPayEvent(false, errorMessage?:"未知错误", payInfo)
                            }
                        })
                        // The same processor created in init now runs the payment with this order.
                        payController.createPayment(stateListener)
                        InternalUsageCollector.onPlaceOrderEvent(true, payInfo = payInfo)
                    } else {
                        // For example, a body with a null value, code 1001 and a null message
                        // reports (1001, 获取预支付订单失败), while a null body reports (-3, 获取预支付订单失败).
                        val code = response?.body()?.code?:-3
                        val msg = response?.body()?.message?:"获取预支付订单失败"
                        DebugConfig.info("PlaceOrderResp failed, code = [${code}], msg = [${msg}]")
                        listener?.onFailed(code, msg)
                        InternalUsageCollector.onPlaceOrderEvent(false, msg, payInfo)
                    }
                }
            })
    }


    /**
     * Receives the environment setup events started in init; each callback only writes a log line.
     */
    private class PayInitListener : PayListener {

        override fun onStart() {
            DebugConfig.info("Pay env init success")
        }

        override fun onFinish() {
            DebugConfig.info("Pay env init canceled")
        }

        override fun onError(errorCode: Int, errorMessage: String?) {
            DebugConfig.info("Pay env init error, code = [${errorCode}], message = [${errorMessage}]")
        }
    }
}
