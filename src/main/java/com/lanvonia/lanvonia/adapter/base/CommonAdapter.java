/*
 * ListView adapter with one row layout that performs the AdapterDataOperations edits on an
 * internal list. Every edit changes mData first and then calls notifyDataSetChanged, so the
 * ListView redraws its visible rows. setData and addData are other names for setAll and addAll.
 * getView reuses recycled rows with their AdapterViewHolder kept in the view's tag, and passes
 * each row to bindItem.
 */
package com.lanvonia.lanvonia.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanvonia.lanvonia.adapter.base.item.AdapterDataOperations;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter with one row layout whose rows are filled by bindItem; the data can be set,
 * appended and edited item by item.
 */
public abstract class CommonAdapter<T> extends BaseAdapter implements AdapterDataOperations<T> {

    protected Context mContext;
    protected final int layoutId;
    /**
     * Owned by the adapter: setAll and addAll copy elements into it. getData returns this live
     * list, so edits made through it need a notify call.
     */
    protected final List<T> mData = new ArrayList<>();

    public CommonAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }

    public abstract void bindItem(AdapterViewHolder holder, T item, int position);

    public void setData(List<T> list) {
        setAll(list);
    }

    public void addData(List<T> list) {
        addAll(list);
    }

    public List<T> getData() {
        return mData;
    }

    @Override
    public void addAll(List<T> list) {
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void addItem(T t) {
        mData.add(t);
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public boolean containsItem(T t) {
        // Membership and removal by item use T's equals.
        return mData.contains(t);
    }

    /**
     * The position must be in 0..size-1, or the list throws IndexOutOfBoundsException before any
     * notify.
     */
    @Override
    public void removeAt(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(T t) {
        // Removes only the first equal element. When no element matches, the list is unchanged but
        // the adapter still notifies.
        mData.remove(t);
        notifyDataSetChanged();
    }

    @Override
    public void replaceItem(T t, T t2) {
        int index = mData.indexOf(t);
        if (index >= 0) {
            setItem(index, t2);
        }
    }

    @Override
    public void setAll(List<T> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void setItem(int position, T t) {
        // This replaces an element and never appends, so the position must already exist.
        mData.set(position, t);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            holder = new AdapterViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AdapterViewHolder) convertView.getTag();
        }
        // The position is set on every call, because a recycled row may last have shown a
        // different position.
        holder.setPositionInList(position);
        bindItem(holder, getItem(position), position);
        return convertView;
    }
}
