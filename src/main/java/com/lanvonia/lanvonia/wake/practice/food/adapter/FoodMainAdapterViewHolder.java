/*
 * Holds one row of the food group list and owns a horizontally scrolling, snapping recipe list
 * inside it. The constructor binds the annotated view fields first, then builds the nested adapter
 * and attaches it. The row adapter later fills that nested adapter through setNewData.
 */
package com.lanvonia.lanvonia.wake.practice.food.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.ItemSnapHelper;

public class FoodMainAdapterViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycle_practice_item)
    RecyclerView recyclePracticeItem;
    @BindView(R.id.item_decoration)
    View itemDecoration;

    /**
     * Each holder creates one nested adapter when it is built and keeps it for every later bind,
     * so rebinding swaps data instead of building a new adapter.
     */
    FoodMainItemAdapter itemAdapter = null;

    FoodMainAdapterViewHolder(View view) {
        super(view);
        // Binding must run before the lines below, because they use recyclePracticeItem, which is
        // null until bound.
        ButterKnife.bind(this, view);

        itemAdapter = new FoodMainItemAdapter(R.layout.item_delicious_food_child_view);
        recyclePracticeItem.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclePracticeItem.setAdapter(itemAdapter);
        // The snap helper is attached once per holder. Horizontal flings come to rest according to
        // ItemSnapHelper's rules.
        new ItemSnapHelper().attachToRecyclerView(recyclePracticeItem);
    }
}
