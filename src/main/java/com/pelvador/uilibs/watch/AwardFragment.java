/*
 * Lets the user tip a live broadcast and pay through one of several payment SDKs, then confirms
 * the result with the server. The amount is either a random preset or typed text, and the payment
 * rows shown depend on the market channel. A click stores a type code and creates an order with
 * LiveApiHelper.createLiveOrder. OrderApi.payOrder then fetches that order's payment parameters,
 * and the type code picks which SDK to launch. SDK results feed getOrderStatusDelay, which polls
 * getOrderStatus through mHandler every interval until the order settles or count polls pass, then
 * asks whether to keep waiting. The fields type, orderId, awardMoney and currentCount are shared
 * by these steps, and onActivityCreated must run before any click.
 */
package com.pelvador.uilibs.watch;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.orhanobut.logger.Logger;
import com.meizu.mstore.sdk.MzAppCenterPlatform;
import com.meizu.mstore.sdk.pay.IPayResultListener;
import com.meizu.mstore.sdk.pay.PayInfo;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.vivo.unionsdk.f.g;
import com.vivo.unionsdk.f.h;
import com.vivo.unionsdk.f.p;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.bean.PayResult;
import com.lanvonia.lanvonia.config.MarketChannel;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.ApiSigner;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.net.callback.LoadingNewCallback;
import com.lanvonia.lanvonia.utils.MoneyInputFilter;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.wake.liveyoga.LiveApiHelper;
import com.lanvonia.lanvonia.wake.order.bean.PayParam;
import com.lanvonia.lanvonia.wake.order.bean.PayParmsResp;
import com.lanvonia.lanvonia.wake.order.bean.resp.GetOrderResp;
import com.lanvonia.lanvonia.wake.order.bean.resp.OrderStatusResp;
import com.lanvonia.lanvonia.wake.order.pay.VivoPayHelper;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Random;

/**
 * 直播打赏
 */
public class AwardFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Tag for the order-creation requests sent by getAwardOrder, so onDestroyView can cancel them.
     */
    public static String TAG = AwardFragment.class.getSimpleName();
    /**
     * Used to create wxapi, to register it in checkWeixin, and as the appId of every WeChat
     * PayReq, so all three uses share this one value.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Read from the "appLiveId" argument and left at 0 when no arguments were set.
     */
    private long liveId;
    /**
     * Payment type code set by onClick just before getAwardOrder, and read again inside
     * payForAward's callback to choose the SDK launcher.
     */
    private String type;
    /**
     * Index of the preset last drawn from awardRandomMoney.
     */
    private int index;
    /**
     * The views below are bound by ButterKnife in onCreateView and hold nothing before it runs.
     */
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.tv_display_award_price)
    TextView tvDisplayAwardPrice;
    @BindView(R.id.tv_change_random_money)
    TextView tvChangeRandomMoney;
    @BindView(R.id.tv_change_input_money)
    TextView tvChangeInputMoney;
    @BindView(R.id.layout_live_award_pay_ali)
    LinearLayout layoutLiveAwardPayAli;
    @BindView(R.id.layout_live_award_pay_wechat)
    LinearLayout layoutLiveAwardPayWechat;
    @BindView(R.id.layout_live_award_pay_hms)
    LinearLayout layoutLiveAwardPayHMS;
    @BindView(R.id.layout_live_award_pay_vivo)
    LinearLayout layoutLiveAwardPayVivo;
    @BindView(R.id.layout_live_award_pay_meizu)
    LinearLayout layoutLiveAwardPayMeizu;
    @BindView(R.id.layout_live_award_pay_oppo)
    LinearLayout layoutLiveAwardPayOppo;

    private String market;
    /**
     * Holds the amount sent with the order: a random preset, 0 right after switching to typed
     * input, or the parsed text once checkAwardMoney accepts it.
     */
    private BigDecimal awardMoney;
    /**
     * Payment info from the server's response, stored when the vivo payment is launched.
     */
    private PayParam.VivoPayInfo vivoPrepayOrder;
    /**
     * Id of the latest created order. getOrderStatusDelay ignores any other id, onResume requires
     * it to be above 0, and cancelling the processing dialog resets it to 0.
     */
    private long orderId;
    /**
     * The what code of the message that carries an Alipay payV2 result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Poll limit. Each delayed message raises currentCount, and only values 1 to 29 trigger a
     * query, so the 30th message shows the processing dialog after about 30 × 3 s = 90 s plus
     * request time.
     */
    private final int count = 30;

    private Random random;
    /**
     * Presets go through BigDecimal.valueOf(double), which uses Double.toString, so 5.20 is shown
     * as "5.2" and 1.00 as "1.0".
     */
    public double[] awardRandomMoney = new double[]{18.88, 7.11, 19.99, 8.88, 9.99, 6.66, 1.00, 13.14, 5.20, 12.12, 3.99};
    /**
     * Created in onActivityCreated. checkWeixin and dealWXPaySuccess use it.
     */
    protected IWXAPI wxapi;

    /**
     * 微信支付已拉起但没有收到回调时，
     * 回到页面后主动向服务器查询结果
     */
    private boolean sendSuccess = false;
    /**
     * onResume re-queries the order only while this is false.
     */
    private boolean gotWeixinCallback = false;

    /**
     * The live id is stored under "appLiveId", the key parseIntent reads back.
     */
    public static AwardFragment newInstance(long appLiveId) {
        AwardFragment fragment = new AwardFragment();
        Bundle args = new Bundle();
        args.putLong("appLiveId", appLiveId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 轮询间隔
     */
    private long interval = 3 * 1000;

    /**
     * 延迟查询订单状态的消息
     */
    private static final int GET_ORDER_STATUS_DELAY = 2;
    /**
     * Counts delayed poll messages handled since the last reset. Every final order status, error
     * and user choice in the dialogs sets it back to 0.
     */
    private int currentCount = 0;
    /**
     * tag绑定
     */
    public static final String TAG_ORDER_STATUS = "tag_order_status";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_liveyoga_live_award, container, false);
        // Binding has to happen here, because onActivityCreated and initEvent touch the bound
        // views right after.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs first so liveId is set before any order can be created.
        parseIntent();
        // Must exist before changeRandomAwardMoney on the next lines, which draws from it.
        random = new Random();
        editMoney.setFilters(new InputFilter[]{new MoneyInputFilter()});
        wxapi = WXAPIFactory.createWXAPI(getActivity(), WX_APP_ID);
        changeRandomAwardMoney();
        // Channel visibility and click listeners are set only after the first amount is shown.
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A WeChat request was handed off and the user came back. One status query is scheduled
        // for the current order, and sendSuccess is cleared so later resumes do not repeat it.
        if (sendSuccess && !gotWeixinCallback && orderId > 0) {
            getOrderStatusDelay(orderId);
            sendSuccess = false;
        }
    }

    private void parseIntent() {
        Bundle bundle = getArguments();
        if (bundle != null){
            liveId = bundle.getLong("appLiveId", 0);
        }
    }


    private void initEvent() {
        // Exactly one payment row is made visible for each recognized channel. When no branch
        // matches, visibility stays as the layout declares it.
        market = MarketChannel.getChannel(getActivity());
        //华为渠道只显示华为支付
        if (MarketChannel.isHuaweiHmsChannelMissing(market)) {
            layoutLiveAwardPayAli.setVisibility(View.GONE);
            layoutLiveAwardPayWechat.setVisibility(View.GONE);
            layoutLiveAwardPayHMS.setVisibility(View.VISIBLE);
            layoutLiveAwardPayVivo.setVisibility(View.GONE);
            layoutLiveAwardPayMeizu.setVisibility(View.GONE);
            layoutLiveAwardPayOppo.setVisibility(View.GONE);
            //vivo 渠道显示vivo 支付
        } else if (MarketChannel.needsVivoInstallFor(market)) {
            layoutLiveAwardPayAli.setVisibility(View.GONE);
            layoutLiveAwardPayWechat.setVisibility(View.GONE);
            layoutLiveAwardPayHMS.setVisibility(View.GONE);
            layoutLiveAwardPayMeizu.setVisibility(View.GONE);
            layoutLiveAwardPayVivo.setVisibility(View.VISIBLE);
            layoutLiveAwardPayOppo.setVisibility(View.GONE);
        }else if (market.equals("meizu_market")) {
            // 魅族渠道
            layoutLiveAwardPayAli.setVisibility(View.GONE);
            layoutLiveAwardPayWechat.setVisibility(View.GONE);
            layoutLiveAwardPayHMS.setVisibility(View.GONE);
            layoutLiveAwardPayVivo.setVisibility(View.GONE);
            layoutLiveAwardPayOppo.setVisibility(View.GONE);
            layoutLiveAwardPayMeizu.setVisibility(View.VISIBLE);
        }else if (market.equals("oppo_market")) {
            // OPPO渠道
            layoutLiveAwardPayAli.setVisibility(View.GONE);
            layoutLiveAwardPayWechat.setVisibility(View.GONE);
            layoutLiveAwardPayHMS.setVisibility(View.GONE);
            layoutLiveAwardPayVivo.setVisibility(View.GONE);
            layoutLiveAwardPayMeizu.setVisibility(View.GONE);
            layoutLiveAwardPayOppo.setVisibility(View.VISIBLE);
        }
        // Listeners are attached to every row whatever its visibility. Rows set to GONE cannot be
        // clicked.
        tvChangeRandomMoney.setOnClickListener(this);
        tvChangeInputMoney.setOnClickListener(this);
        layoutLiveAwardPayAli.setOnClickListener(this);
        layoutLiveAwardPayWechat.setOnClickListener(this);
        layoutLiveAwardPayHMS.setOnClickListener(this);
        layoutLiveAwardPayVivo.setOnClickListener(this);
        layoutLiveAwardPayMeizu.setOnClickListener(this);
        layoutLiveAwardPayOppo.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the order-creation requests tagged TAG, the status queries tagged
        // TAG_ORDER_STATUS and any pending handler messages.
        HttpClient.getInstance().cancelByTag(TAG);
        HttpClient.getInstance().cancelByTag(TAG_ORDER_STATUS);
        // A null token removes every message on mHandler, including a pending
        // GET_ORDER_STATUS_DELAY poll and any Alipay result already queued.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        // Each payment row maps to a type code: WeChat "4", Alipay "3", HMS "15", vivo "18", Meizu
        // "17", OPPO "20". The code is sent to payOrder and read back in payForAward. Invalid
        // amounts stop here, with a toast from checkAwardMoney.
        switch (v.getId()) {
            case R.id.tv_change_random_money:
                changeRandomAwardMoney();
                break;
            case R.id.tv_change_input_money:
                changeInputWay();
                break;
            case R.id.layout_live_award_pay_wechat:
                // WeChat availability is checked before the amount, so a missing or unsupported
                // app is reported first.
                if (!checkWeixin()) {
                    return;
                }
                if (checkAwardMoney()) {
                    type = "4";
                    getAwardOrder();
                }
                break;
            case R.id.layout_live_award_pay_ali:
                if (!checkAwardMoney()) {
                    return;
                }
                type = "3";
                getAwardOrder();
                break;
            //华为渠道
            case R.id.layout_live_award_pay_hms:
                if (checkAwardMoney()) {
                    type = "15";
                    getAwardOrder();
                }
                break;
            case R.id.layout_live_award_pay_vivo:
                if (checkAwardMoney()) {
                    type = "18";
                    getAwardOrder();
                }
                break;
            case R.id.layout_live_award_pay_meizu:
                if (checkAwardMoney()) {
                    type = "17";
                    getAwardOrder();
                }
                break;
            case R.id.layout_live_award_pay_oppo:
                if (checkAwardMoney()) {
                    type = "20";
                    getAwardOrder();
                }
                break;
        }
    }


    private void getAwardOrder() {
        // Every branch makes the same createLiveOrder call (first argument 3, liveId, awardMoney,
        // tag TAG). The channel is carried only by the type field, and an unlisted type does
        // nothing. On error the progress dialog is dismissed.
        if (type == "3") {
            showProgressDialog("处理中");
            LiveApiHelper.createLiveOrder(3, liveId, awardMoney, TAG, new ApiNewCallback() {
                @Override
                protected void onSuccess(String data) {
                    GetOrderResp getOrderResp = GsonHolder.GSON.fromJson(data, GetOrderResp.class);
                    // orderId is set before payment starts, so the later getOrderStatusDelay calls
                    // from the SDK callbacks match this order.
                    orderId = getOrderResp.id;
                    payForAward(getOrderResp);
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    dismissProgressDialog();
                }
            });
        } else if (type == "4") {
            showProgressDialog("处理中");
            LiveApiHelper.createLiveOrder(3, liveId, awardMoney, TAG, new ApiNewCallback() {
                @Override
                protected void onSuccess(String data) {
                    GetOrderResp getOrderResp = GsonHolder.GSON.fromJson(data, GetOrderResp.class);
                    orderId = getOrderResp.id;
                    payForAward(getOrderResp);
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    dismissProgressDialog();
                }
            });
        } else if (type == "15") {
            showProgressDialog("处理中");
            LiveApiHelper.createLiveOrder(3, liveId, awardMoney, TAG, new ApiNewCallback() {
                @Override
                protected void onSuccess(String data) {
                    GetOrderResp getOrderResp = GsonHolder.GSON.fromJson(data, GetOrderResp.class);
                    orderId = getOrderResp.id;
                    payForAward(getOrderResp);
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    dismissProgressDialog();
                }
            });
        } else if (type == "18") {
            showProgressDialog("处理中");
            LiveApiHelper.createLiveOrder(3, liveId, awardMoney, TAG, new ApiNewCallback() {
                @Override
                protected void onSuccess(String data) {
                    GetOrderResp getOrderResp = GsonHolder.GSON.fromJson(data, GetOrderResp.class);
                    orderId = getOrderResp.id;
                    payForAward(getOrderResp);
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    dismissProgressDialog();
                }
            });
        }else if (type == "17") {
            showProgressDialog("处理中");
            LiveApiHelper.createLiveOrder(3, liveId, awardMoney, TAG, new ApiNewCallback() {
                @Override
                protected void onSuccess(String data) {
                    GetOrderResp getOrderResp = GsonHolder.GSON.fromJson(data, GetOrderResp.class);
                    orderId = getOrderResp.id;
                    payForAward(getOrderResp);
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    dismissProgressDialog();
                }
            });
        }else if (type == "20") {
            showProgressDialog("处理中");
            LiveApiHelper.createLiveOrder(3, liveId, awardMoney, TAG, new ApiNewCallback() {
                @Override
                protected void onSuccess(String data) {
                    GetOrderResp getOrderResp = GsonHolder.GSON.fromJson(data, GetOrderResp.class);
                    orderId = getOrderResp.id;
                    payForAward(getOrderResp);
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    dismissProgressDialog();
                }
            });
        }
    }


    private void payForAward(GetOrderResp getOrderResp) {
        // Asks the server for this order's payment parameters for the chosen type. On success it
        // dismisses the progress dialog and launches the SDK that matches type. On error it only
        // dismisses the dialog.
        OrderApi.payOrder(getOrderResp.id, type, this, new LoadingNewCallback<PayParmsResp>(this, PayParmsResp.class) {
            @Override
            public void onSuccess(PayParmsResp payParmsResp) {
                dismissProgressDialog();
                if (AwardFragment.this.type == "3") {
                    dealAliPaySuccess(payParmsResp);
                } else if (AwardFragment.this.type == "4") {
                    dealWXPaySuccess(payParmsResp);
                } else if (AwardFragment.this.type == "15") {
                    sendHmsPay(payParmsResp);
                } else if (AwardFragment.this.type == "18") {
                    sendVivoPay(payParmsResp);
                } else if (AwardFragment.this.type == "17") {
                    sendMeizuPay(payParmsResp);
                } else if (AwardFragment.this.type == "20") {
                    sendOppoPay(payParmsResp);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                dismissProgressDialog();
            }
        });
    }


    private void dealAliPaySuccess(PayParmsResp data) {
        if (ViewUtils.isFragmentAlive(AwardFragment.this)) {
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result
            // map goes back through mHandler as an SDK_PAY_FLAG message. The fragment must still
            // be alive when the parameters arrive.
            final String orderInfo = data.payParam.getAliOrder().orderStr;
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(getActivity());
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Logger.d(result.toString());
                    Bundle bundle = new Bundle();
                    // The bundle carries orderId as it is when payV2 returns, and messageHandle
                    // polls with that value.
                    bundle.putLong("orderId", orderId);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }


    private void dealWXPaySuccess(PayParmsResp data) {
        if (ViewUtils.isFragmentAlive(AwardFragment.this)) {
            // The request is filled from the server's WeChat order. Only the sign goes through
            // ApiSigner.decryptLegacy, and packageValue is the fixed "Sign=WXPay".
            PayReq req = new PayReq();
            req.appId = WX_APP_ID;
            req.partnerId = data.payParam.getWxOrder().partnerid;
            req.prepayId = data.payParam.getWxOrder().prepay_id;
            req.nonceStr = data.payParam.getWxOrder().nonce_str;
            req.timeStamp = data.payParam.getWxOrder().timestamp;
            req.packageValue = "Sign=WXPay";
            req.sign = ApiSigner.decryptLegacy(data.payParam.getWxOrder().sign);
            req.extData = "";
            // The return value is kept because onResume uses it to start polling once the user
            // comes back from WeChat. A false return only shows a toast and dismisses the progress
            // dialog.
            sendSuccess = wxapi.sendReq(req);
            if (!sendSuccess) {
                Logger.d("调用微信失败");
                showToast("调用微信失败");
                exitFailed();
            } else {
                Logger.d("调用微信成功");

            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            messageHandle(msg);
        }
    };

    /**
     * Handles two message kinds: Alipay results (SDK_PAY_FLAG) and delayed order-status polls
     * (GET_ORDER_STATUS_DELAY).
     */
    private void messageHandle(Message msg) {
        if (msg.what == SDK_PAY_FLAG) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            Bundle bundle = msg.getData();
            payResult.getResult();
            // Only "9000" leads to a server status check. Every other code shows a toast and
            // dismisses the progress dialog, and "8000", "6004" and unlisted codes share the same
            // "unknown error" text.
            String resultStatus = payResult.getResultStatus();
            // resultStatus 为9000时再向服务器查询订单状态
            if (TextUtils.equals(resultStatus, "9000")) {
                getOrderStatusDelay(bundle.getLong("orderId"));
            } else if (TextUtils.equals(resultStatus, "6001")) {
                // 支付取消
                showToast("取消支付");
                exitFailed();
            } else if (TextUtils.equals(resultStatus, "6002")) {
                showToast("网络连接出错");
                exitFailed();
            } else if (TextUtils.equals(resultStatus, "8000") || TextUtils.equals(resultStatus, "6004")) {
                showToast("未知错误");
                exitFailed();
            } else if (TextUtils.equals(resultStatus, "4000")) {
                showToast("订单支付失败");
                exitFailed();
            } else {
                showToast("未知错误");
                exitFailed();
            }
        } else if (msg.what == GET_ORDER_STATUS_DELAY) {
            Logger.d("handler 延迟消息");
            // obj is the order id boxed by obtainMessage in getOrderStatusDelay.
            long orderId = (long) msg.obj;
            currentCount++;
            Logger.d(currentCount + ":==current");
            // With count 30, messages 1 to 29 each send a query, and the 30th asks the user
            // whether to keep waiting.
            if (currentCount < count) {
                getOrderStatus(orderId);
                Logger.d(currentCount + ":==currentCount");
            } else {
                showOrderProcessingDialog(orderId);
            }
        }
    }

    private void sendHmsPay(PayParmsResp data) {
        // Every rtnCode branch, success or not, schedules a server status query for orderId. Only
        // unlisted codes are also logged.
        com.huawei.hms.support.api.entity.pay.PayReq req = createHmsPayOrder(data.payParam.getHmsOrder());
        // 拉起华为支付
        HMSAgent.Pay.pay(req, new PayHandler() {
            @Override
            public void onResult(int rtnCode, PayResultInfo payInfo) {
                // 支付结果以服务器查询的订单状态为准
                if (rtnCode == 0 && payInfo != null) {
                    getOrderStatusDelay(orderId);
                } else {
                    switch (rtnCode) {
                        case -1005:
                        case 30002:
                        case 30005:
                            getOrderStatusDelay(orderId);
                            break;
                        default:
                            Logger.d("pay: onResult: pay fail=" + rtnCode);
                            getOrderStatusDelay(orderId);
                            break;
                    }
                }
            }
        });
    }


    /**
     * 构建华为支付订单
     */
    private com.huawei.hms.support.api.entity.pay.PayReq createHmsPayOrder(PayParam.HmsOrder hmsOrder) {
        com.huawei.hms.support.api.entity.pay.PayReq req = new com.huawei.hms.support.api.entity.pay.PayReq();
        // A non-integer sdkChannel string throws NumberFormatException here, before the payment is
        // launched.
        int sdkChannel = Integer.parseInt(hmsOrder.sdkChannel);
        //平台订单号
        String requestId = hmsOrder.requestId;
        //订单金额
        String amount = hmsOrder.amount;
        //商品名称
        req.productName =hmsOrder.productName;
        //商品描述信息
        req.productDesc = hmsOrder.productDesc;
        req.merchantId = hmsOrder.merchantId;
        req.applicationID =hmsOrder.applicationID ;
        req.amount = amount;
        req.requestId =requestId ;
        //服务器异步通知地址
        req.url =hmsOrder.url ;
        req.sdkChannel =sdkChannel;
        //商户名字
        req.merchantName = hmsOrder.merchantName;
        req.serviceCatalog = hmsOrder.serviceCatalog;
        req.sign = hmsOrder.sign;
        return req;
    }

    private void sendVivoPay(PayParmsResp data) {
        // The request is built with VivoPayHelper from the server's vivo info and passed to p.a
        // with the activity. Only resultCode "0" schedules a status query; the other codes only
        // show a toast.
        vivoPrepayOrder = data.payParam.getVivoPayInfo();
        h payRequest = VivoPayHelper.buildPayRequest(vivoPrepayOrder);
        p.a(getActivity(), payRequest, new g() {
            @Override
            public void onVivoPayResult(String transNo, boolean success, String resultCode) {
                switch (resultCode) {
                    case "-4":
                        //请求超时
                        ToastUtils.show("请求超时");
                        break;
                    case "-1":
                        //支付取消,交易取消
                        ToastUtils.show("支付取消");
                        break;
                    case "-6":
                        ToastUtils.show("SDK初始化失败");
                        break;
                    case "0":
                        getOrderStatusDelay(orderId);
                        break;
                    default:
                        ToastUtils.show("未知错误");
                }
            }
        });
    }

    private void sendMeizuPay(PayParmsResp payParmsResp) {
        PayParam.MeizuPayInfo meizuPayInfo = payParmsResp.payParam.getMeizuPayInfo();
        // The ten server fields are passed to the PayInfo constructor by position, so their order
        // must match it. onSuccess starts polling, and each failure code only shows its toast.
        PayInfo payInfo = new PayInfo(
                meizuPayInfo.createTime,
                meizuPayInfo.cp_trade_no,
                meizuPayInfo.productId,
                meizuPayInfo.productName,
                meizuPayInfo.productBody,
                meizuPayInfo.productUnit,
                meizuPayInfo.buyAmount,
                meizuPayInfo.perPrice,
                meizuPayInfo.totalFee,
                meizuPayInfo.attach);
        MzAppCenterPlatform.Companion.getInstance().pay(getActivity(), payInfo, new IPayResultListener() {
            @Override
            public void onSuccess() {
                getOrderStatusDelay(orderId);
            }

            @Override
            public void onFailed(int code, String s) {
                switch (code) {
                    case -1:
                        //1.没有检测到网络
                        ToastUtils.show("无法连接网络，请检查网络设置");
                        break;
                    case -2:
                        //2.用户取消支付
                        ToastUtils.show("支付取消");
                        break;
                    case -3:
                        //3.获取预支付订单失败
                        ToastUtils.show("获取预支付订单失败");
                        break;
                    case -4:
                        //4.支付SDK检查订单签名失败
                        ToastUtils.show("支付 SDK 检查订单签名失败");
                        break;
                    case -5:
                        //5.读取手机状态信息失败
                        ToastUtils.show("读取手机状态信息失败");
                        break;
                    default:
                        ToastUtils.show("未知错误");
                        //6.其他情况
                        break;
                }
            }
        });
    }


    private void sendOppoPay(PayParmsResp payParmsResp) {
        // Success schedules a status query. Failure code 1004 shows "payment cancelled" and any
        // other code shows "payment failed". The carrier-pay callback only shows a toast.
        com.nearme.game.sdk.common.model.biz.PayInfo payInfo = getOppoPayInfo(payParmsResp.payParam.getOppoPayOrder());
        GameCenterSDK.getInstance().doSinglePay(getActivity(), payInfo, new SinglePayCallback() {
            @Override
            public void onSuccess(String s) {
                getOrderStatusDelay(orderId);
            }

            @Override
            public void onFailure(String s, int i) {
                if (1004 != i) {
                    ToastUtils.show("支付失败");
                } else {
                    ToastUtils.show("支付取消");
                }
            }

            @Override
            public void onCallCarrierPay(com.nearme.game.sdk.common.model.biz.PayInfo payInfo, boolean b) {
                ToastUtils.show("运营商支付");
            }
        });
    }

    /**
     * An amount that fails to parse leaves moneyAmount at 0. The int cast truncates, so "520.9"
     * becomes 520. Each flag is true only when its string equals "true" exactly, so null or "TRUE"
     * gives false.
     */
    public com.nearme.game.sdk.common.model.biz.PayInfo getOppoPayInfo(PayParam.OppoPayOrder payOrder) {
        double moneyAmount = 0;
        try {
            moneyAmount = Double.valueOf(payOrder.oppoOrderAmount);
        } catch (Exception e) {
            //nothing
        }
        com.nearme.game.sdk.common.model.biz.PayInfo dataInfo = new com.nearme.game.sdk.common.model.biz.PayInfo(payOrder.oppoStoreOrder, payOrder.oppoAttach, (int) moneyAmount);
        //设置下发地址以及订单信息
        dataInfo.setCallbackUrl(payOrder.oppoNotifyUrl);
        dataInfo.setProductDesc(payOrder.oppoOrderDesc);
        dataInfo.setProductName(payOrder.oppoOrderTitle);
        if ("true".equals(payOrder.setUseCachedChannel)) {
            dataInfo.setUseCachedChannel(true);
        } else {
            dataInfo.setUseCachedChannel(false);
        }
        if ("true".equals(payOrder.setShowCpSmsChannel)) {
            dataInfo.setShowCpSmsChannel(true);
        } else {
            dataInfo.setShowCpSmsChannel(false);
        }
        return dataInfo;
    }

    /**
     * Dismissing the progress dialog is all a failure does.
     */
    private void exitFailed() {
        dismissProgressDialog();
    }

    private void changeInputWay() {
        // isShown is true only while the price view and its ancestors are visible. Switching to
        // typed input zeroes awardMoney so no earlier preset is sent, and switching back draws a
        // new preset.
        if (tvDisplayAwardPrice.isShown()) {
            tvDisplayAwardPrice.setVisibility(View.GONE);
            tvChangeRandomMoney.setVisibility(View.GONE);
            editMoney.setVisibility(View.VISIBLE);
            awardMoney = BigDecimal.valueOf(0);
        } else {
            tvDisplayAwardPrice.setVisibility(View.VISIBLE);
            tvChangeRandomMoney.setVisibility(View.VISIBLE);
            editMoney.setVisibility(View.GONE);
            changeRandomAwardMoney();
        }
    }

    private void changeRandomAwardMoney() {
        // nextInt(length) returns 0 to length−1, so any preset may come up, including the one
        // shown now.
        index = random.nextInt(awardRandomMoney.length);
        awardMoney = BigDecimal.valueOf(awardRandomMoney[index]);
        tvDisplayAwardPrice.setText(String.valueOf(awardMoney));
        editMoney.setVisibility(View.GONE);
    }

    private boolean checkAwardMoney() {
        // Validation runs only while the edit box is visible; otherwise the current preset is used
        // as it is. For example, "0.005" and "2000.01" are rejected, while "0.01" and "2000" pass.
        if (editMoney.isShown()) {
            String awardMoneyStr = editMoney.getText().toString();
            if (TextUtils.isEmpty(awardMoneyStr)) {
                showToast("请输入打赏金额");
                return false;
            }

            Float temp = Float.valueOf(awardMoneyStr);
            if (temp > 2000f || temp < 0.01f) {
                showToast("请输入0.01~2000之间的打赏金额");
                return false;
            }
            // Building from the text keeps the typed scale exactly, so "5.20" is sent as 5.20 and
            // not as a rounded float.
            awardMoney = new BigDecimal(awardMoneyStr);

        }

        return true;
    }

    private boolean checkWeixin() {
        // Checks run in order (installed, registerApp, supported API level), and only the first
        // failure shows its toast.
        boolean canPay = true;
        if (!wxapi.isWXAppInstalled()) {
            canPay = false;
            showToast("未安装微信");
        } else if (!wxapi.registerApp(WX_APP_ID)) {
            canPay = false;
            showToast("调用微信失败");
        } else if (!(wxapi.getWXAppSupportAPI() >= 570425345)) {
            canPay = false;
            showToast("当前微信版本不支持支付");
        }
        return canPay;
    }

    public void showOrderProcessingDialog(long orderId) {
        // Returns without a dialog when there is no activity or AndroidLifecycleUtils.canLoadImage
        // rejects it.
        if (getActivity() == null || !me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(getActivity())) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(getContext());
        dialog.setTip("订单正在处理中，是否继续等待");
        dialog.setButtonTexts("关闭", "等待");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int requestCode) {
                // "Wait" restarts the count and queries right away, without the usual delay.
                currentCount = 0;
                getOrderStatus(orderId);
            }
        });
        dialog.setCancelListener(new CommonTipsDialog.CancelListener() {
            @Override
            public void onCancel() {
                currentCount = 0;
                // Clearing orderId makes getOrderStatusDelay ignore any late callback for the
                // abandoned order, and stops onResume from querying it.
                AwardFragment.this.orderId = 0L;
                closeProgressDialog();
            }
        });
    }


    public void closeProgressDialog() {
        dismissProgressDialog();
    }

    public void showOrderFailedDialog() {
        if (getActivity() == null || !me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(getActivity())) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(getContext());
        dialog.setTip("取消支付？");
        dialog.showOneButton("关闭");
    }

    /**
     * Shown for order status 3. It resets currentCount only after the guard passes.
     */
    public void showOrderFailedDialog1() {
        if (getActivity() == null || !me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(getActivity())) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(getContext());
        dialog.setTip("支付失败");
        dialog.showOneButton("关闭");
        currentCount = 0;
    }

    private void getOrderStatus(final long orderId) {
        // Cancels any query still in flight under the same tag, so at most one status request runs
        // at a time.
        HttpClient.getInstance().cancelByTag(TAG_ORDER_STATUS);
        OrderApi.getOrderDetail(orderId, TAG_ORDER_STATUS, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                OrderStatusResp resp = GsonHolder.GSON.fromJson(data, OrderStatusResp.class);
                Logger.d(resp.order.order_status + "==order_status");

                // Only status 2 keeps polling and only 4 counts as success. Status 3 shows the
                // failure dialog; 0, 1 and any other value show the cancel dialog. The counter is
                // reset on every status except 2.
                switch (resp.order.order_status) {
                    case 0:
                    case 1:
                        currentCount = 0;
                        closeProgressDialog();
                        showOrderFailedDialog();
                        break;
                    case 2: // 继续轮询
                        getOrderStatusDelay(orderId);
                        break;
                    case 3:
                        closeProgressDialog();
                        showOrderFailedDialog1();
                        break;
                    case 4:
                        currentCount = 0;
                        closeProgressDialog();
                        showToast("打赏成功");
                        break;
                    default:
                        currentCount = 0;
                        closeProgressDialog();
                        showOrderFailedDialog();
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                currentCount = 0;
                closeProgressDialog();
                showOrderTimeoutDialog();
            }
        });
    }

    public void showOrderTimeoutDialog() {
        if (getActivity() == null || !me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(getActivity())) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(getContext());
        dialog.setTip("出现异常，请查询我的交易记录");
        dialog.setButtonTexts("取消", "确定");
        // Only the confirm button has a listener, and it dismisses the progress dialog.
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int requestCode) {
                dismissProgressDialog();
            }
        });
    }


    /**
     * 延迟查询订单结果。
     * 只查询最后一个订单，收到的订单id不是当前订单id时不再继续查询
     *
     * @param orderId 要查询的订单id
     */
    private void getOrderStatusDelay(long orderId) {
        // Calls for an older order, or any call after orderId was reset to 0, are ignored here.
        if (AwardFragment.this.orderId != orderId) {
            return;
        }
        Logger.d("延迟查询定订单:%s", orderId);
        // Removing any earlier poll first keeps at most one pending. The new poll fires interval
        // ms later, 3000 ms here, with the id in obj.
        mHandler.removeMessages(GET_ORDER_STATUS_DELAY);
        Message msg = mHandler.obtainMessage(GET_ORDER_STATUS_DELAY, orderId);
        mHandler.sendMessageDelayed(msg, interval);
    }


}
