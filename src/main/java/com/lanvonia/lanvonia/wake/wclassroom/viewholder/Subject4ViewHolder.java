/*
 * Builds a horizontal list row backed by a Subject4ItemAdapter, which callers fill through
 * itemAdapter. Unlike the other subject holders, it attaches no snap helper.
 */
package com.lanvonia.lanvonia.wake.wclassroom.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.Subject4ItemAdapter;

public class Subject4ViewHolder extends BaseViewHolder {

    RecyclerView recyclerView;
    public Subject4ItemAdapter itemAdapter;

    public Subject4ViewHolder(View itemView) {
        super(itemView);
        // If the row layout lacks this id, findViewById returns null and the next line throws.
        recyclerView = itemView.findViewById(R.id.well_choose_subject4_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Each item is inflated from layout_heleath_list_item.
        itemAdapter = new Subject4ItemAdapter(R.layout.layout_heleath_list_item);
        recyclerView.setAdapter(itemAdapter);
    }

}
