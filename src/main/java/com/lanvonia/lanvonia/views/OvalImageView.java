/*
 * An ImageView that is always as tall as it is wide. It draws its image clipped to a rectangle
 * with 7 dp rounded top corners and square bottom corners.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.blankj.utilcode.util.SizeUtils;

public class OvalImageView extends android.support.v7.widget.AppCompatImageView {

    /**
     * Path radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
     * the two top corners are rounded.
     */
    private float[] cornerRadii = {SizeUtils.dp2px(7), SizeUtils.dp2px(7), SizeUtils.dp2px(7), SizeUtils.dp2px(7), 0, 0, 0, 0};

    public OvalImageView(Context context) {
        super(context);
    }

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OvalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored; a 300 px wide view measures 300 x 300.
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        int width = this.getWidth();
        int height = this.getHeight();

        RectF rect = new RectF(0, 0, width, height);
        path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
        // The clip is set before super.onDraw, so the image itself is cut to the rounded shape.
        canvas.clipPath(path);

        super.onDraw(canvas);
    }
}
