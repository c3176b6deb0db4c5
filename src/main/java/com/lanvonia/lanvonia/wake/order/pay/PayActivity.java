/*
 * Runs one order payment: it reads an order id, a channel code and that channel's prepaid order
 * from the Intent, shows a blocking progress dialog, and in onCreate launches the matching payment
 * SDK. Most SDK callbacks either finish with a toast or call scheduleOrderQuery. That method posts
 * a delayed message to the shared handler, and the handler calls queryOrderStatus.
 * handleOrderStatus then routes on the server's order status to success events and a result
 * screen, or to a plain finish. WeChat results arrive as an EventBus event or through
 * onActivityResult, and onRestart re-queries when the user comes back from WeChat without one.
 * onDestroy cancels the query request, drops pending handler messages and unregisters from
 * EventBus.
 */
package com.lanvonia.lanvonia.wake.order.pay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.entity.pay.WithholdRequest;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.util.log.Logger;
import com.meizu.mstore.sdk.MzAppCenterPlatform;
import com.meizu.mstore.sdk.pay.IPayResultListener;
import com.meizu.mstore.sdk.pay.PayInfo;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.vivo.unionsdk.f.p;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.bean.PayResult;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.user.XiaomiCache;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.events.OrderPaySuccessEvent;
import com.lanvonia.lanvonia.events.PayResultEvent;
import com.lanvonia.lanvonia.events.LessonOrderPaidEvent;
import com.lanvonia.lanvonia.events.LiveOrderPaidEvent;
import com.lanvonia.lanvonia.events.SvipChangedEvent;
import com.lanvonia.lanvonia.wake.order.bean.PayParam;
import com.lanvonia.lanvonia.wake.order.bean.resp.OrderStatusResp;
import com.lanvonia.lanvonia.wake.order.event.OrderEvent;
import com.lanvonia.lanvonia.wake.order.my.MyOrdersActivity;
import com.lanvonia.lanvonia.wake.order.result.GroupBookingOrderSuccessActivity;
import com.lanvonia.lanvonia.wake.order.result.OrderResultActivity;
import com.lanvonia.lanvonia.wake.practice.trainningclub.event.TrainningClubRefreshEvent;
import com.lanvonia.lanvonia.wake.user.login.LoginPageAct;
import com.lanvonia.lanvonia.wake.wclassroom.event.RefreshHealthEvent;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.wxapi.WXPayEntryActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 订单支付页，按支付渠道调起对应的支付 SDK，并查询订单结果
 */
public class PayActivity extends BaseActivity implements HuaweiApiClient.ConnectionCallbacks, HuaweiApiClient.OnConnectionFailedListener {
    /**
     * HTTP tag for the order-detail request, so queryOrderStatus can cancel an earlier request
     * before sending a new one and onDestroy can cancel whatever is still running.
     */
    public static final String TAG_ORDER_STATUS = "tag_order_status";

    /**
     * Intent extra keys written by start. The prepay extras are Serializable channel orders, and
     * only the one matching the pay_path value is read by the launch code.
     */
    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_AMOUNT = "amount";
    public static final String EXTRA_PAY_PATH = "pay_path";
    public static final String EXTRA_IS_HMS = "isHMS";
    public static final String EXTRA_WX_PREPAY_ORDER = "wx_prepay_order";//微信预支付订单
    public static final String EXTRA_ALIPAY_PREPAY_ORDER = "alipay_prepay_order";
    public static final String EXTRA_HMS_PREPAY_ORDER = "hms_prepay_order";
    public static final String EXTRA_VIVO_PREPAY_ORDER = "vivo_prepay_order"; //VIVO支付 预支付订单
    public static final String EXTRA_MEIZU_PREPAY_ORDER = "meizu_prepay_order"; //Meizu支付 预支付订单
    public static final String EXTRA_OPPO_PREPAY_ORDER = "oppo_prepay_order"; //oppo支付 预支付订单
    /**
     * Request code passed to startResolutionForResult when the withhold request in onConnected
     * reports status 0.
     */
    public static final int STEP_ONE = 1;
    /**
     * Handler message codes: 1 carries the Alipay result map and 2 is the delayed order query.
     * handleResult compares against the literals 1 and 2, which are the same values.
     */
    private static final int STATE_ONE = 1;
    private static final int STATE_TWO = 2;
    protected IWXAPI wxApi;
    protected ProgressDialog progressDialog;
    /**
     * Taken from the Intent and defaults to 0 when absent. onRestart needs it above 0, and
     * scheduleOrderQuery rejects any id that differs from it.
     */
    private long orderId; //订单id
    /**
     * Set only by launchWxPay. Together with resultReceived, it lets onRestart tell "came back
     * from WeChat with no result yet" apart from every other restart.
     */
    private boolean payStarted = false; //标志开始支付
    /**
     * Set by onEventMainThread when a WeChat result event arrives, which stops onRestart from
     * starting a second query.
     */
    private boolean resultReceived = false; //是否收到支付结果
    /**
     * Read from the "str" extra and used only while handling a completed order.
     */
    private String couponInfo;
    /**
     * Read from the "serid" extra and used only while handling a completed order.
     */
    private int serId;
    private PayParam.WxOrder wxPrepayOrder; //微信预支付订单
    private PayParam.AliOrder alipayPrepayOrder;
    private PayParam.HmsOrder hmsPrepayOrder; //华为支付订单
    private PayParam.VivoPayInfo vivoPrepayOrder; //vivo支付 订单
    private PayParam.MeizuPayInfo meizuPrepayOrder; //Meizu支付 订单
    private PayParam.OppoPayOrder oppoPrepayOrder; //OPPO支付 订单
    //华为支付相关属性
    private HuaweiApiClient huaweiApiClient;
    /**
     * Channel code string that onCreate switches on; finishWithResult hands it back to the caller.
     * It must not be null, because a switch on a null String throws NullPointerException.
     */
    private String payPath;
    /**
     * Created while the activity is being constructed on the main thread, so the no-argument
     * Handler binds to the main looper. Messages sent from the Alipay worker thread and the
     * delayed queries therefore run handleResult on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleResult(msg);
        }
    };

    /**
     * Message code 1 brings Alipay's result map in obj and the order id in the data bundle. Code 2
     * brings a boxed Long order id from scheduleOrderQuery. For example, resultStatus "9000" with
     * orderId 42 calls scheduleOrderQuery(42), and about 3 seconds later code 2 arrives and
     * queries order 42.
     */
    private void handleResult(Message msg) {
        if (msg.what == 1) {
            // Unchecked cast; obj is always the map returned by payV2 in launchAlipay.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            Bundle data = msg.getData();
            String resultInfo = payResult.getResult();// 同步返回的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 支付成功
                long orderId1 = data.getLong("orderId");
                scheduleOrderQuery(orderId1);
            } else {
                // 判断resultStatus 为非"9000"则代表可能支付失败
                if (TextUtils.equals(resultStatus, "6001")) {
                    showToastAndFinish("取消支付");
                } else if (TextUtils.equals(resultStatus, "6002")) {
                    showToastAndFinish("网络连接出错");
                } else if (TextUtils.equals(resultStatus, "8000") || TextUtils.equals(resultStatus, "6004")) {
                    showToastAndFinish("未知错误");
                } else if (TextUtils.equals(resultStatus, "4000")) {
                    showToastAndFinish("订单支付失败");
                } else {
                    showToastAndFinish("未知错误");
                }
            }
        } else if (msg.what == 2) {
            // Unboxes the Long that scheduleOrderQuery placed in obj via obtainMessage.
            queryOrderStatus((Long) msg.obj);
        }
    }

    /**
     * 启动本页面
     */
    public static void start(Activity activity, long orderId, String payPath, String amount, int isHMS,
                               int serId, String couponInfo, PayParam.WxOrder wxOrder, PayParam.AliOrder alipayOrder,
                               PayParam.HmsOrder hmsOrder, PayParam.VivoPayInfo order, PayParam.MeizuPayInfo meizuOrder,
                               PayParam.OppoPayOrder oppoPayOrder) {
        // Each channel order is stored as a Serializable extra, and channels that are not in use
        // may pass null. The caller gets back request code 1314 with RESULT_OK and a "payPath"
        // extra from finishWithResult, whatever the outcome was.
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_PAY_PATH, payPath);
        intent.putExtra(EXTRA_AMOUNT, amount);
        intent.putExtra(EXTRA_IS_HMS, isHMS);
        intent.putExtra(EXTRA_WX_PREPAY_ORDER, wxOrder);
        intent.putExtra(EXTRA_ALIPAY_PREPAY_ORDER, alipayOrder);
        intent.putExtra(EXTRA_HMS_PREPAY_ORDER, hmsOrder);
        intent.putExtra(EXTRA_VIVO_PREPAY_ORDER, order);
        intent.putExtra(EXTRA_MEIZU_PREPAY_ORDER, meizuOrder);
        intent.putExtra(EXTRA_OPPO_PREPAY_ORDER, oppoPayOrder);
        // These literal keys must match the ones readIntentExtras uses, or serId falls back to 0
        // and couponInfo to null.
        intent.putExtra("serid", serId);
        intent.putExtra("str", couponInfo);
        activity.startActivityForResult(intent, 1314);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Must run before the switch below, because every launch method reads the fields filled
        // here.
        readIntentExtras();
        // Indeterminate and not cancelable, so it covers the screen until dismissProgress runs,
        // either in onDestroy or on the Xiaomi login redirect.
        progressDialog = ProgressDialog.show(PayActivity.this, "", "处理中…", true, false);
        // Registered before any channel starts, so the WeChat result event cannot arrive unheard.
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Created for every channel, not only WeChat, because onDestroy calls wxApi.detach()
        // unconditionally.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // Channel codes: "3" Alipay, "4" WeChat, "15" Huawei, "24" Xiaomi, "18" vivo, "17" Meizu,
        // "20" OPPO. Any other value is logged and the activity finishes right away.
        switch (payPath) {
            case "3":
                launchAlipay(alipayPrepayOrder, orderId);
                break;
            case "4":
                // When WeChat cannot pay, checkWxAvailable has already shown the reason, so the
                // activity just finishes without starting a payment.
                if (checkWxAvailable()) {
                    launchWxPay(wxPrepayOrder, String.valueOf(orderId));
                } else {
                    finishWithResult();
                }
                break;
            case "15":
                launchHuaweiPay();
                break;
            case "24":
                launchXiaomiPay();
                break;
            case "18":
                launchVivoPay();
                break;
            case "17":
                // The Meizu payment runs only from the permission callback, after READ_PHONE_STATE
                // has been handled by BaseActivity.requestPermissions.
                requestPermissions(
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        new Runnable() {
                            @Override
                            public void run() {
                                launchMeizuPay();
                            }
                        });
                break;
            case "20":
                // buildOppoPayInfo dereferences oppoPrepayOrder on every line, so a missing order
                // is turned into a toast here instead.
                if (oppoPrepayOrder != null) {
                    launchOppoPay(buildOppoPayInfo());
                } else {
                    showToastAndFinish("获取订单信息失败，请重试~");
                }
                break;
            default:
                Logger.error("pay path not found %s", payPath);
                finishWithResult();
                break;
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Covers returning from WeChat with no result event, for example by switching back through
        // recent apps. A query then runs 3 seconds later, and the server status decides the
        // outcome.
        if (payStarted && !resultReceived && orderId > 0) {
            scheduleOrderQuery(orderId);
        }
    }

    /**
     * Absent extras leave orderId and serId at 0 and the rest at null. Each cast expects exactly
     * the type start stored under that key.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        orderId = intent.getLongExtra(EXTRA_ORDER_ID, 0L);
        payPath = intent.getStringExtra(EXTRA_PAY_PATH);
        serId = intent.getIntExtra("serid", 0);
        couponInfo = intent.getStringExtra("str");
        wxPrepayOrder = (PayParam.WxOrder) intent.getSerializableExtra(EXTRA_WX_PREPAY_ORDER);
        alipayPrepayOrder = (PayParam.AliOrder) intent.getSerializableExtra(EXTRA_ALIPAY_PREPAY_ORDER);
        hmsPrepayOrder = (PayParam.HmsOrder) intent.getSerializableExtra(EXTRA_HMS_PREPAY_ORDER);
        vivoPrepayOrder = (PayParam.VivoPayInfo) intent.getSerializableExtra(EXTRA_VIVO_PREPAY_ORDER);
        meizuPrepayOrder = (PayParam.MeizuPayInfo) intent.getSerializableExtra(EXTRA_MEIZU_PREPAY_ORDER);
        oppoPrepayOrder = (PayParam.OppoPayOrder) intent.getSerializableExtra(EXTRA_OPPO_PREPAY_ORDER);
    }

    @SuppressLint("WrongConstant")
    private boolean checkWxAvailable() {
        if (!wxApi.isWXAppInstalled()) {
            showToast("未安装微信");
            return false;
        }

        // 将该app注册到微信
        if (!wxApi.registerApp("YOUR_WECHAT_APP_ID")) {
            showToast("调用微信失败");
            return false;
        }

        // 判断当前微信的版本是否支持微信支付
        boolean payAvailable = wxApi.getWXAppSupportAPI() >= 0x22000001;
        if (!payAvailable) {
            showToast("当前微信版本不支持支付");
            return false;
        }
        return true;
    }

    /**
     * payStarted is set before the launch so onRestart can still query the order if WeChat never
     * sends back a result.
     */
    private void launchWxPay(PayParam.WxOrder wxOrder, String orderId) {
        payStarted = true;
        WXPayEntryActivity.launch(this, wxOrder, orderId);
    }

    /**
     * 在子线程中调起支付宝支付
     *
     * @param aliOrder 阿里支付订单
     */
    private void launchAlipay(final PayParam.AliOrder aliOrder, final long orderId) {
        // aliOrder must not be null. payV2 blocks until the user finishes in the Alipay UI, so it
        // runs on a new thread, and its result map goes back to the main-thread handler as message
        // code 1 with the order id in the bundle.
        final String orderStr = aliOrder.orderStr;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(orderStr, true);
                Logger.debug(result.toString());
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putLong("orderId", orderId);
                msg.what = 1;
                msg.obj = result;
                msg.setData(bundle);
                // Handing the result to the main-looper handler keeps the toasts, dialogs and
                // finish calls in handleResult on the UI thread.
                handler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * buildHuaweiPayReq needs hmsPrepayOrder to be non-null with a numeric sdkChannel. Whatever
     * retCode comes back, the order is queried, so the server status alone decides what the user
     * sees.
     */
    private void launchHuaweiPay() {
        HMSAgent.Pay.pay(buildHuaweiPayReq(), new PayHandler() {
            @Override
            public void onResult(int retCode, Object obj) {
                handleResult(retCode, (PayResultInfo) obj);
            }

            // Each of the three branches schedules the same query, and only the last one logs
            // retCode first.
            private void handleResult(int retCode, PayResultInfo payResultInfo) {
                if (retCode == 0 && payResultInfo != null) {
                    scheduleOrderQuery(orderId);
                } else if (retCode == -1005 || retCode == 30002 || /*取消*/retCode == 30005) {
                    scheduleOrderQuery(orderId);
                } else {
                    Logger.debug("pay: onResult: pay fail=" + retCode);
                    scheduleOrderQuery(orderId);
                }
            }
        });
    }

    /**
     * Builds a string of n digits, each from 0 to 9 independently, so leading zeros can appear
     * (n=3 may give "042"). n of 0 or less gives "".
     */
    private String generateRandomDigits(int n) {
        String str = "";
        Random rand = new Random();
        for (int i = 0; i < n; i++) {
            str += String.valueOf(rand.nextInt(10));
        }
        return str;
    }

    /**
     * Logs in to the Xiaomi SDK first and stores the session and uid in XiaomiCache. It then asks
     * the server to verify them, and only a response containing "true" starts miUniPay for this
     * order.
     */
    private void launchXiaomiPay() {
        MiCommplatform.getInstance().miLogin(this,
                new OnLoginProcessListener() {
                    @Override
                    public void finishLoginProcess(int code, @Nullable MiAccountInfo arg1) {
                        // A null account info is stored as empty strings, so the verification
                        // request is still sent and the server decides.
                        XiaomiCache.getInstance().setSession(arg1 != null ? arg1.getSessionId() : "");
                        XiaomiCache.getInstance().setUid(arg1 != null ? arg1.getUid() : "");
                        //登录返回的session在服务器端进行校验
                        Map<String, String> params = new HashMap<>();
                        params.put("userId", XiaomiCache.getInstance().getUid()); //用户的UID
                        params.put("session", XiaomiCache.getInstance().getSession());//SDK登录接口返回的SessionId
                        String body = GsonHolder.GSON.toJson(params);
                        // tag(this) here refers to the anonymous login listener, not the activity,
                        // so cancelByTag(TAG_ORDER_STATUS) does not reach this request.
                        HttpClient.options().tag(this).url(ApiEndpoints.xiaomiSessionVerifyUrl)
                                .removeHeader("Accept-Encoding")
                                .body(body).build()
                                .connectTimeout(10 * 1000).readTimeout(10 * 1000)
                                .writeTimeout(10 * 1000)
                                .enqueue(new HttpCallback() {
                                    @Override
                                    public Object parseNetworkResponse(Response response) throws Exception {
                                        String res = response.body().string();
                                        String amount = getIntent().getStringExtra(EXTRA_AMOUNT);
                                        // The amount extra is parsed as a double. A null or
                                        // non-numeric amount throws here, before the payment
                                        // starts.
                                        BigDecimal bd = BigDecimal.valueOf(Double.parseDouble(amount));
                                        // Matches any response body that contains the substring
                                        // "true" anywhere.
                                        if (res != null && res.contains("true")) {
                                            MiBuyInfo miBuyInfo = new MiBuyInfo();
                                            miBuyInfo.setCpOrderId("" + orderId); //订单ID
                                            miBuyInfo.setCpUserInfo("cpUserInfo");//CP扩展信息
                                            // The fee is in fen: "19.90" becomes 19.9 × 100 =
                                            // 1990. intValue drops any fraction, so "0.015" gives
                                            // 1.
                                            miBuyInfo.setFeeValue(bd.multiply(new BigDecimal(100)).intValue());//金额，单位为分
                                            MiCommplatform.getInstance().miUniPay(PayActivity.this, miBuyInfo, new OnPayProcessListener() {
                                                @Override
                                                public void finishPayProcess(int code, @Nullable String arg1) {
                                                    // Both branches schedule the query, so the Xiaomi
                                                    // result code never changes the outcome by itself.
                                                    if (code != -4006) {
                                                        scheduleOrderQuery(orderId);
                                                    } else {
                                                        scheduleOrderQuery(orderId);
                                                    }
                                                }
                                            });
                                        } else {
                                            // When verification fails, the dialog is dismissed and
                                            // the login page opens on top. This activity stays
                                            // open underneath and is not finished.
                                            dismissProgress();
                                            Intent intent = new Intent(PayActivity.this, LoginPageAct.class);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.slide_in_up, 0);
                                        }
                                        return null;
                                    }

                                    @Override
                                    public void onResponse(Object result) {

                                    }

                                    @Override
                                    public void onError(Call call, Exception e) {
                                        showToastAndFinish("网络连接出错");
                                    }
                                });
                    }
                }, 0, XiaomiCache.getInstance().isAccount() ? "mi_sdk" : "app", XiaomiCache.getInstance().isAccount() ? null : ("" + UserSession.getInstance().getUserId()));
    }

    /**
     * Registers this activity as both connection listeners. A successful connect then reaches
     * onConnected, which sends the withhold request.
     */
    private void buildHuaweiApiClient() {
        //初始化华为APIClient
        huaweiApiClient = new HuaweiApiClient.Builder(this)
                .addApi(HuaweiPay.PAY_API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        huaweiApiClient.connect(PayActivity.this);//开启对客户端与华为支付服务的连接
    }

    /**
     * Copies the same hmsPrepayOrder fields as buildHuaweiPayReq and adds tradeType "toSign".
     * sdkChannel must parse as an int, or NumberFormatException is thrown.
     */
    private WithholdRequest buildWithholdRequest() {
        WithholdRequest request = new WithholdRequest();
        request.productName = hmsPrepayOrder.productName; // 产品名称
        request.productDesc = hmsPrepayOrder.productDesc; // 产品描述信息
        request.applicationID = hmsPrepayOrder.applicationID; // 华为应用编号
        request.requestId = hmsPrepayOrder.requestId; // 订单号
        request.amount = hmsPrepayOrder.amount; // 商品金额
        request.merchantId = hmsPrepayOrder.merchantId; // 支付服务的商户编号
        request.serviceCatalog = hmsPrepayOrder.serviceCatalog; // 商品类型
        request.merchantName = hmsPrepayOrder.merchantName; // CP名
        request.sdkChannel = Integer.parseInt(hmsPrepayOrder.sdkChannel); // 支付渠道
        request.url = hmsPrepayOrder.url; // 支付结果回调应用服务器接口URL
        request.sign = hmsPrepayOrder.sign; // 签名
        request.tradeType = "toSign"; // 交易类型
        return request;
    }

    /**
     * requestId and amount are read into locals first, then all fields are copied one to one from
     * hmsPrepayOrder.
     */
    private PayReq buildHuaweiPayReq() {
        PayReq request = new PayReq();
        String requestId = hmsPrepayOrder.requestId;
        String amount = hmsPrepayOrder.amount;
        request.productName = hmsPrepayOrder.productName; // 产品名称
        request.productDesc = hmsPrepayOrder.productDesc; // 产品描述信息
        request.merchantId = hmsPrepayOrder.merchantId; // 支付服务的商户编号
        request.applicationID = hmsPrepayOrder.applicationID; // 华为应用编号
        request.amount = amount; // 商品金额
        request.requestId = requestId; // 订单号
        request.url = hmsPrepayOrder.url; // 支付结果回调应用服务器接口URL
        request.sdkChannel = Integer.parseInt(hmsPrepayOrder.sdkChannel); // 支付渠道
        request.merchantName = hmsPrepayOrder.merchantName; // CP名
        request.serviceCatalog = hmsPrepayOrder.serviceCatalog; // 商品类型
        request.sign = hmsPrepayOrder.sign; // 签名
        return request;
    }

    private void launchVivoPay() {
        // The request comes from VivoPayHelper.buildPayRequest(vivoPrepayOrder). Only resultCode
        // "0" leads to an order query; every other code finishes with a toast.
        p.a(this, VivoPayHelper.buildPayRequest(vivoPrepayOrder), new com.vivo.unionsdk.f.g() {
            @Override
            public void onVivoPayResult(String order, boolean signValid, String resultCode) {
                switch (resultCode) {
                    case "0":
                        scheduleOrderQuery(orderId);
                        break;
                    case "-1":
                        showToastAndFinish("支付取消");
                        break;
                    case "-4":
                        showToastAndFinish("请求超时");
                        break;
                    case "-6":
                        showToastAndFinish("SDK初始化失败");
                        break;
                    default:
                        showToastAndFinish("未知错误");
                        break;
                }
            }
        });
    }

    private void launchMeizuPay() {
        // The arguments are positional, so their order must match the PayInfo constructor exactly.
        // meizuPrepayOrder must not be null.
        PayInfo payInfo = new PayInfo(
                meizuPrepayOrder.createTime,
                meizuPrepayOrder.cp_trade_no,
                meizuPrepayOrder.productId,
                meizuPrepayOrder.productName,
                meizuPrepayOrder.productBody,
                meizuPrepayOrder.productUnit,
                meizuPrepayOrder.buyAmount,
                meizuPrepayOrder.perPrice,
                meizuPrepayOrder.totalFee,
                meizuPrepayOrder.attach);

        MzAppCenterPlatform.getInstance().pay(this, payInfo, new IPayResultListener() {
            @Override
            public void onSuccess() {
                scheduleOrderQuery(orderId);
            }

            @Override
            public void onFailed(int i, String s) {
                // Codes -1 to -5 each get their own message, and any other code shows the generic
                // unknown-error toast. Every failure finishes the activity.
                switch (i) {
                    case -1:
                        showToastAndFinish("无法连接网络，请检查网络设置");
                        break;
                    case -2:
                        showToastAndFinish("支付取消");
                        break;
                    case -3:
                        showToastAndFinish("获取预支付订单失败");
                        break;
                    case -4:
                        showToastAndFinish("支付 SDK 检查订单签名失败");
                        break;
                    case -5:
                        showToastAndFinish("读取手机状态信息失败");
                        break;
                    default:
                        showToastAndFinish("未知错误");
                        break;
                }
            }
        });
    }

    private void launchOppoPay(com.nearme.game.sdk.common.model.biz.PayInfo payInfo) {
        // onSuccess schedules the order query. resultCode 1004 is shown as a cancel and any other
        // failure as a payment failure. The carrier-pay callback also finishes.
        GameCenterSDK.getInstance().doSinglePay(this, payInfo, new SinglePayCallback() {
            @Override
            public void onSuccess(String resultMsg) {

                scheduleOrderQuery(orderId);
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                if (resultCode != 1004) {
                    showToastAndFinish("支付失败");
                } else {
                    showToastAndFinish("支付取消");
                }
            }

            @Override
            public void onCallCarrierPay(com.nearme.game.sdk.common.model.biz.PayInfo info, boolean result) {
                showToastAndFinish("运营商支付");
            }
        });
    }

    public com.nearme.game.sdk.common.model.biz.PayInfo buildOppoPayInfo() {
        // The price starts at 0 and stays 0 when the amount string is null or fails to parse,
        // because the exception is swallowed. The (int) cast truncates, so "1.99" becomes 1.
        double price = 0;
        try {
            price = Double.valueOf(oppoPrepayOrder.oppoOrderAmount);
        } catch (Exception e) {

        }
        com.nearme.game.sdk.common.model.biz.PayInfo payInfo = new com.nearme.game.sdk.common.model.biz.PayInfo(
                oppoPrepayOrder.oppoStoreOrder, oppoPrepayOrder.oppoAttach, (int) price);
        payInfo.setCallbackUrl(oppoPrepayOrder.oppoNotifyUrl);
        payInfo.setProductDesc(oppoPrepayOrder.oppoOrderDesc);
        payInfo.setProductName(oppoPrepayOrder.oppoOrderTitle);
        // Only the exact string "true" turns the flag on. null, "TRUE" or "1" all give false.
        if ("true".equals(oppoPrepayOrder.setUseCachedChannel)) {
            payInfo.setUseCachedChannel(true);
        } else {
            payInfo.setUseCachedChannel(false);
        }
        if ("true".equals(oppoPrepayOrder.setShowCpSmsChannel)) {
            payInfo.setShowCpSmsChannel(true);
        } else {
            payInfo.setShowCpSmsChannel(false);
        }
        return payInfo;
    }

    private void scheduleOrderQuery(long orderId) {
        // An id that does not match the launched order shows the abnormal-order dialog instead of
        // a query. For example, a WeChat event with requestId 7 while orderId is 42 goes here.
        if (this.orderId != orderId) { //正常情况下，该值是一致的
            showAbnormalOrderDialog();
            return;
        }
        Logger.debugFormat("延迟查询定订单:%s", orderId);
        // Removing pending code-2 messages collapses repeated triggers into one query 3 seconds
        // after the last one. Triggers at t=0 and t=1s give a single query at t=4s.
        handler.removeMessages(STATE_TWO);
        Message message = handler.obtainMessage(STATE_TWO, orderId);
        handler.sendMessageDelayed(message, 3 * 1000);
    }

    public void queryOrderStatus(long orderId) {
        // Cancelling by tag first means a slow earlier response cannot be handled after a newer
        // request.
        HttpClient.getInstance().cancelByTag(TAG_ORDER_STATUS);
        OrderApi.getOrderDetail(orderId, TAG_ORDER_STATUS, new ApiNewCallback() {
            @Override
            public void onSuccess(String res) {
                Logger.json(res);
                handleOrderStatus(res);
            }

            @Override
            protected void onErrorElse(Exception e) {

            }

            // super.onError runs first, then the dialog sends the user to My Orders, because the
            // payment state is not known.
            @Override
            public void onError(Exception e) {
                super.onError(e);
                showAbnormalOrderDialog();
            }
        });
    }

    private void handleOrderStatus(String body) {
        // The body must parse into a response whose order is non-null, or the switch throws
        // NullPointerException.
        OrderStatusResp orderStatus = GsonHolder.GSON.fromJson(body, OrderStatusResp.class);
        // Statuses 2 and 3 go straight to the result screen. Status 4 runs the success handling.
        // Any other status counts as not paid and finishes with a cancel toast.
        switch (orderStatus.order.order_status) {
            case 2:
            case 3:
                navigateToResult(orderStatus);
                break;
            case 4: //已完成 --支付完成
                final String wids = UserSession.getInstance().getUserAccount().wid;
                String amount = orderStatus.order.order_amount.toString();
                int type = orderStatus.order.order_source_type;
                String id = serId + "";
                String couponID = couponInfo;
                Map<String, String> param = new HashMap<>();
                param.put("用户WID", wids);
                param.put("订单（金额）", amount);
                param.put("商品类型", type + "");
                param.put("商品ID", id);
                param.put("是否使用优惠券", couponID);
                handlePaySuccess(orderStatus);
                break;
            default:
                initUploadManager();
                break;
        }
    }

    /**
     * Posts an event picked by order_source_type. Types 8, 14, 15 and any unlisted type post
     * nothing specific. In every case it then posts OrderPaySuccessEvent and opens the result
     * screen.
     */
    private void handlePaySuccess(OrderStatusResp orderStatus) {
        AppLesson lessonClassVO = orderStatus.lesson;
        int order_source_type = orderStatus.order.order_source_type;
        switch (order_source_type) {
            case 11:
                //会员充值后同步本地用户的会员信息
                UserAccount userAccount = UserSession.getInstance().getUserAccount();
                // SVIP fields are copied only when the server's user is the local account, so
                // another account's data is never written locally. getUserAccount() must not
                // return null here.
                if (orderStatus.user != null && userAccount.id == orderStatus.user.id) {
                    userAccount.has_been_svip = orderStatus.user.has_been_svip;
                    userAccount.is_svip = orderStatus.user.is_svip;
                    userAccount.u_svip_expire_at = orderStatus.user.u_svip_expire_at;
                    UserSession.getInstance().setUserAccount(userAccount);
                }
                // Posted even when nothing was copied, so listeners refresh in either case.
                EventBus.getDefault().post(new SvipChangedEvent());
                break;
            case 6:
                EventBus.getDefault().post(new LiveOrderPaidEvent(orderStatus.live));
                break;
            case 8:
                break;
            case 15:
            case 14:
                break;
            case 10:
            case 12:
            case 21:
                // Uses the orderId field, which scheduleOrderQuery has already checked against the
                // queried id.
                EventBus.getDefault().post(new LessonOrderPaidEvent(orderId, lessonClassVO));
                break;
            case 27:
                EventBus.getDefault().post(new LessonOrderPaidEvent(orderId, lessonClassVO));
                break;
            case 18:
            case 19:
                TrainningClubRefreshEvent trainingClubEvent = new TrainningClubRefreshEvent();
                EventBus.getDefault().post(trainingClubEvent);
                break;
            case 20:
                RefreshHealthEvent healthEvent = new RefreshHealthEvent();
                EventBus.getDefault().post(healthEvent);
                break;

        }
        EventBus.getDefault().post(new OrderPaySuccessEvent(orderStatus));
        navigateToResult(orderStatus);
    }

    /**
     * Idempotent: setting the field to null makes any later call, such as the one in onDestroy, do
     * nothing.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * EventBus delivers this on the main thread. Only message "4", the WeChat channel code from
     * onCreate, is handled. resultReceived is set before the switch so onRestart will not start a
     * second query.
     */
    public void onEventMainThread(com.lanvonia.lanvonia.events.ResultEvent event) {
        if ("4".equals(event.message)) {
            resultReceived = true;
            switch (event.code) {
                case OK:  //返回页面不代表一定是支付成功的，还是要根据订单状态来判断一下
                    // event.requestId goes through scheduleOrderQuery's equality check, so a
                    // result for another order opens the abnormal-order dialog.
                    scheduleOrderQuery(event.requestId);
                    break;
                case ERROR:
                    showToastAndFinish("支付失败，请稍后再试");
                    break;
                case CANCEL:
                    showToastAndFinish("取消支付");
                    break;
                case UNKNOW:
                    showToastAndFinish("未知错误，请稍后再试");
                    break;
            }
        }
    }

    /**
     * 订单出现异常的时候显示一个提示
     */
    public void showAbnormalOrderDialog() {
        // When canLoadImage returns false for this activity, no dialog is shown and nothing
        // finishes the activity.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) return;
        CommonTipsDialog tipsDialog = CommonTipsDialog.show(this);
        tipsDialog.setTip("订单出现异常，请从“我的订单”查看订单状态。");
        tipsDialog.setButtonTexts("取消", "立即查看");
        tipsDialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int resultCode) {
                // Confirming refreshes the order lists, opens My Orders and finishes. Cancelling
                // only finishes.
                EventBus.getDefault().post(new OrderEvent(3));
                MyOrdersActivity.start(PayActivity.this);
                finishWithResult();
            }
        });
        tipsDialog.setCancelListener(new CommonTipsDialog.CancelListener() {
            @Override
            public void onCancel() {
                finishWithResult();
            }
        });
    }

    /**
     * super is not called, so Back does nothing. The page closes only through the finish calls in
     * the payment flow.
     */
    @Override
    public void onBackPressed() {
        // 禁止用户直接关闭支付界面
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Expects data to be non-null and to carry a PayResultEvent under "event". It is handled
        // exactly as if EventBus had delivered it.
        if (requestCode == 1314 && resultCode == RESULT_OK) {
            PayResultEvent event = (PayResultEvent) data.getSerializableExtra("event");
            onEventMainThread(event);
        }

    }

    /**
     * A group-booking order with status 4 opens the group success page. Everything else, including
     * statuses 2 and 3, opens OrderResultActivity. OrderEvent(3) is posted first so the order
     * lists refresh.
     */
    protected void navigateToResult(OrderStatusResp orderStatus) {
        EventBus.getDefault().post(new OrderEvent(3));
        if (orderStatus.isGroupBooking() && orderStatus.order.order_status == 4) {
            GroupBookingOrderSuccessActivity.start(this, orderStatus);
        } else {
            OrderResultActivity.start(this, orderStatus);
        }
        finishWithResult();
    }

    /**
     * Reached for any order status other than 2, 3 or 4, and treated as a cancelled payment.
     */
    protected void initUploadManager() {
        showToast("取消支付");
        finishWithResult();
    }

    protected void showToastAndFinish(String text) {
        showToast(text);
        finishWithResult();
    }

    /**
     * Always returns RESULT_OK, whether the payment succeeded, failed or was cancelled. The caller
     * learns only the channel code and has to check the order itself.
     */
    protected void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("payPath", payPath);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 当华为支付连接成功时，此方法会被调用
     */
    @Override
    public void onConnected() {
        // Builds the withhold request from hmsPrepayOrder and sends it over the connected client.
        // Status 0 starts the resolution UI with STEP_ONE, and any other status finishes with the
        // code shown in the toast.
        Log.i("cause", "connnected");
        WithholdRequest request = buildWithholdRequest(); // 1、封装开通签约请求参数
        HuaweiPay.HuaweiPayApi.addWithholdingPlan(huaweiApiClient, request) // 2、发送开通签约请求
                .setResultCallback(new ResultCallback() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((com.huawei.hms.support.api.pay.PayResult) o);
                    }

                    public void handleResult(com.huawei.hms.support.api.pay.PayResult result) {
                        Status status = result.getStatus();
                        if (status.getStatusCode() == 0) {
                            try {
                                status.startResolutionForResult(PayActivity.this, STEP_ONE);
                            } catch (IntentSender.SendIntentException e) {
                                // On SendIntentException the stack trace is printed and the
                                // activity stays open with its progress dialog.
                                e.printStackTrace();
                            }
                        } else {
                            showToastAndFinish("未知错误" + status.getStatusCode());
                        }
                    }
                });
    }

    /**
     * 当华为支付异常中断时，此方法会被调用
     *
     * @param cause 异常信息
     */
    @Override
    public void onConnectionSuspended(int cause) {
        // Only logs the cause; nothing is retried or finished.
        Log.i("cause", cause + "==");
    }

    /**
     * 当华为支付连接失败时，此方法会被调用
     *
     * @param connectionResult 错误信息
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only logs the error code; the activity is not finished here.
        Log.i("cause", connectionResult.getErrorCode() + "===" + connectionResult.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed before the window goes away so the dialog is not leaked. Then the query is
        // cancelled and EventBus is unregistered, so no late callback touches this instance.
        dismissProgress();
        HttpClient.getInstance().cancelByTag(TAG_ORDER_STATUS);
        EventBus.getDefault().unregister(this);
        // Drops any pending delayed query or Alipay result, so handleResult cannot run after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        wxApi.detach();
    }
}
