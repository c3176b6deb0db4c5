/*
 * Sets up a row whose nested list shows hot recommendations in a two-column grid, with snapping
 * and a spacing decoration. It is backed by a HotRecommendAdapter that callers fill through the
 * public adapter field.
 */
package com.lanvonia.lanvonia.wake.wclassroom.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.ItemSnapHelper;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.decoration.GridSpacingItemDecoration;
import com.lanvonia.lanvonia.wake.practice.asanas.TopGridLayoutManager;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.HotRecommendAdapter;

public class HotRecommendViewHolder extends BaseViewHolder {
    public HotRecommendAdapter adapter;
    RecyclerView recycler;
    public HotRecommendViewHolder(View view) {
        super(view);
        recycler = view.findViewById(R.id.hotRecommendRecycler);
        final TopGridLayoutManager gridLayoutManager = new TopGridLayoutManager(view.getContext(), 2);
        recycler.setLayoutManager(gridLayoutManager);
        new ItemSnapHelper().attachToRecyclerView(recycler);

        // 10dp is converted to pixels for the screen density and cut to an int. For example,
        // density 3 gives 30px and density 1.5 gives 15px.
        int space = (int) DisplayUtil.dp2pxFloat(view.getContext(), 10);
        // The column count of 2 must match the 2 given to the layout manager, or the spacing is
        // worked out for the wrong number of columns.
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2, space, false);
        recycler.addItemDecoration(gridSpacingItemDecoration);
        adapter = new HotRecommendAdapter(R.layout.view_hot_recommend_item);
        recycler.setAdapter(adapter);
    }
}
