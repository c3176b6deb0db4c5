/*
 * Holds the views of one practice row and gives it a horizontal list of its own. The constructor
 * binds the fields first. It then creates a PracticeItemAdapter and attaches it, a horizontal
 * LinearLayoutManager and a PracticeRecyclerHelper to the inner RecyclerView.
 */
package com.lanvonia.lanvonia.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;

/**
 * 练习适配器item ViewHolder
 */

public class PracticeAdapterViewHolder extends BaseViewHolder {

    PracticeAdapterViewHolder(View itemView) {
        super(itemView);

        // Binding must come before the setup below, which needs recyclePracticeItem to be
        // non-null.
        ButterKnife.bind(this, itemView);
        //设置recycler
        adapter = new PracticeItemAdapter(null);

        recyclePracticeItem.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclePracticeItem.setAdapter(adapter);
        new PracticeRecyclerHelper().attach(recyclePracticeItem);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_vip_identification)
    ImageView imgVipIdentification;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.recycle_practice_item)
    RecyclerView recyclePracticeItem;
    @BindView(R.id.item_decoration)
    View itemDecoration;

    /**
     * This initializer runs before the constructor body, so the adapter assigned there is not
     * overwritten with null.
     */
    PracticeItemAdapter adapter = null;
}
