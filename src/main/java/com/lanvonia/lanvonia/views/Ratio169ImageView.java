/*
 * An ImageView whose height is always 9/16 of its measured width, whatever height the layout asks
 * for.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 长宽比为16：9的ImageView
 */
public class Ratio169ImageView extends android.widget.ImageView {
    public Ratio169ImageView(Context context) {
        super(context);
    }

    public Ratio169ImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Ratio169ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Integer division rounds down, so 1080 px wide gives 607 px tall.
        int height = width * 9 / 16;
        setMeasuredDimension(width, height);
    }
}
