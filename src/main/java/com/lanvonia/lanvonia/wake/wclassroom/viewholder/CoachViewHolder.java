/*
 * Sets up a row that holds a horizontally scrolling nested list and a "more" text. It finds both
 * views in the row, gives the list a horizontal, non-reversed linear layout, and attaches a new
 * CoachAdapter built with the item_comprehensive_coach layout.
 */
package com.lanvonia.lanvonia.wake.wclassroom.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.CoachAdapter;

public class CoachViewHolder extends BaseViewHolder {
    public CoachAdapter adapter;
    RecyclerView recycler;
    public TextView moreText;

    public CoachViewHolder(View itemView) {
        super(itemView);
        recycler =  itemView.findViewById(R.id.coach_subject_recycle);
        moreText =  itemView.findViewById(R.id.coach_subject_more);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL,false);
        recycler.setLayoutManager(linearLayoutManager);
        // Each holder creates its own adapter. Outside code reaches the nested list's data through
        // this public field.
        adapter = new CoachAdapter(R.layout.item_comprehensive_coach);
        recycler.setAdapter(adapter);
    }
}
