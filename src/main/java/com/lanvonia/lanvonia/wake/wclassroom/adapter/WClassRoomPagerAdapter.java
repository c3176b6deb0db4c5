/*
 * Maps five fixed pager positions to new fragment instances, from WellChooseFragment at 0 to
 * AllCategoryFragment at 4.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvonia.lanvonia.wake.wclassroom.fragment.AllCategoryFragment;
import com.lanvonia.lanvonia.wake.wclassroom.fragment.ComprehensiveLessonFragment;
import com.lanvonia.lanvonia.wake.wclassroom.fragment.MeditationFragment;
import com.lanvonia.lanvonia.wake.wclassroom.fragment.PlanLessonFragment2;
import com.lanvonia.lanvonia.wake.wclassroom.fragment.WellChooseFragment;

/**
 * The five fixed classroom pages: featured, plans, teachers, meditation and all categories.
 */
public class WClassRoomPagerAdapter extends FragmentPagerAdapter {

    public WClassRoomPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for that position yet,
        // so each case builds a new instance.
        switch (position) {
            case 0:
                return new WellChooseFragment();
            case 1:
                return new PlanLessonFragment2();
            case 2:
                return new ComprehensiveLessonFragment();
            case 3:
                return new MeditationFragment();
            // Position 4, and any value outside 0 to 3, gets AllCategoryFragment.
            default:
                return new AllCategoryFragment();
        }
    }

    @Override
    public int getCount() {
        // Must match the cases above, which cover positions 0 to 4; raising it without adding a
        // case would repeat AllCategoryFragment.
        return 5;
    }
}
