/*
 * Supplies a two-page pager for a topic screen, recommend at position 0 and newest at position 1.
 * Each page's fragment gets the topic id under "topicId", and `getPageTitle` reads the page titles
 * from `titles`.
 */
package com.lanvonia.lanvonia.wake.discover.topic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvonia.lanvonia.views.CustomViewpager;

//主题界面的适配器
public class TopicPagerAdapter extends FragmentPagerAdapter {
    private CustomViewpager viewPager;
    /**
     * The order matches `getItem`'s positions, and the length matches `getCount`.
     */
    private String[] titles = new String[]{"推荐", "最新"};

    private int topicId;

    public TopicPagerAdapter(FragmentManager fm, int topicId) {
        super(fm);
        this.topicId = topicId;
    }

    public void setViewPager(CustomViewpager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public Fragment getItem(int position) {
        // `FragmentPagerAdapter` calls this only when no fragment exists yet for a position; a
        // fresh instance is built each time.
        switch (position) {
            case 0:
                TopicRecommendFragment topicRecommendFragment = new TopicRecommendFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("topicId", topicId);
                topicRecommendFragment.setArguments(bundle);
                return topicRecommendFragment;
            case 1:
                TopicNewsFragment topicNewsFragment = new TopicNewsFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("topicId", topicId);
                topicNewsFragment.setArguments(bundle1);
                return topicNewsFragment;
            default:
                break;
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // Must not exceed `titles.length`, or `getPageTitle` indexes past the array.
        return 2;
    }
}
