/*
 * Backs a ListView with one row layout over an internal list that setItems replaces and addItems
 * appends to; replaceAll and addAll are other names for these two. getView inflates a row only
 * when the ListView offers no recycled view and keeps a new AdapterViewHolder in that view's tag.
 * A recycled view gets its holder back from the tag. The position is then handed to the holder
 * before the subclass's convert fills the row.
 */
package com.lanvonia.lanvonia.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter with one row layout: rows are inflated once, held in an AdapterViewHolder
 * and filled by convert.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final int layoutId;
    protected final List<T> items = new ArrayList<>();

    public BaseListAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public abstract void convert(AdapterViewHolder holder, T item, int position);

    public void setItems(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A null list adds nothing, but notifyDataSetChanged still runs.
     */
    public void addItems(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> list) {
        setItems(list);
    }

    public void addAll(List<T> list) {
        addItems(list);
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes when items are inserted before
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new AdapterViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AdapterViewHolder) convertView.getTag();
        }
        // The position is set on every call, because a recycled row may last have shown a
        // different position.
        holder.setPositionInList(position);
        convert(holder, getItem(position), position);
        return convertView;
    }
}
