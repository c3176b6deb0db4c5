/*
 * Reserves a strip of dividerHeight pixels under every list item and paints it in one solid color.
 * getItemOffsets pushes each item's bottom down by dividerHeight, and onDraw then fills that gap.
 * The gap spans the parent's width between its left and right padding. onDraw skips the strip
 * under the last adapter item.
 */
package com.lanvonia.lanvonia.utils.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvonia.lanvonia.R;

public class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Paint dividerPaint = new Paint();
    private int dividerHeight;

    public ColorDividerItemDecoration(Context context) {
        //初始化默认分割线颜色
        this.dividerPaint.setColor(context.getResources().getColor(R.color.gray));
        // The default divider is 1 pixel tall, in the gray color resource.
        this.dividerHeight = 1;
    }

    public ColorDividerItemDecoration(int dividerHeight, String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // color fails here, at construction.
        this.dividerPaint.setColor(Color.parseColor(color));
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        //最后一项不画分割线
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // state.getItemCount() - 1 is the last adapter position, so with 10 items the child at
            // position 9 gets no painted strip.
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            // The rectangle starts at the child's bottom and is dividerHeight tall, which is
            // exactly the gap getItemOffsets reserved below it.
            c.drawRect(left, child.getBottom(), right, child.getBottom() + dividerHeight, dividerPaint);
        }
    }
}
