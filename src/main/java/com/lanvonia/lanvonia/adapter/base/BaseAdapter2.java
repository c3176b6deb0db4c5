/*
 * Abstract item adapter that adapts its own OnItemClickListener interface to the base class's
 * ItemClickListener.
 */
package com.lanvonia.lanvonia.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * BaseItemAdapter whose item taps go to a BaseAdapter2.OnItemClickListener.
 */
public abstract class BaseAdapter2<T> extends BaseItemAdapter<T> {

    public BaseAdapter2(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        // Each call wraps the listener in a new ItemClickListener that forwards holder, view and
        // position; passing null hands null to the base instead of a wrapper.
        setItemClickListener(listener == null ? null : new ItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                listener.onItemClick(holder, view, position);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, View view, int position);
    }
}
