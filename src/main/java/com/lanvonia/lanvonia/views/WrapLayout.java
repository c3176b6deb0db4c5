/*
 * Lays children out left to right and starts a new row when the next child would pass the layout's
 * width. onMeasure measures the children and gets the height from computeHeight, and onLayout
 * repeats the same wrapping walk to place them. Each row's top is computed from the current
 * child's height, so rows line up only when all children share one height. Children need
 * WrapLayoutParams, which generateLayoutParams supplies for XML-inflated children.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 子视图按行排列、放不下时自动换行的布局
 */

public class WrapLayout extends ViewGroup {

    public WrapLayout(Context context) {
        super(context);
    }

    public WrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // measureChildren must run first because computeHeight reads the measured sizes.
        int height = computeHeight(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        // The width is the spec size whatever the mode, and heightMeasureSpec is ignored for the
        // final height.
        setMeasuredDimension(wSize, height);
    }

    /**
     * 计算当前view的高度
     */
    private int computeHeight(int widthMeasureSpec) {
        int line = 1;//行
        int lineWidth = 0;//记录当前行的宽度
        int height = 0;//高度
        int myWidth = MeasureSpec.getSize(widthMeasureSpec);


        // With width 300 and three children each 120 wide and 40 tall (margins included), the
        // running widths are 120, 240, then 360 > 300, which starts row 2 at 120, so the height is
        // 80. With no children the loop is skipped and the height is 0.
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View child = getChildAt(i);
            // Throws ClassCastException for any child whose params are not WrapLayoutParams.
            WrapLayoutParams params = (WrapLayoutParams) child.getLayoutParams();
            int childLwidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;//子视图的定宽左右外边距
            int childLHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;//子视图的定宽上下外边距

            lineWidth += childLwidth;
            if (lineWidth > myWidth) {//累计加上当前view的宽度，如果超出了本视图的宽度，换行
                line += 1;
                lineWidth = childLwidth;//新行
            }
            // The height is overwritten on each pass, so the last child's height times the row
            // count is what gets returned.
            height = childLHeight * line;
        }
        return height;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //摆放每一个子view
        int startX = 0;
        int line = 0;//记录行号
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View child = getChildAt(i);
            WrapLayoutParams params = (WrapLayoutParams) child.getLayoutParams();
            int childLwidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;//子视图的定宽左右外边距
            int childLHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;//子视图的定宽上下外边距
            // r - l is this view's width. When it equals the measured width, this test breaks rows
            // at the same children as computeHeight.
            if (startX + childLwidth > r - l) {
                line++;
                startX = 0;
            }
            // The row top is the row index times this child's height with margins, plus its own
            // top margin.
            int childT = line * childLHeight + params.topMargin;
            int childL = startX + params.leftMargin;
            int childR = childL + child.getMeasuredWidth();
            int childB = childT + child.getMeasuredHeight();
            child.layout(childL, childT, childR, childB);
            startX += childLwidth;
        }
    }


    /**
     * 自定义参数,需要继承margin
     *
     */
    public class WrapLayoutParams extends MarginLayoutParams {


        /**
         * MarginLayoutParams reads the layout_margin attributes from XML.
         */
        public WrapLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }

    /**
     * Runs during XML inflation, so each child gets the margin-aware params that the casts above
     * rely on.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new WrapLayoutParams(getContext(), attrs);
    }
}
