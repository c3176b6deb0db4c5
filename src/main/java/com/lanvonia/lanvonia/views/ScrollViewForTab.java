package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that only takes over a drag when it is more vertical than horizontal, so tabs and
 * pagers inside it keep their sideways swipes.
 */
public class ScrollViewForTab extends ScrollView {

    private float downX;
    private float downY;

    public ScrollViewForTab(Context context) {
        super(context);
    }

    public ScrollViewForTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                super.onInterceptTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
