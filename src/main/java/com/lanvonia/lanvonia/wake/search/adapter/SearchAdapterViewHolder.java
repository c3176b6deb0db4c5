/*
 * Holds one outer search-result row. It binds the heading, link and inner list views, then gives
 * the inner list a horizontal layout, its own SearchItemAdapter and an ItemSnapHelper. These are
 * built once per holder and reused for every result the row later shows.
 */
package com.lanvonia.lanvonia.wake.search.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.ItemSnapHelper;

public class SearchAdapterViewHolder extends BaseViewHolder {
    @BindView(R.id.lesson_category_tx)
    TextView tvTitle;

    @BindView(R.id.check_more)
    TextView tvMore;

    @BindView(R.id.recycle_search_main)
    RecyclerView recycleSearchMain;

    /**
     * Package-private so SearchAdapter can set its category and data while binding.
     */
    SearchItemAdapter itemAdapter = null;

    SearchAdapterViewHolder(View view) {
        super(view);

        // Must run before recycleSearchMain is used below, because binding is what assigns it.
        ButterKnife.bind(this, view);

        itemAdapter = new SearchItemAdapter(R.layout.item_search_main_item);
        recycleSearchMain.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycleSearchMain.setAdapter(itemAdapter);

        new ItemSnapHelper().attachToRecyclerView(recycleSearchMain);
    }
}
