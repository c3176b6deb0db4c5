/*
 * Shows lesson reasons as rows with a name and a selected or unselected marker, and keeps the
 * selection on the beans so that at most one is selected.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;

public class ReasonListAdapter extends BaseQuickAdapter<WLessonReasonsBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, WLessonReasonsBean item) {
        bindReason(helper,item);
    }

    public ReasonListAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindReason(BaseViewHolder helper, final WLessonReasonsBean item) {
        helper.setText(R.id.te_reason, item.getName());
        // The selection state lives on the bean itself, so a redraw always reflects the last
        // selectReason call.
        if (item.isIsselect()){
            helper.setBackgroundRes(R.id.img_reason,R.drawable.reason_select);
        }else {
            helper.setBackgroundRes(R.id.img_reason,R.drawable.reason_noselect);
        }
    }

    /**
     * Marks only the item at position as selected and clears the rest; an out-of-range value such
     * as -1 clears all. Every row is then redrawn.
     */
    public void selectReason(int position){
        for (int i=0;i<mData.size();i++){
            WLessonReasonsBean bean=mData.get(i);
            if (position==i){
                bean.setIsselect(true);
            }else {
                bean.setIsselect(false);
            }
        }
        notifyDataSetChanged();
    }
}
