/*
 * Wraps an item view that contains a vertical list of subject details, set up once per holder with
 * spacing and a Subject1ItemAdapter. The adapter is public so that the parent adapter can give it
 * data each time the item is bound.
 */
package com.lanvonia.lanvonia.wake.wclassroom.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.Subject1ItemAdapter;

public class Subject1ViewHolder extends BaseViewHolder {
    RecyclerView recycler;
    public Subject1ItemAdapter itemAdapter;

    public Subject1ViewHolder(View itemView) {
        super(itemView);
        recycler = (RecyclerView) itemView.findViewById(R.id.well_choose_subject1_recycle);
        recycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        itemAdapter = new Subject1ItemAdapter(R.layout.item_wellchoose_subject1_detail);
        // The decoration takes the vertical orientation to match the layout manager set above, and
        // it is added once per holder.
        recycler.addItemDecoration(new ListSpaceItemDecoration(LinearLayoutManager.VERTICAL, false, 10));
        recycler.setAdapter(itemAdapter);
    }
}
