/*
 * Spaces the cells of a two-column grid. Even adapter positions form the left column and odd ones
 * the right. Each column gets the edge spacing on its outer side and half the inner spacing on the
 * side facing the other column, with the bottom spacing under every cell.
 */
package com.lanvonia.lanvonia.wake.practice.asanas.lv2list;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int edgeSpacing;
    private int innerSpacing ;
  //底部的padding
    private int bottomSpacing;
    public GridSpacingItemDecoration(int edgeSpacing, int innerSpacing, int bottomSpacing){
        this.innerSpacing = innerSpacing;
        this.edgeSpacing = edgeSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example with edge 16 and inner 10: position 4 gets left 16 and right 5, and position 5
        // gets left 5 and right 16, so the columns are 10 apart. A view with no adapter position
        // gives -1, and -1 % 2 is -1 in Java, so it takes the right-column branch.
        if (position % 2 == 0) {
            outRect.set(edgeSpacing, 0, innerSpacing/2, bottomSpacing);
        } else {
            outRect.set(innerSpacing / 2, 0, edgeSpacing, bottomSpacing);
        }

    }



    private int getSpanCount2(RecyclerView parent) {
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
