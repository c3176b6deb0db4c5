/*
 * Decides whether this list takes over a touch drag by comparing how far the finger moved along
 * each axis with the system touch slop. Down and pointer-down events record the tracked pointer
 * and its start point in fields. Move events read those fields, and only a move along an axis the
 * layout manager scrolls goes on to RecyclerView's own intercept logic.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * RecyclerView that does not steal a drag running across its scroll direction, so horizontal
 * rows inside a vertical list (and the reverse) scroll as the finger goes.
 */
public class BetterRecyclerView extends RecyclerView {

    /**
     * Stays -1 until the first down event; move events look this pointer up by id.
     */
    private int scrollPointerId = -1;
    private int initialTouchX;
    private int initialTouchY;
    private final int touchSlop;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = e.getActionMasked();
        final int actionIndex = e.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                scrollPointerId = e.getPointerId(0);
                // Adding 0.5 before the cast rounds positive coordinates to the nearest pixel.
                initialTouchX = (int) (e.getX() + 0.5f);
                initialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_POINTER_DOWN:
                scrollPointerId = e.getPointerId(actionIndex);
                initialTouchX = (int) (e.getX(actionIndex) + 0.5f);
                initialTouchY = (int) (e.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE: {
                final int index = e.findPointerIndex(scrollPointerId);
                // The tracked pointer is not in this event, so the list does not intercept.
                if (index < 0) {
                    return false;
                }
                final int x = (int) (e.getX(index) + 0.5f);
                final int y = (int) (e.getY(index) + 0.5f);
                if (getScrollState() != SCROLL_STATE_DRAGGING && getLayoutManager() != null) {
                    final int dx = x - initialTouchX;
                    final int dy = y - initialTouchY;
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    boolean startScroll = false;
                    // Example for a vertical list with slop 8 and a move of dx 40, dy 10: this
                    // test fails because the list cannot scroll sideways. The vertical test below
                    // also fails, because 10 is below 40 and there is no sideways scrolling to
                    // allow it anyway, so the drag stays with a horizontal child.
                    if (canScrollHorizontally && Math.abs(dx) > touchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > touchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // Even when a scroll should start, the final answer still comes from
                    // RecyclerView's own check.
                    return startScroll && super.onInterceptTouchEvent(e);
                }
                // Once dragging has begun, the list keeps the gesture through the normal path.
                return super.onInterceptTouchEvent(e);
            }
            default:
                return super.onInterceptTouchEvent(e);
        }
    }
}
