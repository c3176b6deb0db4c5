/*
 * Lists top-level categories, and each row shows a title above a nested grid of that category's
 * subcategories.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.wake.wclassroom.bean.CategoryItem;

import java.util.List;

public class AllCategoryAdapter extends BaseQuickAdapter {

    public AllCategoryAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        // Only the adapter's own item layout gets an AllCategoryViewHolder; any other layout id
        // goes to the base implementation.
        if (layoutResId == mLayoutResId) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            return new AllCategoryViewHolder(view);
        }
        return super.createBaseViewHolder(parent, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCategory(helper, (CategoryItem) item);
    }

    protected void bindCategory(BaseViewHolder helper, CategoryItem category) {
        // Only an AllCategoryViewHolder has the title and nested adapter, so rows built by any
        // other holder are left as they are.
        if (helper instanceof AllCategoryViewHolder){
            AllCategoryViewHolder holder = (AllCategoryViewHolder) helper;
            holder.tvTitle.setText(category.name);
            // Rows are recycled, so the nested grid's data is replaced each time a category is
            // bound.
            holder.itemAdapter.setNewData(category.wCategoryVoList);
        }
    }
}
