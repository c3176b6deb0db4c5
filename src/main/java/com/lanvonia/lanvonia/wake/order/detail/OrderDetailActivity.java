/*
 * Shows one order fetched by id. The id is read from the launching intent and requested through
 * OrderApi, and the parsed response is stored in orderDetail. Product, price, order number, time,
 * pay path and status are then rendered from it. Status decides which bottom actions appear, and
 * an unpaid order starts a TickCountDownTimer whose ticks update the remaining time and whose
 * finish re-renders status. Every click handler checks orderDetail for null, since it is only set
 * once the load returns. Delete and refund go through a confirmation dialog, call OrderApi, and
 * post an OrderEvent on EventBus with the order id.
 */
package com.lanvonia.lanvonia.wake.order.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.bean.resp.ApiResp;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonCallback;
import com.lanvonia.lanvonia.utils.ClipboardUtils;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.MeiqiaUtils;
import com.lanvonia.lanvonia.views.CustomToolbar;
import com.lanvonia.lanvonia.wake.h5.BuyVipActivity;
import com.lanvonia.lanvonia.wake.liveyoga.LiveApiHelper;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.order.ChoosePayPathActivity;
import com.lanvonia.lanvonia.wake.order.base.BaseOrderActivity;
import com.lanvonia.lanvonia.wake.order.bean.OrderInfo2;
import com.lanvonia.lanvonia.wake.order.bean.ProductInfo;
import com.lanvonia.lanvonia.wake.order.bean.ProductInfoFactory;
import com.lanvonia.lanvonia.wake.order.bean.resp.OrderDetailResp;
import com.lanvonia.lanvonia.wake.order.countdown.TickCountDownTimer;
import com.lanvonia.lanvonia.wake.order.event.OrderEvent;
import com.lanvonia.lanvonia.wake.order.widget.ProductInfoView;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.practice.trainningclub.TrainningClubActivity;
import com.lanvonia.lanvonia.wake.wclassroom.activity.HealthManageDetailActivity;

import de.greenrobot.event.EventBus;

/**
 * 订单详情页
 */
public class OrderDetailActivity extends BaseOrderActivity implements TickCountDownTimer.TickListener {
    /**
     * Intent extra key: start writes it as a long and readOrderIdFromIntent reads it back with
     * getLongExtra.
     */
    public static final String EXTRA_ORDER_ID = "order_id";
    public static void start(Context context, long orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }


    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.order_detail_product_info)
    ProductInfoView orderDetailProductInfo;
    @BindView(R.id.order_detail_total_price_tv)
    TextView orderDetailTotalPriceTv;
    @BindView(R.id.order_detail_id_tv)
    TextView orderDetailIdTv;
    @BindView(R.id.order_detail_create_at_tv)
    TextView orderDetailCreateAtTv;
    @BindView(R.id.order_detail_pay_path_tv)
    TextView orderDetailPayPathTv;
    @BindView(R.id.order_detail_bottom_action_pay)
    TextView orderDetailBottomActionPay;
    @BindView(R.id.order_detail_status_image)
    ImageView orderDetailStatusImage;
    @BindView(R.id.order_detail_status_tv)
    TextView orderDetailStatusTv;
    @BindView(R.id.order_detail_status_extra_tv)
    TextView orderDetailStatusExtraTv;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.order_detail_bottom_action_del)
    TextView orderDetailBottomActionDel;
    @BindView(R.id.order_extra_tips_tv)
    TextView orderExtraTipsTv;
    @BindView(R.id.order_detail_coupon_title_tv)
    TextView orderDetailCouponTitleTv;
    @BindView(R.id.order_groupbooking_layout)
    View orderGroupbookingLayout;
    @BindView(R.id.order_coupon_layout)
    LinearLayout orderCouponLayout;
    @BindView(R.id.order_groupbooking_price_tv)
    TextView orderGroupbookingPriceTv;
    @BindView(R.id.order_detail_bottom_action_refund)
    TextView orderDetailBottomActionRefund;

    private long orderId;
    private OrderDetailResp orderDetail;
    private TickCountDownTimer expireTimer;


    /**
     * If the extra is absent, orderId becomes 0, and loadOrder still sends that value to
     * getOrderStatus.
     */
    private void readOrderIdFromIntent() {
        Intent intent = getIntent();
        orderId = intent.getLongExtra(EXTRA_ORDER_ID, 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_activity);
        // Binding must come before any use of the annotated views, including
        // setStatusBarMargin(toolbar) and bindClickListeners below.
        ButterKnife.bind(this);

        initStatusBar();
        setStatusBarMargin(toolbar);
        // orderId has to be set before loadOrder, which reads it.
        readOrderIdFromIntent();

        bindClickListeners();
        // The load is asynchronous, so orderDetail stays null until onParsed runs; every handler
        // guards on that.
        loadOrder();
    }

    @Override
    protected void onDestroy() {
        // Stops any countdown started by showStatus for an unpaid order before the activity is
        // torn down.
        cancelExpireTimer();
        super.onDestroy();
    }

    private void bindClickListeners() {
        toolbar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the matching product page chosen by order_source_type; codes not listed in the
        // switch do nothing on click.
        orderDetailProductInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetail == null) {
                    return;
                }

                OrderDetailActivity activity = OrderDetailActivity.this;
                switch (orderDetail.order.order_source_type) {
                    case 11:
                        // vip卡
                        BuyVipActivity.launchVipIntro(activity);
                        break;
                    case 6:
                        // Live orders show a loading indicator first and pick the request by
                        // live.isPLive(); both request paths dismiss it in onSuccess and again in
                        // onAfter.
                        AppLive live = orderDetail.live;
                        OrderDetailActivity.this.showLoading();
                        // 瑜伽直播 或 p平台直播
                        if (live.isPLive()) {
                            exitPLive(live.id);
                        } else {
                            exitLive(live.id);
                        }
                        break;
                    case 12:
                    case 15:
                        // 计划课
                        PlanDetailRouterActivity.launch(activity, orderDetail.lesson.id);
                        break;
                    case 18:
                    case 19:
                        // 训练俱乐部
                        TrainningClubActivity.start(activity, orderDetail.camp.id);
                        break;
                    case 10:
                    case 14:
                        ComprehensiveALessonDetailAct.start(activity, orderDetail.lesson.id);
                        break;
                    case 20:
                        // 健康管理课
                        HealthManageDetailActivity.start(activity, (int)orderDetail.camp.id);
                        break;
                    case 21:
                        // 冥想课程
                        MeditationDetailActivity.start(activity, orderDetail.lesson.id);
                        break;
                    case 27:
                        // The lesson id is turned into a String by concatenating with an empty
                        // string, because this screen's start takes a String.
                        BasicBDetailActivity.start(activity,orderDetail.lesson.id+"");
                        break;
                }
            }
        });
    }

    /**
     * Requests the live status and wraps the raw response string into a new ApiResp's message,
     * which handleLiveEntry then consumes.
     */
    private void exitPLive(long liveId) {
        LiveApiHelper.requestLiveStatus(liveId, OrderDetailActivity.this, new ApiNewCallback() {
            @Override
            public void onSuccess(String respStr) {
                OrderDetailActivity.this.dismissLoading();
                ApiResp apiResp = new ApiResp();
                apiResp.message = respStr;
                LiveApiHelper.handleLiveEntry(OrderDetailActivity.this, apiResp);
            }

            @Override
            public void onAfter() {
                // Dismissing here as well covers any path that reaches onAfter without onSuccess
                // having run.
                super.onAfter();
                OrderDetailActivity.this.dismissLoading();
            }
        });
    }

    /**
     * Unlike exitPLive, this uses requestLiveDetail and passes the callback's parsed ApiResp
     * straight to handleLiveResponse.
     */
    private void exitLive(long liveId) {
        LiveApiHelper.requestLiveDetail(liveId, OrderDetailActivity.this, new ApiCallback() {
            @Override
            public void onSuccess(String s, ApiResp apiResp) {
                OrderDetailActivity.this.dismissLoading();
                LiveApiHelper.handleLiveResponse(apiResp, OrderDetailActivity.this);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                OrderDetailActivity.this.dismissLoading();
            }
        });
    }


    /**
     * Renders the whole page from orderDetail; called after the initial load and again after a
     * successful refund updates local state.
     */
    private void showOrderInfo() {
        if (orderDetail == null) {
            return;
        }

        ProductInfo product = ProductInfoFactory.fromOrderDetail(orderDetail);
        orderDetailProductInfo.setData(product);

        OrderInfo2 order = orderDetail.order;

        orderDetailTotalPriceTv.setText(String.format("%s元", order.getOrderAmountString()));
        orderDetailIdTv.setText(String.format("订单号：%s", order.order_sn));
        // order_create_at is multiplied by 1000 as seconds to get milliseconds, e.g. 90 becomes
        // 90,000 ms; the long literal keeps the product in long arithmetic.
        orderDetailCreateAtTv.setText(String.format("订单时间：%s",
                DateUtils.format(order.order_create_at * 1000L, "yyyy-MM-dd HH:mm:ss")));
        // The pay path row is hidden entirely when the order has no pay path.
        if (order.hasPayPath()) {
            orderDetailPayPathTv.setText(String.format("支付方式：%s", order.getPayPathText()));
            orderDetailPayPathTv.setVisibility(View.VISIBLE);
        } else {
            orderDetailPayPathTv.setVisibility(View.GONE);
        }

        showStatus();
    }

    /**
     * Starts from defaults (empty texts, no image, no buttons), lets the status switch override
     * some of them, then applies all of them in one setStatusViews call. So a status code outside
     * 0–3 leaves the header blank and hides every action.
     */
    private void showStatus() {
        if (orderDetail == null || orderDetail.order == null) {
            return;
        }

        String headTitle = "";
        String headExtra = "";
        int headImageResId = 0;
        boolean showPay = false;
        boolean showDel = false;
        boolean showRefund = false;
        String extraTip = "";

        // Resets to the regular coupon layout on every call; only the group-booking branch swaps
        // it for the group price row.
        orderGroupbookingLayout.setVisibility(View.GONE);
        orderCouponLayout.setVisibility(View.VISIBLE);
        // With no coupon the coupon text is set to an empty string.
        String couponValue = orderDetail.coupon == null ? "" : orderDetail.coupon.getValueWithUnitInShow();
        orderDetailCouponTitleTv.setText(couponValue);

        switch (orderDetail.order.getOrderListStatus()) {
            case 0:
                // 订单已关闭
                headTitle = "交易关闭";
                headExtra = "超时关闭";
                headImageResId = R.drawable.order_detail_status_close;
                showDel = true;
                break;
            case 1:
                // 等待付款
                long willExpireDuration = orderDetail.order.order_expire_at * 1000L - System.currentTimeMillis();
                // The timer is kept in expireTimer so cancelExpireTimer can stop it; this activity
                // receives its callbacks through onTick2 and onFinish2.
                expireTimer = new TickCountDownTimer(willExpireDuration, this);
                expireTimer.start();

                headTitle = "等待付款";
                headImageResId = R.drawable.order_detail_status_wait_pay;
                showPay = true;
                showDel = true;
                break;
            case 2:
                // 拼团订单单独展示
                if(orderDetail.order.isSourceTypeIsGroupBooking()){
                    showGroupBookingStatus(orderDetail.order);
                    return;
                }
                // 交易成功
                headTitle = "交易成功";
                headImageResId = R.drawable.order_detail_status_success;
                showDel = true;
                break;
            case 3:
                headTitle = "您已取消支付";
                headImageResId = R.drawable.order_detail_status_close;
                showDel = true;
                break;
        }


        // showRefund and extraTip are never changed on this path, so the refund button and extra
        // tip only come from showGroupBookingStatus.
        setStatusViews(headTitle, headExtra, headImageResId, showPay, showDel, showRefund, extraTip);
    }

    /**
     * A resource id of 0 means no image, and the status image is hidden rather than cleared.
     */
    private void setStatusViews(String headTitle, String headExtra, int headImageResId, boolean showPay, boolean showDel, boolean showRefund, String extraTip) {
        orderDetailStatusTv.setText(headTitle);
        orderDetailStatusExtraTv.setText(headExtra);
        if (headImageResId == 0) {
            orderDetailStatusImage.setVisibility(View.GONE);
        } else {
            orderDetailStatusImage.setVisibility(View.VISIBLE);
            orderDetailStatusImage.setImageResource(headImageResId);
        }
        orderDetailBottomActionPay.setVisibility(showPay ? View.VISIBLE : View.GONE);
        orderDetailBottomActionDel.setVisibility(showDel ? View.VISIBLE : View.GONE);
        orderDetailBottomActionRefund.setVisibility(showRefund ? View.VISIBLE : View.GONE);
        orderExtraTipsTv.setText(extraTip);
    }

    /**
     * Replaces the coupon row with the group price row. Refund state is checked before
     * participation status and overrides it.
     */
    private void showGroupBookingStatus(OrderInfo2 orderInfo2){
        orderGroupbookingLayout.setVisibility(View.VISIBLE);
        orderCouponLayout.setVisibility(View.GONE);
        orderGroupbookingPriceTv.setText(orderInfo2.getOrderAmountString());

        String headTitle = "";
        String headExtra = "";
        int headImageResId = 0;
        boolean showPay = false;
        boolean showDel = false;
        boolean showRefund = false;
        String extraTip = "";
        // isRefunding is tested before hasRefunded, so an order reporting both shows as refunding.
        if(orderInfo2.isRefunding()){
            headTitle = "退款中";
            extraTip = "发起退款成功，等待款项返回账户";
            headImageResId = R.drawable.order_gourpbooking_status_3;
        }else if(orderInfo2.hasRefunded()){
            headTitle = "退款成功";
            extraTip = "";
            headImageResId = R.drawable.order_gourpbooking_status_4;
            showDel = true;
            showRefund = false;
        }else{
            // Participation status 1, 2 and 3 map to in progress, succeeded and failed awaiting
            // refund; any other value leaves a blank header with no actions.
            switch (orderInfo2.activity_sub_group_booking_participation_status) {
                case 1:
                    headTitle = "支付成功，拼团中";
                    headImageResId = R.drawable.order_gourpbooking_status_1;
                    break;
                case 2:
                    headTitle = "拼团成功";
                    headImageResId = R.drawable.order_gourpbooking_status_2;
                    showDel = true;
                    break;
                case 3:
                    headTitle = "拼团未成功，待退款";
                    headImageResId = R.drawable.order_gourpbooking_status_5;
                    // Case 3 is the only state in the whole page that shows the refund button.
                    showRefund = true;
                    break;
            }
        }

        setStatusViews(headTitle, headExtra, headImageResId, showPay, showDel, showRefund, extraTip);

    }

    @OnClick(R.id.order_detail_bottom_action_chat_service)
    public void onChatServiceClick(View v) {
        if (orderDetail == null) {
            return;
        }

        // Opens the customer-service H5 page with the order name inserted into
        // MeiqiaUtils.ORDER_FORMAT.
        MeiqiaUtils.openEncodedH5(this, String.format(MeiqiaUtils.ORDER_FORMAT, orderDetail.order.order_name));
    }

    @OnClick(R.id.order_detail_bottom_action_pay)
    public void onPayClick(View v) {
        if (orderDetail == null) {
            return;
        }

        // Hands the loaded order to ChoosePayPathActivity, where payment continues.
        ChoosePayPathActivity.start(this, orderDetail.order);
    }

    @OnClick(R.id.order_detail_bottom_action_del)
    public void onDelClick(View v) {
        if (orderDetail == null) {
            return;
        }

        showDeleteDialog(orderDetail.order);
    }

    @OnClick(R.id.order_detail_bottom_action_refund)
    public void onRefundClick(View v) {
        if (orderDetail == null) {
            return;
        }

        // No dialog is shown when AndroidLifecycleUtils.canLoadImage reports false for this
        // activity.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }

        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("确认退款后，款项会在原路退回到您的支付账户里。");
        dialog.setButtonTexts("取消", "确认退款");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int which) {
                // Reads the order id from orderDetail when the user confirms, not when the dialog
                // opens.
                refundOrder(orderDetail.order.id);
            }
        });
    }

    /**
     * Refreshes locally instead of reloading after success. It sets isRefunding to 1 and
     * participation status to 3, then showOrderInfo re-runs, so the group-booking branch shows the
     * refunding state. OrderEvent type 4 tells other listeners which order was refunded.
     */
    private void refundOrder(long orderId){
        OrderApi.refundUserOrder(orderId, this, new ApiCallback() {
            @Override
            protected void onSuccess(String respStr) {
                super.onSuccess(respStr);
                showToast("退款成功，3~7个工作日原路返回至（支付宝、微信、我的账户）。");
                orderDetail.order.isRefunding=1;
                orderDetail.order.activity_sub_group_booking_participation_status=3;
                showOrderInfo();

                EventBus.getDefault().post(new OrderEvent(4,orderId));
            }
        });
    }

    @OnLongClick(R.id.order_detail_id_tv)
    public boolean onOrderIdClick(View v) {
        if (orderDetail == null) {
            return false;
        }

        ClipboardUtils.copy(this, String.valueOf(orderDetail.order.order_sn));
        showToast("已复制到剪贴板");
        return true;
    }


    /**
     * order is final so the anonymous confirm listener can capture it and delete that exact order.
     */
    private void showDeleteDialog(final OrderInfo2 order) {
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }

        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("删除订单后，该订单不再显示，确认删除吗？");
        dialog.setButtonTexts("容我想想", "立即删除");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int which) {
                deleteOrder(order.id);
            }
        });
    }

    /**
     * On success, OrderEvent type 1 announces the deletion on EventBus before this screen
     * finishes.
     */
    private void deleteOrder(long orderId) {
        OrderApi.deleteUserOrder(orderId, this, new ApiCallback() {
            @Override
            protected void onSuccess(String respStr) {
                super.onSuccess(respStr);
                showToast("删除成功");

                EventBus.getDefault().post(new OrderEvent(1,orderId));
                finish();
            }
        });
    }


    private void loadOrder() {
        // GsonCallback parses the response into OrderDetailResp; onParsed stores it and renders
        // the page.
        OrderApi.getOrderStatus(orderId, this, new GsonCallback<OrderDetailResp>(OrderDetailResp.class) {
            @Override
            public void onParsed(OrderDetailResp resp) {
                orderDetail = resp;
                showOrderInfo();
            }
        });
    }



    /**
     * Clearing the reference after cancelling makes repeated calls harmless.
     */
    private void cancelExpireTimer() {
        if (expireTimer != null) {
            expireTimer.cancel();
            expireTimer = null;
        }
    }

    @Override
    public void onTick2(long millisRemain) {
        orderDetailStatusExtraTv.setText(String.format("剩余%s", DateUtils.formatRemaining(millisRemain)));
    }

    @Override
    public void onFinish2() {
        orderDetail.order.setHasExpired();
        showStatus();
    }
}
