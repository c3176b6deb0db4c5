/*
 * Sets the left and right offsets for a two-column grid, with outerSpacing at each screen edge and
 * innerSpacing split between the columns.
 */
package com.lanvonia.lanvonia.wake.subject.ui.list;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int innerSpacing;
    private final int outerSpacing;

    /**
     * @param outerSpacing 两列外侧的间距
     * @param innerSpacing 两列之间的间距
     */
    public GridSpacingItemDecoration(int outerSpacing, int innerSpacing) {
        this.innerSpacing = innerSpacing;
        this.outerSpacing = outerSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);// item position
        // Halving innerSpacing on each side makes the gap between the columns equal innerSpacing.
        // For example, 20 px gives 10 + 10, and an odd value loses one pixel to integer division.
        if (position % 2 == 0) {//偶数的item是在屏幕左侧一列
            outRect.left = outerSpacing;
            outRect.right = innerSpacing / 2;
        } else {//奇数的item是在屏幕右侧一列
            outRect.left = innerSpacing / 2;
            outRect.right = outerSpacing;
        }
    }
}
