/*
 * Base ListView adapter over a single list; subclasses draw the rows in getView. list, items and
 * dataList always refer to the same object, since setList writes all three. setData swaps in the
 * caller's list object itself, while addData, replaceAll and clear change that object in place.
 */
package com.lanvonia.lanvonia.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over one list of items; subclasses write getView. The list is the same object
 * under the names list, items and dataList.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected Context mContext;
    protected List<T> list;
    protected List<T> items;
    protected List<T> dataList;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.mContext = context;
        // A null list becomes a new empty list, so getCount returns 0 and addData has a list to
        // add to.
        setList(list == null ? new ArrayList<T>() : list);
    }

    private void setList(List<T> list) {
        this.list = list;
        this.items = list;
        this.dataList = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getData() {
        return list;
    }

    public void setData(List<T> data) {
        setList(data == null ? new ArrayList<T>() : data);
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * The clear works in place, so it also empties the list the caller passed in, since that is
     * the same object. addData then notifies once.
     */
    public void replaceAll(List<T> data) {
        list.clear();
        addData(data);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }
}
