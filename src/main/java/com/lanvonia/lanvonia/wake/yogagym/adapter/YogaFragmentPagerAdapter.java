/*
 * Supplies the three fragments of a tabbed pager: position 0 builds AppointmentLessonFragment, 1
 * builds BookedLessonFragment and 2 builds AppointmentActivityFragment.
 */
package com.lanvonia.lanvonia.wake.yogagym.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvonia.lanvonia.wake.yogagym.fragment.AppointmentActivityFragment;
import com.lanvonia.lanvonia.wake.yogagym.fragment.AppointmentLessonFragment;
import com.lanvonia.lanvonia.wake.yogagym.fragment.BookedLessonFragment;

public class YogaFragmentPagerAdapter extends FragmentPagerAdapter {

    public YogaFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new AppointmentLessonFragment();
            case 1:
                return new BookedLessonFragment();
            case 2:
                return new AppointmentActivityFragment();
            default:
                break;
        }
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
