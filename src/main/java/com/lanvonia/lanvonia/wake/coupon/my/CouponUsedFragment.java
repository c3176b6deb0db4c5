/*
 * Shows a paged, pull-to-refresh list of coupons that the adapter renders with the used stamp. The
 * lazy fetchData call, pull-to-refresh and load-more all go through loadCoupons, which requests
 * one page with ProductApi.fetchPackagePage. Its callback resets the list on a server-marked first
 * page, appends on later ones, and turns load-more on or off by hasMore. currentPage links the
 * callback to onLoadMoreRequested, which asks for the page after the last one parsed.
 */
package com.lanvonia.lanvonia.wake.coupon.my;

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
import com.lanvonia.lanvonia.api.ProductApi;
import com.lanvonia.lanvonia.net.callback.GsonCallback;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.wake.coupon.bean.CouponsResp;

public class CouponUsedFragment extends LazyFragment implements
        BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {
    @BindView(R.id.coupon_recycler)
    RecyclerView couponRecycler;
    @BindView(R.id.swipe_layout)
    RecyclerRefreshLayout swipeLayout;
    private MyCouponAdapter couponAdapter;
    /**
     * Starts at 0; it is set to 1 once the initial fetch parses, so the first load-more requests
     * page 2.
     */
    private int currentPage = 0;

    public static CouponUsedFragment newInstance() {
        return new CouponUsedFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.coupon_used_fragment, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RefreshLayoutHelper.setup(getContext(), swipeLayout);
        swipeLayout.setOnRefreshListener(this);
        // Type 2 makes every row show the used stamp and hides its action area.
        couponAdapter = new MyCouponAdapter(R.layout.item_my_coupon, 2);
        couponAdapter.setOnLoadMoreListener(this, couponRecycler);
        couponRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        couponRecycler.setAdapter(couponAdapter);
    }

    @Override
    public void fetchData() {
        // The spinner and first request run from the layout's message queue rather than directly
        // inside the lazy-load callback.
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
        // Example: with currentPage 3 this asks for page 4. If page 4 never parses, the next
        // load-more asks for page 4 again.
        loadCoupons(currentPage + 1);
    }

    private void loadCoupons(final int page) {
        ProductApi.fetchPackagePage(page, this,
                new GsonCallback<CouponsResp>(CouponsResp.class) {
                    @Override
                    public void onParsed(CouponsResp couponsResp) {
                        PageObject coupons = couponsResp.coupons;
                        currentPage = page;
                        // The first-page check relies on the response, so a page-1 request the
                        // server does not mark as first would append instead of replace.
                        if (coupons.isFirstPage()) {
                            if (coupons.list == null || coupons.list.isEmpty()) {
                                couponAdapter.setNewData(null);
                                // A null data set plus the empty layout leaves only the
                                // placeholder visible.
                                couponAdapter.setEmptyView(R.layout.other_coupon_empty);
                            } else {
                                couponAdapter.setNewData(coupons.list);
                            }
                        } else {
                            // Empty or null later pages change nothing, and hasMore below still
                            // decides whether load-more stays on.
                            if (coupons.list != null && !coupons.list.isEmpty()) {
                                couponAdapter.addData(coupons.list);
                            }
                        }
                        couponAdapter.setEnableLoadMore(coupons.hasMore());
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Requests for page 1 stop the refresh spinner. Every other page came from
                        // load-more and releases its footer so more pages can be requested.
                        if (page == 1) {
                            swipeLayout.setRefreshing(false);
                        } else {
                            couponAdapter.loadMoreComplete();
                        }
                    }
                });
    }
}
