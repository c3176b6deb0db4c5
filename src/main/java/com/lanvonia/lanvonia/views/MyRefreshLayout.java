/*
 * Decides, per gesture, whether the refresh layout may intercept a drag, based on where the finger
 * went down. The first clearly sideways move marks the gesture horizontal, and from then until the
 * next down the layout stays out of the way. Vertical or short moves fall through to
 * SwipeRefreshLayout's own pull-to-refresh logic.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

/**
 * SwipeRefreshLayout that leaves mostly horizontal drags to its children (banners, pagers),
 * so a sideways swipe does not start a refresh.
 */
public class MyRefreshLayout extends SwipeRefreshLayout {

    /**
     * The system's scaled touch slop in pixels; a drag must pass it before it counts as
     * horizontal.
     */
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean dragHorizontal;

    public MyRefreshLayout(Context context) {
        this(context, null);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Screens hand it the listener type of their other refresh layouts. */
    public void setOnRefreshListener(RecyclerRefreshLayout.OnRefreshListener listener) {
        // Wraps the other library's listener in a method reference, so its onRefresh runs when
        // this layout refreshes.
        super.setOnRefreshListener(listener::onRefresh);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is the reference for every later move in the same gesture.
                startX = ev.getX();
                startY = ev.getY();
                dragHorizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged horizontal it is never taken back, even if the finger
                // later moves mostly vertically.
                if (dragHorizontal) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // For example, a down at (100,100) and a move to (120,105) with a slop of 8 give
                // dx 20 and dy 5, so the drag is horizontal and the child keeps it.
                if (dx > touchSlop && dx > dy) {
                    dragHorizontal = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared here as well as on down, so a new gesture never inherits the old
                // decision.
                dragHorizontal = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
