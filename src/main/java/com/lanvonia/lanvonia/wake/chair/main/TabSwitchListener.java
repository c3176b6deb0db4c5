/*
 * Gives the selected tab title one text size and every other tab another, reacting both to tab
 * taps through OnTabSelectListener and to page changes through ViewPager.OnPageChangeListener.
 * Both callbacks lead to one method that rewrites every tab's size, so the result does not depend
 * on which one fired first. Sizes are plain numbers passed to TextView.setTextSize, which treats
 * them as sp.
 */
package com.lanvonia.lanvonia.wake.chair.main;

import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class TabSwitchListener implements ViewPager.OnPageChangeListener, OnTabSelectListener {

    SlidingTabLayout tabLayout;
    private int selectedSize;
    private int unselectedSize;

    public TabSwitchListener(SlidingTabLayout tabLayout, int selectedSize, int unselectedSize) {
        this.tabLayout = tabLayout;
        this.selectedSize = selectedSize;
        this.unselectedSize = unselectedSize;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateTabTextSize(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onTabSelect(int position) {
        updateTabTextSize(position);
    }

    /**
     * Every tab is reset on each call instead of only the old and new ones; e.g. with two tabs, 30
     * and 28, and position 1, tab 0 gets 28 and tab 1 gets 30.
     */
    private void updateTabTextSize(int position){
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            tabLayout.getTitleView(i).setTextSize(i == position ? selectedSize : unselectedSize);
        }
    }
}
