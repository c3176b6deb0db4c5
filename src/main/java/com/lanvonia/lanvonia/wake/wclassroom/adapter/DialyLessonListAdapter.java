/*
 * Shows daily lesson groups, each row holding a title and a collapsible nested list of that
 * group's lessons. Every bind resets the row to expanded and wires a toggle on the header. It then
 * gives the nested RecyclerView a new DialyLessonItemAdapter filled with the group's list.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.decoration.LinearSpaceItemDecoration;
import com.lanvonia.lanvonia.wake.everydayidea.bean.DailyLessonList;

/**
 * 当日一课实体列表适配器
 */

public class DialyLessonListAdapter extends BaseQuickAdapter<DailyLessonList, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, DailyLessonList item) {
        convertItem(helper, item);
    }

    public DialyLessonListAdapter() {
        super(R.layout.aaa_dailylesson_list);
    }

    protected void convertItem(BaseViewHolder helper, DailyLessonList item) {
        helper.setText(R.id.tvDailyLessonTitle, item.name);
        final ImageView expandIcon = (ImageView) helper.getView(R.id.ivExpanded);
        final RecyclerView recycler = (RecyclerView) helper.getView(R.id.recycler);
        // Reset to expanded on every bind, so a reused row does not carry over a collapsed state.
        // Collapse state is not kept per item.
        expandIcon.setImageResource(R.drawable.icon_cb_down);
        recycler.setVisibility(View.VISIBLE);
        helper.getView(R.id.expandedLayer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle reads the nested list's current visibility instead of a stored flag,
                // and swaps the arrow to match.
                if (recycler.getVisibility() == View.GONE) {
                    expandIcon.setImageResource(R.drawable.icon_cb_down);
                    recycler.setVisibility(View.VISIBLE);
                } else {
                    expandIcon.setImageResource(R.drawable.icon_cb_right);
                    recycler.setVisibility(View.GONE);
                }
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        DialyLessonItemAdapter itemAdapter = new DialyLessonItemAdapter();
        // Decorations stay on a reused RecyclerView, so this check keeps the spacing from being
        // added again on each rebind.
        if (recycler.getItemDecorationCount() == 0) {
            recycler.addItemDecoration(new LinearSpaceItemDecoration(1, 10, true));
        }
        // A new adapter on every bind means the nested rows always show this group's list.
        recycler.setAdapter(itemAdapter);
        itemAdapter.setNewData(item.list);
    }
}
