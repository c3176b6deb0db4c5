/*
 * Shows the result page for a paid group-booking order. start puts an OrderStatusResp into the
 * Intent. onCreate binds the views, reads the response back, and fills in the product card, order
 * number, a fixed success image and text, and a line giving the viewing days. The back key is
 * swallowed, so the page can only be left through the close or go-to-orders buttons, and both of
 * them finish it.
 */
package com.lanvonia.lanvonia.wake.order.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.views.CustomToolbar;
import com.lanvonia.lanvonia.wake.order.bean.ProductInfo;
import com.lanvonia.lanvonia.wake.order.bean.ProductInfoFactory;
import com.lanvonia.lanvonia.wake.order.bean.resp.OrderStatusResp;
import com.lanvonia.lanvonia.wake.order.my.MyOrdersActivity;
import com.lanvonia.lanvonia.wake.order.widget.ProductInfoResultView;

/**
 * 拼团订单成功页面
 */
public class GroupBookingOrderSuccessActivity extends BaseActivity {
    /**
     * Key shared by start and loadOrderStatusResp; the response only arrives if both use it.
     */
    public static final String EXTRA_ORDER_STATUS_RESP = "extra_order_status_resp";

    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.order_product_info_result_view)
    ProductInfoResultView orderProductInfoResultView;
    @BindView(R.id.order_status_image)
    ImageView orderStatusImage;
    @BindView(R.id.order_status_text)
    TextView orderStatusText;
    @BindView(R.id.groupbooking_days_tv)
    TextView groupbookingDaysTv;

    private OrderStatusResp orderStatusResp;

    /**
     * The caller must pass an OrderStatusResp with a non-null order, because populateViews reads
     * order fields without checks.
     */
    public static void start(Context context, OrderStatusResp orderStatusResp) {
        Intent starter = new Intent(context, GroupBookingOrderSuccessActivity.class);
        starter.putExtra(EXTRA_ORDER_STATUS_RESP, orderStatusResp);
        context.startActivity(starter);
    }

    @Override
    public void onBackPressed() {
        //不允许物理返回键
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind needs the content view in place first, or the required-view lookups
        // fail.
        setContentView(R.layout.order_status_group_booking_activity);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(toolbar);
        // Must run before populateViews, which reads orderStatusResp.
        loadOrderStatusResp();
        populateViews();
    }

    private void loadOrderStatusResp() {
        orderStatusResp = (OrderStatusResp) getIntent().getSerializableExtra(EXTRA_ORDER_STATUS_RESP);
    }

    private void populateViews() {
        // Hides the toolbar back button, matching the blocked back key.
        toolbar.setLeftButtonVisible(false);
        ProductInfo productInfo = ProductInfoFactory.fromOrderStatus(orderStatusResp);
        orderProductInfoResultView.bindOrder(productInfo, orderStatusResp.order.order_sn);
        applyOrderStatus(orderStatusResp.order.order_status);
        // Fills the day count into the text; for example, an amount of 30 yields
        // "2.拼团成功后即可获得该课程30天的观看权限；".
        groupbookingDaysTv.setText(String.format("2.拼团成功后即可获得该课程%s天的观看权限；", orderStatusResp.order.order_product_perexchange_amount));
    }

    private void applyOrderStatus(int status) {
        showSuccessState(status);
    }


    private void showSuccessState(int status) {
        orderStatusImage.setImageResource(R.drawable.order_status_success);
        orderStatusText.setText("支付成功");
    }

    @OnClick({R.id.order_action_close, R.id.order_action_go_order})
    public void onActionClick(View view) {
        switch (view.getId()) {
            case R.id.order_action_close:
                this.finish();
                break;
            case R.id.order_action_go_order:
                // Opens the order list and then finishes, so this page is not left underneath it.
                MyOrdersActivity.start(this);
                this.finish();
                break;
        }
    }

}
