/*
 * Adds space along one axis of a linear list. Each item gets space after it: below when vertical,
 * to the right otherwise. Unless trailingOnly is set, the first item also gets space before it, so
 * the list has equal gaps before, between and after its items. The constructor argument is passed
 * once through DisplayUtil.dp2px2, and getItemOffsets uses the stored result. Any orientation
 * value other than LinearLayoutManager.VERTICAL is laid out as horizontal.
 */
package com.lanvonia.lanvonia.utils.decoration;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.ListUtils;

/**
 * 线性布局
 */
public class LinearSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int orientation;
    //是否仅尾部有空间
    private boolean trailingOnly = false;

    public LinearSpaceItemDecoration(int orientation, int space) {
        this.orientation = orientation;
        this.space = DisplayUtil.dp2px2(space);
    }

    public LinearSpaceItemDecoration(int orientation, int space, boolean trailingOnly) {
        this.orientation = orientation;
        this.space = DisplayUtil.dp2px2(space);
        this.trailingOnly = trailingOnly;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();

        //超出数据范围的位置不需要offset
        if (position > adapter.getItemCount() - 1) {
            return;
        }

        //如果是BaseQuickAdapter， 并且没有数据的时候，加载view直接就不需要offset
        if (position == 0 && adapter instanceof BaseQuickAdapter) {
            BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) adapter;
            if (ListUtils.isEmpty(baseQuickAdapter.getData())) {
                return;
            }
        }

        if (orientation == LinearLayoutManager.VERTICAL) {//垂直方向
            if (trailingOnly) {
                outRect.set(0, 0, 0, space);
            } else {
                // For three vertical items with space 10, the first gets 10 above and below, and
                // the others 10 below. The result is 10 at the top, 10 between items and 10 at the
                // end.
                outRect.set(0, position == 0 ? space : 0, 0, space);
            }
        } else {
            if (trailingOnly) {
                // In trailing-only mode, nothing goes before the first item, so the row starts
                // flush.
                outRect.set(0, 0, space, 0);
            } else {
                outRect.set(position == 0 ? space : 0, 0, space, 0);
            }
        }
    }
}
