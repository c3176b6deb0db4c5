/*
 * Lists all of the user's coupons with pull-to-refresh and paging, and lets the user redeem an
 * exchange code. newInstance stores a message that fills the code box once the view exists.
 * LazyFragment calls fetchData to start the first load. Refresh, load-more and a successful
 * redemption all go through loadCoupons, which replaces data for the first page and appends it for
 * later pages. The code box cursor, the exchange button and the shadow appear or hide as the soft
 * keyboard opens or closes.
 */
package com.lanvonia.lanvonia.wake.coupon.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.ProductApi;
import com.lanvonia.lanvonia.base.LazyFragment;
import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.bean.vipDto.VipCouponActivateBean;
import com.lanvonia.lanvonia.bean.vipDto.VipInfo;
import com.lanvonia.lanvonia.net.callback.GsonCallback;
import com.lanvonia.lanvonia.net.callback.LoadingCallback;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.KeyboardVisibilityListener;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.coupon.bean.CouponsResp;

public class CouponAllFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {
    @BindView(R.id.voucher_edit)
    EditText voucherEdit;
    @BindView(R.id.voucher_exchange_tv)
    TextView voucherExchangeTv;

    @BindView(R.id.coupon_recycler) RecyclerView couponRecycler;
    @BindView(R.id.swipe_layout) RecyclerRefreshLayout swipeLayout;
    @BindView(R.id.shadow)
    View shadow;

    private MyCouponAdapter adapter;
    private int currentPage = 0;
    private String message;

    public static CouponAllFragment newInstance(String message) {
        CouponAllFragment fragment = new CouponAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments without a null check, so the fragment must be created through
        // newInstance.
        this.message = getArguments().getString("message");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coupon_all_fragment, container, false);
        // The callbacks use voucherEdit and the other views, which are bound only by
        // ButterKnife.bind below. They depend on the keyboard not reporting before that line runs.
        KeyboardVisibilityListener keyboardVisibilityListener = new KeyboardVisibilityListener(view);
        keyboardVisibilityListener.setCallback(new KeyboardVisibilityListener.Callback2() {
            @Override
            public void onHidden() {
                voucherEdit.setCursorVisible(false);
                voucherExchangeTv.setVisibility(View.GONE);
                shadow.setVisibility(View.GONE);
            }

            @Override
            public void onShown() {
                voucherEdit.setCursorVisible(true);
                voucherExchangeTv.setVisibility(View.VISIBLE);
                shadow.setVisibility(View.VISIBLE);
            }
        });
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RefreshLayoutHelper.setup(getContext(), swipeLayout);
        swipeLayout.setOnRefreshListener(this);

        adapter = new MyCouponAdapter(R.layout.item_my_coupon, 0);
        adapter.setOnLoadMoreListener(this, couponRecycler);

        couponRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        couponRecycler.setAdapter(adapter);
        // Prefills the code box with the message passed to newInstance.
        voucherEdit.setText(message);
    }

    @Override
    public void fetchData() {
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
                loadCoupons(1);
            }
        });
    }

    @OnClick(R.id.voucher_exchange_tv)
    public void onVoucherExchange(View v) {
        String exchangeCode = voucherEdit.getText().toString().trim();
        // Takes only codes of 1 to 32 characters after trimming. An empty or whitespace-only code,
        // or one that is too long, shows the prompt toast and sends no request.
        if(exchangeCode.length() > 0 && exchangeCode.length()<=32){
            ProductApi.fetchByCoupon(exchangeCode, CouponAllFragment.this, new LoadingCallback<VipCouponActivateBean>(CouponAllFragment.this, VipCouponActivateBean.class) {
                @Override
                public void onParsed(VipCouponActivateBean vipBean) {
                    VipInfo vip = vipBean.user;
                    // When the response has no user block, the account is left as it was, and only
                    // the message and the refresh follow.
                    if(vip != null){
                        UserAccount userAccount = UserSession.getInstance().getUserAccount();
                        userAccount.is_svip = vip.is_svip;
                        userAccount.has_been_svip = vip.has_bean_svip;
                        userAccount.u_svip_expire_at = vip.u_svip_expire_at;
                        // Writes the changed account back to UserSession, so other code that reads
                        // the session sees the new svip state.
                        UserSession.getInstance().setUserAccount(userAccount);
                    }
                    ToastUtils.show(vipBean.msg);
                    voucherEdit.setText("");
                    // Reloads page 1 so a newly redeemed coupon shows up. The spinner is not
                    // turned on here, but onAfter still turns it off.
                    onRefresh();
                }
            });
        }else{
            ToastUtils.show("请输入兑换码");
        }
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
        ProductApi.fetchCoursePage(page, this, new GsonCallback<CouponsResp>(CouponsResp.class) {
            @Override
            public void onParsed(CouponsResp couponsResp) {
                PageObject coupons = couponsResp.coupons;
                // Set before the data is applied, so the next load-more asks for page + 1 of this
                // response.
                currentPage = page;
                if (coupons.isFirstPage()) {
                    if (coupons.list == null || coupons.list.isEmpty()) {
                        // An empty first page clears old rows and shows the all-coupons empty
                        // layout.
                        adapter.setNewData(null);
                        adapter.setEmptyView(R.layout.all_coupon_empty);
                    } else {
                        adapter.setNewData(coupons.list);
                    }
                } else {
                    if (coupons.list != null && !coupons.list.isEmpty()) {
                        adapter.addData(coupons.list);
                    }
                }
                // When hasMore is false, the adapter stops asking for more pages.
                adapter.setEnableLoadMore(coupons.hasMore());
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Page 1 comes from refresh or fetchData, so it stops the spinner. Later pages end
                // the load-more footer.
                if (page == 1) {
                    swipeLayout.setRefreshing(false);
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }
}
