/*
 * Shows a paged, pull-to-refresh list of coupons. The data comes from ProductApi.fetchBundlePage
 * and is drawn by MyCouponAdapter with the mode value 3. LazyFragment's fetchData starts the first
 * load with the spinner visible. Refresh always reloads page 1, and load-more asks for currentPage
 * + 1. The shared callback replaces data on the first page, appends it on later pages, and ends
 * whichever loading state was running.
 */
package com.lanvonia.lanvonia.wake.coupon.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.lanvonia.lanvonia.api.ProductApi;
import com.lanvonia.lanvonia.base.LazyFragment;
import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.net.callback.GsonCallback;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.wake.coupon.bean.CouponsResp;

/**
 * Both refresh-listener interfaces declare onRefresh(), so the single method below serves either
 * refresh layout.
 */
public class CouponExpiredFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {

    @BindView(R.id.coupon_recycler) RecyclerView couponRecycler;
    @BindView(R.id.swipe_layout) RecyclerRefreshLayout swipeLayout;

    private MyCouponAdapter adapter;
    /**
     * Updated only when a page loads successfully, so a failed load-more asks for the same page
     * again.
     */
    private int currentPage = 0;

    public static CouponExpiredFragment newInstance() {
        return new CouponExpiredFragment();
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
        RefreshLayoutHelper.setup(getContext(),swipeLayout);
        swipeLayout.setOnRefreshListener(this);

        adapter = new MyCouponAdapter(R.layout.item_my_coupon, 3);
        adapter.setOnLoadMoreListener(this, couponRecycler);

        couponRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        couponRecycler.setAdapter(adapter);
    }

    @Override
    public void fetchData() {
        // Posting waits until the layout is attached, so the spinner shows during the first load.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
                loadCoupons(1);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadCoupons(1);
    }

    @Override
    public void onLoadMoreRequested() {
        loadCoupons(currentPage + 1);
    }

    private void loadCoupons(final int page) {
        ProductApi.fetchBundlePage(page, this, new GsonCallback<CouponsResp>(CouponsResp.class) {
            @Override
            public void onParsed(CouponsResp couponsResp) {
                PageObject coupons = couponsResp.coupons;
                currentPage = page;
                if (coupons.isFirstPage()) {
                    if (coupons.list == null || coupons.list.isEmpty()) {
                        // An empty or missing first page passes that list straight to setNewData
                        // and then shows the other-coupon empty layout.
                        adapter.setNewData(coupons.list);
                        adapter.setEmptyView(R.layout.other_coupon_empty);
                    } else {
                        adapter.setNewData(coupons.list);
                    }
                } else {
                    if (coupons.list != null && !coupons.list.isEmpty()) {
                        // An empty later page adds nothing, and hasMore below decides whether
                        // paging goes on.
                        adapter.addData(coupons.list);
                    }
                }
                adapter.setEnableLoadMore(coupons.hasMore());
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Page-1 loads stop the spinner. Later pages end the adapter's load-more state.
                if (page == 1) {
                    swipeLayout.setRefreshing(false);
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }
}
