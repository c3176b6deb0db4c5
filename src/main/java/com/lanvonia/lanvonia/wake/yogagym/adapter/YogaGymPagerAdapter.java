/*
 * Supplies three pager pages: DateLessonFragment at position 0, PrivateLessonFragment at 1 and
 * ActivityListFragment at 2, each built new when the pager asks for it.
 */
package com.lanvonia.lanvonia.wake.yogagym.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvonia.lanvonia.wake.yogagym.fragment.ActivityListFragment;
import com.lanvonia.lanvonia.wake.yogagym.fragment.DateLessonFragment;
import com.lanvonia.lanvonia.wake.yogagym.fragment.PrivateLessonFragment;

/**
 * Venue detail pages (written from YogaGymDetailAct's use): group lessons, private lessons and
 * activities, at the positions that match each list's listType (0, 1, 2).
 */
public class YogaGymPagerAdapter extends FragmentPagerAdapter {

    public YogaGymPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new DateLessonFragment();
            case 1:
                return new PrivateLessonFragment();
            case 2:
                return new ActivityListFragment();
            default:
                break;
        }
        // Positions beyond 2 fall through to null; a getCount of 3 keeps the pager from asking for
        // them.
        return null;
    }

    @Override
    public int getCount() {
        // Kept equal to the number of cases in getItem.
        return 3;
    }
}
