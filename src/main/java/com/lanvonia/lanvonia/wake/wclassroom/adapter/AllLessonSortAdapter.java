/*
 * Binds a list of category options as checkable items and turns taps into selection changes
 * reported through a ValueListener, tagged with the category index given at construction. Each
 * row's click listener sends the tap to a single-choice or a multi-choice handler. The handler
 * changes the check flags on the shared item list, refreshes the rows and passes either null or
 * the selected values as a string. An item whose value is -1 always reports null when chosen. Both
 * handlers move the check to the list's first item in some cases where the tapped item is
 * unchecked.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.listener.ValueListener;
import com.lanvonia.lanvonia.wake.wclassroom.bean.CategoryDetailListBean;

/**
 * 加载全部课程分类li
 */

public class AllLessonSortAdapter extends BaseQuickAdapter<CategoryDetailListBean, BaseViewHolder> {
    /**
     * Receives every selection change, called with null or with the selected value string, plus
     * categoryIndex.
     */
    private ValueListener callback;
    /**
     * Passed back unchanged with each callback, so one listener can tell which category list
     * changed.
     */
    private int categoryIndex;
    private boolean singleChoice;
    /**
     * Reused across getSelectedValues calls and cleared at the start of each one.
     */
    private StringBuilder selectedIdsBuilder = new StringBuilder();

    public AllLessonSortAdapter(boolean singleChoice, int categoryIndex, ValueListener callback) {
        super(R.layout.lesson_classificition_item);
        this.singleChoice = singleChoice;
        this.categoryIndex = categoryIndex;
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryDetailListBean item) {
        convertItem(helper, item);
    }

    /**
     * Shows the name and mirrors the item's check flag on the same view, then attaches a new
     * listener holding this item, so a reused row acts on the item it currently shows.
     */
    protected void convertItem(BaseViewHolder helper, CategoryDetailListBean item) {
        helper.setText(R.id.te_classifiction, item.getName());
        if (item.isIscheck() == true) {
            helper.setChecked(R.id.te_classifiction, true);
        } else {
            helper.setChecked(R.id.te_classifiction, false);
        }
        helper.setOnClickListener(R.id.te_classifiction, new CategoryClickListener(item));
    }

    /**
     * Single-choice rules: tapping a checked -1 item only redraws it, tapping any other checked
     * item moves the check to the first item, and both report null. Tapping an unchecked item with
     * value 5 checks every item with value 5, unchecks the rest and reports "5".
     */
    private void handleSingleSelect(CategoryDetailListBean item) {
        if (item.isIscheck() == true) {
            if (item.getValue() == -1) {
                // The flag stays true, so a checked -1 item cannot be unchecked by tapping it.
                notifyItemChanged(mData.indexOf(item));
                callback.onValueChange(null, categoryIndex);
            } else {
                // Checks the first item and unchecks the tapped one, then redraws all rows because
                // two positions can change.
                mData.get(0).setIscheck(true);
                item.setIscheck(false);
                notifyDataSetChanged();
                callback.onValueChange(null, categoryIndex);
            }
        } else {
            int ischeckedValue = item.getValue();
            setCheckedByValue(ischeckedValue, true);
            if (ischeckedValue == -1) {
                callback.onValueChange(null, categoryIndex);
            } else {
                callback.onValueChange(ischeckedValue + "", categoryIndex);
            }
        }
    }

    /**
     * Multi-choice rules: unchecking an ordinary item reports the values still checked, or
     * re-checks the first item and reports null when none is left. Tapping an unchecked -1 item
     * clears all others. Tapping another unchecked item adds it, e.g. with value 2 checked,
     * tapping a later item of value 4 reports "2,4".
     */
    private void handleMultiSelect(CategoryDetailListBean item) {
        if (item.isIscheck() == true) {
            if (item.getValue() == -1) {
                notifyItemChanged(mData.indexOf(item));
                callback.onValueChange(null, categoryIndex);
            } else {
                item.setIscheck(false);
                // noOtherChecked skips -1 items, so this is true once no ordinary value remains
                // checked.
                if (noOtherChecked()) {
                    mData.get(0).setIscheck(true);
                    notifyDataSetChanged();
                    callback.onValueChange(null, categoryIndex);
                } else {
                    notifyItemChanged(mData.indexOf(item));
                    callback.onValueChange(getSelectedValues(), categoryIndex);
                }
            }
        } else {
            int ischeckedValue = item.getValue();
            if (ischeckedValue == -1) {
                setCheckedByValue(ischeckedValue, true);
                callback.onValueChange(null, categoryIndex);
            } else {
                // Clears the first item's flag, sets this one, and redraws every row since both
                // positions may change.
                mData.get(0).setIscheck(false);
                item.setIscheck(true);
                notifyDataSetChanged();
                callback.onValueChange(getSelectedValues(), categoryIndex);
            }
        }
    }

    /**
     * Matches by value, not by object, so every item carrying that value gets checked. With
     * unCheckOther false, other flags stay as they are. The whole list is always redrawn.
     */
    private void setCheckedByValue(int value, boolean unCheckOther) {
        // 选中指定值的项，可选取消其他项
        for (CategoryDetailListBean viewModel : mData) {
            if (value == viewModel.getValue()) {
                viewModel.setIscheck(true);
            } else if (unCheckOther) {
                viewModel.setIscheck(false);
            }
        }
        notifyDataSetChanged();
    }

    // 计算选中的值
    private String getSelectedValues() {
        // Checked values 3 and 7 build "3," then "3,7,", and the trailing comma is cut to give
        // "3,7". With nothing checked the result is an empty string.
        selectedIdsBuilder.setLength(0);
        for (CategoryDetailListBean model : mData) {
            if (!model.isIscheck()) {
                continue;
            }
            selectedIdsBuilder.append(model.getValue()).append(",");
        }
        if (selectedIdsBuilder.length() > 0) {
            selectedIdsBuilder.setLength(selectedIdsBuilder.length() - 1);
        }
        return selectedIdsBuilder.toString();
    }

    /**
     * True when no item other than those valued -1 is checked, including on an empty list.
     */
    private boolean noOtherChecked() {
        for (CategoryDetailListBean datum : mData) {
            if (datum.getValue() == -1) {
                continue;
            }
            if (datum.isIscheck()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps the item object it was built for, so the handler acts on that object rather than on a
     * position.
     */
    class CategoryClickListener implements View.OnClickListener {
        CategoryDetailListBean category;

        public CategoryClickListener(CategoryDetailListBean category) {
            this.category = category;
        }

        @Override
        public void onClick(View v) {
            if (singleChoice) {
                handleSingleSelect(category);
            } else {
                handleMultiSelect(category);
            }
        }
    }
}
