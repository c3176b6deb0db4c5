/*
 * Row holder with no fields or logic of its own. It only passes the row view on to BaseViewHolder.
 */
package com.lanvonia.lanvonia.wake.wclassroom.viewholder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class EmptyViewHolder extends BaseViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
