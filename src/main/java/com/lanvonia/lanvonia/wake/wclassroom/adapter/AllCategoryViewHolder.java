/*
 * Holder for one category row: it binds the title and a nested RecyclerView, and gives that list
 * its own AllCategoryItemAdapter in a 4-column grid.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;

public class AllCategoryViewHolder extends BaseViewHolder {
    @BindView(R.id.category_title)
    TextView tvTitle;
    @BindView(R.id.catagory_recycleview)
    RecyclerView recycleCategoryItem;
    AllCategoryItemAdapter itemAdapter = null;

    AllCategoryViewHolder(View view) {
        super(view);
        // Binding has to happen first, because the following lines use recycleCategoryItem.
        ButterKnife.bind(this, view);
        itemAdapter = new AllCategoryItemAdapter(R.layout.item_all_category);
        recycleCategoryItem.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
        recycleCategoryItem.setAdapter(itemAdapter);
    }
}
