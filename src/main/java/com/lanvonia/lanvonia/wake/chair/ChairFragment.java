/*
 * Shows a two-page pager holding an article list and a video list under a sliding tab strip, plus
 * an edit image that opens a web page. Views are bound in onCreateView and unbound in
 * onDestroyView. Between those, onViewCreated builds the page fragments, attaches the adapter,
 * then links the tab strip and a listener that enlarges the selected tab's title.
 */
package com.lanvonia.lanvonia.wake.chair;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.wake.chair.article.ArticleListFragment;
import com.lanvonia.lanvonia.wake.chair.video.VideoListFragment;
import com.lanvonia.lanvonia.wake.h5.H5WithTitleActivity;

import java.util.ArrayList;

public class ChairFragment extends BaseFragment {

    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpager_chair)
    ViewPager viewPagerChair;

    private Unbinder unbinder;

    /**
     * Order must match the fragments list, because titles are looked up by the same page index
     * while the adapter's count comes from the list, not from this array.
     */
    private final String[] titles = {"简言", "视界"};
    private ChairPagerAdapter pagerAdapter;

    /**
     * This list is a field, so it lives as long as the fragment instance, which can outlast its
     * view.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chair, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clearing first stops a recreated view from appending a second pair of pages; without it
        // the count would reach 4 while titles holds only 2, and getPageTitle(2) would go out of
        // bounds.
        fragments.clear();
        fragments.add(ArticleListFragment.newInstance());
        fragments.add(VideoListFragment.newInstance());

        // The child fragment manager ties the pages to this fragment's own lifecycle.
        pagerAdapter = new ChairPagerAdapter(getChildFragmentManager());
        viewPagerChair.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps both alive, so switching tabs does not rebuild either
        // list.
        viewPagerChair.setOffscreenPageLimit(2);
        // The tab strip builds its tabs from the adapter's titles, so the adapter has to be set
        // first.
        slidingTabLayout.setViewPager(viewPagerChair);

        // One listener handles both a tap on a tab and a swipe of the pager, so the title sizes
        // follow either path.
        TabTextSizeListener tabTextSizeListener = new TabTextSizeListener(slidingTabLayout);
        slidingTabLayout.setOnTabSelectListener(tabTextSizeListener);
        viewPagerChair.addOnPageChangeListener(tabTextSizeListener);
    }

    @OnClick(R.id.life_edit_image)
    public void onEidtImageClick(View view) {
        // An empty string is passed as the title argument.
        H5WithTitleActivity.start(getContext(), ApiUrls.LIFE_EDIT_URL, "");
    }

    private class ChairPagerAdapter extends FragmentPagerAdapter {

        public ChairPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // This returns the prebuilt instance from the list instead of creating a new page on
            // each call.
            return fragments.get(position);
        }
    }

    @NBSInstrumented
    private class TabTextSizeListener implements ViewPager.OnPageChangeListener, com.flyco.tablayout.listener.OnTabSelectListener {

        SlidingTabLayout tabLayout;

        public TabTextSizeListener(SlidingTabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Selection handling is wrapped in trace enter and exit calls, with the size update
            // running between them.
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            updateTextSizes(position);
            NBSEventTraceEngine.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onTabSelect(int position) {
            updateTextSizes(position);
        }

        @Override
        public void onTabReselect(int position) {

        }

        /**
         * Assumes exactly two tabs. Position 0 makes the first title 17 and the second 14; any
         * other position, for example 1, gives 14 and 17.
         */
        private void updateTextSizes(int position) {
            TextView textViewFirst = tabLayout.getTitleView(0);
            TextView textViewSecond = tabLayout.getTitleView(1);
            if (position == 0) {
                textViewFirst.setTextSize(17);
                textViewSecond.setTextSize(14);
            } else {
                textViewFirst.setTextSize(14);
                textViewSecond.setTextSize(17);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView; unbinding a second time throws.
        unbinder.unbind();
    }
}
