/*
 * Wallet screen showing the energy value and unused coupon amount from a cached home record, with
 * entries that open transaction records, orders and coupons. onCreate sets the layout, binds the
 * views, styles the status bar around the title bar, then fills the views. The numbers come only
 * from the local cache, so the screen shows them without any request, and keeps the layout's text
 * when nothing is cached.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.MineHome;
import com.lanvonia.lanvonia.storage.CacheManager;
import com.lanvonia.lanvonia.wake.coupon.my.MyCouponsActivity;
import com.lanvonia.lanvonia.wake.mine.transaction.TransactionRecordActivity;
import com.lanvonia.lanvonia.wake.order.my.MyOrdersActivity;
import com.lanvonia.lanvonia.wake.user.views.CustomTitleBar;

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.rl_my_ransactiontrecord)
    RelativeLayout rlMyRansactiontrecord;
    @BindView(R.id.rl_my_order)
    RelativeLayout rlMyOrder;
    @BindView(R.id.line_my_coupon)
    LinearLayout lineMyCoupon;
    @BindView(R.id.te_energy_size)
    TextView teEnergySize;
    @BindView(R.id.te_couon_size)
    TextView teCouonSize;

    /**
     * Starts the activity from any context; no extras are passed, since all data comes from the
     * cache.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must finish before titleBar
        // and the other views are used below.
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(titleBar);
        initViews();
    }

    private void initViews() {

        // Reads the object cached under "mineOther"; when it is absent or null the two counts keep
        // the layout's text.
        MineHome mineHome = (MineHome) CacheManager.get(Utils.getApp()).getAsObject("mineOther");

        if (mineHome != null){
            // Concatenating with "" makes the argument a String, so setText shows the number
            // itself.
            teEnergySize.setText("" + mineHome.energyValue);
            teCouonSize.setText("" + mineHome.unusedCouponAmount);
        }

        // The title bar's left button closes this screen.
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitle("我的钱包");

        rlMyRansactiontrecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransactionRecordActivity.start(MyWalletActivity.this);
            }
        });
        rlMyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOrdersActivity.start(MyWalletActivity.this);
            }
        });
        lineMyCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCouponsActivity.start(MyWalletActivity.this);
            }
        });
    }
}
