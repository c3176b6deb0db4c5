/*
 * Supplies the four coupon tabs to a ViewPager. The titles array gives both the tab labels and the
 * page count. getItem builds a new fragment for each position and passes the activity's message
 * string only to the first tab.
 */
package com.lanvonia.lanvonia.wake.coupon.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class CouponPagerAdapter extends FragmentPagerAdapter {
    /**
     * The order here must match the cases in getItem, because the same position indexes both, and
     * getCount is taken from this array's length.
     */
    private String[] titles = {"全部", "未使用", "已使用", "已过期"};
    private String message;

    public CouponPagerAdapter(FragmentManager fm, String message) {
        super(fm);
        this.message = message;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // 全部
                return CouponAllFragment.newInstance(message);
            case 1:
                // 未使用
                return CouponUnusedFragment.newInstance();
            case 2:
                // 已使用
                return CouponUsedFragment.newInstance();
            case 3:
                // 已过期
                return CouponExpiredFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
