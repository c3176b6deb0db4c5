/*
 * Draws a full grey circle as the track, then an arc over it whose sweep is progress / max of 360
 * degrees, starting at the top. The ring is sized from the smaller side of the view, with the
 * stroke kept inside the bounds. Progress and max are read and written under the object's lock,
 * and setters use postInvalidate. Redraws can therefore be asked for from any thread.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Circular progress ring: a grey track with the progress drawn clockwise from the top.
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int roundColor = Color.parseColor("#e5e5e5");
    private int roundProgressColor = Color.parseColor("#2bc0a2");
    /**
     * Stroke width in pixels; 3dp by default.
     */
    private float roundWidth;
    /**
     * The value of a full circle; setProgress clamps against it.
     */
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        paint.setStyle(Paint.Style.STROKE);
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * Zero is allowed; the arc is then not drawn at all.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Clamped to [0, max]; safe to call from any thread.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        postInvalidate();
    }

    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
        postInvalidate();
    }

    public void setRoundProgressColor(int roundProgressColor) {
        this.roundProgressColor = roundProgressColor;
        postInvalidate();
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The smaller side sets the size, so in a non-square view the ring sits in the top-left
        // square.
        float center = Math.min(getWidth(), getHeight()) / 2f;
        // Half the stroke is taken off so the stroke stays inside the view; for example, 100px
        // with a 9px stroke gives radius 45.5.
        float radius = center - roundWidth / 2f;
        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundColor);
        canvas.drawCircle(center, center, radius, paint);

        oval.set(center - radius, center - radius, center + radius, center + radius);
        paint.setColor(roundProgressColor);
        // This check keeps a zero max from causing a division by zero.
        if (max > 0) {
            // -90 degrees is the top; for example, progress 25 of max 100 sweeps 90 degrees, a
            // quarter turn clockwise.
            canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        }
    }
}
