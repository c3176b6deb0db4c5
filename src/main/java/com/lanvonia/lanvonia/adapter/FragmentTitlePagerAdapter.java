/*
 * Pager adapter that takes its page count and its pages straight from the given fragment list,
 * with optional titles matched to pages by index.
 */
package com.lanvonia.lanvonia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with a title per page (for tab strips).
 */
public class FragmentTitlePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final String[] titles;

    public FragmentTitlePagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title array, or a position past the end of the array, gives no title; with three
        // fragments and two titles, page 2 has none.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
