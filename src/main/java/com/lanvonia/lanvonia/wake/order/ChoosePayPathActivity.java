/*
 * Shows an unpaid order's price and serial number and lets the user pick a payment method. It
 * counts down to the order's expiry and, on pay, requests payment parameters from OrderApi before
 * opening PayActivity with them. start() packs the order into the intent. onCreate binds the
 * views, then initViews reads the order and sets up the payment rows by market channel before
 * startCountDown uses the order's expiry. The timer callbacks keep the remaining-time label
 * current and set orderExpired, which onPayClick checks before anything else. Three API error
 * codes are turned into a toast or tips dialogs.
 */
package com.lanvonia.lanvonia.wake.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.config.MarketChannel;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.net.callback.LoadingNewCallback;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.views.CustomToolbar;
import com.lanvonia.lanvonia.wake.order.base.BaseOrderActivity;
import com.lanvonia.lanvonia.wake.order.bean.OrderInfo2;
import com.lanvonia.lanvonia.wake.order.bean.PayParmsResp;
import com.lanvonia.lanvonia.wake.order.countdown.TickCountDownTimer;
import com.lanvonia.lanvonia.wake.order.event.OrderEvent;
import com.lanvonia.lanvonia.wake.order.my.MyOrdersActivity;
import com.lanvonia.lanvonia.wake.order.pay.PayActivity;

import de.greenrobot.event.EventBus;

/**
 * 类描述： 下单 选择支付渠道页面
 */
public class ChoosePayPathActivity extends BaseOrderActivity implements TickCountDownTimer.TickListener {

    /**
     * Key under which start() stores the OrderInfo2 extra and initViews reads it back.
     */
    public static final String EXTRA_ORDER = "extra_order";
    /**
     * Format strings for the price and serial-number labels; an amount string of 9.90 shows as
     * 9.90元.
     */
    public static final String PRICE_FORMAT = "%s元";
    public static final String ORDER_SN_FORMAT = "Wake订单编号：%s";

    @BindView(R.id.order_price_text)
    TextView orderPriceText;
    @BindView(R.id.order_wake_sn_text)
    TextView orderWakeSnText;
    @BindView(R.id.order_alipay_radio)
    RadioButton orderAlipayRadio;
    @BindView(R.id.order_wechet_radio)
    RadioButton orderWechetRadio;
    @BindView(R.id.order_pay_text)
    TextView orderPayText;
    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.order_remaining_time_tv)
    TextView orderRemainingTimeTv;
    @BindView(R.id.line_alipay)
    LinearLayout lineAlipay;
    @BindView(R.id.line_wxpay)
    LinearLayout lineWxpay;

    @BindView(R.id.order_hms_radio)
    RadioButton orderHmsRadio;
    @BindView(R.id.line_hms)
    LinearLayout lineHms;

    /**
     * Loaded from the intent in initViews. startCountDown and onPayClick both dereference it, so
     * the launching intent must carry an order.
     */
    private OrderInfo2 order;

    //倒计时
    private TickCountDownTimer countDownTimer;
    //订单过期标志
    private boolean orderExpired;
    /**
     * Market channel read once in initViews. Both the visible payment rows and the fallback pay
     * type in onPayClick depend on it.
     */
    private String payChannel;


    /**
     * Entry point: puts the order into the intent as a serializable extra under EXTRA_ORDER and
     * starts the activity without expecting a result.
     */
    public static void start(Context context, OrderInfo2 orderInfo2) {
        Intent intent = new Intent(context, ChoosePayPathActivity.class);
        intent.putExtra(EXTRA_ORDER, orderInfo2);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_choose_pay_path_activity);
        ButterKnife.bind(this);

        initStatusBar();
        setStatusBarMargin(toolbar);

        // initViews must run before startCountDown, because it loads order, and the countdown
        // needs the order's expiry time.
        initViews();
        startCountDown();
    }

    private void startCountDown() {
        // order_expire_at is multiplied by 1000 so it can be compared with currentTimeMillis. With
        // order_expire_at 100 and a clock of 40000 ms, the timer starts with 60000 ms left.
        long expireAtMills = order.order_expire_at * 1000L;
        long remainingMills = expireAtMills - System.currentTimeMillis();
        countDownTimer = new TickCountDownTimer(remainingMills, this);
        countDownTimer.start();
    }

    private void initViews() {
        order = (OrderInfo2) getIntent().getSerializableExtra(EXTRA_ORDER);
        toolbar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        payChannel = MarketChannel.getChannel(this);
        // On this channel only the HMS row is shown and pre-checked. Otherwise the Alipay radio
        // starts checked and the HMS row keeps the visibility set in the layout.
        if (MarketChannel.isHuaweiHmsChannelMissing(payChannel)) {
            lineAlipay.setVisibility(View.GONE);
            lineWxpay.setVisibility(View.GONE);
            lineHms.setVisibility(View.VISIBLE);

            orderHmsRadio.setChecked(true);
            orderAlipayRadio.setChecked(false);
        }else{
            orderHmsRadio.setChecked(false);
            orderAlipayRadio.setChecked(true);
        }

        if (order != null) {
            orderPriceText.setText(String.format(PRICE_FORMAT, order.getOrderAmountString()));
            orderWakeSnText.setText(String.format(ORDER_SN_FORMAT, order.order_sn));
        }
    }

    @SuppressWarnings("unused")
    @OnCheckedChanged(R.id.order_alipay_radio)
    public void onAliRadioCheckChanged(boolean isChecked) {
        // The Alipay and WeChat handlers uncheck each other, so at most one of the two stays
        // checked.
        if (isChecked) {
            orderWechetRadio.setChecked(false);
        }
    }

    @SuppressWarnings("unused")
    @OnCheckedChanged(R.id.order_wechet_radio)
    public void onWeChatRadioCheckChanged(boolean isChecked) {
        if (isChecked) {
            orderAlipayRadio.setChecked(false);
        }
    }

    @SuppressWarnings("unused")
    @OnCheckedChanged(R.id.order_hms_radio)
    public void onHmsRadioCheckChanged(boolean isChecked) {
        if (isChecked) {
            orderHmsRadio.setChecked(false);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.order_pay_text)
    public void onPayClick(View view) {
        // An expired order never reaches the payment request; only the expiry tips dialog appears.
        if (orderExpired) {
            showPaymentExpiredTips();
            return;
        }
        // payType starts as 3, or 15 on the HMS channel, and the checked radio overwrites it.
        // Alipay gives 3 and WeChat gives 4. The HMS check runs last, so a checked HMS radio gives
        // 15 over either. For example, WeChat checked on another channel yields 4.
        String payType = "3";
        if (MarketChannel.isHuaweiHmsChannelMissing(payChannel)) {
            payType = "15";
        }

        if (orderAlipayRadio.isChecked()) {
            payType = "3";
        } else if (orderWechetRadio.isChecked()) {
            payType = "4";
        }

        if (orderHmsRadio.isChecked()) {
            payType = "15";
        }

        // A final copy, so the anonymous callback can hand the chosen type on to PayActivity.
        final String payPath = payType;
        OrderApi.payOrder(order.id, payType, this, new LoadingNewCallback(this, PayParmsResp.class) {
            @Override
            public void onSuccess(Object data) {
                onPayParmsLoaded((PayParmsResp) data);
            }

            @Override
            protected void onApiError(ApiException e) {
                // Codes 4054, 4055 and 4057 are handled here with a toast, the duplicate-order
                // dialog and the expired-order dialog. Every other error goes to the callback's
                // default handling.
                if (e.code == 4054) {
                    ToastUtils.showToast("你已经用过这张优惠券了哦~");
                } else if (e.code == 4055) {
                    showDuplicateOrderTips();
                } else if (e.code == 4057) {
                    showPaymentExpiredTips();
                } else {
                    super.onApiError(e);
                }
            }

            // Passes the order id, chosen pay type and amount, plus all six payment-order values
            // from data.payParam, to PayActivity. The flag argument is 1 only for pay type 15.
            // data.payParam is read without a check, so the response must include it.
            public void onPayParmsLoaded(PayParmsResp data) {
                PayActivity.start(
                        ChoosePayPathActivity.this,
                        order.id,
                        payPath,
                        order.getOrderAmountString(),
                        "15".equals(payPath) ? 1 : 0,
                        0,
                        null,
                        data.payParam.getWxOrder(),
                        data.payParam.getAliOrder(),
                        data.payParam.getHmsOrder(),
                        data.payParam.getVivoPayInfo(),
                        data.payParam.getMeizuPayInfo(),
                        data.payParam.getOppoPayOrder());
            }
        });
    }


    private void showDuplicateOrderTips() {
        // Returns without showing anything when canLoadImage(this) is false.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) return;

        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("您已经创建了该订单，请处理后再下单。");
        dialog.setButtonTexts("取消", "立即处理");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int button) {
                // Confirming posts OrderEvent(3), opens the order list and then closes this page,
                // in that order.
                EventBus.getDefault().post(new OrderEvent(3));
                //跳转订单列表页面 处理
                MyOrdersActivity.start(ChoosePayPathActivity.this);
                finish();
            }
        });
    }

    private void showPaymentExpiredTips() {
        // Uses the same guard as showDuplicateOrderTips. The single button closes this page.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) return;
        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("支付超时，该订单已失效，请重新下单。");
        dialog.showOneButton("确认");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int button) {
                finish();
            }
        });
    }

    /**
     * Setting the field to null after cancel makes a repeated call do nothing.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Timer callback that rewrites the label with the time left on every tick.
     */
    @Override
    public void onTick2(long leftInMillis) {
        orderRemainingTimeTv.setText(String.format("剩余时间：%s", DateUtils.formatMillis(leftInMillis)));
    }

    /**
     * When the countdown ends, the label changes and orderExpired stops any later payment attempt
     * in onPayClick.
     */
    @Override
    public void onFinish2() {
        orderRemainingTimeTv.setText("订单未及时处理");
        orderExpired = true;
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and drops its reference before the activity is torn down.
        cancelCountDown();
        super.onDestroy();
    }
}
