/*
 * Sets offsets so a grid of spanCount columns gets even gaps of spacing pixels between cells. With
 * includeEdge, the outer border also gets gaps. The first headerCount adapter positions get no
 * offsets. The rest are renumbered from zero, so columns and rows count from the first item after
 * the headers.
 */
package com.lanvonia.lanvonia.utils.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 处理Grid分屏间距
 */

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;//列数
    private int spacing;//间距
    private boolean includeEdge;//是否包含边缘间距
    private int headerCount;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);//获取View的位置
        //Grid header
        if (position < headerCount) {
            // Header positions keep a zero rectangle, so headers span flush with the grid edges.
            return;
        }
        // The column comes from the adapter position with the header positions taken away.
        position -= headerCount;
        // With includeEdge, spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right of
        // 30/10, 20/20 and 10/30. Each inner gap is 10+20 = 30, and each edge is 30.
        int column = position % spanCount;//计算列数
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            // Only the first row gets top spacing, and every item adds bottom spacing, so each row
            // gap and the bottom edge come out as spacing.
            if (position < spanCount)
                outRect.top = spacing;
            outRect.bottom = spacing;
        } else {
            // Without edges, the same example gives 0/20, 10/10 and 20/0. Inner gaps are still 30,
            // and the outer sides are 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;

            // Every row but the first gets top spacing, so there is no gap above the grid or below
            // its last row.
            if (position >= spanCount)
                outRect.top = spacing;
        }
    }

}
