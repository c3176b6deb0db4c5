/*
 * Supplies a one-page pager: the single page is a ChairInnerPagerFragment for the chair id fixed
 * at construction, and its title is empty.
 */
package com.lanvonia.lanvonia.wake.discover.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvonia.lanvonia.wake.chair.pager.ChairInnerPagerFragment;

public class ChairPagerAdapter extends FragmentPagerAdapter {

    private int chairId;
    public ChairPagerAdapter(FragmentManager fm, int chairId) {
        super(fm);
        this.chairId = chairId;
    }

    @Override
    public Fragment getItem(int position) {
        // Position is ignored; FragmentPagerAdapter calls this only when no fragment for the page
        // is already held by the manager.
        return ChairInnerPagerFragment.newInstance(chairId);
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
