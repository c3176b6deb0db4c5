/*
 * Keeps one extra header view that is not a child and is measured, laid out and drawn by hand
 * above the list rows. Each onScroll runs refreshHeader, which places the header at the top or
 * pushes it up as the next group's row arrives. It then lets OnHeaderUpdateListener refill the
 * header for the first visible group. Touches are split in dispatchTouchEvent: a down inside the
 * header's bounds claims the whole gesture, and a lift inside it toggles that group. The caller's
 * own scroll listener is kept aside and forwarded to, because the list must stay its own scroll
 * listener.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that keeps the header of the group at the top pinned above the list. The
 * header view comes from OnHeaderUpdateListener.createHeaderView and is refilled through
 * updateHeader(header, group) as groups scroll; the next group's row pushes it up. A tap on the
 * pinned header expands or collapses its group.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * Null means no pinned header, and every measure, layout, draw and touch step then skips it.
     */
    private View headerView;
    private int headerWidth;
    private int headerHeight;
    /**
     * The caller's listener; the list itself is always the one registered with AbsListView.
     */
    private OnScrollListener scrollListener;
    private OnHeaderUpdateListener headerUpdateListener;
    private boolean touchOnHeader;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        // Registers itself so that onScroll, and with it refreshHeader, runs as the list scrolls.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Guards against storing itself, which would make onScroll forward to itself without end.
        if (l != this) {
            scrollListener = l;
        }
        // Re-registers this list, so setting a caller's listener never takes over the scroll
        // callbacks.
        super.setOnScrollListener(this);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        headerUpdateListener = listener;
        // A null listener removes the header and zeroes its size.
        if (listener == null) {
            headerView = null;
            headerWidth = headerHeight = 0;
            return;
        }
        headerView = listener.createHeaderView();
        // Fills the new header for the group of the first visible row, so it shows the right text
        // before any scroll.
        int firstVisibleGroupPos = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
        listener.updateHeader(headerView, firstVisibleGroupPos);
        // A layout pass is needed because onMeasure is where the header gets its width and height.
        requestLayout();
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView == null) {
            return;
        }
        // The header gets the list's own measure specs; the caller must have given it layout
        // params, as the interface says.
        measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        headerWidth = headerView.getMeasuredWidth();
        headerHeight = headerView.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView == null) {
            return;
        }
        // Keeps the header's current top, which refreshHeader may have made negative, so a
        // relayout doesn't undo the push-up.
        int delta = headerView.getTop();
        headerView.layout(0, delta, headerWidth, headerHeight + delta);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerView != null) {
            // Drawn after the rows, so the header covers whatever row lies beneath it.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (headerView != null && headerView.getVisibility() == VISIBLE) {
            // The bounds follow the header's current top, which is negative while it is being
            // pushed up.
            boolean onHeader = ev.getY() >= headerView.getTop() && ev.getY() <= headerView.getBottom();
            if (ev.getAction() == MotionEvent.ACTION_DOWN && onHeader) {
                // The down is consumed and not passed to the list, so a tap on the header never
                // also clicks the row beneath it.
                touchOnHeader = true;
                return true;
            }
            // Every event of a gesture that began on the header is consumed until up or cancel.
            if (touchOnHeader) {
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    touchOnHeader = false;
                    if (onHeader) {
                        // The header always stands for the group of the first visible row, so that
                        // is the group to toggle.
                        int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
                        if (group != INVALID_POSITION) {
                            if (isGroupExpanded(group)) {
                                collapseGroup(group);
                            } else {
                                expandGroup(group);
                            }
                            // Scrolls the list so the toggled group sits at the top.
                            setSelectedGroup(group);
                        }
                    }
                } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
                    touchOnHeader = false;
                }
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Places the header and refills it; onScroll calls it on every scroll while the list has
     * items.
     */
    protected void refreshHeader() {
        if (headerView == null) {
            return;
        }
        int firstVisiblePos = getFirstVisiblePosition();
        int pos = firstVisiblePos + 1;
        int firstVisibleGroupPos = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos));
        int group = getPackedPositionGroup(getExpandableListPosition(pos));
        // The next row starting the next group means that group's row is below the header, so it
        // may push it up.
        if (group == firstVisibleGroupPos + 1) {
            // Child 1 is the view for position firstVisiblePos + 1, since child indexes count from
            // the first visible row.
            View view = getChildAt(1);
            if (view == null) {
                return;
            }
            if (view.getTop() <= headerHeight) {
                // For example, with a 60px header and the next group's row at top 40, delta is 20
                // and the header spans -20 to 40, so it looks pushed up by the row.
                int delta = headerHeight - view.getTop();
                headerView.layout(0, -delta, headerWidth, headerHeight - delta);
            } else {
                headerView.layout(0, 0, headerWidth, headerHeight);
            }
        } else {
            // Within one group the header stays pinned at the top.
            headerView.layout(0, 0, headerWidth, headerHeight);
        }
        if (headerUpdateListener != null) {
            // Runs after placement on every refresh, so the listener should cheaply re-bind the
            // header for the given group.
            headerUpdateListener.updateHeader(headerView, firstVisibleGroupPos);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With no items there are no positions to map to groups, so refreshHeader is skipped.
        if (totalItemCount > 0) {
            refreshHeader();
        }
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public interface OnHeaderUpdateListener {
        /**
         * The view pinned at the top; its layout params must be set by the caller.
         */
        View createHeaderView();

        /**
         * Called when the listener is set and on each refresh with the group index of the first
         * visible row.
         */
        void updateHeader(View headerView, int firstVisibleGroupPos);
    }
}
