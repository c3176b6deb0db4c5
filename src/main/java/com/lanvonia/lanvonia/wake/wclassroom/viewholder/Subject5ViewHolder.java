/*
 * Builds a list row holding a horizontal RecyclerView with a snap helper, backed by a
 * Subject5ItemAdapter that callers fill through the public itemAdapter field.
 */
package com.lanvonia.lanvonia.wake.wclassroom.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.ItemSnapHelper;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.Subject5ItemAdapter;

public class Subject5ViewHolder extends BaseViewHolder {

    RecyclerView recyclerView;
    public Subject5ItemAdapter itemAdapter;

    public Subject5ViewHolder(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.well_choose_subject5_recycle);
        // The list is horizontal and not reversed, so items run left to right in adapter order.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The helper is attached to the same RecyclerView whose layout manager was just set.
        ItemSnapHelper itemSnapHelper=new ItemSnapHelper();
        itemSnapHelper.attachToRecyclerView(recyclerView);
        // Each item is inflated from item_wellchoose_subject5_item, and the list stays empty until
        // a caller sets data.
        itemAdapter = new Subject5ItemAdapter(R.layout.item_wellchoose_subject5_item);
        recyclerView.setAdapter(itemAdapter);
    }

}
