/*
 * Renders a recipe detail list in which each row is either an ingredient or a cooking step,
 * choosing the row layout from the item's type. Each bind first finds the row's index within the
 * data (adapter position minus headers) and the item just before it, then hands off to a
 * type-specific binder. Ingredient rows take alternating background colours by index and show
 * required ingredients in bold. Step rows show a shared top section only on the first step in a
 * run of steps, and show a picture only when the step has an image URL.
 */
package com.lanvonia.lanvonia.wake.practice.food.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.food.bean.FoodDetailBean;

import java.util.List;

public class FoodDetailAdapter extends BaseMultiItemQuickAdapter<FoodDetailBean, BaseViewHolder> {
    /**
     * Each type constant must be registered with a layout here, or rows of that type have no
     * layout to inflate.
     */
    public FoodDetailAdapter(List<FoodDetailBean> data) {
        super(data);
        addItemType(FoodDetailBean.TYPE_FOOD_MATERIAL, R.layout.item_food_detail_material);
        addItemType(FoodDetailBean.TYPE_FOOD_STEP, R.layout.item_food_detail_step);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodDetailBean item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, FoodDetailBean item) {
        // Subtracting the header count turns the holder's adapter position into an index into the
        // data list, so index 0 is the first data item even when headers are present.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        FoodDetailBean preItem = null;
        // The first data item has no predecessor, so preItem stays null, which bindStep reads as
        // "starts a new run of steps".
        if (position != 0) {
            preItem = getItem(position - 1);
        }
        switch (item.getItemType()) {
            case FoodDetailBean.TYPE_FOOD_MATERIAL:
                bindMaterial(helper, item, position);
                break;
            case FoodDetailBean.TYPE_FOOD_STEP:
                bindStep(helper, item, preItem);
                break;
            default:
                break;
        }
    }

    private void bindMaterial(BaseViewHolder helper, FoodDetailBean item, int position) {
        int cell1bg = mContext.getResources().getColor(R.color.app_text_f8f7fa);
        int cell2bg = mContext.getResources().getColor(R.color.app_text_f3f2f8);
        helper.setText(R.id.material_name, item.cateMaterialBean.cate_material_name);
        helper.setText(R.id.material_weight, item.cateMaterialBean.cate_material_weight);
        // The colour follows the row's index in the whole data list: index 0 gets the first
        // colour, 1 the second, 2 the first again.
        if (position % 2 == 1) {
            //cell2 interval
            helper.setBackgroundColor(R.id.main_layout,cell2bg);
        } else {
            //cell1 interval
            helper.setBackgroundColor(R.id.main_layout,cell1bg);
        }

        // Both branches set the flag explicitly because holders are recycled, and a row bound to a
        // required ingredient would otherwise stay bold for an optional one.
        if (item.cateMaterialBean.cate_material_necessary == 1) {
            ((TextView) helper.getView(R.id.material_name)).getPaint().setFakeBoldText(true);
        } else {
            ((TextView) helper.getView(R.id.material_name)).getPaint().setFakeBoldText(false);
        }
    }

    private void bindStep(BaseViewHolder helper, FoodDetailBean item, FoodDetailBean preItem) {
        // The top section is shown only when the previous item is missing or not a step. For
        // example, with items [material, material, step, step], only the step at index 2 shows it.
        if (item.getItemType() == FoodDetailBean.TYPE_FOOD_STEP && (preItem == null || item.getItemType() != preItem.getItemType())) {
            helper.setGone(R.id.item_step_toplayout, true);
        } else {
            helper.setGone(R.id.item_step_toplayout, false);
        }

        // TextUtils.isEmpty is true for both null and "", so either hides the picture area and
        // skips the image load.
        if (TextUtils.isEmpty(item.stepBean.cate_cooking_step_pic_url)) {
            helper.setGone(R.id.food_step_pic_layout, false);
        } else {
            helper.setGone(R.id.food_step_pic_layout, true);
            ImageLoader.getInstance().loadUrlWithPlaceholderAndError(
                    mContext,
                    item.stepBean.cate_cooking_step_pic_url,
                    (ImageView) helper.getView(R.id.step_img),
                    R.drawable.ic_default_food_step
            );
        }
        helper.setText(R.id.step_info, item.stepBean.cate_cooking_step_description);
        // The label is the step's sort value after a fixed prefix, so a sort of 3 displays as
        // "步骤3".
        helper.setText(R.id.step_num, "步骤" + item.stepBean.cate_cooking_step_sort);
    }
}
