/*
 * A SwipeRefreshLayout that stops intercepting a gesture once it has moved far enough sideways, so
 * children that scroll horizontally keep the touch. The x position is recorded on ACTION_DOWN and
 * compared on each ACTION_MOVE; every other case defers to the parent.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private int touchSlop;
    private float lastX;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touch slop is a distance in pixels, scaled for the device density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // The distance is measured from the DOWN position, not from the previous move, so
                // total sideways travel counts; with a slop of 24 the cut-off is 84 px.
                float deltaX = Math.abs(ev.getX() - lastX);
                if (deltaX > touchSlop + 60)//60 is the extra tolerance
                    //to allow left right swipe.
                    return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
