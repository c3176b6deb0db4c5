/*
 * Supplies the four pages of a feed pager and their tab titles. The title array sets the page
 * count, and getItem maps each index to a feed fragment.
 */
package com.lanvonia.lanvonia.wake.discover.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvonia.lanvonia.wake.discover.follow.FollowFragment;
import com.lanvonia.lanvonia.wake.discover.followpage.FollowListFragment;
import com.lanvonia.lanvonia.wake.discover.news.NewsFragment;
import com.lanvonia.lanvonia.wake.discover.recommend.RecommendFragment;

/**
 * Stands in for the missing pager adapter of the feed screens (DynamicListActivity,
 * DiscoverListFragment): four feed pages, the second one (follow) needs a login.
 */
public class DiscoverListPagerAdapter extends FragmentPagerAdapter {
    /**
     * Its length is the page count, and the titles are shown as given.
     */
    private String[] tabTitles = {"推荐", "关注", "最新", "动态"};

    public DiscoverListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment; index 3 and any other index fall to the default branch.
        switch (position) {
            case 0:
                return new RecommendFragment();
            case 1:
                return new FollowFragment();
            case 2:
                return new NewsFragment();
            default:
                return new FollowListFragment();
        }
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An index outside 0..3 throws ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }
}
