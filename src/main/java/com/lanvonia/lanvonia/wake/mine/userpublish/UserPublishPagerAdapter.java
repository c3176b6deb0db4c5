/*
 * Supplies a two-page pager for a topic. Position 0 builds a TopicRecommendFragment and position 1
 * a TopicNewsFragment, each given topicId under the "topicId" argument, and the tab titles come
 * from the titles array.
 */
package com.lanvonia.lanvonia.wake.mine.userpublish;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvonia.lanvonia.views.CustomViewpager;
import com.lanvonia.lanvonia.wake.discover.topic.TopicNewsFragment;
import com.lanvonia.lanvonia.wake.discover.topic.TopicRecommendFragment;

public class UserPublishPagerAdapter extends FragmentPagerAdapter {
    /**
     * Its length is the page count, so getItem only ever sees positions 0 and 1; any other
     * position would return null.
     */
    private String[] titles = new String[]{"推荐", "最新"};
    private CustomViewpager viewPager;
    private int topicId;


    public UserPublishPagerAdapter(FragmentManager fm, int topicId) {
        super(fm);
        this.topicId = topicId;
    }

    public void setViewPager(CustomViewpager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                TopicRecommendFragment recommendFragment = new TopicRecommendFragment();
                Bundle args = new Bundle();
                args.putInt("topicId", topicId);
                recommendFragment.setArguments(args);
                return recommendFragment;
            case 1:
                TopicNewsFragment newsFragment = new TopicNewsFragment();
                Bundle args1 = new Bundle();
                args1.putInt("topicId", topicId);
                newsFragment.setArguments( args1);
                return newsFragment;
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be 0 or 1; anything else throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

}
