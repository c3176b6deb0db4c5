/*
 * Renders a vertical list of food groups, each with a title, an intro line and a horizontally
 * scrolling row of recipe cards. Rows inflated from the adapter's own layout get a
 * FoodMainAdapterViewHolder, and only those holders are bound. Binding pushes the group's recipe
 * list into the holder's nested adapter, and it hides the nested list and divider when that list
 * is null or empty.
 */
package com.lanvonia.lanvonia.wake.practice.food.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.food.bean.FoodDataBean;

public class FoodMainAdapter extends BaseQuickAdapter<FoodDataBean, BaseViewHolder> {

    public FoodMainAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        // Only the layout given to the constructor gets the custom holder with the nested list.
        // Any other layout falls through to the library's default holder.
        if (layoutResId == mLayoutResId) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            return new FoodMainAdapterViewHolder(view);
        }
        return super.createBaseViewHolder(parent, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodDataBean item) {
        bindData(helper, item);
    }

    protected void bindData(BaseViewHolder helper, FoodDataBean item) {
        // Holders of other types pass through without any binding.
        if (helper instanceof FoodMainAdapterViewHolder) {
            FoodMainAdapterViewHolder holder = (FoodMainAdapterViewHolder) helper;
            // indexOf compares with equals, so the last item is matched by its first occurrence in
            // mData. The last row's divider is made INVISIBLE rather than GONE, so it keeps its
            // space.
            if (mData.indexOf(item) == mData.size() - 1) {
                holder.getView(R.id.item_decoration).setVisibility(View.INVISIBLE);
            } else {
                holder.setGone(R.id.item_decoration, true);
            }
            if (item.data != null && item.data.size() > 0) {
                holder.setGone(R.id.recycle_practice_item, true);
                holder.setText(R.id.tv_title, item.tag);


                if (null != item.data && item.data.size() > 0) {
                    holder.setText(R.id.class_category_intro, item.cate_subject_tab_eater_amount);
                    holder.setGone(R.id.class_category_intro, true);
                } else {
                    holder.setGone(R.id.class_category_intro, false);
                }

                // The holder's single nested adapter is reused across rebinds, so its data is
                // replaced outright with this group's list.
                holder.itemAdapter.setNewData(item.data);
            } else {
                // An empty group hides its card row and divider, and this GONE overrides the
                // INVISIBLE set above for the last row.
                holder.setGone(R.id.recycle_practice_item, false).setGone(R.id.item_decoration, false);
            }
        }
    }
}
