/*
 * Feeds a single page to a ViewPager, and getItem builds a new WakeOrderFragment for whatever
 * position it is asked for. getCount returns 1, so only the first title, "商品", is ever shown.
 */
package com.lanvonia.lanvonia.wake.order.my.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvonia.lanvonia.wake.order.my.WakeOrderFragment;
import com.lanvonia.lanvonia.wake.order.my.WeimobOrderFragment;

public class WakeOrderPagerAdapter extends FragmentPagerAdapter {
    private String[] titles = {"商品", "课程"};

    public WakeOrderPagerAdapter(FragmentManager fm ,WeimobOrderFragment weimobOrder) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return new WakeOrderFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions 0 and 1 have titles; any higher position throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public int getCount() {
        return 1;
    }
}
