// Stand-in for FlycoTabLayout (not on Maven Central): a scrollable tab row showing the page titles of a ViewPager; a tap
// switches the page and calls OnTabSelectListener, paging moves the selection and indicator.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final TabStrip strip;
    private ViewPager viewPager;
    private String[] titles;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new TabStrip(context, attrs);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        strip.setOnTabClick(new TabStrip.OnTabClick() {
            @Override
            public void onTabClick(int position) {
                if (viewPager != null && viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
    }

    public void setViewPager(ViewPager vp) {
        setViewPager(vp, null);
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        // The library throws when titles is null, empty or not as long as the page count. Here a
        // null array falls back to the adapter's page titles, and an array of any other length is
        // accepted.
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        this.viewPager = vp;
        this.titles = titles;
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        strip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = titles != null ? titles.length : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = titles != null ? titles[i] : adapter.getPageTitle(i);
            strip.addTab(title == null ? "" : title, 0);
        }
        strip.select(viewPager.getCurrentItem());
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getTabCount() {
        return strip.getChildCount();
    }

    public void setCurrentTab(int currentTab) {
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        strip.select(currentTab);
    }

    public TextView getTitleView(int tab) {
        return strip.titleView(tab);
    }

    public void showMsg(int position, int num) {
        // A position outside the tabs makes the badge calls do nothing here, while the library's
        // showMsg clamps a too-large position to the last tab.
        MsgView msgView = strip.msgView(position);
        if (msgView != null) {
            msgView.show(num);
        }
    }

    public void hideMsg(int position) {
        MsgView msgView = strip.msgView(position);
        if (msgView != null) {
            msgView.setVisibility(GONE);
        }
    }

    public MsgView getMsgView(int position) {
        return strip.msgView(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        strip.scrolled(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        strip.select(position);
        if (position < strip.getChildCount()) {
            android.view.View tab = strip.getChildAt(position);
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
