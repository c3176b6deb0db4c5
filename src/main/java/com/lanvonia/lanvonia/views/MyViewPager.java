/*
 * Controls, through one flag, whether user swipes may change the page. Both touch hooks return
 * false while noScroll is set. The pager then neither scrolls itself nor steals drags from its
 * pages. Code can still change pages.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off (setNoScroll(true)); pages still change
 * through setCurrentItem.
 */
public class MyViewPager extends ViewPager {

    private boolean noScroll = false;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public boolean isNoScroll() {
        return noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With noScroll true, the pager's own drag handling is skipped.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false also leaves horizontal drags to the pages' own views.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
