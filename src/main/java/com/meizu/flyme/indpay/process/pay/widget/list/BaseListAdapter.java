/*
 * Generic ListView adapter over a List that it keeps by reference, not by copy. Subclasses create
 * and bind the rows; getView recycles rows and rebinds them on every call.
 */
package com.meizu.flyme.indpay.process.pay.widget.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T, V extends BaseItemView> extends BaseAdapter {

    protected Context context;
    protected List<T> items;

    protected BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The position doubles as the id, so an id follows the position rather than the item.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseItemView itemView;
        // Size and divider inset are applied only to new rows, and a recycled row keeps what it
        // was given. A negative hook value, such as the default -1, leaves the view unchanged.
        if (convertView == null) {
            itemView = createItemView(context);
            if (getItemMinHeight() >= 0) {
                itemView.setItemMinHeight(getItemMinHeight());
            }
            if (getDividerPadding() >= 0) {
                itemView.setDividerPaddingLeft(getDividerPadding());
            }
            convertView = itemView;
        } else {
            itemView = (BaseItemView) convertView;
        }
        // This unchecked cast holds only while every convertView came from this adapter's
        // createItemView.
        bindView(position, (V) itemView);
        return convertView;
    }

    protected abstract V createItemView(Context context);

    protected int getItemMinHeight(){
        return -1;
    }

    protected int getDividerPadding(){
        return -1;
    }

    protected abstract void bindView(int position, V itemView);

}
