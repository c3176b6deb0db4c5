/*
 * Supplies two order-list pages to a ViewPager, with titles taken from a fixed array whose length
 * sets the page count. Position 0 builds a list with argument 3 ("已支付") and position 1 with
 * argument 1 ("全部").
 */
package com.lanvonia.lanvonia.wake.order.my.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvonia.lanvonia.wake.order.my.MyOrderFragment;

public class MyOrderPagerAdapter extends FragmentPagerAdapter {
    private String[] titles = {"已支付", "全部"};

    public MyOrderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return MyOrderFragment.newInstance(3);
            case 1:
                return MyOrderFragment.newInstance(1);
        }
        // Reached only for positions other than 0 and 1, which getCount never produces.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0..1 throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
