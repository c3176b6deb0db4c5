/*
 * Feeds a ViewPager one LiveListFragment per LiveTag, in list order, using each tag's
 * live_tag_name as the tab title; a null list gives zero pages.
 */
package com.lanvonia.lanvonia.wake.practice.live.list;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvonia.lanvonia.bean.LiveTag;

import java.util.List;

public class LiveTagPagerAdapter extends FragmentPagerAdapter {

    List<LiveTag> tags;

    public LiveTagPagerAdapter(FragmentManager fm, List<LiveTag> tags) {
        super(fm);
        this.tags = tags;
    }


    @Override
    public int getCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tags == null ? "" : tags.get(position).live_tag_name;
    }

    @Override
    public Fragment getItem(int position) {

        // A fresh fragment is built per position from that tag; the FragmentManager passed to the
        // constructor decides when getItem is called again.
        return LiveListFragment.newInstance(tags.get(position));
    }
}
