/*
 * ViewPager whose height follows the page on screen. Callers register page views by position with
 * addPageView and report the shown position with setCurrentPage, which updates the layout height
 * and so triggers a new measure. onMeasure lets the registered view for currentPage take its
 * natural height, then measures the pager at exactly that height. Touch swiping is blocked while
 * swipeLocked is true; that is its starting value, and nothing in this class changes it.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CustomViewpager extends ViewPager {
    private int pageHeight = 0;
    private int currentPage;
    /**
     * Keyed by page position; adding a view for an existing position replaces the old view.
     */
    private HashMap<Integer,View>pageViews = new LinkedHashMap<>();
    private boolean swipeLocked = true;

    public CustomViewpager(Context context) {
        super(context);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The guard compares the count of pages with the position, so get can still miss. Pages at
        // 0 and 2 with currentPage 1 pass the guard, but get returns null and the previous
        // pageHeight is kept.
        if(pageViews.size() > currentPage) {
            View view = pageViews.get(currentPage);
            if (view != null) {
                // An UNSPECIFIED height lets the page report its full content height.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                pageHeight = view.getMeasuredHeight();
            }
        }

        // With no page measured yet, pageHeight is 0 and the pager gets zero height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY));
    }

    //resize to the measured height of the given page
    public void setCurrentPage(int currentPage){
        this.currentPage = currentPage;
        if(pageViews.size() > currentPage) {
            // The cast needs LinearLayout.LayoutParams, so the pager must sit in a LinearLayout.
            // The height used is the last measured pageHeight, and setLayoutParams requests a
            // layout in which onMeasure measures the new page.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
            if (params == null)
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pageHeight);
            else
                params.height = pageHeight;

            setLayoutParams(params);
        }
    }
    /**
     *
     * @param view child viewpager`s child view
     * @param position position of the page
     */
    public void addPageView(View view,int position){
        pageViews.put(position , view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here and in onTouchEvent passes touches to the children and ignores
        // drags, so pages change only from code.
        if(swipeLocked){
            return false;
        }else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeLocked){
            return false;
        }else {
            return super.onTouchEvent(ev);
        }
    }



}
