package com.lanvonia.lanvonia.views.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Scroll listener for lists with a header under a fading title bar. onScrolled(int) gets the step
 * of each scroll event (0 after a layout), and onScrollIdle is called whenever the list is at rest.
 * While the first item is on screen the offset hooks get its top (0 at rest, negative as it
 * scrolls up); once it has left the screen the header-gone hooks are called instead. Subclasses
 * override the hooks they use; each kind is offered under the names the screens call it by.
 */
public abstract class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        onStateChanged(newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onIdle();
            onScrollIdle();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        onScrolled(dy);
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            onScrollIdle();
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(first);
        if (first == 0 && firstView != null) {
            int offset = firstView.getTop();
            onScrollOffset(offset);
            onScrollChanged(offset);
            onScrollDistance(offset);
            onScrollDistanceChanged(offset);
            onScrollOffsetChanged(offset);
            onHeaderScrolled(offset);
        } else if (first > 0) {
            onScrollTop();
            onScrolledToTop();
            onScrollToTop();
            onReachTop();
            onTop();
            onScrollReset();
            onScrollEnd();
            onScrollFinished();
            onScrollStop();
            onHeaderHidden();
            onHeaderScrolledOut();
            onScrolledPastHeader();
            onScrollPastThreshold();
            onScrolledPast();
        }
    }

    /** The step of one scroll event: positive as the list scrolls down, 0 after a layout. */
    public void onScrolled(int dy) {
    }

    /** Offset of the first item's top while it is visible. */
    public void onScrollOffset(int dy) {
    }

    public void onScrollChanged(int dy) {
    }

    public void onScrollDistance(int dy) {
    }

    public void onScrollDistanceChanged(int dy) {
    }

    public void onScrollOffsetChanged(int dy) {
    }

    public void onHeaderScrolled(int dy) {
    }

    /** The first item has scrolled out of the screen. */
    public void onScrollTop() {
    }

    public void onScrolledToTop() {
    }

    public void onScrollToTop() {
    }

    public void onReachTop() {
    }

    public void onTop() {
    }

    public void onScrollReset() {
    }

    /** The list is at rest: a scroll has ended, or a layout ran while it was still. */
    public void onScrollIdle() {
    }

    public void onScrollEnd() {
    }

    public void onScrollFinished() {
    }

    public void onScrollStop() {
    }

    public void onHeaderHidden() {
    }

    public void onHeaderScrolledOut() {
    }

    public void onScrolledPastHeader() {
    }

    public void onScrollPastThreshold() {
    }

    public void onScrolledPast() {
    }

    /** Scroll state changes (RecyclerView.SCROLL_STATE_*). */
    public void onStateChanged(int newState) {
    }

    /** The list came to rest. */
    public void onIdle() {
    }
}
