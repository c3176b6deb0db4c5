/*
 * Binds each LessonInfoBean row with its title, a summary line built from category-specific
 * counts, and an add button whose text, background and click registration follow isAdd. Taps on
 * that button reach PlanListActivity.onItemChildClick through addOnClickListener.
 */
package com.lanvonia.lanvonia.wake.practice.plan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LessonInfoBean;

public class PlanListAdapter extends BaseQuickAdapter {
    /**
     * A single builder shared by all rows and cleared at the start of each bind, so its content
     * lasts for one call only.
     */
    StringBuilder summaryBuilder = new StringBuilder();

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindLessonItem(helper, (LessonInfoBean) item);
    }

    public PlanListAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindLessonItem(BaseViewHolder holder, LessonInfoBean item) {
        if (item == null) return;
        holder.setText(R.id.tvLessonTitle, item.lessonName);
        holder.addOnClickListener(R.id.tvAddPractice);
        summaryBuilder.setLength(0);
        // Category 0 shows minutes, plus an action count only when that count is positive.
        if (item.lessonCategory == 0) {
            if (item.lessonClsAmount > 0) {
                // The cast applies before the division, so this is integer division: 150 becomes
                // 2.
                summaryBuilder.append("共" + (int) item.lessonTimeAmount / 60 + "分钟");
                summaryBuilder.append("   " + item.lessonClsAmount + "个动作");
            } else {
                summaryBuilder.append("共" + (int) item.lessonTimeAmount / 60 + "分钟");
            }
        } else if (item.lessonCategory == 1 || item.lessonCategory == 3) {
            summaryBuilder.append("共" + item.lessonClsAmount + "期");
        } else if (item.lessonCategory == 2) {
            summaryBuilder.append("共" + item.lessonClsAmount + "个课程");
        } else if (item.lessonCategory == 4) {
            summaryBuilder.append("共" + item.lessonClsAmount + "天计划");
        }
        holder.setText(R.id.tvLessonNum, summaryBuilder.toString());
        if (item.isAdd == 1) {
            holder.setText(R.id.tvAddPractice, "已添加");
            // Added rows get no click listener, so tapping the button does nothing.
            holder.getView(R.id.tvAddPractice).setOnClickListener(null);
            holder.setBackgroundRes(R.id.tvAddPractice, R.drawable.bg_added_practice);
        } else {
            holder.setText(R.id.tvAddPractice, "添加习练");
            // Rows are recycled and 528 may have cleared the listener, so it is registered again
            // for rows that are not added.
            holder.addOnClickListener(R.id.tvAddPractice);
            holder.setBackgroundRes(R.id.tvAddPractice, R.drawable.bg_add_practice);
        }
    }
}
