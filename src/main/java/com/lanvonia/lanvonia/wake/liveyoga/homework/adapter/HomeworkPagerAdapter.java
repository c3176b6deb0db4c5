/*
 * Gives the homework pager one HomeworkListFragment per entry of MiniHomeworksActivity.TAB_TITLES.
 * The page index is passed as the fragment's category, so a new title automatically adds a page
 * with the next category value.
 */
package com.lanvonia.lanvonia.wake.liveyoga.homework.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvonia.lanvonia.wake.liveyoga.homework.HomeworkListFragment;
import com.lanvonia.lanvonia.wake.liveyoga.homework.MiniHomeworksActivity;

public class HomeworkPagerAdapter extends FragmentPagerAdapter {
    public HomeworkPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The position is the category, so tab 0 is category 0 and tab 1 is category 1.
        return HomeworkListFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return MiniHomeworksActivity.TAB_TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside the array get an empty title instead of throwing.
        if (position < 0 || position > MiniHomeworksActivity.TAB_TITLES.length - 1)
            return "";
        else
            return MiniHomeworksActivity.TAB_TITLES[position];
    }


}
