/*
 * An ImageView that measures itself square, using the width offered by its parent for both sides.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SquareImageView  extends ImageView{
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec mode is ignored and super.onMeasure is never called, so the drawable's own size
        // never affects the result.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width,width);
    }

}
