/*
 * An ImageView whose height follows a width:height ratio set by setRatio. Until both parts of the
 * ratio are positive, it measures like a normal ImageView.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * set the image's width-height ratio
 */

public class RatioImageView extends ImageView {
    private int ratioWidth;
    private int ratioHeight;

    /**
     * 设置长宽比
     * @param ratioWidth
     * @param ratioHeight
     */
    public void setRatio(int ratioWidth, int ratioHeight) {
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
        // Stores the ratio, which takes effect at the next measure pass.
        postInvalidate();
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratioWidth <= 0 || ratioHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (width > 0) {
            // Height is width x ratioHeight / ratioWidth, truncated; a 4:3 ratio at width 800
            // gives 600. A width of 0 keeps the height from the spec.
            height = (int) (width / ((float)ratioWidth / (float)ratioHeight));
        }

        setMeasuredDimension(width, height);
    }
}
