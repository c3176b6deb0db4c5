/*
 * Shows one paged list of the user's orders, filtered by the type given to newInstance, with
 * pull-to-refresh, load-more, and pay, refund and delete actions on each item. fetchData starts
 * the first load. loadOrders fetches a page, replaces or appends the adapter data, and then stops
 * the refresh spinner or the load-more footer. Refund and delete ask for confirmation in a dialog,
 * call the order API and, on success, post an OrderEvent. This fragment subscribes to that same
 * event type, so its adapter changes arrive through the bus, and any other subscribed screen gets
 * the same update. The fragment stays registered on the bus from onCreate to onDestroy.
 */
package com.lanvonia.lanvonia.wake.order.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.LazyFragment;
import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.events.OrderPaySuccessEvent;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonCallback;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.wake.order.ChoosePayPathActivity;
import com.lanvonia.lanvonia.wake.order.bean.OrderInfo2;
import com.lanvonia.lanvonia.wake.order.bean.resp.OrderStatusResp;
import com.lanvonia.lanvonia.wake.order.detail.OrderDetailActivity;
import com.lanvonia.lanvonia.wake.order.event.OrderEvent;
import com.lanvonia.lanvonia.wake.order.my.adapter.MyOrdersAdapter;
import com.lanvonia.lanvonia.wake.order.my.bean.MyOrder;
import com.lanvonia.lanvonia.wake.order.my.bean.MyOrdersResp;

import de.greenrobot.event.EventBus;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

public class MyOrderFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {

    public static final String EXTRA_TYPE = "extra_type";
    @BindView(R.id.coupon_recycler)
    RecyclerView couponRecycler;
    @BindView(R.id.swipe_layout)
    RecyclerRefreshLayout swipeLayout;

    /**
     * Last page number that parsed successfully, starting at 0. Load-more asks for currentPage +
     * 1, so a failed request leaves this value alone and the same page is asked for again.
     */
    private int currentPage = 0;
    private MyOrdersAdapter ordersAdapter;

    /**
     * Sent as the list filter to getOrderList. It becomes 1 when arguments exist but lack the key,
     * and stays 0 when there are no arguments at all.
     */
    private int orderType;

    /**
     * The type goes into the fragment arguments, which Android restores when it recreates the
     * fragment, so the filter survives recreation.
     */
    public static MyOrderFragment newInstance(int type) {
        MyOrderFragment orderFragment =  new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE, type);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
           orderType =  getArguments().getInt(EXTRA_TYPE, 1);
        }

        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.coupon_used_fragment, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RefreshLayoutHelper.setup(getContext(), swipeLayout);
        swipeLayout.setOnRefreshListener(this);


        ordersAdapter = new MyOrdersAdapter(getContext(), R.layout.item_my_orders);
        // Ties load-more to the recycler, so scrolling to the end calls onLoadMoreRequested.
        ordersAdapter.setOnLoadMoreListener(this, couponRecycler);
        ordersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyOrder myOrder = ordersAdapter.getData().get(position);
                // A tap on the item body opens the detail screen by order id; taps on child action
                // buttons go to the listener below.
                OrderDetailActivity.start(getContext(), myOrder.order.id);
            }
        });

        ordersAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (ordersAdapter.getData() == null || position > ordersAdapter.getData().size()) return;

                final MyOrder order = ordersAdapter.getData().get(position);

                // The child view id picks the action; any other child id does nothing.
                switch (view.getId()) {
                    case R.id.my_orders_bottom_action_pay:  // 支付
                        payOrder(order);
                        break;
                    case R.id.my_orders_bottom_action_refunding: // 退款
                        showRefundDialog(order);
                        break;
                    case R.id.my_orders_bottom_action_del: // 删除
                        showDeleteDialog(order);
                        break;

                }
            }
        });

        couponRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        couponRecycler.setAdapter(ordersAdapter);
    }

    private void showRefundDialog(final MyOrder order) {
        // Shows nothing when the fragment has no activity or when canLoadImage rejects that
        // activity.
        if (getActivity() == null || !AndroidLifecycleUtils.canLoadImage(getActivity())) return;

        CommonTipsDialog dialog = CommonTipsDialog.show(getActivity());
        dialog.setTip("确认退款后，款项会在原路退回到您的支付账户里。");
        dialog.setButtonTexts("取消", "确认退款");
        // The button index passed to onConfirm is ignored; any confirm callback starts the refund.
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int which) {
                refundOrder(order.order.id);
            }
        });
    }

    private void payOrder(MyOrder order) {
        OrderInfo2 orderInfo2 = order.order;
        // The expiry time is in seconds and is scaled to milliseconds to compare with the clock.
        // The long literal makes the product a long, so a value such as 1,700,000,000 becomes
        // 1,700,000,000,000 instead of overflowing int.
        boolean expired = (orderInfo2.order_expire_at * 1000l) < System.currentTimeMillis();
        if (expired) {
            // An expired order is marked expired through the bus, and the timeout dialog is shown
            // in place of the payment screen.
            EventBus.getDefault().post(new OrderEvent(OrderEvent.LIST_WAIT_TO_EXPIRED, orderInfo2.id));
            showPayTimeoutDialog();
        } else {
            ChoosePayPathActivity.start(getContext(), orderInfo2);
        }
    }

    /**
     * Delivered on the main thread by EventBus's method-name convention. DEL removes the order,
     * LIST_WAIT_TO_EXPIRED marks it expired and REFOND marks it refunding; CLOSE_PREVIOUS_PAGE and
     * any other type are ignored.
     */
    public void onEventMainThread(OrderEvent event) {
        if (event.type == OrderEvent.DEL) {
            ordersAdapter.removeOrder(event.orderId);
        } else if (event.type == OrderEvent.LIST_WAIT_TO_EXPIRED) {
            ordersAdapter.markExpired(event.orderId);
        } else if (event.type == OrderEvent.REFOND) {
            ordersAdapter.markRefunding(event.orderId);
        }
    }

    /**
     * Updates the row whose id matches the paid order to the status the payment result reports.
     */
    public void onEventMainThread(OrderPaySuccessEvent event) {
        OrderStatusResp data = event.orderStatusResp;
        ordersAdapter.setOrderStatus(data.order.id, data.order.order_status);
    }

    @Override
    public void fetchData() {
        // Posting to the view's queue sets the spinner and starts page 1 after the current UI
        // pass, not inside fetchData.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
                loadOrders(1);
            }
        });

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // A pull always reloads from page 1, which replaces the list in onParsed.
        loadOrders(1);
    }

    @Override
    public void onLoadMoreRequested() {
        loadOrders(currentPage + 1);
    }

    /**
     * 支付超时提示
     */
    private void showPayTimeoutDialog() {
        if (getActivity() == null || !AndroidLifecycleUtils.canLoadImage(getActivity())) return;

        CommonTipsDialog dialog = CommonTipsDialog.show(getActivity());
        dialog.setTip("支付超时，交易关闭。");
        dialog.showOneButton("确定");
    }

    /**
     * 显示删除对话框
     */
    private void showDeleteDialog(final MyOrder order) {
        if (getActivity() == null || !AndroidLifecycleUtils.canLoadImage(getActivity())) return;

        CommonTipsDialog dialog = CommonTipsDialog.show(getActivity());
        dialog.setTip("删除订单后，该订单不再显示，确认删除吗？");
        dialog.setButtonTexts("容我想想", "立即删除");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int which) {
                deleteOrder(order.order.id);
            }
        });
    }


    /**
     * On success the refund is shown as a toast and announced as a REFOND event, which marks the
     * row refunding via onEventMainThread. Failures get only ApiCallback's default handling.
     */
    private void refundOrder(final long orderId) {
        OrderApi.refundUserOrder(orderId, this, new ApiCallback() {
            @Override
            protected void onSuccess(String t) {
                super.onSuccess(t);
                showToast("退款成功，3~7个工作日原路返回至（支付宝、微信、我的账户）。");
                EventBus.getDefault().post(new OrderEvent(OrderEvent.REFOND, orderId));
            }
        });
    }

    /**
     * On success a DEL event is posted, and onEventMainThread removes the row from the adapter.
     */
    private void deleteOrder(final long orderId) {
        OrderApi.deleteUserOrder(orderId, this, new ApiCallback() {
            @Override
            protected void onSuccess(String t) {
                super.onSuccess(t);
                showToast("删除成功");
                EventBus.getDefault().post(new OrderEvent(OrderEvent.DEL, orderId));
            }
        });
    }

    /**
     * 获取分页数据
     */
    private void loadOrders(final int page) {
        OrderApi.getOrderList(orderType, page, this, new GsonCallback<MyOrdersResp>(MyOrdersResp.class) {
            @Override
            public void onParsed(MyOrdersResp resp) {
                final PageObject orders = resp.orders;
                // Recorded before the data is applied, so the next load-more continues from this
                // page.
                currentPage = page;
                // A first page replaces the data: an empty or null list clears the adapter and
                // shows the empty layout.
                if (orders.isFirstPage()) {
                    if (orders.list == null || orders.list.isEmpty()) {
                        ordersAdapter.setNewData(null);
                        ordersAdapter.setEmptyView(R.layout.order_empty);
                    } else {
                        // Changing adapter data while RecyclerView is computing layout makes it
                        // throw, so in that case the replacement waits 3000 ms.
                        if (couponRecycler.isComputingLayout()) {
                            couponRecycler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ordersAdapter.setNewData(orders.list);
                                }
                            }, 3000);
                        } else {
                            ordersAdapter.setNewData(orders.list);
                        }
                    }
                } else {
                    // Later pages are appended only when they contain items.
                    if (orders.list != null && !orders.list.isEmpty()) {
                        ordersAdapter.addData(orders.list);
                    }
                }
                // Load-more stays on only while the server reports more pages.
                ordersAdapter.setEnableLoadMore(orders.hasMore());
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Page 1 comes from fetchData or a pull, which show the spinner, so that is
                // stopped. Every other page comes from load-more, so its footer is completed.
                if (page == 1) {
                    swipeLayout.setRefreshing(false);
                } else {
                    ordersAdapter.loadMoreComplete();
                }
            }
        });
    }
}
