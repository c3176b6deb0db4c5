// Stand-in for SmartRefreshLayout 1.x (not on Maven Central): a pull-to-refresh container; its header (a MaterialHeader
// unless the layout gives one) follows the pull, multi-purpose listeners see the offsets, and a pull past the header
// height or autoRefresh() starts a refresh and calls OnRefreshListener until finishRefresh().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private RefreshHeader header;
    private View content;
    private OnRefreshListener refreshListener;
    private OnMultiPurposeListener multiPurposeListener;
    private float dragRate = 0.5f;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private int offset;
    private final int headerHeight;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (80 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    private void findParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header == null) {
            MaterialHeader materialHeader = new MaterialHeader(getContext());
            addView(materialHeader, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
            header = materialHeader;
        }
        header.getView().bringToFront();
        moveTo(0, false);
    }

    public RefreshHeader getRefreshHeader() {
        if (header == null) {
            findParts();
        }
        return header;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        this.multiPurposeListener = listener;
        return this;
    }

    public SmartRefreshLayout setDragRate(float rate) {
        this.dragRate = rate;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    /**
     * Stored but read by nothing in this stub, which has no footer; in the library it switches
     * pull-up load-more on or off.
     */
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Here the refresh starts on the next post with the header jumping straight to full height,
     * where the library animates the header open.
     */
    public boolean autoRefresh() {
        if (refreshing || !enableRefresh) {
            return false;
        }
        refreshing = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (refreshing) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    /**
     * Header and content snap back at once in this stub; the library animates them closed.
     */
    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        moveTo(0, false);
        return this;
    }

    private void startRefresh() {
        refreshing = true;
        moveTo(headerHeight, true);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void moveTo(int newOffset, boolean releasing) {
        offset = newOffset;
        if (content != null) {
            content.setTranslationY(offset);
        }
        RefreshHeader h = getRefreshHeader();
        h.onMoving(offset, headerHeight, refreshing);
        if (multiPurposeListener != null) {
            float percent = offset / (float) headerHeight;
            if (releasing) {
                multiPurposeListener.onHeaderReleasing(h, percent, offset, headerHeight, headerHeight * 2);
            } else {
                multiPurposeListener.onHeaderPulling(h, percent, offset, headerHeight, headerHeight * 2);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableRefresh || refreshing || content == null || content.canScrollVertically(-1)) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = ev.getY() - downY > touchSlop;
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableRefresh || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo((int) Math.max(0, (ev.getY() - downY) * dragRate), false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= headerHeight) {
                    startRefresh();
                } else {
                    moveTo(0, true);
                }
                return true;
            default:
                return false;
        }
    }
}
