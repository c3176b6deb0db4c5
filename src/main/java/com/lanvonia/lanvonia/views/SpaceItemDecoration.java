package com.lanvonia.lanvonia.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing between items: type HORIZONTAL (0) puts the space to the right of each item but
 * the last, type VERTICAL (1) below each item but the last.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int type;
    private final int space;

    public SpaceItemDecoration(int type, int space) {
        this.type = type;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        boolean last = position == count - 1;
        if (type == HORIZONTAL) {
            outRect.set(0, 0, last ? 0 : space, 0);
        } else {
            outRect.set(0, 0, 0, last ? 0 : space);
        }
    }
}
