/*
 * Lets the user drag this layout's first child around with a ViewDragHelper, then springs it back
 * inside the padded area. Touch events go to the helper through onInterceptTouchEvent and
 * onTouchEvent. While dragging, the helper's callback lets the child pass the edges by up to 30
 * px. On release it starts a settle whose frames are driven by computeScroll. A DragListener, if
 * set, hears when the child is captured and when it is released.
 */
package com.lanvonia.lanvonia.views.groupbook;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class GroupBookingLayout extends RelativeLayout {
    private ViewDragHelper dragHelper;
    private View draggableView;
    private DragListener dragListener;
    private boolean firstLayout = true;

    public GroupBookingLayout(Context context) {
        super(context);
        initDragHelper();
    }

    public GroupBookingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragHelper();
    }

    public GroupBookingLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    /**
     * Returns this so calls can be chained; a null listener just silences the start and end
     * callbacks.
     */
    public GroupBookingLayout setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
        return this;
    }

    private void initDragHelper() {
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the child picked in onFinishInflate can be grabbed; touches on any other
                // child are not captured for dragging.
                return child == draggableView;
            }

            // 拖动时允许超出边界30像素
            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                int leftBound = -30;
                // Example: a parent 1080 px wide and a child 200 px wide give a left range of -30
                // to 910, so the child can overshoot either side by 30 px.
                int rightBound = getWidth() - child.getWidth() + 30;
                return Math.min(Math.max(left, leftBound), rightBound);
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                int topBound = -30;
                int bottomBound = getHeight() - child.getHeight() + 30;
                return Math.min(Math.max(top, topBound), bottomBound);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                if (releasedChild == draggableView) {
                    int endX = draggableView.getLeft();
                    int endY = draggableView.getTop();
                    // The snap-back clamps against padding, not the 30 px drag bounds: with no
                    // padding, a 200 px child released at left -20 settles at 0, and one released
                    // at left 900 (right 1100 in a 1080 layout) settles at 880; the right-edge
                    // check runs second, so it wins if both apply.
                    endX = draggableView.getLeft() < getPaddingLeft() ? getPaddingLeft() : endX;
                    endX = draggableView.getRight() > getWidth() - getPaddingRight() ? getWidth() - getPaddingRight() - draggableView.getMeasuredWidth() : endX;

                    endY = draggableView.getTop() < getPaddingTop() ? getPaddingTop() : endY;
                    endY = draggableView.getBottom() > getHeight() - getPaddingBottom() ? getHeight() - getPaddingBottom() - draggableView.getMeasuredHeight() : endY;

                    // settleCapturedViewAt only starts the animation; invalidate leads to
                    // computeScroll, which advances it frame by frame.
                    dragHelper.settleCapturedViewAt(endX, endY);
                    invalidate();
                    if (dragListener != null) {
                        dragListener.onDragEnd();
                    }
                }
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                super.onViewCaptured(capturedChild, activePointerId);
                if (capturedChild == draggableView && dragListener != null) {
                    dragListener.onDragStart();
                }
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // ViewDragHelper checks touch slop only on axes whose range is positive, so this
                // lets drags start even over clickable children.
                return getMeasuredWidth() - child.getMeasuredWidth();
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getMeasuredHeight() - child.getMeasuredHeight();
            }
        });
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        // A down touch that lands on no child is refused, so this layout receives nothing else of
        // that gesture and the touch can reach views beneath it.
        if (event.getAction() == MotionEvent.ACTION_DOWN && dragHelper.findTopChildUnder((int) event.getX(),
                (int) event.getY()) == null) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override public void computeScroll() {
        // Keeps redrawing while the settle animation still has frames left.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only the first pass positions children; later passes skip RelativeLayout's rules, so a
        // requestLayout from anywhere leaves the dragged child where the user left it.
        if (firstLayout) {
            super.onLayout(changed, left, top, right, bottom);
            firstLayout = false;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child becomes the draggable one; this runs only when the layout is inflated
        // from XML.
        draggableView = getChildAt(0);
    }

    public interface DragListener {
        void onDragStart();

        void onDragEnd();
    }

}
