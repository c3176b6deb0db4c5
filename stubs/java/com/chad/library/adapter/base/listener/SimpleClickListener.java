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
                        if (child != null && child.isShown() && contains(child, e.getRawX(), e.getRawY())) {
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

    private static boolean contains(View view, float rawX, float rawY) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return rawX >= at[0] && rawX < at[0] + view.getWidth() && rawY >= at[1] && rawY < at[1] + view.getHeight();
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
