/*
 * Hosts a two-page tabbed screen: a ViewPager holds the exchange and reward fragments, and a
 * TabLayout takes its captions from tabTitles. start() is the entry point. onCreate inflates the
 * layout, binds the views and then calls initViews, which wires the back button, the tabs and the
 * pager adapter.
 */
package com.lanvonia.lanvonia.wake.mine.voucher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.FragmentTitlePagerAdapter;
import com.lanvonia.lanvonia.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换券
 */

public class VoucherActivity extends BaseActivity {
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_page_voucher)
    ViewPager viewPageVoucher;
    /**
     * Passed to the pager adapter together with the fragments list, whose order is fixed in
     * initViews as exchangeFragment first and rewardFragment second.
     */
    private String[] tabTitles = {"能量值奖励卷", "兑换券"};
    private FragmentTitlePagerAdapter pagerAdapter = null;
    private VoucherExchangeFragment exchangeFragment = new VoucherExchangeFragment();
    private VoucherRewardFragment rewardFragment = new VoucherRewardFragment();
    private List<Fragment> fragments = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, VoucherActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher);
        // Must run after setContentView so the bound ids exist in the inflated layout; the
        // required-view lookups throw if an id is absent.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onClickEvent(View view) {
        // Only the back button is given this listener in initViews, so any other id falls through
        // to default.
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            default:
                break;
        }
    }

    private void initViews() {
        leftButton.setOnClickListener(this);
        // The tabs are attached before the adapter exists; TabLayout follows the pager and fills
        // its tabs once setAdapter runs below.
        tabLayout.setupWithViewPager(viewPageVoucher);
        fragments.add(exchangeFragment);
        fragments.add(rewardFragment);
        pagerAdapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPageVoucher.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments created while the other tab is
        // showing.
        viewPageVoucher.setOffscreenPageLimit(2);
    }
}
