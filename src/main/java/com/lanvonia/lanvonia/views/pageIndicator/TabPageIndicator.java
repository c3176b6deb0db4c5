/*
 * setViewPager adds a page-change listener that keeps the tab highlight in step with the pager and
 * passes every event on to the listener set by setOnPageChangeListener, then builds the tabs.
 * notifyDataSetChanged rebuilds one TextView per adapter page from scratch, so it has to run again
 * after the page count or titles change. Taps go through viewPager.setCurrentItem, so the
 * highlight moves through the same onPageSelected path as a swipe.
 */
package com.lanvonia.lanvonia.views.pageIndicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable row of tabs with the ViewPager's page titles; a tap selects the page and the
 * selected tab is highlighted and scrolled into view. The page listener set here gets the pager's
 * page events.
 */
public class TabPageIndicator extends HorizontalScrollView {

    /**
     * The scroll view's only child; it holds the tabs in page order, so child index equals page
     * index.
     */
    private final LinearLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Read on every pager event, so it may be set before or after setViewPager.
     */
    private ViewPager.OnPageChangeListener listener;
    private int selectedColor = Color.parseColor("#2bc0a2");
    private int normalColor = Color.parseColor("#666666");

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        // WRAP_CONTENT width lets the row grow wider than the screen so the scroll view can scroll
        // it.
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (listener != null) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                setCurrentItem(position);
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void notifyDataSetChanged() {
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            // Without a pager or adapter the row stays empty.
            return;
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            // Final copy of the loop index for the click listener to capture.
            final int index = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null page title gives an empty tab that still takes up space and still responds to
            // taps.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            tabLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Applies the highlight to the new tabs, which start out unselected.
        setCurrentItem(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int position) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabLayout.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? selectedColor : normalColor);
        }
        // An out-of-range position leaves every tab in the normal colour and skips scrolling.
        final View selected = tabLayout.getChildAt(position);
        if (selected != null) {
            // Posted so the scroll runs after layout, when the tab's left edge and width are
            // known.
            post(new Runnable() {
                @Override
                public void run() {
                    // Centres the tab: a 100 px tab at left 500 in a 360 px view scrolls to 500 −
                    // 130 = 370; HorizontalScrollView clamps values outside its scroll range.
                    smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
                }
            });
        }
    }
}
