/*
 * Draws a circular progress ring with three parts: a background arc, a foreground arc whose sweep
 * grows with progress, and an optional thumb bitmap placed on the ring. XML attributes set the
 * colors, the arc angles, the stroke width, the preferred size in dp, the maximum and the thumb
 * offset. onMeasure makes the view square and derives arcRect, the center and the radius, which
 * onDraw and drawThumb then read. animateProgress runs a ValueAnimator from 0 to 1. On each
 * update, onAnimationUpdate recomputes progressSweep and the thumb angle, notifies the optional
 * ProgressCallback and invalidates the view. Until measurement sets arcRect it stays empty, so
 * nothing visible is drawn.
 */
package com.lanvonia.lanvonia.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;

public class CircleBarView extends View implements ValueAnimator.AnimatorUpdateListener {


    private Paint progressPaint, backgroundPaint, bitmapPaint, dotPaint;
    private RectF arcRect;
    private int thumbResId, size, progressColor, backgroundColor;
    private TextView textView;
    private Bitmap thumbBitmap;
    private Matrix thumbMatrix;

    /**
     * progress is the target value, capped at maxNum; progressSweep is the foreground sweep in
     * degrees drawn right now; centerX and centerY are copied from arcRect in onMeasure.
     */
    private float strokeWidth, startAngle, sweepAngle, progress = 0, maxNum = 100, progressSweep, centerX, centerY;
    /**
     * startOffset is in degrees and is added to the thumb angle; radius is in pixels and is set in
     * onMeasure.
     */
    private int startOffset = 0, radius;
    /**
     * The thumb angle is measured clockwise from the top of the circle, because drawThumb adds sin
     * to x and subtracts cos from y.
     */
    private double angleRadians;
    private ProgressCallback animationListener;
    /**
     * Kept so that a new animateProgress call can cancel the animator that is still running.
     */
    private ValueAnimator progressAnimator;

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * init attributes
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleBarView);

        // Attributes are read by index into the CircleBarView styleable, so each index must match
        // that styleable's entry order.
        progressColor = typedArray.getColor(6, Color.GREEN);
        backgroundColor = typedArray.getColor(1, Color.GRAY);
        startAngle = typedArray.getFloat(8, 0);
        sweepAngle = typedArray.getFloat(9, 360);
        strokeWidth = typedArray.getDimension(0, dpToPx(10));
        size = typedArray.getInteger(2, 100);
        thumbResId = typedArray.getResourceId(5, 0);
        maxNum = typedArray.getInteger(4, 100);
        progressSweep = typedArray.getFloat(7, 0);
        startOffset = typedArray.getInteger(3, 0);
        // The size attribute is an integer in dp and becomes pixels here; at density 3.0 the
        // default 100 becomes 300 px.
        size = dpToPx(size);

        // Before any animation the thumb sits startOffset degrees clockwise from the top.
        angleRadians = startOffset * Math.PI / 180;
        typedArray.recycle();

        //initialize arcRect
        arcRect = new RectF();

        //initialize paint
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
        // The background stroke is 2 dp thinner than the progress stroke, so the progress arc
        // fully covers it where the two overlap.
        backgroundPaint.setStrokeWidth(strokeWidth - dpToPx(2));
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        bitmapPaint = new Paint();
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setColor(Color.BLACK);
        bitmapPaint.setAntiAlias(true);

        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(progressColor);
        dotPaint.setAntiAlias(true);
        dotPaint.setStrokeWidth(strokeWidth / 2);

        //load bitmap dot
        thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbResId);
        //init matrix for thumb
        thumbMatrix = new Matrix();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each axis is resolved against the preferred size, and the smaller result is used for
        // both sides, which keeps the view square.
        int measuredHeight = measureSize(this.size, heightMeasureSpec);
        int measuredWidth = measureSize(this.size, widthMeasureSpec);

        int measuredSize = Math.min(measuredWidth, measuredHeight);
        setMeasuredDimension(measuredSize, measuredSize);

        //set radius
        radius = (measuredSize / 2) - ((int) strokeWidth / 2);//radius
        //set arcRect
        if (measuredSize >= (strokeWidth * 2))
            arcRect.set(strokeWidth / 2, strokeWidth / 2, measuredSize - (strokeWidth / 2), measuredSize - (strokeWidth / 2));

        //set center of the circle
        centerX = arcRect.centerX();
        centerY = arcRect.centerY();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background arc is drawn first so that the progress arc, which starts at the same
        // startAngle, paints over it.
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, backgroundPaint);
        canvas.drawArc(arcRect, startAngle, progressSweep, false, progressPaint);

        drawThumb(canvas);
    }

    private void drawThumb(Canvas canvas) {
        // This is the point on the stroke's center line at angleRadians; at angle 0 it is
        // (centerX, centerY - radius), the top of the ring.
        float x = centerX + (float) (radius * Math.sin(angleRadians));
        float y = centerY - (float) (radius * Math.cos(angleRadians));
        if (thumbBitmap == null)
            return;
        float bitmapWidth = thumbBitmap.getWidth() / 2.0f;
        float bitmapHeight = thumbBitmap.getHeight() / 2.0f;



        // The translation is offset by half the bitmap size so that the bitmap is centered on the
        // point; a 40x40 thumb at (150, 15) is drawn from (130, -5).
        thumbMatrix.setTranslate(x - bitmapWidth, y - bitmapHeight);
        canvas.drawBitmap(thumbBitmap, thumbMatrix, bitmapPaint);
    }

    /**
     * @param measureSpec measureSpec
     */
    private int measureSize(int size, int measureSpec) {
        // EXACTLY takes the spec size, AT_MOST caps the preferred size (preferred 300, limit 200
        // gives 200), and any other mode keeps the preferred size.
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(size, specSize);
        }

        return result;
    }

    /**
     * This only affects frames computed later; progress is not re-capped against the new maximum.
     */
    public void setMaxNum(float maxNum) {
        this.maxNum = maxNum;
    }

    public void animateProgress(float progress, int duration) {
        // Only values above maxNum are capped; lower values are used as given.
        this.progress = (progress > maxNum) ? maxNum : progress;
        // Cancelling first stops two animators from writing progressSweep at the same time.
        if (progressAnimator != null)
            progressAnimator.cancel();
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        progressAnimator = animator;
        animator.setDuration(duration);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float offset = (float) animation.getAnimatedValue();
        // Example: offset 0.5, sweepAngle 360, progress 50, maxNum 100 gives progressSweep
        // 0.5*360*50/100 = 90 degrees.
        progressSweep = (offset * sweepAngle * progress) / maxNum;
        angleRadians = (progressSweep + startOffset) * Math.PI / (float) 180;

        if (animationListener != null) {
            // The text is updated only when both a callback and a TextView are set.
            if (textView != null)
                textView.setText(animationListener.formatText(offset, progress, maxNum));
            // The callback may change progressPaint here, and the change shows in the redraw that
            // invalidate requests next.
            animationListener.onProgressDraw(progressPaint, offset, progress, maxNum);
        }

        invalidate();
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public interface ProgressCallback {
        String formatText(float offset, float progress, float maxNum);

        void onProgressDraw(Paint paint, float offset, float progress, float maxNum);
    }

    public void setOnAnimationListener(ProgressCallback progressCallback) {
        this.animationListener = progressCallback;
    }

    /**
     * The converted dp value is truncated to an int.
     */
    protected int dpToPx(int valueInDp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, getResources().getDisplayMetrics());
    }
}
