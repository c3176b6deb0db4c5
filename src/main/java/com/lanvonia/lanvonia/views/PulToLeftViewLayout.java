/*
 * A LinearLayout that lets the user drag its single RecyclerView to the left once the list is
 * scrolled to its end. The list moves by 60% of the finger travel, and an optional companion view
 * moves by the same amount. dispatchTouchEvent measures movement from downX, checks isAtEnd, lays
 * the list out against originRect and reports onPulling. On release it either calls onPullReleased
 * and resets after 100 ms, or resets at once; reset slides the list back over 200 ms, and
 * onInterceptTouchEvent swallows touches while that runs. originRect comes from onLayout, so
 * touches are only handled as drags after a layout.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * 向左拉动的视图层
 * 目前只支持一个RecyclerView
 */
public class PulToLeftViewLayout extends LinearLayout {

    /**
     * The one RecyclerView child, found in onFinishInflate; kept as a View and cast wherever
     * RecyclerView calls are needed.
     */
    private View recyclerView;

    /**
     * Bounds of the list at its last layout; a drag offsets the list from these bounds and reset
     * returns it to them.
     */
    private Rect originRect = new Rect();
    /**
     * X position the current drag is measured from; moved to the finger position whenever a move
     * is handed to the children.
     */
    private float downX;

    private View moveView;
    private static final long ANIMATION_DURATION = 200;
    /**
     * Only 60% of finger travel moves the list, so a 100 px pull shifts it 60 px.
     */
    private static final float DRAG_RATIO = 0.6f;
    private TranslateAnimation translateAnimation;

    private boolean pulled = false;// 是否被滑动过 正在滑动都算

    /**
     * True when the last move event went to the children, so the matching up or cancel is passed
     * on to them too.
     */
    private boolean passToSuper = false;

    /**
     * 向左滑动过则记录量
     */
    private int offsetX = 0;

    public void setOnPullToLeftListener(OnPullToLeftListener l) {
        this.listener = l;
    }

    /**
     * Optional; every call site checks it for null.
     */
    OnPullToLeftListener listener;

    public interface OnPullToLeftListener {
        void onPulling();

        void onPullReleased();
    }

    public PulToLeftViewLayout(Context context) {
        super(context);
    }

    public PulToLeftViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PulToLeftViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 延迟重置
     */
    public void resetLater() {
        // reset runs 100 ms later, after onPullReleased has already returned.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        }, 100);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Recorded on every layout, so originRect follows size changes; relies on onFinishInflate
        // having found the list.
        originRect.set(recyclerView.getLeft(), recyclerView.getTop(), recyclerView.getRight(), recyclerView.getBottom());
    }

    @Override
    protected void onFinishInflate() {

        if (getChildCount() > 0) {// 查找RecyclerView
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof RecyclerView) {
                    // A second RecyclerView child throws, and so does having none.
                    if (recyclerView != null) throw new RuntimeException("只能存在一个RecyclerView");
                    recyclerView = getChildAt(i);
                }
            }
        }
        if (recyclerView == null) {
            throw new RuntimeException("子容器中必须有一个RecyclerView");
        }
        super.onFinishInflate();
    }

    /**
     * 移动的附加View
     * 目前只支持单个
     *
     * @param view
     */
    public void setMoveView(View view) {
        moveView = view;
        // Requests a new layout, so originRect is recorded again.
        requestLayout();
    }

    private void reset() {
        if (!pulled) return;// 不用重置
        if (moveView != null) {
            moveView.animate().translationX(0).setDuration(ANIMATION_DURATION).start();
        }
        // The animation starts from the current offset (negative after a left pull, such as -60)
        // and runs to 0. Meanwhile the next line snaps the real bounds back, so the list slides
        // back visually instead of jumping.
        translateAnimation = new TranslateAnimation(recyclerView.getRight() - originRect.right, 0, 0, 0);
        translateAnimation.setDuration(ANIMATION_DURATION);
        recyclerView.startAnimation(translateAnimation);
        recyclerView.layout(originRect.left, originRect.top, originRect.right, originRect.bottom);
        pulled = false;
        offsetX = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (translateAnimation != null && !translateAnimation.hasEnded()) {// 复位过程强制拦截所有事件
            return true;
        }
        return false;
    }

    private boolean isAtEnd() {
        // Needs a LinearLayoutManager; the casts below fail with any other layout manager.
        RecyclerView.Adapter adapter = ((RecyclerView) recyclerView).getAdapter();
        if (adapter == null) {
            // 无内容视为已到底
            return true;
        }
        int lastPosition = adapter.getItemCount() - 1;
        int lastVisibleItem = ((LinearLayoutManager) ((RecyclerView) recyclerView).getLayoutManager()).findLastVisibleItemPosition();
        // End means the last adapter item is visible and the last child's right edge lies within
        // the list's width. Content that still reaches past the right edge is not the end.
        if (lastVisibleItem >= lastPosition) {
            //  获取当前滑动容器中的子View数
            int coveredChildCount = lastVisibleItem - ((LinearLayoutManager) ((RecyclerView) recyclerView).getLayoutManager()).findFirstVisibleItemPosition();
            int childIndex = Math.max(coveredChildCount, ((RecyclerView) recyclerView).getChildCount() - 1);// 防止当前子View不足以覆盖全部显示区域而取不到子View的情况
            View lastVisibleView = ((RecyclerView) recyclerView).getChildAt(childIndex);
            if (lastVisibleView != null) {
                int last = lastVisibleView.getRight();
                if (last > recyclerView.getRight() - recyclerView.getLeft()) {
                    // 内容多余可显示的范围
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (recyclerView == null) {
            return super.dispatchTouchEvent(event);
        }

        // Touches on or beyond the list's original left or right edge are consumed here and never
        // reach the children; an active pull is undone.
        boolean isOutOfRange = event.getX() >= originRect.right || event.getX() <= originRect.left;// 触摸点超过横向范围

        if (isOutOfRange) {
            if (pulled) reset();
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts from zero offset; with a delta of 0 it then falls through
                // to the hand-off to the children below.
                downX = event.getX();
                offsetX = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                //父容器放弃，不再拦截
            case MotionEvent.ACTION_UP:
                // Without a moveView the listener is not notified on release. A
                // pull wider than moveView notifies the listener, and the reset then waits 100 ms.
                if (pulled && moveView != null && Math.abs(offsetX) > moveView.getMeasuredWidth() && listener != null) {
                    resetLater();
                    listener.onPullReleased();
                } else {
                    reset();
                }
                if (passToSuper) return super.dispatchTouchEvent(event);
                return true;
            default:
                // Other actions, such as extra pointers, are consumed without reaching the
                // children.
                return true;
        }
        int mDelta = (int) (event.getX() - downX);
        // A pull only counts at the list's end and when moving left, which gives a negative delta.
        if (isAtEnd() && mDelta < 0) {
            // Example: a finger 100 px left of downX gives offsetX -60, moving both the list and
            // moveView 60 px left.
            offsetX = (int) (mDelta * DRAG_RATIO);
            recyclerView.layout(originRect.left + offsetX, originRect.top,
                    originRect.right + offsetX, originRect.bottom);
            if (moveView != null) {
                moveView.setTranslationX(offsetX);
            }
            pulled = true;
            passToSuper = false;
            if (listener != null) listener.onPulling();
            return true;
        }
        // Resetting downX makes a later left pull start from zero once the list reaches its end,
        // rather than jumping by the distance already scrolled.
        downX = event.getX();
        pulled = false;
        passToSuper = true;
        reset();
        return super.dispatchTouchEvent(event);
    }

}
