/*
 * Sets the spacing around the items of a two-column list whose adapter position 0 is a header. Odd
 * positions get outerGap on the left and half of innerGap on the right; even positions get the
 * mirror image. Both get bottomGap below, and the header gets no offset.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.meditation;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration{

    private final int outerGap;
    private int innerGap;
    private int bottomGap;

    public GridSpacingDecoration(int outerGap, int innerGap, int bottomGap){
        this.innerGap = innerGap;
        this.outerGap = outerGap;
        this.bottomGap = bottomGap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition gives NO_POSITION (-1) for a view with no adapter position, such
        // as one being removed, so the check below also leaves such views without offsets.
        final int viewPosition = parent.getChildAdapterPosition(view);
        // Position 0 is the header
        if(viewPosition <= 0) return;

        // After the header, position 1 falls in the left column and position 2 in the right. With
        // innerGap 20, the left item gets 10 on its right and the right item gets 10 on its left,
        // so the two items end up 20 apart.
        if(viewPosition % 2 == 0){
            outRect.set(innerGap / 2, 0, outerGap, bottomGap);
        } else {
            outRect.set(outerGap, 0, innerGap / 2, bottomGap);
        }
    }

    /**
     * Returns -1 when the layout manager is neither a grid nor a staggered grid.
     */
    private int getSpanCount3(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }

        return spanCount;

    }

}
