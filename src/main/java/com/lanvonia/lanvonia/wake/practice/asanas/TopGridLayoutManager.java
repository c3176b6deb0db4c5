/*
 * Replaces the grid's default smooth scroll with one that always brings the target item's start to
 * the start of the list, and moves faster. Each smoothScrollToPosition call creates a new
 * scroller, sets its target and hands it to startSmoothScroll.
 */
package com.lanvonia.lanvonia.wake.practice.asanas;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

/**
 * 目标 item 定位到 top
 */
public class TopGridLayoutManager extends GridLayoutManager {


    public TopGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public TopGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public TopGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        //定义了平滑滚动的类TopSmoothScroller，只需要为其设置目标项在屏幕的哪个位置即可，这里当然是最顶端
        TopSmoothScroller topSmoothScroller = new TopSmoothScroller(recyclerView.getContext());
        topSmoothScroller.setTargetPosition(position);
        startSmoothScroll(topSmoothScroller);
    }

    /**
     * 将目标项对齐到顶端，并加快滚动速度的平滑滚动器
     */
    private static class TopSmoothScroller extends LinearSmoothScroller {

        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {

            // calculateSpeedPerPixel returns milliseconds per pixel, so multiplying by 0.3
            // shortens the scroll: one that would take 500 ms by default takes about 150 ms.
            double factor = 0.3;
            return (float) (factor * super.calculateSpeedPerPixel(displayMetrics));
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Ignores snapPreference and always aligns the two starts. A view starting 400 px
            // below a box starting at 0 gives -400, which the scroller turns into a 400 px scroll
            // that puts the item at the top, even when the item was already fully visible.
            return boxStart - viewStart;
        }

    }

}
