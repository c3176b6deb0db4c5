/*
 * Blocks scrolling while the view's enabled state is false: neither hook passes the event to
 * RecyclerView. Child views still get touches, because dispatchTouchEvent is not overridden.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView that ignores touches while disabled (setEnabled(false)), e.g. during a refresh.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // When disabled, the list never steals a gesture from its children.
        return isEnabled() && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return isEnabled() && super.onTouchEvent(e);
    }
}
