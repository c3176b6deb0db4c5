/*
 * Lets a caller switch scrolling off and on through one flag that both touch hooks check. A caller
 * sets setScrollEnabled(false) while a child needs the drag and true again afterwards. While the
 * flag is false the view neither takes a drag from its children nor scrolls from its own touches.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * NestedScrollView whose scrolling can be switched off while a child (the watermark sticker)
 * is being dragged.
 */
public class MyNestedScrollView extends NestedScrollView {

    /**
     * Starts true, so the view scrolls normally until a caller turns it off.
     */
    private boolean scrollEnabled = true;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the flag off this returns false, so a child being dragged keeps every move event.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }
}
