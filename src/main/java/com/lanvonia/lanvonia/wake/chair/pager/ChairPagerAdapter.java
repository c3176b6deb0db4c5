/*
 * Supplies one pager page per LifeTopic, an ArticleFragment for type 1 or a VideoFragment for type
 * 2. Page count and titles are read straight from the topics list, which only setData replaces.
 * Only the first page receives the ad bean.
 */
package com.lanvonia.lanvonia.wake.chair.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvonia.lanvonia.bean.chair.LifeModelAndAdRespBean;
import com.lanvonia.lanvonia.bean.chair.LifeTopic;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.wake.chair.article.ArticleFragment;
import com.lanvonia.lanvonia.wake.chair.video.VideoFragment;

import java.util.ArrayList;
import java.util.List;

public class ChairPagerAdapter extends FragmentPagerAdapter {

    private List<LifeTopic> topics = new ArrayList<>();
    private LifeModelAndAdRespBean adBean;
    private int type = 1;


    public ChairPagerAdapter(FragmentManager fm, int type) {
        super(fm);
        this.type = type;
    }

    /**
     * A null or empty list is ignored and leaves the current pages. Topics replace the
     * existing list, and count and titles follow that list.
     */
    public void setData(List<LifeTopic> topics, LifeModelAndAdRespBean ad) {
        if (ListUtils.isEmpty(topics)) return;
        this.topics.clear();
        this.topics.addAll(topics);
        this.adBean = ad;
        // Makes the pager read getCount and the titles again from the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return topics.get(position).life_topic_title;
    }

    @Override
    public Fragment getItem(int position) {
        LifeTopic topic = topics.get(position);
        // Position 0 is the "all" topic the fragment puts first, so only that page gets the ad.
        // Video pages also receive their position.
        if (type == 1)
            return ArticleFragment.newInstance(topic, position == 0 ? adBean : null);
        else if (type == 2)
            return VideoFragment.newInstance(topic, position == 0 ? adBean : null, position);
        else
            return null;
    }
}
