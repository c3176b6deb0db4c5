/*
 * Adds space after each item of a linear list: below it when vertical, to its right otherwise. The
 * four constructors differ only in how orientation is given and whether includeLastItem is set.
 * Orientation defaults to vertical and the last item is included by default. Each call to
 * getItemOffsets reads the adapter's current count. It then returns a zero rectangle for a
 * position past the count, for the last item when includeLastItem is false, and for the position-0
 * view a BaseQuickAdapter shows without data. Any other item gets space on its trailing side.
 */
package com.lanvonia.lanvonia.utils.decoration;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.ListUtils;

public class ListSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int orientation = LinearLayoutManager.VERTICAL;//方向
    private int space;
    //是否最后一条数据也需要offset
    private boolean includeLastItem = true;
    private int itemCount;

    public ListSpaceItemDecoration(int space) {
        // The space argument is passed through DisplayUtil.dp2px2 here once; getItemOffsets uses
        // the stored result.
        this.space = DisplayUtil.dp2px2(space);
    }

    public ListSpaceItemDecoration(int orientation, int space) {
        this.orientation = orientation;
        this.space = DisplayUtil.dp2px2(space);
    }

    public ListSpaceItemDecoration(int orientation, boolean includeLastItem, int space) {
        this.orientation = orientation;
        this.includeLastItem = includeLastItem;
        this.space = DisplayUtil.dp2px2(space);
    }

    /**
     * This constructor maps the boolean to the two LinearLayoutManager constants.
     */
    public ListSpaceItemDecoration(boolean isVertical, int space) {
        if (isVertical)
            this.orientation = LinearLayoutManager.VERTICAL;
        else
            this.orientation = LinearLayoutManager.HORIZONTAL;
        this.space = DisplayUtil.dp2px2(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // itemCount is overwritten on each call, so the checks below use the adapter's current
        // size.
        itemCount = adapter.getItemCount();
        //超出数据范围的位置不需要offset
        if (position > itemCount - 1) {
            return;
        }

        //最后一个item如果不需要offset
        if ((position == itemCount - 1) && !includeLastItem) {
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
            // Only the trailing side is set, so nothing sits before the first item.
            outRect.set(0, 0, 0, space);
        } else {
            outRect.set(0, 0, space, 0);
        }
    }
}
