/*
 * Supplies the two top-level pages and their tab titles; the length of titles sets the page count,
 * and each position maps to an inner pager fragment created with its own number.
 */
package com.lanvonia.lanvonia.wake.chair.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvonia.lanvonia.wake.chair.pager.ChairInnerPagerFragment;

class ChairPagerAdapter extends FragmentPagerAdapter {

    /**
     * Order matches getItem: index 0 is "简言" and index 1 is "视界".
     */
    private final String[] titles = {"简言", "视界"};

    public ChairPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment for the position exists yet; position
     * 0 builds the inner fragment with 1, position 1 with 2.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0: return ChairInnerPagerFragment.newInstance(1);
            case 1: return ChairInnerPagerFragment.newInstance(2);
        }
        return null;
    }

}
