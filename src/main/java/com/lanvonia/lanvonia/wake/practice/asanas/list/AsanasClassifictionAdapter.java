/*
 * Shows one row of toggleable category chips, with at most one chip checked after any tap. Each
 * chip's checked state comes from its bean's flag. A tap reaches the host activity's
 * onItemChildClick, which calls onItemChecked here; that method flips the flags, refreshes the
 * row, and reports the change back to the host.
 */
package com.lanvonia.lanvonia.wake.practice.asanas.list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AsanasResp;

public class AsanasClassifictionAdapter extends BaseQuickAdapter<AsanasResp.AsanasClassificationBean,BaseViewHolder>{




    /**
     * The layout is fixed; the argument is only stored in categoryType.
     */
    public AsanasClassifictionAdapter( int layoutResId ) {
        super(R.layout.lesson_classificition_item );
        categoryType = layoutResId;
    }

    private int categoryType;



    @Override
    protected void convert(BaseViewHolder helper, AsanasResp.AsanasClassificationBean item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, AsanasResp.AsanasClassificationBean item) {

        helper.setChecked(R.id.te_classifiction,item.isIscheck());
        helper.setText(R.id.te_classifiction, item.getAsanasCategoryName());
        // Makes a tap on the chip reach the adapter's item child click listener instead of an item
        // click.
        helper.addOnClickListener(R.id.te_classifiction);
    }

    /**
     * item被点击时，切换选中状态
     * @param position 下标
     */
    public void onItemChecked(int position){
        AsanasResp.AsanasClassificationBean bean = getItem(position);
        // Positions with no bean are ignored.
        if (bean == null) {
            return;
        }
        String preCheckedId;
        String currentCheckedId;

        if (bean.isIscheck()) { // 选中状态时，点击 取消选中
            currentCheckedId = bean.getId() + "";
            bean.setIscheck(false);
            notifyDataSetChanged();
            ((AsanasActivity) mContext).onCategoryToggled(currentCheckedId, null, false);
        } else { // 未选中状态 选中
            currentCheckedId = bean.getId() + "";
            // The previous chip is cleared before the tapped one is checked, so the previous
            // chip's id can be reported and the row ends with exactly one chip checked.
            preCheckedId = clearCheckedAndGetId();
            bean.setIscheck(true);
            notifyDataSetChanged();
            ((AsanasActivity) mContext).onCategoryToggled(currentCheckedId, preCheckedId, true);

        }
    }

    /**
     * 取消之前选中的项，并返回其ID
     * @return 之前选中的ID，没有则为 null
     */
    public String clearCheckedAndGetId() {
        // Returns on the first checked item it finds, so any later checked items in the row stay
        // checked.
        for (int i = 0; i < mData.size(); i++) {
            AsanasResp.AsanasClassificationBean itemData = mData.get(i);
            if (itemData.isIscheck()) {
                itemData.setIscheck(false);
                return "" + itemData.getId();
            }
        }
        return null;
    }
}
