/*
 * Shows one category of the user's orders, chosen by the type argument, as a paged list with
 * pull-to-refresh and load-more. loadOrders fetches a page through BuyApi and either replaces or
 * appends the adapter data. Row buttons lead to delete, pay or refund, and delete and refund each
 * need a confirming dialog first. Delete and refund results and pay timeouts are posted as
 * OrderEvent on EventBus and applied to the adapter in onEventMainThread, which works only while
 * the fragment is registered, from onCreate to onDestroy.
 */
package com.lanvonia.lanvonia.wake.order.my;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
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
import com.lanvonia.lanvonia.api.BuyApi;
import com.lanvonia.lanvonia.api.callback.StringCallback;
import com.lanvonia.lanvonia.api.callback.TypedCallback;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.events.OrderPaySuccessEvent;
import com.lanvonia.lanvonia.utils.RefreshLayoutStyler;
import com.lanvonia.lanvonia.wake.order.ChoosePayPathActivity;
import com.lanvonia.lanvonia.wake.order.bean.OrderInfo;
import com.lanvonia.lanvonia.wake.order.bean.resp.OrderStatusResp;
import com.lanvonia.lanvonia.wake.order.detail.OrderDetailActivity;
import com.lanvonia.lanvonia.wake.order.event.OrderEvent;
import com.lanvonia.lanvonia.wake.order.my.adapter.MyOrdersAdapter;
import com.lanvonia.lanvonia.wake.order.my.bean.MyOrder;
import com.lanvonia.lanvonia.wake.order.my.bean.MyOrdersResp;

import de.greenrobot.event.EventBus;

public class MyOrdersFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        RecyclerRefreshLayout.OnRefreshListener {
    public static final String EXTRA_TYPE = "extra_type";
    @BindView(R.id.coupon_recycler)
    RecyclerView couponRecycler;
    @BindView(R.id.swipe_layout)
    RecyclerRefreshLayout swipeLayout;

    /**
     * Order category sent with each request. It is 1 if the arguments hold no value for it, and 0
     * if there are no arguments at all.
     */
    private int type;

    private MyOrdersAdapter adapter;

    /**
     * Last page number received from a response; load-more asks for page + 1. It stays 0 until the
     * first result arrives, because only onResult sets it.
     */
    private int page = 0;

    /**
     * Stores type in the arguments bundle, so the value survives when the fragment is recreated.
     */
    public static MyOrdersFragment newInstance(int type) {
        MyOrdersFragment fragment = new MyOrdersFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(EXTRA_TYPE, 1);
        }
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coupon_used_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RefreshLayoutStyler.apply(getContext(), swipeLayout);
        swipeLayout.setOnRefreshListener(this);

        adapter = new MyOrdersAdapter(getContext(), R.layout.item_my_orders);
        // Attaching load-more to the recycler makes the adapter call onLoadMoreRequested when the
        // end of the list is reached while load-more is enabled.
        adapter.setOnLoadMoreListener(this, couponRecycler);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyOrder myOrder = MyOrdersFragment.this.adapter.getData().get(position);
                OrderDetailActivity.start(getContext(), myOrder.order.id);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (MyOrdersFragment.this.adapter.getData() == null || position > MyOrdersFragment.this.adapter.getData().size()) {
                    return;
                }
                final MyOrder myOrder = MyOrdersFragment.this.adapter.getData().get(position);
                // Each of the three buttons starts its own flow; clicks on any other child id fall
                // through the switch and do nothing.
                switch (view.getId()) {
                    case R.id.my_orders_bottom_action_del://点击了删除
                        confirmDelete(myOrder);
                        break;
                    case R.id.my_orders_bottom_action_pay://点击了支付
                        payOrder(myOrder);
                        break;
                    case R.id.my_orders_bottom_action_refunding://点击了退款
                        showRefundDialog(myOrder);
                        break;
                }
            }
        });

        couponRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        couponRecycler.setAdapter(adapter);
    }

    /**
     * The refund request is sent only after the user confirms; the negative button just closes the
     * dialog.
     */
    private void showRefundDialog(final MyOrder myOrder) {
        new AlertDialog.Builder(getContext())
                .setMessage("确认退款后，款项会在原路退回到您的支付账户里。")
                .setPositiveButton("确认退款", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        refundOrder(myOrder.order.id);
                    }
                }).setNegativeButton("取消", null)
                .show();
    }

    private void payOrder(MyOrder myOrder) {
        final OrderInfo order = myOrder.order;
        // order_expire_at is treated as seconds and compared in milliseconds. The 1000L factor
        // makes the product a long, so 3,000,000 s becomes 3,000,000,000 ms, which is beyond int
        // range, without wrapping.
        boolean payExpire = (order.order_expire_at * 1000L) < System.currentTimeMillis();
        if (payExpire) {
            //支付超时
            EventBus.getDefault().post(new OrderEvent(2, order.id));
            showPayTimeoutDialog();
        } else {
            ChoosePayPathActivity.start(getContext(), order);
        }
    }

    /**
     * Applies order changes posted by this or other screens: type 1 removes the order, type 2
     * closes it and type 4 marks it refunded. Other types are ignored. EventBus delivers this on
     * the main thread, so the adapter can be changed directly here.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(OrderEvent orderEvent) {
        if (orderEvent.type == 1) {
            adapter.removeOrder(orderEvent.orderId);
        } else if (orderEvent.type == 2) {
            adapter.closeOrder(orderEvent.orderId);
        } else if (orderEvent.type == 4) {
            adapter.markRefunded(orderEvent.orderId);
        }
    }

    //订单支付成功的事件
    @SuppressWarnings("unused")
    public void onEventMainThread(OrderPaySuccessEvent event){
        // A successful payment carries the order's new status, which replaces the stored status of
        // the matching order in the adapter.
        OrderStatusResp statusResp = event.orderStatusResp;
        adapter.updateOrderStatus(statusResp.order.id,statusResp.order.order_status);
    }


    @Override
    public void loadData() {
        // Posting queues the work on the swipe layout, so the spinner is turned on for that view
        // before page 1 is requested.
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
        loadOrders(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one received; for example, after pages 1 and 2 it asks
        // for page 3.
        loadOrders(page + 1);
    }

    private void showPayTimeoutDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage("支付超时，交易关闭。")
                .setPositiveButton("确定", null)
                .show();
    }


    private void confirmDelete(final MyOrder myOrder) {
        new AlertDialog.Builder(getContext())
                .setMessage("删除订单后，该订单不再显示，确认删除吗？")
                .setPositiveButton("立即删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteOrder(myOrder.order.id);
                    }
                }).setNegativeButton("容我想想", null)
                .show();
    }

    private void refundOrder(final long orderId) {
        BuyApi.refundOrder(orderId, this, new StringCallback() {
            @Override
            protected void onSuccess(String t) {
                super.onSuccess(t);
                showToast("退款成功，3~7个工作日原路返回至（支付宝、微信、我的账户）。");
                // Posting type 4 instead of editing the adapter lets every registered subscriber,
                // this fragment included, mark the order refunded.
                EventBus.getDefault().post(new OrderEvent(4, orderId));
            }
        });
    }

    private void deleteOrder(final long orderId) {
        BuyApi.deleteOrder(orderId, this, new StringCallback() {
            @Override
            protected void onSuccess(String t) {
                super.onSuccess(t);
                showToast("删除成功");
                // Same pattern as refund: type 1 makes each subscriber remove the order from its
                // list.
                EventBus.getDefault().post(new OrderEvent(1, orderId));
            }
        });
    }

    /**
     * The page field changes only in onResult. Until a result arrives, load-more keeps asking for
     * the same next page.
     */
    private void loadOrders(final int page) {
        BuyApi.getMyOrders(type, page, this, new TypedCallback<MyOrdersResp>(MyOrdersResp.class) {
            @Override
            public void onResult(MyOrdersResp resp) {
                PageObject<MyOrder> orders = resp.orders;
                MyOrdersFragment.this.page = page;
                // A first page replaces the data and shows the empty layout when it has no rows. A
                // later page is appended only if it is non-empty. Load-more stays enabled only
                // while the response reports more pages.
                if (orders.isFirstPage()) {
                    if (orders.list == null || orders.list.isEmpty()) {
                        adapter.setNewData(null);
                        adapter.setEmptyView(R.layout.order_empty);
                    } else {
                        adapter.setNewData(orders.list);
                    }
                } else {
                    if (orders.list != null && !orders.list.isEmpty()) {
                        adapter.addData(orders.list);
                    }
                }
                adapter.setEnableLoadMore(orders.hasMore());

            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Page 1 requests come from refresh or loadData, so they end the refresh spinner;
                // higher pages end the load-more footer instead.
                if (page == 1) {
                    swipeLayout.setRefreshing(false);
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }
}
