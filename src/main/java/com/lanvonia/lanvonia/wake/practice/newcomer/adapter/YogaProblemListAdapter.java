/*
 * Binds each introduction knowledge entry to a row showing its name and how many people agree with
 * it; rows have no click handling here.
 */
package com.lanvonia.lanvonia.wake.practice.newcomer.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.newcomer.bean.WIntroductionKnowledgeVOSBean;

public class YogaProblemListAdapter extends BaseQuickAdapter<WIntroductionKnowledgeVOSBean,BaseViewHolder>{

    public YogaProblemListAdapter( @LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WIntroductionKnowledgeVOSBean item) {
        bindProblem(helper,item);
    }

    protected void bindProblem(BaseViewHolder helper, WIntroductionKnowledgeVOSBean item){
        helper.setText(R.id.te_problem_name,item.getName());
        // The count is concatenated with the label, so 12 shows as "12人认同"; the layout must hold
        // both view ids.
        helper.setText(R.id.te_prentong_people,item.getIdentificationNum()+"人认同");
    }
}
