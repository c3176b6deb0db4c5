/*
 * Shows the options for one filter type as checkable items and keeps their checked states
 * consistent, reporting the result and the type to a ValueListener. The option whose value is -1
 * means "all", and the code expects it at index 0. In single-choice mode one option is checked at
 * a time; in multi-choice mode any set of specific options may be checked, and the list falls back
 * to "all" whenever it would otherwise end up with nothing checked. The listener gets null
 * whenever "all" is the selection, and otherwise one value or a comma-joined list.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.listener.ValueListener;
import com.lanvonia.lanvonia.wake.wclassroom.bean.CategoryDetailListBean;

public class AllLessonClassifictionAdapter extends BaseQuickAdapter<CategoryDetailListBean, BaseViewHolder> {
    private boolean singleChoice;
    // 筛选类型
    private int type;
    private ValueListener listener;

    public AllLessonClassifictionAdapter(boolean singleChoice, int type, ValueListener listener) {
        super(R.layout.lesson_classificition_item);
        this.singleChoice = singleChoice;
        this.type = type;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryDetailListBean item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper,CategoryDetailListBean item) {
        helper.setText(R.id.te_classifiction,item.getName());
        if (item.isIscheck()){
            helper.setChecked(R.id.te_classifiction,true);
        }else {
            helper.setChecked(R.id.te_classifiction,false);
        }

        // A new listener is attached on every bind so that it holds the item currently shown in
        // this row.
        helper.setOnClickListener(R.id.te_classifiction,new ItemClickListener(item));
    }

    class ItemClickListener implements View.OnClickListener {
        CategoryDetailListBean bean;

        public ItemClickListener(CategoryDetailListBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            if (singleChoice) {
                handleSingleSelect(bean);
            } else {
                handleMultiSelect(bean);
            }

        }
    }

    /**
     * 单选，若list中选择了"全部"，前端显示为空，传值NULL给后台；
     * 若选中了"非全部"，list中选中的会互斥，传相应value给后台；
     */
    private void handleSingleSelect(CategoryDetailListBean bean){
        if (bean.isIscheck()){
            // 单选条件下，若已选中，则重新选中"全部"，避免无选项
            if (bean.getValue() == -1){
                // Tapping "all" while it is checked leaves it checked, redraws its row and still
                // reports null.
                notifyItemChanged(mData.indexOf(bean));
                listener.onValueChange(null,type);
                return;
            }
            // select "全部"
            mData.get(0).setIscheck(true);
            bean.setIscheck(false);
            notifyDataSetChanged();
            listener.onValueChange(null,type);
        }else {
            int value = bean.getValue();
            // Example: tapping the unchecked value 5 checks it, unchecks everything else, and
            // reports "5".
            checkByValue(value,true);
            if (value == -1){
                listener.onValueChange(null,type);
            }else {
                listener.onValueChange(value + "",type);
            }
        }
    }

    /**
     * 多选，若list中选择了"全部"，前端显示为空，传值NULL给后台；
     * 若老选中非全部，且已选中了其中一个，则传值“,”join传给后台；
     * 在选中全部状态下去掉此状态会没有条件，则取消选中本项，并重选"全部"。
     */
    private void handleMultiSelect(CategoryDetailListBean bean){
        if (bean.isIscheck()){
            if (bean.getValue() == -1){
                // 多选条件下，若已选中"全部"，点击"全部"，不做任何行为，避免出现无选项。
                notifyItemChanged(mData.indexOf(bean));
                listener.onValueChange(null,type);
                return;
            }
            // Example: with 3 and 5 checked, tapping 5 reports "3"; tapping 3 after that leaves
            // nothing checked, so "all" is checked again and null is reported.
            bean.setIscheck(false);
            if (noneCheckedExceptAll()) {
                // select "全部"
                mData.get(0).setIscheck(true);
                notifyDataSetChanged();
                listener.onValueChange(null,type);
            } else {
                notifyItemChanged(mData.indexOf(bean));
                listener.onValueChange(joinCheckedValues(),type);
            }
        }else {
            int value = bean.getValue();
            if (value == -1) {
                // 单独选择"全部"
                checkByValue(value,true);
                listener.onValueChange(null,type);
            } else {
                // 选择具体项（k），"全部"置为false
                mData.get(0).setIscheck(false);
                // 已选中的一律不变
                bean.setIscheck(true);
                notifyDataSetChanged();
                listener.onValueChange(joinCheckedValues(),type);
            }
        }

    }

    /**
     * Checks every option that has the given value; with others set to true, every other option is
     * unchecked. The whole list is then redrawn.
     */
    private void checkByValue(int value, boolean others) {
        for (CategoryDetailListBean bean : mData) {
            if (value == bean.getValue()) {
                bean.setIscheck(true);
            } else if (others) {
                bean.setIscheck(false);
            }
        }
        notifyDataSetChanged();
    }

    private StringBuilder joinBuffer = new StringBuilder();
    /**
     * Reuses one buffer, which is emptied at the start of each call. Checked values 2 and 4 give
     * "2,4"; if nothing is checked the result is "".
     */
    private String joinCheckedValues() {
        joinBuffer.setLength(0);
        for (CategoryDetailListBean bean1 : mData) {
            if (!bean1.isIscheck()) {
                continue;
            }
            joinBuffer.append(bean1.getValue()).append(",");
        }
        if (joinBuffer.length() > 0) {
            // 删除末尾的逗号
            joinBuffer.setLength(joinBuffer.length() - 1);
        }
        return joinBuffer.toString();
    }

    /**
     * Options with value -1 are skipped, so this also returns true for an empty list.
     */
    private boolean noneCheckedExceptAll() {
        for (CategoryDetailListBean bean1 : mData) {
            if (bean1.getValue() != -1 && bean1.isIscheck()) {
                return false;
            }
        }
        return true;
    }
}
