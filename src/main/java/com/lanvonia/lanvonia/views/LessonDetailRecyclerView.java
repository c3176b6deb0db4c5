package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Lesson detail list: a RecyclerView that lets child views (the video) keep their own touch
 * streams once they asked the parent not to intercept.
 */
public class LessonDetailRecyclerView extends RecyclerView {

    private boolean disallowIntercept;

    public LessonDetailRecyclerView(Context context) {
        super(context);
    }

    public LessonDetailRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            disallowIntercept = false;
        }
        return !disallowIntercept && super.onInterceptTouchEvent(e);
    }
}
