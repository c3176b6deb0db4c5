/*
 * Provides two fixed tabs: position 0 is a GymListFragment and any other position an
 * ActivityListFragment, with getCount limiting positions to 0 and 1.
 */
package com.lanvonia.lanvonia.wake.alliancecenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvonia.lanvonia.wake.alliancecenter.fragment.ActivityListFragment;
import com.lanvonia.lanvonia.wake.alliancecenter.fragment.GymListFragment;

public class AllianceFragmentPagerAdapter extends FragmentPagerAdapter {

    public AllianceFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0){
            // FragmentPagerAdapter calls getItem only when no fragment exists yet for the
            // position; otherwise it reuses the existing one.
            return new GymListFragment();
        }else{
            return new ActivityListFragment();
        }

    }

    @Override
    public int getCount() {
        return 2;
    }
}
