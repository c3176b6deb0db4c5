package com.lanvonia.lanvonia.views.pageIndicator;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

/**
 * Sets a banner ViewPager up to show the neighbouring pages at its sides: a page margin and
 * no clipping to the padding.
 */
public class PageIndicatorHelper {

    private final Activity activity;
    private int pageMarginDp = 8;

    public PageIndicatorHelper(Activity activity) {
        this.activity = activity;
    }

    public PageIndicatorHelper setPageMarginDp(int pageMarginDp) {
        this.pageMarginDp = pageMarginDp;
        return this;
    }

    public ViewPager attachToViewPager(ViewPager viewPager) {
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pageMarginDp,
                activity.getResources().getDisplayMetrics());
        viewPager.setPageMargin(margin);
        viewPager.setClipToPadding(false);
        return viewPager;
    }
}
