/*
 * Builds a list row whose content is a horizontal RecyclerView with a snap helper attached. The
 * row is backed by a Subject3ItemAdapter, which callers fill through the public itemAdapter field.
 */
package com.lanvonia.lanvonia.wake.wclassroom.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.ItemSnapHelper;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.Subject3ItemAdapter;

public class Subject3ViewHolder extends BaseViewHolder {

    RecyclerView recyclerView;
    public Subject3ItemAdapter itemAdapter;

    public Subject3ViewHolder(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.well_choose_subject3_recycle);
        // The list is horizontal and not reversed, so items run left to right in adapter order.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        ItemSnapHelper itemSnapHelper=new ItemSnapHelper();
        itemSnapHelper.attachToRecyclerView(recyclerView);
        // The adapter is created with only a layout id, so it shows nothing until a caller gives
        // it data through itemAdapter.
        itemAdapter = new Subject3ItemAdapter(R.layout.item_wellchoose_subject3_detail);
        recyclerView.setAdapter(itemAdapter);
    }

}
