/*
 * Backs a RecyclerView in which every row uses the same layout and is filled by the subclass's
 * convert with its item and position. The rows come from one internal list: setData replaces it
 * and calls notifyDataSetChanged, and addData appends to it and notifies only the inserted range.
 * A tap is handled by a click handler attached once when a holder is created; at tap time it reads
 * the holder's current position and forwards it to the ItemClickListener.
 */
package com.lanvonia.lanvonia.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with one item layout: items are filled by convert, and a tap on an item
 * goes to the ItemClickListener.
 */
public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter<AdapterViewHolder> {

    protected Context context;
    protected final int layoutResId;
    /**
     * The adapter owns this list: setData and addData copy the caller's elements into it, so later
     * changes to the caller's list do not show. getData returns this same list, so whoever edits
     * it through getData must call a notify method.
     */
    protected final List<T> data = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public BaseItemAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    public abstract void convert(AdapterViewHolder holder, T item, int position);

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        setItemClickListener(itemClickListener);
    }

    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Null or empty input returns before any notify. Example: with 10 items, adding 3 gives start
     * 10 and notifyItemRangeInserted(10, 3), so only rows 10 to 12 are inserted.
     */
    public void addData(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        final AdapterViewHolder holder = new AdapterViewHolder(view);
        // The handler is made here rather than in onBindViewHolder, so rebinding a holder adds no
        // new listener; the position is looked up when the tap happens, not captured.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // A holder whose item was removed reports NO_POSITION, and the tap is then
                // dropped.
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(holder, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(AdapterViewHolder holder, int position) {
        convert(holder, data.get(position), position);
    }

    /**
     * Screens implement the callback under the name they use; onItemClick passes to the others.
     */
    public interface ItemClickListener {
        /**
         * Both methods have defaults, so an empty implementation ignores taps. A screen that
         * overrides only onTidbitClick still gets taps through this default, while one that
         * overrides onItemClick replaces the chain.
         */
        default void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
            onTidbitClick(holder, view, position);
        }

        default void onTidbitClick(RecyclerView.ViewHolder holder, View view, int position) {
        }
    }
}
