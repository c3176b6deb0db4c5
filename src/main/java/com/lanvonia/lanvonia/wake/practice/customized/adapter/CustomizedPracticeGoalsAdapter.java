/*
 * Shows each PracticeGoalsBean as a tag: white text on the selected background when isSelect is 1,
 * grey text on the unselected background otherwise. Both branches set the background and the text
 * colour, so a recycled row never keeps the previous item's style. After a bean's selection
 * changes, its row must be rebound to show the change.
 */
package com.lanvonia.lanvonia.wake.practice.customized.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.customized.bean.PracticeGoalsBean;

public class CustomizedPracticeGoalsAdapter extends BaseQuickAdapter {

    public CustomizedPracticeGoalsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGoal(helper, (PracticeGoalsBean) item);
    }

    protected void bindGoal(BaseViewHolder holder, PracticeGoalsBean bean) {
        holder.setText(R.id.item_customized_tag,bean.name);
        TextView textView = holder.getView(R.id.item_customized_tag);
        if (bean.isSelected()) {
            textView.setBackgroundResource(R.drawable.recommend_select_icon);
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.recommend_unselect_icon);
            textView.setTextColor(mContext.getResources().getColor(R.color.app_text_66));
        }
    }
}
