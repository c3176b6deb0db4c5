package com.lanvonia.lanvonia.views.scrollableLayout;

import android.view.View;

/**
 * Knows the scrolling view under a ScrollableLayout's header (set directly, or through the
 * ScrollableChild shown in the current page) and tells whether it is at its top.
 */
public class ScrollableHelper {

    private ScrollableChild child;
    private View scrollableView;

    public void setScrollableContainer(ScrollableChild child) {
        this.child = child;
        this.scrollableView = null;
    }

    public void setScrollableView(View view) {
        this.scrollableView = view;
        this.child = null;
    }

    public View getScrollableView() {
        if (scrollableView != null) {
            return scrollableView;
        }
        return child == null ? null : child.getScrollableView();
    }

    /**
     * True when there is no inner view or it cannot scroll further up.
     */
    public boolean isTop() {
        View view = getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }

    /**
     * Implemented by pages whose list scrolls under the header.
     */
    public interface ScrollableChild {
        View getScrollableView();
    }
}
