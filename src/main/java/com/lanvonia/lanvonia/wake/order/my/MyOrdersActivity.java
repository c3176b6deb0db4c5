/*
 * Opens a screen with a toolbar and a pager of order pages. onCreate sets the layout, binds views
 * and adjusts the status bar before building the pager. The toolbar's left button acts as back.
 */
package com.lanvonia.lanvonia.wake.order.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CustomToolbar;
import com.lanvonia.lanvonia.wake.order.base.BaseOrderActivity;
import com.lanvonia.lanvonia.wake.order.my.adapter.WakeOrderPagerAdapter;

public class MyOrdersActivity extends BaseOrderActivity {

    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.my_coupons_viewpager)
    ViewPager myCouponsViewpager;

    private WakeOrderPagerAdapter pagerAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyOrdersActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_orders_activity);
        ButterKnife.bind(this);

        initStatusBar();
        setStatusBarMargin(toolbar);

        initViews();
    }

    /**
     * actiivty控件初始化
     */
    private void initViews() {
        toolbar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The pager adapter gets the activity's fragment manager, with null passed as its second
        // argument.
        pagerAdapter = new WakeOrderPagerAdapter(getSupportFragmentManager(), null);
        myCouponsViewpager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive, so a neighbouring page is not
        // rebuilt on every swipe.
        myCouponsViewpager.setOffscreenPageLimit(1);

    }

}
