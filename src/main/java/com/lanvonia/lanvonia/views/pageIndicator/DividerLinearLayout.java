/*
 * Draws a divider drawable between the children of a LinearLayout built in code from a style
 * resource. During measuring, each child that should have a divider before it has its leading
 * margin swapped for the divider's size. The original margin is kept in a map so it can be put
 * back later. onDraw then paints the drawable into those gaps. shouldDrawDividerAt decides both
 * steps, so measuring and drawing agree on where dividers go.
 */
package com.lanvonia.lanvonia.views.pageIndicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 添加Divider属性的LinearLayout
 */
class DividerLinearLayout extends LinearLayout {

    /**
     * Order matters: the constructor reads these back by index 0, 1 and 2.
     */
    private static final int[] DIVIDER_ATTRS = {
            android.R.attr.divider,
            android.R.attr.showDividers,
            android.R.attr.dividerPadding
    };

    private static final int SHOW_DIVIDER_NONE = 0;
    private static final int SHOW_DIVIDER_BEGINNING = 1;
    private static final int SHOW_DIVIDER_MIDDLE = 2;

    private Drawable dividerDrawable;
    private int dividerWidth;
    private int dividerHeight;
    private int showDividers;
    private int dividerPadding;
    /**
     * Original top or left margins of children whose margin is currently replaced; weak keys let
     * removed children be collected.
     */
    private final Map<View, Integer> savedMargins = new WeakHashMap<>();

    public DividerLinearLayout(Context context, int styleRes) {
        super(context);
        // A null attribute set means only the given style resource supplies values.
        TypedArray a = context.obtainStyledAttributes(
                null, DIVIDER_ATTRS, styleRes, 0);
        setDividerDrawable(a.getDrawable(0));
        dividerPadding = a.getDimensionPixelSize(2, 0);
        // Defaults to no dividers when the style omits showDividers.
        showDividers = a.getInteger(1, SHOW_DIVIDER_NONE);
        a.recycle();
    }

    @Override
    public void setDividerDrawable(Drawable drawable) {
        // The same drawable again needs no remeasure.
        if (drawable == dividerDrawable) return;

        dividerDrawable = drawable;
        if (drawable != null) {
            dividerWidth = drawable.getIntrinsicWidth();
            dividerHeight = drawable.getIntrinsicHeight();
        } else {
            dividerWidth = 0;
            dividerHeight = 0;
        }
        // With no drawable, onDraw is skipped entirely.
        setWillNotDraw(drawable == null);
        // Child margins depend on the divider size, so a new layout pass is needed.
        requestLayout();
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final int index = indexOfChild(child);
        final int orientation = getOrientation();
        final LayoutParams params = (LayoutParams) child.getLayoutParams();
        if (shouldDrawDividerAt(index)) {// 如果需要绘制分割线，预留绘制空间
            if (!savedMargins.containsKey(child)) {
                // Saved only once, so the original margin survives repeated measure passes that
                // overwrite it.
                savedMargins.put(child, orientation == VERTICAL ? params.topMargin : params.leftMargin);
            }
            if (orientation == VERTICAL) {
                // The divider replaces the margin rather than adding to it: a topMargin of 8 with
                // a 2 px divider becomes 2 while the divider is shown, and 8 again once it is not.
                params.topMargin = dividerHeight;
            } else {
                params.leftMargin = dividerWidth;
            }
        } else if (savedMargins.containsKey(child)) {
            // Removing the entry means a later need for a divider saves the margin afresh.
            final int margin = savedMargins.remove(child);
            if (orientation == VERTICAL) {
                params.topMargin = margin;
            } else {
                params.leftMargin = margin;
            }
        }

        final int count = getChildCount();
        //如果当前是最后一项，判断是否显示右侧/底部的divider，如果显示，为其预留空间
        if (index == count - 1) {
            if (shouldDrawDividerAt(count)) {
                if (orientation == VERTICAL) {
                    params.bottomMargin = dividerHeight;
                } else {
                    params.rightMargin = dividerWidth;
                }
            }
        }
        // Measured with the adjusted margins, so the divider gaps become part of the layout.
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dividerDrawable != null) {
            if (getOrientation() == VERTICAL) {
                drawVerticalDividers(canvas);
            } else {
                drawHorizontalDividers(canvas);
            }
        }
        super.onDraw(canvas);
    }

    private void drawVerticalDividers(Canvas canvas) {
        final int count = getChildCount();
        View child;
        LayoutParams params;
        for (int i = 0; i < count; i++) {
            child = getChildAt(i);
            if (child != null && child.getVisibility() != View.GONE) {
                if (shouldDrawDividerAt(i)) {
                    //如果需要，绘制子项上方的分割线
                    params = (LayoutParams) child.getLayoutParams();
                    // Because topMargin was set to dividerHeight during measuring, this line fills
                    // the gap just above the child.
                    drawHorizontalLine(canvas, child.getTop() - params.topMargin);
                }
            }
        }

        //如果需要，绘制末项下方的分割线
        final int childCount = getChildCount();
        if (shouldDrawDividerAt(childCount)) {
            child = getChildAt(childCount - 1);
            final int bottom = child == null ? getHeight() - getPaddingBottom() - dividerHeight : child.getBottom();
            drawHorizontalLine(canvas, bottom);
        }
    }

    private void drawHorizontalDividers(Canvas canvas) {
        final int count = getChildCount();
        View child;
        LayoutParams params;
        for (int i = 0; i < count; i++) {
            child = getChildAt(i);
            if (child != null && child.getVisibility() != View.GONE) {
                if (shouldDrawDividerAt(i)) {
                    //如果需要，绘制子项左侧的分割线
                    params = (LayoutParams) child.getLayoutParams();
                    // leftMargin equals dividerWidth after measuring, so the line sits in the gap
                    // just left of the child.
                    drawVerticalLine(canvas, child.getLeft() - params.leftMargin);
                }
            }
        }
        //如果需要，绘制末项右侧的分割线
        final int childCount = getChildCount();
        if (shouldDrawDividerAt(childCount)) {
            child = getChildAt(childCount - 1);
            final int right = child == null ? getWidth() - getPaddingRight() - dividerWidth : child.getRight();
            drawVerticalLine(canvas, right);
        }
    }

    private void drawHorizontalLine(Canvas canvas, int top) {
        // Spans the full width inside the padding, inset by dividerPadding at both ends.
        dividerDrawable.setBounds(getPaddingLeft() + dividerPadding, top, getWidth() - getPaddingRight() - dividerPadding, top + dividerHeight);
        dividerDrawable.draw(canvas);
    }

    private void drawVerticalLine(Canvas canvas, int left) {
        dividerDrawable.setBounds(left, getPaddingTop() + dividerPadding, left + dividerWidth, getHeight() - getPaddingBottom() - dividerPadding);
        dividerDrawable.draw(canvas);
    }

    /**
     * Position 0 and a position equal to the child count always return false, so dividers appear
     * only before children after the first. Example with the middle flag set: for children A
     * visible, B gone and C visible, both B and C return true, though the drawing loops skip B
     * because it is GONE.
     */
    private boolean shouldDrawDividerAt(int position) {
        if (position == 0 || position == getChildCount()) return false;

        // Only the middle flag is checked here; without it the answer is false.
        if ((showDividers & SHOW_DIVIDER_MIDDLE) != 0) {
            boolean hasVisibleViewBefore = false;
            for (int i = position - 1; i >= 0; i--) {
                if (getChildAt(i).getVisibility() != View.GONE) {
                    hasVisibleViewBefore = true;
                    break;
                }
            }
            return hasVisibleViewBefore;
        }

        return false;
    }
}
