/*
 * Quick adapter that binds each AppLesson's name and length into one row layout.
 */
package com.lanvonia.lanvonia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;

import java.util.List;

/**
 * Lessons of one practice row (horizontal): name and length in minutes.
 */
public class PracticeItemAdapter extends BaseQuickAdapter<AppLesson, BaseViewHolder> {

    public PracticeItemAdapter(List<AppLesson> data) {
        super(R.layout.item_practice_item_core_views, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppLesson item) {
        helper.setText(R.id.practice_item_name, item.lesson_name);
        // The length is treated as seconds and truncated to whole minutes, so 90 shows 1 and 30
        // shows 0.
        helper.setText(R.id.practice_item_time, (int) (item.lesson_time_amount / 60.0) + "分钟");
    }
}
