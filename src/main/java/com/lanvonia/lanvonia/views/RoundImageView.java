/*
 * Clips the image to a rounded rectangle on each draw. The default radius comes from the
 * overridable defaultRadiusDp and is converted to pixels once, in the constructor. setRadius later
 * takes a value in pixels.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * ImageView drawn inside a rounded rectangle (10dp corners by default).
 */
public class RoundImageView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    /**
     * Corner radius in pixels; for example, 10dp on a screen of density 3 gives 30px.
     */
    private float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The subclass's defaultRadiusDp runs here, during construction.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultRadiusDp(), getResources().getDisplayMetrics());
    }

    protected float defaultRadiusDp() {
        return 10;
    }

    /**
     * The value is in pixels, not dp, unlike defaultRadiusDp.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public float getRadius() {
        return radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt from the current size on every draw, so it follows any resize.
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving and restoring limits the clip to the image's own drawing.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
