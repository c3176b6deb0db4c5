/*
 * Supplies a two-page pager: position 0 builds a HealthIntroFragment, every other position builds
 * a HealthLessonListFragment, and the titles come from TITLES.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvonia.lanvonia.wake.wclassroom.fragment.HealthIntroFragment;
import com.lanvonia.lanvonia.wake.wclassroom.fragment.HealthLessonListFragment;

/**
 * Pages of the health-management detail: the introduction (0) and the lesson list (1).
 */
public class HealthDetailPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"介绍", "课程表"};

    public HealthDetailPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) return new HealthIntroFragment();
        return new HealthLessonListFragment();
    }

    @Override
    public int getCount() {
        // The page count comes from TITLES, so getPageTitle's index stays in range; adding a page
        // means adding a title too.
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
