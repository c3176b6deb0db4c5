/*
 * Spaces items in a single row. Each item gets space above it, and the horizontal gap is split
 * between neighbours. The first item takes only a right half, the last only a left half, and
 * middle items a half on both sides, so neighbours sit about space apart with nothing at the row's
 * ends.
 */
package com.lanvonia.lanvonia.utils.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.ListUtils;

public class HalfSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space = DisplayUtil.dp2px2(3);
    private int itemCount;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // itemCount is refreshed on every call, so it always matches the adapter's current size.
        itemCount = adapter.getItemCount();
        //超出数据范围的位置不需要offset
        if (position > itemCount - 1) {
            return;
        }
        //如果是BaseQuickAdapter， 并且没有数据的时候，加载view直接就不需要offset
        if (position == 0 && adapter instanceof BaseQuickAdapter) {
            BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) adapter;
            if (ListUtils.isEmpty(baseQuickAdapter.getData())) {
                return;
            }
        }
        if (position == 0) {
            // If space were 9, space / 2 is 4 by integer division, so neighbours would be 8 apart.
            // A single item only takes this first branch.
            outRect.set(0, space, space / 2, 0);
        } else if (position == itemCount - 1) {
            outRect.set(space / 2, space, 0, 0);
        } else {
            outRect.set(space / 2, space, space / 2, 0);
        }
    }
}
