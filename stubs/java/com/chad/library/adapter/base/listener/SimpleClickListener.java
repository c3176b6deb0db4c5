// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (JitPack only, not on Maven Central): a RecyclerView item-touch listener that
// receives the item and child clicks of the BaseQuickAdapter shown in the RecyclerView it is added to.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    private View pressedItem;

    /** A tap (down and up on one item) reports the registered child view under it, else the item. */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View item = rv.findChildViewUnder(e.getX(), e.getY());
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pressedItem = item;
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && item != null && item == pressedItem
                && rv.getAdapter() instanceof BaseQuickAdapter) {
            BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
            RecyclerView.ViewHolder holder = rv.getChildViewHolder(item);
            int position = holder.getAdapterPosition() - adapter.getHeaderLayoutCount();
            if (position >= 0) {
                if (holder instanceof BaseViewHolder) {
                    for (Integer id : ((BaseViewHolder) holder).getChildClickViewIds()) {
                        View child = item.findViewById(id);
                        if (child != null && child.isShown() && contains(rv, child, e.getX(), e.getY())) {
                            onItemChildClick(adapter, child, position);
                            return false;
                        }
                    }
                }
                onItemClick(adapter, item, position);
            }
        }
        return false;
    }

    private static boolean contains(RecyclerView rv, View view, float x, float y) {
        android.graphics.Rect bounds = new android.graphics.Rect();
        view.getDrawingRect(bounds);
        rv.offsetDescendantRectToMyCoords(view, bounds);
        return bounds.contains((int) x, (int) y);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
