/*
 * Maps each item to an int view type and binds that item into a view holder.
 */
package com.lanvonia.lanvonia.adapter.base.item;

import com.lanvonia.lanvonia.adapter.base.AdapterViewHolder;

public interface ItemViewDelegate<T> {
    int getItemType(T t);

    void convert(AdapterViewHolder adapterViewHolder, T t, int position);
}
