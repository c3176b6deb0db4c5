/*
 * A NestedScrollView that reports each scroll position change, with new and old x/y offsets, to
 * one optional listener. Setting a new listener replaces the previous one, and null stops the
 * callbacks.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class ObservableScrollview extends NestedScrollView {

    private ScrollViewListener scrollViewListener=null;

    public ObservableScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ObservableScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollview(Context context) {
        super(context);
    }

    /**
     * Receives the view itself, so one listener can serve several scroll views.
     */
    public interface ScrollViewListener {
        void onScrolled(ObservableScrollview scrollView, int x, int y, int oldx, int oldy);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scrolling goes on with no callback.
        if (scrollViewListener != null) {
            scrollViewListener.onScrolled(this, l, t, oldl, oldt);
        }
    }

}
