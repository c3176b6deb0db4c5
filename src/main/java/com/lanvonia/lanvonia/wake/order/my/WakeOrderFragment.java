/*
 * Hosts a tabbed pager of order lists inside a fragment. It uses the child fragment manager so the
 * page fragments belong to this fragment, and links the tab strip to the pager.
 */
package com.lanvonia.lanvonia.wake.order.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.utils.TabLayoutUtils;
import com.lanvonia.lanvonia.wake.order.my.adapter.MyOrderPagerAdapter;

public class WakeOrderFragment extends BaseFragment {


    @BindView(R.id.my_coupons_viewpager)
    ViewPager myCouponsViewpager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    private MyOrderPagerAdapter pagerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_wake_order, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pagerAdapter = new MyOrderPagerAdapter(getChildFragmentManager());

        myCouponsViewpager.setAdapter(pagerAdapter);
        // A limit of 3 keeps up to three pages on each side of the current page alive, so
        // switching tabs does not recreate those pages.
        myCouponsViewpager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(myCouponsViewpager);

        // Sets the tab indicator margins to 60 on each side through the shared helper.
        TabLayoutUtils.setIndicatorMargin(tabLayout, 60, 60);
    }
}
