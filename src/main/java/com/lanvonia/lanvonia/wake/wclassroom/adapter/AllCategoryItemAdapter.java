/*
 * Fills each grid cell with a subcategory name and, when a cell is tapped, opens the all-lessons
 * screen for that subcategory.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.wake.wclassroom.activity.AllLessonActivity;
import com.lanvonia.lanvonia.wake.wclassroom.bean.CategoryItem;

import java.util.List;

public class AllCategoryItemAdapter extends BaseQuickAdapter implements BaseQuickAdapter.OnItemClickListener {

    public AllCategoryItemAdapter(int layoutResId) {
        super(layoutResId);
        // Each instance is its own click listener, so no outside wiring is needed.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (CategoryItem) item);
    }

    protected void bindItem(BaseViewHolder helper, CategoryItem item) {
        helper.setText(R.id.category_title, item.name);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<CategoryItem> data = adapter.getData();
        CategoryItem item = data.get(position);
        // Starts the screen from BaseActivity.getCurrentInstance(), passing the subcategory id as
        // a string together with its name.
        AllLessonActivity.start(BaseActivity.getCurrentInstance(),String.valueOf(item.id),item.name);
    }
}
