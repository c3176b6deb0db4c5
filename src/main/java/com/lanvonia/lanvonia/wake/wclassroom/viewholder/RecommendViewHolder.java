/*
 * Holds a horizontal list of hot recommendations inside one item view, with ItemSnapHelper
 * snapping it to items. The adapter is public and built with the item_comprehensive_recommend
 * layout, so the owning adapter supplies its data.
 */
package com.lanvonia.lanvonia.wake.wclassroom.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.ItemSnapHelper;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.HotRecommendAdapter;

public class RecommendViewHolder extends BaseViewHolder {
   RecyclerView recycler;

    public HotRecommendAdapter adapter;

    public RecommendViewHolder(View itemView) {
        super(itemView);
        // If the layout has no recommend_subject_recycle, recycler is null and the next line
        // throws.
        recycler = (RecyclerView) itemView.findViewById(R.id.recommend_subject_recycle);
        recycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        ItemSnapHelper snapHelper = new ItemSnapHelper();
        snapHelper.attachToRecyclerView(recycler);
        adapter = new HotRecommendAdapter(R.layout.item_comprehensive_recommend);
        recycler.setAdapter(adapter);
    }

}
