/*
 * Builds the footer of a topic detail screen: it inflates a layout, binds a tab strip and a
 * ViewPager with ButterKnife, fills the pager from a TopicPagerAdapter built for the given topic
 * type, and links the strip to the pager. It listens for page selection so the selected tab's
 * title is drawn at size 15 and the others at 13.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.discover.topic.TopicPagerAdapter;

public class TopicDetailFooter implements ViewPager.OnPageChangeListener{
    private Context context;
    private FragmentManager fragmentManager;
    private int topicType;
    @BindView(R.id.topic_discover_tab_layout)
    SlidingTabLayout topicDiscoverTabLayout;
    @BindView(R.id.topic_discover_list_vp)
    ViewPager topicDiscoverListVp;

    private TopicPagerAdapter adapter;



    public View rootView;


    TopicDetailFooter(Context context, FragmentManager fragmentManager, int topicType) {
        this.context = context;
        this.topicType = topicType;
        this.fragmentManager = fragmentManager;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_topic_detail_footer, null);
        // Binding must come before init(), because init dereferences the bound views and would
        // otherwise hit null fields.
        ButterKnife.bind(this,rootView);
        init();
    }


    private void init() {
        adapter = new TopicPagerAdapter(fragmentManager, topicType);
        topicDiscoverListVp.setAdapter(adapter);
        topicDiscoverTabLayout.setViewPager(topicDiscoverListVp);
        topicDiscoverListVp.setCurrentItem(0);
        // A limit of 2 lets ViewPager keep up to two pages on each side of the current one alive
        // instead of rebuilding them on swipe.
        topicDiscoverListVp.setOffscreenPageLimit(2);
        // Marks tab 0 selected and enlarges its title by hand, because the page listener that
        // normally does this is only added on the next line.
        topicDiscoverTabLayout.onPageSelected(0);
        topicDiscoverTabLayout.getTitleView(0).setTextSize(15);
        topicDiscoverListVp.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Only title views 0 and 1 are touched, so this relies on the adapter having at least two
        // pages. For example, position 1 sets tab 0 to 13 and tab 1 to 15.
        for (int i = 0; i < 2; i++) {
            if (position == i) {
                topicDiscoverTabLayout.getTitleView(i).setTextSize(15);
            } else {
                topicDiscoverTabLayout.getTitleView(i).setTextSize(13);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }




}
