/*
 * Lets the user drag the first child freely with a ViewDragHelper. While the finger is down, the
 * child may pass each edge by up to 30 px, and on release it springs back inside the padding. The
 * released spot is stored as the child's right edge and top in settledPosition. onLayout puts the
 * child there on every pass, so later layouts keep it where the user left it. computeScroll runs
 * the spring-back animation that starts on release. A DragListener hears the start and end of each
 * drag of that child.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.widget;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class DraggingLayout extends RelativeLayout {

    private ViewDragHelper dragHelper;
    /**
     * Taken from the first child after inflation. Capture, release and onLayout all act on it, so
     * the layout needs at least one child.
     */
    private View draggedView;

    private DragListener dragListener;

    public DraggingLayout(Context context) {
        super(context);
        initDragHelper();
    }

    public DraggingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragHelper();
    }

    public DraggingLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    public DraggingLayout setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
        return this;
    }

    // 初始化View Drag
    private void initDragHelper() {
        dragHelper = ViewDragHelper
                .create(this, 1.0f, new ViewDragHelper.Callback() {
                    @Override
                    public boolean tryCaptureView(View child, int pointerId) {
                        return child == draggedView;
                    }

                    @Override
                    public int clampViewPositionHorizontal(View child, int left, int dx) {
                        // Horizontal bounds run from -30 to width minus child width plus 30: a
                        // layout 1080 wide with a child 200 wide allows lefts from -30 to 910.
                        int rightBound = getWidth() - child.getWidth() + 30;
                        int leftBound = -30;
                        final int newLeft = Math.min(Math.max(left, leftBound), rightBound);
                        return newLeft;
                    }

                    @Override
                    public int clampViewPositionVertical(View child, int top, int dy) {
                        // The same 30 px overshoot applies vertically, between -30 and height
                        // minus child height plus 30.
                        int bottomBound = getHeight() - child.getHeight() + 30;
                        int topBound = -30;
                        final int newTop = Math.min(Math.max(top, topBound), bottomBound);
                        return newTop;
                    }


                    @Override
                    public void onViewReleased(View releasedChild, float xvel, float yvel) {
                        if (releasedChild == draggedView) {
                            // Starts from where the child was dropped and replaces each coordinate
                            // that crosses the padding. With padding 0, width 1080 and a child 200
                            // wide dropped at left 900, the right edge is 1100, so left becomes
                            // 880.
                            int left = draggedView.getLeft();
                            int top = draggedView.getTop();

                            // 超出内边距时回弹到边界内
                            if (draggedView.getLeft() < getPaddingLeft()) {
                                left = getPaddingLeft();
                            }
                            if (draggedView.getRight() > getWidth() - getPaddingRight()) {
                                left = getWidth() - getPaddingRight() - draggedView.getMeasuredWidth();
                            }
                            if (draggedView.getTop() < getPaddingTop()) {
                                top = getPaddingTop();
                            }
                            if (draggedView.getBottom() > getHeight() - getPaddingBottom()) {
                                top = getHeight() - getPaddingBottom() - draggedView.getMeasuredHeight();
                            }

                            // Stores the right edge (left plus width), not the left, so onLayout
                            // keeps the right edge fixed if the child's width changes later.
                            settledPosition.set(draggedView.getMeasuredWidth() + left, top);
                            // settleCapturedViewAt starts an animation that computeScroll moves on
                            // frame by frame; invalidate asks for the first frame.
                            dragHelper.settleCapturedViewAt(left, top);
                            invalidate();
                            if (null != dragListener) {
                                dragListener.onDragEnd();
                            }
                        }
                    }

                    @Override
                    public void onViewCaptured(View capturedChild, int activePointerId) {
                        super.onViewCaptured(capturedChild, activePointerId);
                        if (capturedChild == draggedView && null != dragListener) {
                            dragListener.onDragStart();
                        }
                    }

                    @Override
                    public int getViewHorizontalDragRange(View child) {
                        // Positive ranges let the helper capture the child after touch slop even
                        // when the touch began on a clickable child.
                        return getMeasuredWidth() - child.getMeasuredWidth();
                    }

                    @Override
                    public int getViewVerticalDragRange(View child) {
                        return getMeasuredHeight() - child.getMeasuredHeight();
                    }
                });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragHelper.shouldInterceptTouchEvent(event);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down outside every child returns false, so views behind get the gesture. Once a down
        // lands on a child, the rest of the gesture is consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View child = dragHelper.findTopChildUnder((int) event.getX(), (int) event.getY());
            if (child == null) {
                // 触摸的区域不在子View上，不消费事件
                return false;
            }
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame moves the child one step of the settle animation, and invalidate asks for the
        // next one until settling reports it is done.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }


    // 记录拖动后的位置，重新layout时保持不变
    private Point settledPosition = new Point();
    /**
     * Stays true until a layout pass finds the child visible; that pass records RelativeLayout's
     * placement as the starting position.
     */
    private boolean firstLayout = true;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (firstLayout && draggedView.getVisibility() == VISIBLE) {
            settledPosition.set(draggedView.getRight(), draggedView.getTop());
            firstLayout = false;
        }
        // 让右边跟随变动
        draggedView.layout(settledPosition.x - draggedView.getMeasuredWidth(),
                settledPosition.y,
                settledPosition.x,
                settledPosition.y + draggedView.getMeasuredHeight());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read here because the children declared in XML exist only once inflation has finished.
        draggedView = getChildAt(0);
    }


    public interface DragListener {
        void onDragStart();

        void onDragEnd();
    }

}
