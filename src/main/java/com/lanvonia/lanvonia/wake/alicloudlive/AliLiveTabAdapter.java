/*
 * Supplies one ViewPager page per category label: the tab title is the label's name, and the
 * content is an AliLiveListFragment built for that label.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvonia.lanvonia.bean.alilive.AliLiveLabelBean;

import java.util.List;

public class AliLiveTabAdapter extends FragmentPagerAdapter {

    List<AliLiveLabelBean> labels;

    public AliLiveTabAdapter(FragmentManager fm, List<AliLiveLabelBean> labels) {
        super(fm);
        this.labels = labels;
    }

    @Override
    public int getCount() {
        // A null label list counts as zero pages.
        return labels == null ? 0 : labels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return labels == null ? "" : labels.get(position).labelName;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment for the label at this position; FragmentPagerAdapter calls getItem
        // only when no fragment for that position exists yet.
        return AliLiveListFragment.newInstance(labels.get(position));
    }
}
