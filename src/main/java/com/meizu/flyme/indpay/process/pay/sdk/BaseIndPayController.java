/*
 * Runs a standalone payment flow that prepares signing keys, opens a payment activity, fetches the
 * order from the server and hands a channel's credentials to a third-party channel client. pay()
 * stores the order, listener and options in fields, caches this controller in a static list and
 * starts IndPayActivity with the cache index, so the activity can find the controller and call
 * doIndPay() and then confirm(). confirm() needs the order that a successful doIndPay() stores.
 * Each step exposes an IProcessController so a progress UI can cancel it.
 */
package com.meizu.flyme.indpay.process.pay.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meizu.alipay_sdk_wrapper.AlipayFactory;
import com.meizu.flyme.indpay.log.Loger;
import com.meizu.flyme.indpay.process.R;
import com.meizu.flyme.indpay.process.base.request.IndPayRequestManager;
import com.meizu.flyme.indpay.process.base.request.SecureRequestManager;
import com.meizu.flyme.indpay.process.base.request.data.ChargeOrderStatus;
import com.meizu.flyme.indpay.process.base.request.data.IndPayInfo;
import com.meizu.flyme.indpay.process.base.request.data.OrderInfo;
import com.meizu.flyme.indpay.process.base.request.data.SecureInfo;
import com.meizu.flyme.indpay.process.base.request.entry.IPayRequest;
import com.meizu.flyme.indpay.process.base.request.entry.IPayResponseError;
import com.meizu.flyme.indpay.process.base.request.entry.IRequestBuilderFactory;
import com.meizu.flyme.indpay.process.base.request.response.IndPayResponseListener;
import com.meizu.flyme.indpay.process.base.util.DeviceInfo;
import com.meizu.flyme.indpay.process.base.util.DeviceInfoHelper;
import com.meizu.flyme.indpay.process.pay.IConfirmListener;
import com.meizu.flyme.indpay.process.pay.IIndPayController;
import com.meizu.flyme.indpay.process.pay.IInitPayListener;
import com.meizu.flyme.indpay.process.pay.IPayListener;
import com.meizu.flyme.indpay.process.pay.IProcessController;
import com.meizu.flyme.indpay.process.pay.IndPayDisplayOrderInfo;
import com.meizu.flyme.indpay.process.pay.OtherPayWay;
import com.meizu.flyme.indpay.process.pay.activity.IndPayActivity;
import com.meizu.flyme.indpay.process.pay.type.IndPayType;
import com.meizu.flyme.indpay.process.usagestats.ChargeUsageCollector;
import com.meizu.flyme.indpay.secure.KeyManager;
import com.meizu.flyme.indpay.storage.ServerDeviceInfo;
import com.meizu.flyme.indpay.storage.StorageManager;
import com.meizu.nowpay_sdk_wrapper.NowpayFactory;
import com.meizu.pay.channel.thirdparty.IPayProcess;
import com.meizu.pay.channel.thirdparty.IPayProcessControl;
import com.meizu.pay.wxh5_sdk_wrapper.WxH5Factory;
import com.meizu.pay_base_channel.ChannelPayInfo;
import com.meizu.pay_base_channel.PayChannelManager;
import com.meizu.pay_base_channel.ThirdPartyBaseClient;
import com.meizu.unionpay_sdk_wrapper.UnionpayFactory;
import com.meizu.weixin_sdk_wrapper.LocalTencentWXComponent;
import com.meizu.weixin_sdk_wrapper.TencentWXComponent;
import com.meizu.weixin_sdk_wrapper.TencentWxFactory;

import java.util.ArrayList;
import java.util.List;

public class BaseIndPayController implements IIndPayController, IProcessController {

    static {
        //初始化所需的第三方sdk
        AlipayFactory.init();
        TencentWxFactory.init();
        NowpayFactory.init();
        UnionpayFactory.init();
        WxH5Factory.init();
    }

    /**
     * Application context rather than the caller's, so keeping this controller in the static cache
     * does not hold an Activity; left null when the constructor gets a null context.
     */
    private Context mAppContext;
    /**
     * Order returned by the server check in doIndPay(); confirm() reports error 2 instead of
     * running until it is set.
     */
    private OrderInfo mOrderInfo;
    private IRequestBuilderFactory mRequestBuilderFactory;

    /**
     * Listener passed to pay(); errors and cancels from doIndPay() and quicklyConfirm() are
     * forwarded to it, and cancelProcess(), returnSuccess() and returnCancel() do nothing while it
     * is null.
     */
    private IPayListener mPayListener;
    /**
     * Package reported with usage events; pay() falls back to the app's own package when given an
     * empty one.
     */
    private String mPackageName;

    private List<OtherPayWay> mOtherPayWays;
    /**
     * Way name compared against the table in doIndPay(), such as "alipay", "weixin" or "unionpay";
     * empty means the order is shown for the user to pick.
     */
    private String mPreSelectedPayWay;

    /**
     * Prepaid order from pay(), sent with the server order check in doIndPay(), so pay() must run
     * first.
     */
    private String mPrepaidOrder;

    /**
     * Also replaces the global loading dialog builder of PayChannelManager, so every new
     * controller sets it again.
     */
    public BaseIndPayController(Context context, IRequestBuilderFactory builderFactory) {
        if(context != null) {
            mAppContext = context.getApplicationContext();
        }
        mRequestBuilderFactory = builderFactory;
        //初始化默认的支付进度对话框
        PayChannelManager.setPayLoadingBuilder(new IndPayLoadingBuilder());
    }

    /**
     * 将支付通道id转换为统计用的第三方类型，未知通道返回null
     */
    private ChargeUsageCollector.UsageThirdPartyType channelId2UsageThirdPartyType(String channel) {
        // Precondition: channel is a decimal integer string, since Integer.valueOf throws
        // NumberFormatException otherwise. Ids 11 and 13 both map to ALIPAY; for example "3211"
        // gives WX_H5, while "12" matches no case and null is returned.
        ChargeUsageCollector.UsageThirdPartyType type = null;
        int channelInt = Integer.valueOf(channel);
        switch (channelInt) {
            case 32:
                type = ChargeUsageCollector.UsageThirdPartyType.WX_TENCENT;
                break;

            case 35:
                type = ChargeUsageCollector.UsageThirdPartyType.WX_NOWPAY;
                break;

            case 37:
                type = ChargeUsageCollector.UsageThirdPartyType.UNIONPAY;
                break;

            case 11:
            case 13:
                type = ChargeUsageCollector.UsageThirdPartyType.ALIPAY;
                break;

            case 3211:
                type = ChargeUsageCollector.UsageThirdPartyType.WX_H5;
                break;

        }
        return type;
    }

    private ChargeUsageCollector getChargeUsageCollector(){
        return ChargeUsageCollector.getInstance();
    }

    /**
     * Every usage event sent from this class is tagged with the main payment page, whichever step
     * sends it.
     */
    private void onUsageAction(ChargeUsageCollector.UsageAction action, ChargeUsageCollector.PropertyBase... property){
        getChargeUsageCollector().onAction(action, ChargeUsageCollector.UsagePage.PAGE_PAY_IND_MAIN, property);
    }

    /**
     * Returns the started InitPayProcess so the caller can cancel key creation, or null on every
     * error path, where initListener has already received the error synchronously.
     */
    @Override
    public IProcessController initPayEnvironment(IInitPayListener initListener) {
        IProcessController result = null;
        if(initListener == null) {
            Loger.e("IIndPayController.initPayEnvironment()： ！！！业务传递的参数包含空内容！！！");
        } else {
            // When the first IMEI lookup yields a value, no permission check is needed; otherwise
            // READ_PHONE_STATE is checked before the default IMEI is read, giving error 9 without
            // the permission and error 8 if the IMEI is still empty.
            if(!TextUtils.isEmpty(DeviceInfo.getMeizuImei())) {
                //直接进行密钥创建
                InitPayProcess initPayProcess = new InitPayProcess(initListener);
                result = initPayProcess;
                initPayProcess.init();
            } else {

                if (ContextCompat.checkSelfPermission(mAppContext, Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    initListener.onError(9, "没有权限获取IMEI");
                } else if(!TextUtils.isEmpty(DeviceInfo.getDefaultImei(mAppContext))) {

                    InitPayProcess initPayProcess = new InitPayProcess(initListener);
                    result = initPayProcess;
                    initPayProcess.init();
                } else {
                    initListener.onError(8, "IMEI为空");
                }
            }
        }
        return result;
    }

    @Override
    public IProcessController pay(PayParam payParam) {
        IProcessController result = null;
        // A missing prepaid order or listener is only logged and null is returned, with no
        // callback. On success the returned controller is this object, whose cancelProcess()
        // reports a non-user cancel.
        if(TextUtils.isEmpty(payParam.getPrepaidOrder()) || payParam.getPayResponse() == null) {
            Loger.e("IIndPayController.doIndPay()： ！！！业务传递的参数包含空内容！！！");
        } else {
            mPrepaidOrder = payParam.getPrepaidOrder();
            mPackageName = TextUtils.isEmpty(payParam.getPackageName()) ? mAppContext.getPackageName() : payParam.getPackageName();
            mPayListener = payParam.getPayResponse();
            mOtherPayWays = payParam.getOtherPayWays();
            mPreSelectedPayWay = payParam.getPreSelectedPayWay();

            // Device info is checked before the activity starts, so a failure reports error 1 to
            // the listener and no screen appears.
            if(DeviceInfoHelper.getDeviceInfoData(mAppContext) == null) {
                //如果未获得这些设备信息则直接返回错误
                mPayListener.onError(1,
                        mAppContext.getString(R.string.ind_pay_get_device_info_error_tip));
            } else {
                // The activity receives only an index;
                // IndPayControllerCacheHelper.getIndPayController() turns it back into this
                // controller. The orientation is passed through unchanged.
                int controllerIndex = IndPayControllerCacheHelper.cacheIndPayController(this);
                Intent intent = new Intent(payParam.getActivity(), IndPayActivity.class);
                intent.putExtra("extra_controller_index", controllerIndex);
                intent.putExtra("extra_orientation", payParam.getOrientation());
                payParam.getActivity().startActivity(intent);

                result = this;
            }
        }

        return result;
    }

    @Override
    public String getTicket() {
        return StorageManager.getTicket(mAppContext);
    }

    /**
     * Needs pay() to have stored mPrepaidOrder, mPackageName and mPayListener. doIndPayListener
     * then gets onShow with the display order, the outcome of a quick confirm when a pre-selected
     * way matches, or onError/onCancel.
     */
    public void doIndPay(final Activity activity, final IDoIndPayListener doIndPayListener, final IPayProcess payProcess) {

        final IndPayProcess indPayProcess = new IndPayProcess(mPrepaidOrder, new IIndPayListener() {
            @Override
            public void onResult(OrderInfo outOrderNo) {
                // Logs the request start with the amount and trade number from the server order,
                // then stores the order for confirm().
                String totalFee = outOrderNo.total_fee;
                onUsageAction(ChargeUsageCollector.UsageAction.ACTION_PAY_REQUEST_START, new ChargeUsageCollector.PropertyTargetPackage(mPackageName),
                        new ChargeUsageCollector.PropertyAmount(totalFee), new ChargeUsageCollector.PropertyOutOrderId(outOrderNo.trade_no));
                mOrderInfo = outOrderNo;
                IndPayDisplayOrderInfo displayOrder = outOrderNo.toDisplayOrder(mAppContext);

                //指定了预选通道
                if(!TextUtils.isEmpty(mPreSelectedPayWay)) {
                    // Table from channel id to way name: ids 3211, 32 and 35 all count as
                    // "weixin", 11 and 13 as "alipay", and 37 as "unionpay".
                    SparseArray<String> supportWays = new SparseArray<>();
                    supportWays.put(11, "alipay");
                    supportWays.put(3211, "weixin");
                    supportWays.put(32, "weixin");
                    supportWays.put(35, "weixin");
                    supportWays.put(13, "alipay");
                    supportWays.put(37, "unionpay");
                    // The do/while(false) is a block that break can leave, falling through to the
                    // normal display path when the order or its pay types are missing.
                    do {
                        if(displayOrder == null) {
                            break;
                        }
                        List<IndPayDisplayOrderInfo.IndPayOrderPayType> payTypes = displayOrder.payTypes;
                        if(payTypes == null || payTypes.size() <= 0) {
                            break;
                        }
                        // The first pay type, in server order, whose mapped name equals the
                        // pre-selected way wins. Example: way "weixin" with types "11" and "35"
                        // skips 11 ("alipay") and confirms 35. An id absent from the table gives
                        // null, which never equals the way; payType must be numeric for
                        // Integer.valueOf.
                        for(IndPayDisplayOrderInfo.IndPayOrderPayType payType : displayOrder.payTypes) {
                            if(mPreSelectedPayWay.equals(supportWays.get(Integer.valueOf(payType.payType)))) {
                                quicklyConfirm(activity, payType.payType, doIndPayListener, payProcess);
                                // Returning here skips payProcess.onFinish() and onShow(), so the
                                // order list is not shown and confirm() takes over the progress
                                // with its own onStart().
                                return;
                            }
                        }
                    } while (false);
                }

                // Ends the progress started after doIndPay() before the order is shown for
                // selection.
                payProcess.onFinish();
                doIndPayListener.onShow(displayOrder);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                payProcess.onFinish();
                mPayListener.onError(errorCode, errorMsg);
                doIndPayListener.onError(errorCode, errorMsg);
            }

            @Override
            public void onCancel() {
                // Cancels of the server check reach the caller as not user-initiated.
                mPayListener.onCancel(false);
                doIndPayListener.onCancel();
            }
        });

        // The request is sent before onStart() registers its canceller; the canceller acts only
        // while the process is not yet canceled and always reports the cancel as handled.
        indPayProcess.doIndPay();
        payProcess.onStart(new IPayProcessControl() {
            @Override
            public boolean cancelProcess() {
                if(indPayProcess != null && !indPayProcess.isProcessCanceled()) {
                    indPayProcess.cancelProcess();
                }
                return true;
            }
        }, true);
    }

    /**
     * Runs confirm() with a listener that mirrors each outcome, success included, to both the
     * caller's listener and doIndPayListener.
     */
    private void quicklyConfirm(final Activity activity, final String payType, final IDoIndPayListener doIndPayListener, IPayProcess payProcess) {
        confirm(activity, payType, new IConfirmListener() {
            @Override
            public void onSuccess() {
                mPayListener.onSuccess();
                doIndPayListener.onSuccess();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mPayListener.onError(errorCode, errorMsg);
                doIndPayListener.onError(errorCode, errorMsg);
            }

            @Override
            public void onCancel() {
                mPayListener.onCancel(false);
                doIndPayListener.onCancel();
            }
        }, payProcess);
    }

    public void confirm(final Activity activity, final String payType, final IConfirmListener confirmListener,
                        IPayProcess payProcess) {
        // Missing arguments are only logged; no listener is called and payProcess is never
        // started.
        if (activity == null || TextUtils.isEmpty(payType) || confirmListener == null) {
            Loger.e("IIndPayController.confirm()： ！！！业务传递的参数包含空内容！！！");
            return;
        }

        // Each call builds a fresh ConfirmProcess, so a confirm can be repeated with another pay
        // type.
        new ConfirmProcess(activity, payType, confirmListener).confirm(payProcess);
    }

    /**
     * The controller keeps no canceled state of its own, so this always reports false;
     * cancelProcess() only forwards a non-user cancel.
     */
    @Override
    public boolean isProcessCanceled() {
        return false;
    }

    @Override
    public void cancelProcess() {
        if(mPayListener != null) {
            mPayListener.onCancel(false);
        }
    }

    /**
     * Lets the activity report outcomes straight to the caller's listener; this and returnCancel()
     * are no-ops until pay() has stored one.
     */
    public void returnSuccess() {
        if(mPayListener != null) {
            mPayListener.onSuccess();
        }
    }

    public void returnCancel(boolean isUserCanceled) {
        if(mPayListener != null) {
            mPayListener.onCancel(isUserCanceled);
        }
    }

    public OrderInfo getOrderInfo() {
        return mOrderInfo;
    }

    public List<OtherPayWay> getOtherPayWays() {
        return mOtherPayWays;
    }

    /**
     * 执行初始化操作
     */
    private class InitPayProcess extends AsyncTask<Void, Void, Boolean> implements IProcessController {

        /**
         * Receives one of onInit, onError(7) or onCancel on the main thread, where AsyncTask
         * delivers onPostExecute and onCancelled.
         */
        private IInitPayListener mInitListener;

        public InitPayProcess(IInitPayListener initListener) {
            super();
            mInitListener = initListener;
        }

        /**
         * AsyncTask allows execute() once per instance and expects it on the main thread, so
         * init() must be called only once; initPayEnvironment() calls it right after construction.
         */
        public void init() {
            execute();
        }

        @Override
        public boolean isProcessCanceled() {
            return super.isCancelled();
        }

        @Override
        public void cancelProcess() {
            // cancel(false) does not interrupt KeyManager.init(); it makes AsyncTask call
            // onCancelled() instead of onPostExecute() once the background work ends.
            super.cancel(false);
        }

        @Override
        protected void onCancelled() {
            mInitListener.onCancel();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Key creation runs off the main thread; a false result becomes error 7 with the
            // generic server error text in onPostExecute().
            return KeyManager.init(mAppContext);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            if(aBoolean) {
                mInitListener.onInit();
            } else {
                mInitListener.onError(7, mAppContext.getString(R.string.ind_pay_unknown_server_error));
            }
        }
    }

    /**
     * Fetches the order for one prepaid order, registering the device with the server first when
     * needed. Both requests are kept in fields so cancelProcess() can stop whichever is pending.
     */
    private class IndPayProcess implements IProcessController {

        private IIndPayListener mIndPayListener;
        private String mPrepayOrder;
        /**
         * Set only by cancelProcess(); the request callbacks in this class do not read it.
         */
        private boolean mIsCanceled = false;
        private IPayRequest mInitSignKeyRequest;
        private IPayRequest mCheckOrderRequest;

        public IndPayProcess(String prepayOrder, IIndPayListener indPayListener) {
            mPrepayOrder = prepayOrder;
            mIndPayListener = indPayListener;
        }

        public void doIndPay() {
            // With no stored server device info the device registers first; either way doIndPay()
            // triggers at most one registration.
            ServerDeviceInfo serverDeviceInfo = StorageManager.getServerDeviceInfo(mAppContext);
            if(serverDeviceInfo == null) {
                register(1);
            } else {
                doCheckOrder(1);
            }
        }

        /**
         * registerTryCount is how many more registrations a failed check may start. Example:
         * stored info exists, doCheckOrder(1) fails with business code 21001 or 20001, register(1)
         * runs and calls doCheckOrder(0); a second such failure is then reported as error 100.
         */
        private void doCheckOrder(final int registerTryCount) {
            ServerDeviceInfo serverDeviceInfo = StorageManager.getServerDeviceInfo(mAppContext);
            IndPayRequestManager payRequestManager = new IndPayRequestManager(mAppContext, mRequestBuilderFactory);

            // Cancels an earlier check from this process that is still pending before sending a
            // new one.
            if(mCheckOrderRequest != null && !mCheckOrderRequest.isCanceled()) {
                mCheckOrderRequest.cancel();
            }
            // Sends the stored ticket and the locally supported weixin types with the order.
            mCheckOrderRequest = payRequestManager.checkOrder(mPrepayOrder, serverDeviceInfo,
                    StorageManager.getTicket(mAppContext), IndPayServerConstants.LOCAL_SUPPORT_WX_TYPES, new IndPayResponseListener<OrderInfo>() {
                        @Override
                        public void onError(IPayResponseError error) {
                            if (registerTryCount > 0 && error.getBusinessCode() == 21001) {
                                register(registerTryCount);
                            } else if ((registerTryCount > 0) && (error.getBusinessCode() == 20001)) {
                                //如果设备信息异常则重新注册
                                register(registerTryCount);
                            } else {
                                // Any other error, or a retry count of zero, becomes error 100
                                // with the server's display message.
                                mIndPayListener.onError(100, error.getShowMessage(mAppContext));
                            }
                        }

                        @Override
                        public void onResponse(OrderInfo response) {
                            mIndPayListener.onResult(response);
                        }
                    });
        }

        /**
         * Creates a sign key on the server using the client key from KeyManager, stores the
         * returned device id and device key together with the client key, then checks the order
         * with one retry fewer. A registration error is passed on with its own business code, not
         * 100.
         */
        private void register(final int registerTryCount) {
            SecureRequestManager secureRequestManager = new SecureRequestManager(mAppContext, mRequestBuilderFactory);
            mInitSignKeyRequest = secureRequestManager.initSignKey(new IndPayResponseListener<SecureInfo>() {
                @Override
                protected String getClientSignKey(Context context) {
                    return KeyManager.clientKey(context);
                }

                @Override
                public void onError(IPayResponseError error) {
                    mIndPayListener.onError(error.getBusinessCode(), error.getShowMessage(mAppContext));
                }

                @Override
                public void onResponse(SecureInfo response) {
                    ServerDeviceInfo info =
                            new ServerDeviceInfo(response.device_id, KeyManager.clientKey(mAppContext), response.device_key);
                    // Saving must come before doCheckOrder(), which reads the stored info back.
                    StorageManager.saveServerDeviceInfo(mAppContext, info);
                    doCheckOrder(registerTryCount - 1);
                    Loger.trace("init server device info success!");
                }
            });
        }

        @Override
        public boolean isProcessCanceled() {
            return mIsCanceled;
        }

        /**
         * Cancels both requests if pending, then notifies the listener, which in doIndPay()
         * reports a non-user cancel; the flag is set only after that callback returns.
         */
        @Override
        public void cancelProcess() {
            if(mInitSignKeyRequest != null && !mInitSignKeyRequest.isCanceled()) {
                mInitSignKeyRequest.cancel();
            }
            if(mCheckOrderRequest != null && !mCheckOrderRequest.isCanceled()) {
                mCheckOrderRequest.cancel();
            }
            mIndPayListener.onCancel();
            mIsCanceled = true;
        }
    }

    /**
     * One confirm attempt for one pay type: asks the server to pay the stored trade number, then
     * runs the channel client. mThirdPartyClient is released after each final third-party outcome
     * and before a new client is created.
     */
    private class ConfirmProcess implements IProcessController {

        private Activity mActivity;
        private String mPayType;
        private IConfirmListener mConfirmListener;
        private IPayRequest mPayRequest;
        private boolean mIsCanceled = false;
        private ThirdPartyBaseClient mThirdPartyClient;

        public ConfirmProcess(Activity activity, String payType, IConfirmListener confirmListener) {
            mActivity = activity;
            mPayType = payType;
            mConfirmListener = confirmListener;
        }

        public void confirm(final IPayProcess payProcess) {
            // Without the order stored by doIndPay(), error 2 is reported and no progress is
            // started.
            if (mOrderInfo == null) {
                mConfirmListener.onError(2,
                        "订单信息为空，IIndPayController.doIndPay()调用成功后才可调用IIndPayController.confirm()");
            } else {
                // The canceller is registered before the request is sent, so the progress UI can
                // stop it at any point; it cancels once and always reports handled.
                payProcess.onStart(new IPayProcessControl() {
                    @Override
                    public boolean cancelProcess() {
                        if(!ConfirmProcess.this.isProcessCanceled()) {
                            ConfirmProcess.this.cancelProcess();
                        }
                        return true;
                    }
                }, true);

                IndPayRequestManager payRequestManager = new IndPayRequestManager(mAppContext, mRequestBuilderFactory);
                mPayRequest = payRequestManager.pay(mOrderInfo.trade_no, mPayType, StorageManager.getTicket(mAppContext),
                        new IndPayResponseListener<IndPayInfo>() {
                    @Override
                    public void onError(IPayResponseError error) {
                        // Progress ends before any callback, on both paths. Business code 21001
                        // becomes error 4 and drops the stored server device info; every other
                        // error is reported as 100.
                        payProcess.onFinish();
                        int errorCode = 100;
                        if(error.getBusinessCode() == 21001) {
                            errorCode = 4;
                            StorageManager.clearServerDeviceInfo(mAppContext);
                        }
                        mConfirmListener.onError(errorCode, error.getShowMessage(mAppContext));
                    }

                    @Override
                    public void onResponse(IndPayInfo response) {
                        payProcess.onFinish();
                        Loger.trace("order confirm success, start invoke third party doIndPay!");
                        doThirdPartyPay(response, payProcess);
                    }
                });

            }
        }

        private void doThirdPartyPay(final IndPayInfo indPayInfo, final IPayProcess payProcess) {
            // Handler on the main looper, passed to the channel client whatever thread this
            // callback runs on.
            final Handler handler = new Handler(Looper.getMainLooper());

            IndPayType type = null;
            // Matches the server's pay_channel against each IndPayType channel id as a string; for
            // example pay_channel "35" matches the type whose getChannelId() is 35. A channel with
            // no matching type ends the confirm with error 100.
            for(IndPayType thisType : IndPayType.values()) {
                if(String.valueOf(thisType.getChannelId()).equals(indPayInfo.pay_channel)) {
                    type = thisType;
                    break;
                }
            }

            if(type == null) {
                //当前的指定thirdChannelId不是我们定义的
                mConfirmListener.onError(100, mActivity.getString(R.string.ind_pay_unknown_server_error));
                return;
            }

            final IndPayType finalSelectedType = type;

            // Weixin-based channels (NOWPAY, WEIXIN and WX_H5, compared ignoring case) need the
            // Weixin app installed; otherwise error 6 is reported before any usage event or client
            // is created.
            TencentWXComponent wxComponent = new LocalTencentWXComponent(mActivity);
            if((type.getThirdPartyType().equalsIgnoreCase("NOWPAY") || type.getThirdPartyType().equalsIgnoreCase("WEIXIN")
            || type.getThirdPartyType().equalsIgnoreCase("WX_H5")) && !wxComponent.isWeixinInstalled()) {
                mConfirmListener.onError(6, mActivity.getString(R.string.ind_pay_wx_uninstall_error_tip));
            } else {
                onUsageAction(ChargeUsageCollector.UsageAction.ACTION_THIRD_PAY_START, new ChargeUsageCollector.PropertyThirdParty(channelId2UsageThirdPartyType(indPayInfo.pay_channel)),
                        new ChargeUsageCollector.PropertyAmount(mOrderInfo.total_fee), new ChargeUsageCollector.PropertyChargeOrderId(mOrderInfo.trade_no));

                // Releases a client left from an earlier call before a new one replaces it.
                if(mThirdPartyClient != null) {
                    mThirdPartyClient.release();
                }
                ThirdPartyBaseClient.IPayResultListener payResultListener = new ThirdPartyBaseClient.IPayResultListener() {
                    @Override
                    public void onSuccess(String outOrderNo, ChannelPayInfo channelPayInfo) {
                        // For EXT_H5_WX a client success is followed by a server status check,
                        // which decides between success and cancel.
                        if(finalSelectedType.equals(IndPayType.EXT_H5_WX)){
                            checkOrderStatus(mOrderInfo.trade_no);
                        } else {
                            onThirdPaySuccess();
                        }
                    }

                    private void checkOrderStatus(String tradeNo){
                        IndPayRequestManager payRequestManager = new IndPayRequestManager(mAppContext, mRequestBuilderFactory);
                        // The request is created before the canceller is registered so the
                        // canceller can reach it; the canceller reports a cancel only if the
                        // request was still live. Only "TRADE_SUCCESS", ignoring case, counts as
                        // paid; any other status is reported as a cancel.
                        final IPayRequest payRequest = payRequestManager.checkOrderStatus(tradeNo, StorageManager.getTicket(mAppContext), new IndPayResponseListener<ChargeOrderStatus>() {

                            @Override
                            public void onError(IPayResponseError error) {
                                payProcess.onFinish();
                                String errorMsg = error.getShowMessage(mAppContext);
                                Loger.e("check order status error !!! msg : " + errorMsg);
                                onThirdPayError(errorMsg);
                            }

                            @Override
                            public void onResponse(ChargeOrderStatus response) {
                                payProcess.onFinish();
                                if("TRADE_SUCCESS".equalsIgnoreCase(response.trade_status)) {

                                    onThirdPaySuccess();
                                }else {
                                    onThirdPayCancel();
                                }

                            }
                        });
                        payProcess.onStart(new IPayProcessControl() {
                            @Override
                            public boolean cancelProcess() {
                                if(payRequest != null && !payRequest.isCanceled()) {
                                    payRequest.cancel();
                                    onThirdPayCancel();
                                }
                                return true;
                            }
                        }, true);
                    }

                    @Override
                    public void onCanceled(String outOrderNo, ChannelPayInfo channelPayInfo) {
                        onThirdPayCancel();
                    }

                    @Override
                    public void onError(String outOrderNo, ChannelPayInfo channelPayInfo, String errorMsg) {
                        onThirdPayError(errorMsg);
                    }

                    // Each final handler logs a usage event, notifies mConfirmListener and then
                    // releases the client; the usage type is null for a channel that
                    // channelId2UsageThirdPartyType() does not map.
                    private void onThirdPaySuccess() {
                        onUsageAction(ChargeUsageCollector.UsageAction.ACTION_THIRD_PAY_SUCCESS, new ChargeUsageCollector.PropertyThirdParty(channelId2UsageThirdPartyType(indPayInfo.pay_channel)),
                                new ChargeUsageCollector.PropertyAmount(mOrderInfo.total_fee));
                        mConfirmListener.onSuccess();
                        if(mThirdPartyClient != null) {
                            mThirdPartyClient.release();
                        }
                    }

                    private void onThirdPayCancel() {
                        onUsageAction(ChargeUsageCollector.UsageAction.ACTION_THIRD_PAY_CANCEL, new ChargeUsageCollector.PropertyThirdParty(channelId2UsageThirdPartyType(indPayInfo.pay_channel)),
                                new ChargeUsageCollector.PropertyAmount(mOrderInfo.total_fee));
                        mConfirmListener.onCancel();
                        if(mThirdPartyClient != null) {
                            mThirdPartyClient.release();
                        }
                    }

                    private void onThirdPayError(String errorMsg) {
                        onUsageAction(ChargeUsageCollector.UsageAction.ACTION_THIRD_PAY_FAILED, new ChargeUsageCollector.PropertyThirdParty(channelId2UsageThirdPartyType(indPayInfo.pay_channel)),
                                new ChargeUsageCollector.PropertyAmount(mOrderInfo.total_fee));
                        mConfirmListener.onError(100, errorMsg);
                        if(mThirdPartyClient != null) {
                            mThirdPartyClient.release();
                        }
                    }
                };

                // The client factory is looked up by the type's third-party name, and the server's
                // payment credentials are passed to it unchanged.
                mThirdPartyClient = PayChannelManager.getFactory(type.getThirdPartyType())
                        .getInstance(mActivity, handler, type.getThirdPartyType(), payResultListener);

                ChannelPayInfo payInfo = new ChannelPayInfo("", indPayInfo.third_pay_credentials, type.getThirdPartyType());
                mThirdPartyClient.pay(payInfo);
            }

        }

        @Override
        public boolean isProcessCanceled() {
            return mIsCanceled;
        }

        /**
         * Only the server pay request is canceled here; the listener hears onCancel before the
         * flag is set.
         */
        @Override
        public void cancelProcess() {
            if(mPayRequest != null && !mPayRequest.isCanceled()) {
                mPayRequest.cancel();
            }
            mConfirmListener.onCancel();
            mIsCanceled = true;
        }
    }

    /**
     * Static, process-wide list that hands controllers to IndPayActivity by index. Entries are
     * only added, never removed, so an index stays valid for the life of the process; the first
     * cached controller gets 0, the second 1.
     */
    public static class IndPayControllerCacheHelper {
        private static final ArrayList<BaseIndPayController> sIndPayControllerArray = new ArrayList<>();

        public static int cacheIndPayController(BaseIndPayController controller) {
            sIndPayControllerArray.add(controller);
            return sIndPayControllerArray.size() - 1;
        }

        /**
         * An index at or beyond the list size yields null rather than throwing.
         */
        public static BaseIndPayController getIndPayController(int controllerIndex) {
            BaseIndPayController result = null;
            if(controllerIndex < sIndPayControllerArray.size()) {
                result = sIndPayControllerArray.get(controllerIndex);
            }
            return result;
        }
    }
}
