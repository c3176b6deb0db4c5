/*
 * Renders the horizontal recipe cards inside one food group row and opens a recipe's detail screen
 * when its card is tapped. Each card shows the list image, with a placeholder/error drawable, the
 * title, and the short intro wrapped in curly quotes. The adapter registers itself as its own
 * click listener in the constructor, so clicks need no extra wiring from outside.
 */
package com.lanvonia.lanvonia.wake.practice.food.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.food.DeliciousFoodDetailActivity;
import com.lanvonia.lanvonia.wake.practice.food.bean.FoodBaseBean;

public class FoodMainItemAdapter extends BaseQuickAdapter<FoodBaseBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public FoodMainItemAdapter(int layoutResId) {
        super(layoutResId);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodBaseBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, FoodBaseBean item) {
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(
                mContext,
                item.cate_list_pic_url,
                (ImageView) helper.getView(R.id.show_food_img),
                R.drawable.ic_default_food_list
        );
        // The short intro is wrapped in curly quotes; a null intro would display as the text null
        // inside the quotes.
        helper.setText(R.id.food_title, item.cate_title)
                .setText(R.id.food_detail, "“" + item.cate_short_intro + "”");
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FoodBaseBean data = (FoodBaseBean) adapter.getData().get(position);
        if (null == data)
            return;
        DeliciousFoodDetailActivity.start(BaseActivity.getCurrentInstance(), data.cate_id);
    }
}
