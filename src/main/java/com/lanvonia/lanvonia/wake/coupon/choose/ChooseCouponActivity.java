/*
 * Shows a paged, pull-to-refresh list of coupons for one product and hands the user's choice back
 * to the screen that opened it. start() puts the product type, the product id and the currently
 * selected position into the intent. onCreate reads them back, checks the top "no coupon" image
 * when the position is -1, and starts the first load. loadCoupons chooses an API call from the
 * product type, and its callback either replaces or appends the adapter's data while tracking
 * currentPage. Every choice is reported twice: through setResult, and as a SelectCouponPosEvent on
 * EventBus, where -1 means no coupon.
 */
package com.lanvonia.lanvonia.wake.coupon.choose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.ProductApi;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.net.callback.GsonTypedCallback;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.views.CustomToolbar;
import com.lanvonia.lanvonia.wake.coupon.bean.Coupon;
import com.lanvonia.lanvonia.wake.coupon.bean.CouponNewResp;
import com.lanvonia.lanvonia.wake.order.event.SelectCouponPosEvent;

import de.greenrobot.event.EventBus;

public class ChooseCouponActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {

    public static final String extraProductTypeKey = "extra_product_type";
    public static final String extraProductIdKey = "extra_product_id";

    @BindView(R.id.coupon_recycler) RecyclerView couponRecycler;
    @BindView(R.id.swipe_layout) RecyclerRefreshLayout swipeLayout;
    @BindView(R.id.toolbar) CustomToolbar toolbar;
    @BindView(R.id.check_img_top) ImageView topCheckImg;


    private ChooseCouponAdapter adapter;
    /**
     * Last page that loaded successfully; set only inside the success callback, so a failed
     * request leaves it unchanged and the next load-more asks for the same page again.
     */
    private int currentPage = 0;
    private int productType;

    private long productId;
    /**
     * -1 means no coupon is chosen. It is also the fallback when the "selectpos" extra is missing.
     */
    private int selectedPosition = -1;


    /**
     * The caller gets the pick back in onActivityResult under requestCode. selectpos is the list
     * position chosen earlier, or -1, and it decides which row starts checked.
     */
    public static void start(Activity activity, int requestCode, int productType, long productId, int selectpos) {
        Intent starter = new Intent(activity, ChooseCouponActivity.class);
        starter.putExtra(extraProductTypeKey, productType);
        starter.putExtra(extraProductIdKey, productId);
        starter.putExtra("selectpos", selectpos);
        activity.startActivityForResult(starter, requestCode);
    }


    @Override
    public void onRefresh() {
        loadCoupons(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after page 2 has loaded, currentPage is 2, so this requests page 3.
        loadCoupons(currentPage + 1);
    }

    @OnClick(R.id.coupon_unselected)
    public void onCouponUnselectedClick(View v) {
        // The result intent has no "coupon" extra, and that absence is how "no coupon" reaches the
        // caller.
        setResult(RESULT_OK, new Intent());
        EventBus.getDefault().post(new SelectCouponPosEvent(-1));
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tap position indexes the adapter's data directly, with no header offset.
        Coupon coupon = this.adapter.getData().get(position);
        // Taps on coupons that cannot be used do nothing, and the screen stays open.
        if (coupon.canBeUsed()) {
            Intent intent = new Intent();
            intent.putExtra("coupon", coupon);
            setResult(RESULT_OK, intent);
            // The posted position is what the caller can pass back later as selectpos to restore
            // the check mark.
            EventBus.getDefault().post(new SelectCouponPosEvent(position));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_coupon_activity);
        ButterKnife.bind(this);
        setupStatusBar();
        setStatusBarMargin(toolbar);
        // Must run before the top image and the adapter are set up, because both read
        // selectedPosition.
        loadIntentExtras();
        RefreshLayoutHelper.setup(this, swipeLayout);
        toolbar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (selectedPosition == -1) {
            topCheckImg.setImageResource(R.drawable.order_radio_checked);
        } else {
            topCheckImg.setImageResource(R.drawable.order_radio_unchecked);
        }
        swipeLayout.setOnRefreshListener(this);

        adapter = new ChooseCouponAdapter(R.layout.item_my_coupon);
        adapter.setOnLoadMoreListener(this, couponRecycler);
        adapter.setOnItemClickListener(this);
        adapter.setSelectedPosition(selectedPosition);

        couponRecycler.setLayoutManager(new LinearLayoutManager(this));
        couponRecycler.setAdapter(adapter);

        // Loads page 1, with the spinner shown, as soon as the screen opens.
        refreshCoupons();
    }

    private void loadIntentExtras() {
        productType = getIntent().getIntExtra(extraProductTypeKey, 0);
        productId = getIntent().getLongExtra(extraProductIdKey, 0);
        selectedPosition = getIntent().getIntExtra("selectpos", -1);
    }

    private void loadCoupons(final int page) {
        GsonTypedCallback callback = new GsonTypedCallback(CouponNewResp.class) {
            @Override
            public void onSuccess(Object data) {
                onParsed((CouponNewResp) data);
            }

            public void onParsed(CouponNewResp couponsResp) {
                currentPage = page;
                // A first page replaces everything shown. A later page only appends, and an empty
                // later page changes nothing.
                if (couponsResp.isFirstPage()) {
                    if (couponsResp.couponList == null || couponsResp.couponList.isEmpty()) {
                        // An empty or missing first page clears any old rows before the empty
                        // layout is set.
                        adapter.setNewData(null);
                        adapter.setEmptyView(R.layout.all_coupon_empty);
                    } else {
                        adapter.setNewData(couponsResp.couponList);
                    }
                } else {
                    if (couponsResp.couponList != null && !couponsResp.couponList.isEmpty()) {
                        adapter.addData(couponsResp.couponList);
                    }
                }
                // hasMore decides whether the adapter fires onLoadMoreRequested again when the
                // list is scrolled to its end.
                adapter.setEnableLoadMore(couponsResp.hasMore());
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Page-1 loads come from refresh, so they stop the spinner. Any other page ends
                // the adapter's load-more state instead.
                if (page == 1) {
                    swipeLayout.setRefreshing(false);
                } else {
                    adapter.loadMoreComplete();
                }
            }
        };
        // Types 4 and 5 both use the bundle request. Any other type sends no request, so the
        // spinner turned on by refreshCoupons is never turned off.
        switch (productType) {
            case 1:
                ProductApi.fetchProductsByPackage(productId, page, this, callback);
                break;
            case 2:
                ProductApi.fetchProductsByCourse(productId, page, this, callback);
                break;
            case 3:
                ProductApi.fetchProductsBySeries(productId, page, this, callback);
                break;
            case 4:
                ProductApi.fetchProductsByBundle(productId,page,this,callback);
                break;
            case 5:
                 ProductApi.fetchProductsByBundle(productId,page,this,callback);
                 break;
        }
    }


    private void refreshCoupons() {
        // Posting runs the block after the layout is attached, which lets setRefreshing(true) show
        // the spinner during the first load.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
                loadCoupons(1);
            }
        });
    }
}
