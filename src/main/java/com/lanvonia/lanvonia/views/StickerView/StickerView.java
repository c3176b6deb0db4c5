/*
 * Holds one bitmap placed by a Matrix that every drag and pinch updates in view coordinates, so
 * drawing, the hit test and the frame all read the same transform. A gesture counts only if its
 * first finger lands inside the mapped bitmap bounds. After that, moves translate the bitmap with
 * one finger or scale it about its own centre with two. The optional scroll view is switched off
 * at such a down and back on at up or cancel.
 */
package com.lanvonia.lanvonia.views.StickerView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanvonia.lanvonia.views.MyNestedScrollView;

/**
 * Watermark sticker over a photo: the bitmap can be dragged with one finger and scaled with two.
 * While the controller is shown a dashed frame marks it; hide the controller before capturing
 * the view. While a finger is on the sticker the surrounding scroll view stops scrolling.
 */
public class StickerView extends View {

    /**
     * Maps bitmap pixels to view coordinates; setWaterMark resets it and gestures only
     * post-translate and post-scale it, so each change applies on top of the earlier ones.
     */
    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by mappedBounds on every call so draw and touch do not allocate; its contents are
     * only valid until the next call.
     */
    private final RectF bounds = new RectF();
    private Bitmap waterMark;
    private boolean showDrawController = true;
    private MyNestedScrollView scrollView;
    /**
     * True only while the current gesture began inside the bitmap; ACTION_MOVE ignores everything
     * otherwise.
     */
    private boolean dragging;
    private float lastX;
    private float lastY;
    /**
     * Finger spacing at the previous pinch step; 0 stands for no second pointer and blocks
     * scaling.
     */
    private float lastDistance;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(DimenUtils.dp2px(context, 1));
    }

    /**
     * Places the bitmap at the centre of the view at its own size.
     */
    public void setWaterMark(Bitmap bitmap) {
        this.waterMark = bitmap;
        matrix.reset();
        if (bitmap != null) {
            // Centres by the current view size: a 400×300 view with a 100×50 bitmap puts its
            // top-left at (150, 125).
            matrix.postTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        }
        invalidate();
    }

    public void setShowDrawController(boolean show) {
        this.showDrawController = show;
        invalidate();
    }

    public void setScrollView(MyNestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waterMark == null) {
            return;
        }
        canvas.drawBitmap(waterMark, matrix, null);
        if (showDrawController) {
            mappedBounds();
            canvas.drawRect(bounds, framePaint);
        }
    }

    private RectF mappedBounds() {
        bounds.set(0, 0, waterMark.getWidth(), waterMark.getHeight());
        matrix.mapRect(bounds);
        return bounds;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (waterMark == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The hit test uses the transformed bounds, so a sticker moved or scaled earlier
                // is grabbed where it is drawn now.
                dragging = mappedBounds().contains(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                setScrollEnabled(!dragging);
                // Returning false for a touch outside the bitmap lets the parent handle the
                // gesture, with scrolling left on.
                return dragging;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Records the starting spacing so the first pinch move scales relative to it
                // instead of jumping.
                lastDistance = distance(event);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Takes the reference point from a finger that stays down, so the next one-finger
                // move does not jump by the gap between the two fingers.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                if (event.getPointerCount() >= 2) {
                    float d = distance(event);
                    if (lastDistance > 0 && d > 0) {
                        RectF r = mappedBounds();
                        // The factor is the ratio of new to old spacing: fingers moving from 100
                        // px to 150 px apart scale by 1.5 about the current bitmap centre.
                        matrix.postScale(d / lastDistance, d / lastDistance, r.centerX(), r.centerY());
                    }
                    lastDistance = d;
                } else {
                    // Moves by the change since the last event, then stores this point as the new
                    // reference.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the gesture and re-enables scrolling on both up and cancel.
                dragging = false;
                setScrollEnabled(true);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void setScrollEnabled(boolean enabled) {
        if (scrollView != null) {
            scrollView.setScrollEnabled(enabled);
        }
    }

    private static float distance(MotionEvent event) {
        // With fewer than two pointers it returns 0, which the pinch step treats as no scale.
        if (event.getPointerCount() < 2) {
            return 0;
        }
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
