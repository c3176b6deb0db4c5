/*
 * Supplies the tabs of the distribution category screen, with one DistListFragment per tab. Each
 * tab position maps to a DistMarketing source type. getCount and getPageTitle both read
 * DistCategoryActivity.TAB_TITLES, so the number of pages and their titles follow that array.
 */
package com.lanvonia.lanvonia.wake.mine.dist.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvonia.lanvonia.wake.mine.dist.DistCategoryActivity;
import com.lanvonia.lanvonia.wake.mine.dist.DistListFragment;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;

public class DistCategoryPagerAdapter extends FragmentPagerAdapter {

    public DistCategoryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Tab position to source type: position 0 gives SOURCE_TYPE_COMPREHENSIVE (4) and position
        // 4 gives SOURCE_TYPE_PLAN (6). Any position outside 0 to 4 gets type 0.
        int type;
        switch (position) {
            case 4:
                type = DistMarketing.SOURCE_TYPE_PLAN;
                break;
            case 3:
                type = DistMarketing.SOURCE_TYPE_LIVE;
                break;
            case 2:
                type = DistMarketing.SOURCE_TYPE_LIVE_VIP;
                break;
            case 1:
                type = DistMarketing.SOURCE_TYPE_SVIP;
                break;
            case 0:
                type = DistMarketing.SOURCE_TYPE_COMPREHENSIVE;
                break;
            default:
                type = 0;
                break;
        }
        return DistListFragment.newInstance(type);
    }

    @Override
    public int getCount() {
        return DistCategoryActivity.TAB_TITLES.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // An index outside the TAB_TITLES range returns an empty title instead of throwing.
        if (position >= 0 && position <= DistCategoryActivity.TAB_TITLES.length - 1) {
            return DistCategoryActivity.TAB_TITLES[position];
        }
        return "";
    }
}
