/*
 * Base for RecyclerView adapters that holds the items and a click listener and answers
 * getItemCount and getItem from that list. Creating and binding holders is left to the subclass. A
 * null list, whether passed to the constructor or to setItems, becomes an empty list, so the count
 * is 0 and no null check is needed.
 */
package com.lanvonia.lanvonia.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter base holding the context, the items and an item click listener; the
 * subclass creates and binds its own holders.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected Context context;
    /**
     * This is the caller's list object, not a copy. Changes the caller makes to it show once a
     * notify method runs.
     */
    protected List<T> items;
    protected OnItemClickListener listener;

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<T>() : items;
    }

    /**
     * The listener is only stored here; nothing in this class calls either of its methods.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        boolean onItemLongClick(int position);
    }
}
