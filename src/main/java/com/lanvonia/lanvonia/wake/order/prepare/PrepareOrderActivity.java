/*
 * Shows an order confirmation screen for the PrepareOrderResp passed in the start Intent, lets the
 * user pick a coupon and a payment method, and submits the order through
 * PrepareOrderHelper.applyCoupon. onCreate binds the views and reads the order, then initViews
 * chooses which payment rows to show from the market channel and fills in the price views.
 * payAmount, the amount actually submitted, is set either from the group booking price or by
 * applyCoupon and calculateCouponPrice. A chosen coupon comes back from ChooseCouponActivity
 * through onActivityResult, and its list position arrives as a SelectCouponPosEvent. On pay, a
 * payMethod code is chosen and the order is submitted either directly or after a successful
 * HMSAgent.connect callback.
 */
package com.lanvonia.lanvonia.wake.order.prepare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.config.MarketChannel;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.OkHttpLogger;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.wake.coupon.bean.Coupon;
import com.lanvonia.lanvonia.wake.coupon.choose.ChooseCouponActivity;
import com.lanvonia.lanvonia.wake.order.base.BaseOrderActivity;
import com.lanvonia.lanvonia.wake.order.bean.resp.PrepareOrderResp;
import com.lanvonia.lanvonia.wake.order.event.SelectCouponPosEvent;
import com.lanvonia.lanvonia.wake.user.views.CustomTitleBar;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements ConnectHandler so that onConnect can carry on with submitOrder after HMSAgent.connect
 * reports back.
 */
public class PrepareOrderActivity extends BaseOrderActivity implements ConnectHandler {
    public static final String EXTRA_PREPARE_ORDER = "extra_prepare_order";
    /**
     * Request code passed to ChooseCouponActivity.start; onActivityResult only handles results
     * that carry this code.
     */
    public static final int REQUEST_CHOOSE_COUPON = 1;
    /**
     * Key under which the coupon-choosing screen returns the selected Coupon as a Serializable
     * extra.
     */
    public static final String EXTRA_COUPON = "coupon";

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.line_alipay)
    LinearLayout lineAlipay;
    @BindView(R.id.order_alipay_radio)
    RadioButton orderAlipayRadio;
    @BindView(R.id.line_wxpay)
    LinearLayout lineWxpay;
    @BindView(R.id.order_wechet_radio)
    RadioButton orderWechetRadio;
    @BindView(R.id.product_image)
    ImageView productImage;
    @BindView(R.id.order_title)
    TextView orderTitle;

    @BindView(R.id.order_price_tv)
    TextView orderPriceTv;
    @BindView(R.id.product_price_layout)
    RelativeLayout productPriceLayout;
    @BindView(R.id.discount_price_tx)
    TextView discountPriceTx;
    @BindView(R.id.order_pay_text)
    TextView orderPayText;

    @BindView(R.id.svip_encourage_fragment)
    LinearLayout svipEncouageLayout;
    @BindView(R.id.switch_btn)
    Switch openNextYearVipBtn;

    private PrepareOrderResp orderResp;

    /**
     * Coupon currently applied, or null when none is. Only applyCoupon sets it, and submitOrder
     * sends its coupon2user_id, or 0 when it is null.
     */
    private Coupon coupon;
    /**
     * List price taken from orderResp.productPrice in initViews; coupon discounts are always
     * computed from this value.
     */
    private BigDecimal payPrice;
    /**
     * Amount that submitOrder sends. It stays null until initPriceViews runs, and validateOrder
     * blocks payment while it is null.
     */
    private BigDecimal payAmount;

    /**
     * 1 while openNextYearVipBtn is checked and 2 after it is unchecked; passed unchanged to
     * PrepareOrderHelper.applyCoupon.
     */
    private int nextYearVipType = 1;

    private String paymentChannel;//当前渠道
    private String payMethod;//支付方式
    @BindView(R.id.line_hms)
    LinearLayout lineHms;
    @BindView(R.id.hms_bottom_line)
    FrameLayout hmsBottomLine;
    @BindView(R.id.order_hms_radio)
    RadioButton orderHmsRadio;
    @BindView(R.id.line_vivo)
    LinearLayout lineVivo;
    @BindView(R.id.vivo_bottom_line)
    FrameLayout vivoBottomLine;
    @BindView(R.id.order_vivo_radio)
    RadioButton orderVivoRadio;
    @BindView(R.id.line_mz)
    LinearLayout lineMz;
    @BindView(R.id.mz_bottom_line)
    FrameLayout mzBottomLine;
    @BindView(R.id.order_mz_radio)
    RadioButton orderMzRadio;
    @BindView(R.id.line_oppo)
    LinearLayout lineOppo;
    @BindView(R.id.oppo_bottom_line)
    FrameLayout oppoBottomLine;
    @BindView(R.id.order_oppo_radio)
    RadioButton orderOppoRadio;
    @BindView(R.id.line_xiaomi)
    LinearLayout lineXiaomi;
    @BindView(R.id.xiaomi_bottom_line)
    FrameLayout xiaomiBottomLine;
    @BindView(R.id.order_xiaomi_radio)
    RadioButton orderXiaomiRadio;
    @BindView(R.id.groupbooking_price_tv)
    TextView groupbookingPriceTv;

    /**
     * Position reported by the last SelectCouponPosEvent; -1 until an event arrives. It is handed
     * back to ChooseCouponActivity on each coupon tap.
     */
    private int selectedCouponPos = -1;

    //region live activity
    public static void start(Context context, PrepareOrderResp orderResp) {
        // The response travels as an extra, so PrepareOrderResp must be Serializable for
        // loadOrderData's getSerializableExtra cast to work.
        Intent intent = new Intent(context, PrepareOrderActivity.class);
        intent.putExtra(EXTRA_PREPARE_ORDER, orderResp);
        context.startActivity(intent);
    }
    //endregion

    //region butter knife
    //点击选择优惠卷
    @OnClick(R.id.coupon_layout)
    public void onCouponLayoutClick(View view) {
        //优惠券一个产品参数
        long productId = 0;
        // Product types 1 to 5 all use orderResp.productId; any other type leaves productId at 0
        // for the coupon screen.
        switch (orderResp.productType) {
            case 1:
                productId = orderResp.productId;
                break;
            case 2:
                productId = orderResp.productId;
                break;
            case 3:
                productId = orderResp.productId;
                break;
            case 4:
                productId = orderResp.productId;
                break;
            case 5:
                productId = orderResp.productId;
                break;
        }
        ChooseCouponActivity.start(this, REQUEST_CHOOSE_COUPON, orderResp.productType, productId, selectedCouponPos);
    }

    @OnClick(R.id.order_pay_button)
    public void onPayClick(View view) {
        // Refuses to pay before initViews has loaded the order and set payAmount.
        if (!validateOrder()) {
            return;
        }
        // First picks a default code from the market channel. The radio checks below override it,
        // so the default only survives when no listed radio is checked. paymentChannel comes from
        // initViews, which must have run first.
        if (MarketChannel.needsHuaweiHmsInstall(this)) {
            payMethod = "15";
        } else if (paymentChannel.equals("vivo_market")) {
            payMethod = "18";
        } else if (paymentChannel.equals("meizu_market")) {
            payMethod = "17";
        } else if (paymentChannel.equals("oppo_market")) {
            payMethod = "20";
        } else {
            payMethod = "3";
        }
        if (orderAlipayRadio.isChecked()) {
            payMethod = "3";
        } else if (orderWechetRadio.isChecked()) {
            payMethod = "4";
        } else if (orderHmsRadio.isChecked()) {
            payMethod = "15";
        } else if (orderVivoRadio.isChecked()) {
            payMethod = "18";
        } else if (orderMzRadio.isChecked()) {
            payMethod = "17";
        } else if (orderOppoRadio.isChecked()) {
            payMethod = "20";
        }
        // On the HMS channel, submission waits for onConnect; other channels submit at once.
        if (MarketChannel.needsHuaweiHmsInstall(this)) {
            HMSAgent.connect(PrepareOrderActivity.this, this);
        } else {
            submitOrder();
        }
    }

    private boolean validateOrder() {
        return orderResp != null && payAmount != null;
    }

    //华为HMS连接回调
    @Override
    public void onConnect(int rst) {
        // Logs the raw connect result; only a result of 0 goes on to submit, and any other value
        // quietly drops the payment tap.
        OkHttpLogger.error(rst + "");
        if (rst == 0) {
            submitOrder();
        }
    }


    //调用订单支付
    private void submitOrder() {
        // For example, a coupon with coupon2user_id 42 sends 42, and no coupon sends 0. payAmount
        // goes out as its BigDecimal string, such as "85.00" after a discount.
        long couponId = (coupon == null ? 0 : coupon.coupon2user_id);
        PrepareOrderHelper.applyCoupon(this,
                orderResp,
                couponId,
                String.valueOf(payAmount),
                //如果是拼团商品，传拼团id
                orderResp.isGroupBooking() ? orderResp.subGroupBookingID : 0,
                nextYearVipType,
                payMethod);
    }

    /**
     * Checking one of these two radios unchecks the other, so at most one of them is checked when
     * onPayClick reads them.
     */
    @OnCheckedChanged(R.id.order_alipay_radio)
    public void onAliRadioCheckChanged(boolean isChecked) {
        if (isChecked) {
            orderWechetRadio.setChecked(false);
        }
    }

    @OnCheckedChanged(R.id.order_wechet_radio)
    public void onWeChatRadioCheckChanged(boolean isChecked) {
        if (isChecked) {
            orderAlipayRadio.setChecked(false);
        }
    }

    @OnCheckedChanged(R.id.order_hms_radio)
    public void onHmsRadioCheckChanged(boolean isChecked) {
        if (isChecked) {
            orderHmsRadio.setChecked(false);
        }
    }

    @OnCheckedChanged(R.id.order_vivo_radio)
    public void onVivoRadioCheckChanged(boolean isChecked) {
        if (isChecked) {
            orderVivoRadio.setChecked(false);
        }
    }

    @OnCheckedChanged(R.id.order_mz_radio)
    public void onMzRadioCheckChanged(boolean isChecked) {
        if (isChecked) {
            orderMzRadio.setChecked(false);
        }
    }

    @OnCheckedChanged(R.id.order_oppo_radio)
    public void onOppoRadioCheckChanged(boolean isChecked) {
        if (isChecked) {
            orderOppoRadio.setChecked(false);
        }
    }

    @OnCheckedChanged(R.id.order_xiaomi_radio)
    public void onXiaomiRadioCheckChanged(boolean isChecked) {
        if (isChecked) {
            orderXiaomiRadio.setChecked(false);
        }
    }
    //endregion

    //region activity events
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before loadOrderData and initViews because both use bound
        // views. loadOrderData must also run before initViews, which reads orderResp.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_prepare_activity);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(titleBar);
        loadOrderData();
        initViews();
    }

    private void loadOrderData() {
        // Every later method dereferences orderResp, so this screen expects start() to have
        // supplied it.
        orderResp = (PrepareOrderResp) getIntent().getSerializableExtra(EXTRA_PREPARE_ORDER);
        Map<String, String> map = new HashMap<>();
        map.put("", UserSession.getInstance().getUserAccount().wid);
        map.put("", orderResp.productName);
        StatService.onEvent(this, "", "", 1, map);
    }

    private void initViews() {
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitle("");
        // Channel string read once here and reused by onPayClick for its default payMethod.
        paymentChannel = MarketChannel.getChannel(this);


        //根据渠道显示对应的支付方式
        if (MarketChannel.isHuaweiHmsChannelMissing(paymentChannel)) {
            lineAlipay.setVisibility(View.GONE);
            lineWxpay.setVisibility(View.GONE);
            lineVivo.setVisibility(View.GONE);
            lineMz.setVisibility(View.GONE);
            lineOppo.setVisibility(View.GONE);
            lineHms.setVisibility(View.VISIBLE);

            hmsBottomLine.setVisibility(View.VISIBLE);
            vivoBottomLine.setVisibility(View.GONE);
            mzBottomLine.setVisibility(View.GONE);
            oppoBottomLine.setVisibility(View.GONE);
            orderHmsRadio.setChecked(true);
            orderAlipayRadio.setChecked(false);
            orderVivoRadio.setChecked(false);
            orderMzRadio.setChecked(false);
            orderOppoRadio.setChecked(false);

            lineXiaomi.setVisibility(View.GONE);
            xiaomiBottomLine.setVisibility(View.GONE);
            orderXiaomiRadio.setChecked(false);
        } else if (MarketChannel.needsVivoInstallFor(paymentChannel)) {
            lineAlipay.setVisibility(View.GONE);
            lineWxpay.setVisibility(View.GONE);
            lineHms.setVisibility(View.GONE);
            lineMz.setVisibility(View.GONE);
            lineOppo.setVisibility(View.GONE);
            lineVivo.setVisibility(View.VISIBLE);

            vivoBottomLine.setVisibility(View.VISIBLE);
            hmsBottomLine.setVisibility(View.GONE);
            mzBottomLine.setVisibility(View.GONE);
            oppoBottomLine.setVisibility(View.GONE);
            orderHmsRadio.setChecked(false);
            orderAlipayRadio.setChecked(false);
            orderVivoRadio.setChecked(true);
            orderMzRadio.setChecked(false);
            orderOppoRadio.setChecked(false);

            lineXiaomi.setVisibility(View.GONE);
            xiaomiBottomLine.setVisibility(View.GONE);
            orderXiaomiRadio.setChecked(false);

        } else if (paymentChannel.equals("meizu_market")) {
            lineAlipay.setVisibility(View.GONE);
            lineWxpay.setVisibility(View.GONE);
            lineHms.setVisibility(View.GONE);
            lineVivo.setVisibility(View.GONE);
            lineOppo.setVisibility(View.GONE);
            lineMz.setVisibility(View.VISIBLE);

            mzBottomLine.setVisibility(View.VISIBLE);
            vivoBottomLine.setVisibility(View.GONE);
            hmsBottomLine.setVisibility(View.GONE);
            oppoBottomLine.setVisibility(View.GONE);
            orderMzRadio.setChecked(true);
            orderHmsRadio.setChecked(false);
            orderAlipayRadio.setChecked(false);
            orderVivoRadio.setChecked(false);
            orderOppoRadio.setChecked(false);

            lineXiaomi.setVisibility(View.GONE);
            xiaomiBottomLine.setVisibility(View.GONE);
            orderXiaomiRadio.setChecked(false);
        } else if (paymentChannel.equals("oppo_market")) {
            lineAlipay.setVisibility(View.GONE);
            lineWxpay.setVisibility(View.GONE);
            lineHms.setVisibility(View.GONE);
            lineVivo.setVisibility(View.GONE);
            lineOppo.setVisibility(View.VISIBLE);
            lineMz.setVisibility(View.GONE);

            mzBottomLine.setVisibility(View.GONE);
            vivoBottomLine.setVisibility(View.GONE);
            hmsBottomLine.setVisibility(View.GONE);
            oppoBottomLine.setVisibility(View.VISIBLE);
            orderMzRadio.setChecked(false);
            orderHmsRadio.setChecked(false);
            orderAlipayRadio.setChecked(false);
            orderVivoRadio.setChecked(false);
            orderOppoRadio.setChecked(true);

            lineXiaomi.setVisibility(View.GONE);
            xiaomiBottomLine.setVisibility(View.GONE);
            orderXiaomiRadio.setChecked(false);
        } else {
            orderHmsRadio.setChecked(false);
            orderAlipayRadio.setChecked(true);
        }

        //初始化页面数据
        orderTitle.setText(orderResp.productName);
        // Product type 1 shows a bundled drawable; every other type loads orderResp.productUrl
        // with a placeholder.
        if (orderResp.productType == 1) {//如果购买svip，使用某个资源图片，否则加载商品图片
            loadSvipImage();
        } else {
            loadProductImage(orderResp.productUrl);
        }
        payPrice = (orderResp == null ? new BigDecimal(0) : orderResp.productPrice);
        orderPriceTv.setText(payPrice + "");
        // Runs before initPriceViews, and the switch listener is attached after it. So
        // setChecked(true) inside showSvipEncourage does not fire that listener, and
        // nextYearVipType is set directly there instead.
        showSvipEncourage(orderResp);
        initPriceViews();
        openNextYearVipBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // For example, turning the switch off sets nextYearVipType to 2, and turning it
                // back on sets it to 1.
                if (isChecked) {
                    nextYearVipType = 1;
                } else {
                    nextYearVipType = 2;
                }
            }
        });
    }

    private void loadProductImage(String url) {
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this, url, productImage,
                R.mipmap.ic_dist_placeholder);
    }

    private void loadSvipImage() {
        ImageLoader.getInstance().loadResourceIntoActivity(this,
                R.drawable.dist_my_dist_svip, productImage);
    }

    private void initPriceViews() {//初始化价格显示
        if (orderResp.isGroupBooking()) {//拼团
            groupbookingPriceTv.setVisibility(View.VISIBLE);
            // Adds the strike-through flag to the existing paint flags, keeping the others, so the
            // list price shows as crossed out next to the group booking price.
            orderPriceTv.getPaint().setFlags(orderPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            groupbookingPriceTv.setText(orderResp.groupBookinPrice + "");
            // Group booking pays groupBookinPrice. The coupon price layout is hidden and
            // applyCoupon is not called, so payAmount keeps this value.
            this.payAmount = orderResp.groupBookinPrice;
            productPriceLayout.setVisibility(View.GONE);
        } else {
            productPriceLayout.setVisibility(View.VISIBLE);
            groupbookingPriceTv.setVisibility(View.GONE);
            // At first load coupon is still null, so this shows the count of available coupons and
            // sets payAmount to payPrice.
            applyCoupon(coupon);
        }
    }

    private void showSvipEncourage(PrepareOrderResp orderResp) {
        // Only a value of 1 shows the encouragement block and forces the switch on with
        // nextYearVipType 1. Otherwise the block is hidden and the type keeps its field default of
        // 1.
        if (orderResp.isSvipEncouragement == 1) {
            svipEncouageLayout.setVisibility(View.VISIBLE);
            openNextYearVipBtn.setChecked(true);
            nextYearVipType = 1;
        } else {
            svipEncouageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Also called with null when the coupon screen returns no coupon, which resets the labels to
     * the undiscounted price.
     */
    private void applyCoupon(@Nullable Coupon coupon) {
        this.coupon = coupon;
        if (this.coupon == null) {//没有使用优惠券，需要判断是否有平台会员减免优惠
            // For example, couponAmount 3 shows "3张可用" in the highlight colour; 0 or less shows
            // "暂无可用" in grey.
            if (orderResp.couponAmount > 0) {
                discountPriceTx.setText(orderResp.couponAmount + "张可用");
                discountPriceTx.setTextColor(getResources().getColor(R.color.app_15c6c4));
            } else {
                discountPriceTx.setText("暂无可用");
                discountPriceTx.setTextColor(getResources().getColor(R.color.app_text_99));
            }
            orderPayText.setText(String.format("立即支付 %s元", payPrice));
            payAmount = payPrice;
        } else {
            calculateCouponPrice();
        }
    }

    /**
     * Worked example with payPrice 100.00. Category 1 with coupon_value 85 gives payable 85.00 and
     * saved 15.00. Category 2 with coupon_value 500 gives saved 5.00 and payable 95.00. Any other
     * category leaves saved 0.00 and payable 100.00.
     */
    private void calculateCouponPrice() {
        BigDecimal saved = BigDecimal.ZERO;
        BigDecimal payable = this.payPrice;
        saved = saved.setScale(2, BigDecimal.ROUND_HALF_UP); //设置减免金额值，保留2位小数
        if (coupon != null) {
            switch (coupon.coupon_category) {
                case 1:
                    //优惠折扣，coupon_value 为折扣百分比
                    payable = payable.multiply(BigDecimal.valueOf(coupon.coupon_value / 100.0));//需要支付的金额 total * 0.85
                    saved = payPrice.subtract(payable);//减免金额    total - total*0.85
                    break;
                case 2:
                    //优惠金额
                    saved = BigDecimal.valueOf(coupon.coupon_value / 100.0);//减免金额  saved = 5 /100.0
                    payable = payPrice.subtract(saved);//需要支付的金额   total - saved
                    break;
            }
        }
        // Rounds half up to two decimals, so a payable of 33.335 is stored as 33.34, and this is
        // also the figure that is displayed.
        payAmount = payable.setScale(2, BigDecimal.ROUND_HALF_UP);
        //优惠后的实际金额
        showDiscount(saved.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(), payable.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
    }

    /**
     * Both arguments are already two-decimal plain strings built by calculateCouponPrice.
     */
    private void showDiscount(String couponDecrease, String payText) {
        discountPriceTx.setText(String.format("-%s元", couponDecrease));
        discountPriceTx.setTextColor(getResources().getColor(R.color.app_15c6c4));
        orderPayText.setText(String.format("立即支付 %s元", payText));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled results and a null Intent, so the current coupon
        // stays as it was in those cases.
        if (requestCode == REQUEST_CHOOSE_COUPON) {//选择优惠券
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // A missing extra yields null, which applyCoupon treats as no coupon.
                    Coupon coupon = (Coupon) data.getSerializableExtra(EXTRA_COUPON);
                    applyCoupon(coupon);
                }
            }
        }
    }

    //选中的优惠券的class类型
    public void onEventMainThread(SelectCouponPosEvent event) {
        // Only records the position. The price does not change until onActivityResult delivers the
        // Coupon itself.
        selectedCouponPos = event.type;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels HTTP calls tagged with this activity so none of them complete against a
        // destroyed screen.
        HttpClient.getInstance().cancelByTag(this);
    }

    //endregion
}
