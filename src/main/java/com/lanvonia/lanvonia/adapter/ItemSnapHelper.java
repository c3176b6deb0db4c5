/*
 * Makes a RecyclerView settle with one item's leading edge lined up against the list's start
 * padding, instead of the centered page PagerSnapHelper gives by default. When scrolling stops,
 * RecyclerView asks findSnapView which item to align and then calculateDistanceToFinalSnap how far
 * to scroll. For a LinearLayoutManager that item is the first visible one if enough of it shows,
 * otherwise the next one. The OrientationHelper for each axis is created on first use and then
 * reused for every later call.
 */
package com.lanvonia.lanvonia.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 让item对齐到RecyclerView起始位置的SnapHelper
 */
public class ItemSnapHelper extends PagerSnapHelper {

    /**
     * Created lazily by getVerticalHelper and kept, so later calls reuse it even if a different
     * layout manager is passed.
     */
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Index 0 holds the horizontal scroll distance and index 1 the vertical one; an axis the
        // layout manager can't scroll stays 0.
        int out[] = new int[2];
        if (layoutManager.canScrollHorizontally()) {//canScrollHorizontally()：LayoutManager当前是否能够水平滚动
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));//distanceToStart():计算与item开始的距离
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {//可垂直滚动
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    /**
     * Positive when the item starts past the start padding, so scrolling forward by that amount
     * aligns it; for example, a decorated start of 150 with padding 16 gives 134.
     */
    private int distanceToStart(View targetView, OrientationHelper helper) {
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                return findCenteredView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                return findCenteredView(layoutManager, getVerticalHelper(layoutManager));
            }
        }
        // Other layout managers keep the parent's centering behavior.
        return super.findSnapView(layoutManager);
    }

    //找到需要对齐的item
    private View findCenteredView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisiableChildPosition = mLayoutManager.findFirstVisibleItemPosition();//第一个可视Item的position
            //最后一个完全可见Item的position
            final int lastCompletelyVisibleItemPosition = mLayoutManager.findLastCompletelyVisibleItemPosition();
            // When the final item is already fully shown, returning null means no snap happens,
            // which leaves the list at its end.
            final boolean isLastItem = lastCompletelyVisibleItemPosition == (layoutManager.getItemCount() - 1);
            if (firstVisiableChildPosition == RecyclerView.NO_POSITION || isLastItem) {
                return null;
            }
            // The test below compares the item's decorated end with half its decorated size. For a
            // 200px item, an end at 120 keeps this item (120 >= 100), while an end at 80 moves on
            // to the next position.
            final View child = layoutManager.findViewByPosition(firstVisiableChildPosition);
            //第一个Item可见部分不少于一半时对齐它，否则对齐下一个Item
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 && helper.getDecoratedEnd(child) > 0) {
                return child;
            } else {
                if (mLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    return null;
                } else {
                    return layoutManager.findViewByPosition(firstVisiableChildPosition + 1);
                }
            }
        }
        return super.findSnapView(layoutManager);
    }

    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }
}
