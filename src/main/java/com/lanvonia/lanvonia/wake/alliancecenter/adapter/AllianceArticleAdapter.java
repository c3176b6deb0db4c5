/*
 * Renders article rows in two layouts keyed by view type 22 or 23. convert delegates to
 * bindAdItem, which binds the item's life model for both types; bindLifeModel fills title, view
 * count, image, time and summary and chooses the image loader call by view type. Rows of any other
 * type get no binding.
 */
package com.lanvonia.lanvonia.wake.alliancecenter.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.chair.LifeAndAd;
import com.lanvonia.lanvonia.bean.chair.LifeModel;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

import java.util.List;

public class AllianceArticleAdapter extends BaseMultiItemQuickAdapter<LifeAndAd, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LifeAndAd item) {
        bindAdItem(baseViewHolder, item);
    }

    public AllianceArticleAdapter(List<LifeAndAd> data) {
        super(data);
        // Each view type maps to its own layout, and both layouts must contain every id
        // bindLifeModel sets.
        addItemType(22, R.layout.view_alliance_interact_item);
        addItemType(23, R.layout.view_alliance_info_item);
    }

    protected void bindAdItem(BaseViewHolder viewHolder, LifeAndAd ad) {

        // Both registered types bind the same way; only the layout and the image call inside
        // bindLifeModel differ.
        switch (viewHolder.getItemViewType()) {
            case 22:
                bindLifeModel(viewHolder, ad.life);
                break;
            case 23:
                bindLifeModel(viewHolder, ad.life);
                break;
            default:
                break;
        }
    }

    private void bindLifeModel(BaseViewHolder viewHolder, LifeModel l) {
        viewHolder.setText(R.id.text_article_title, l.life_title);
        // Counts of 0 or below show "0": for example -5 shows "0" and 12 shows "12".
        viewHolder.setText(R.id.text_browser, l.life_browse_amount <= 0 ? "0" : String.valueOf(l.life_browse_amount));


        ImageView imageView = viewHolder.getView(R.id.image_recommend);
        // Type 22 uses loadUrlOverrideTransform and type 23 uses loadUrlTransformTop; both pass 5
        // and the same placeholder drawable.
        if(viewHolder.getItemViewType()==22){
            ImageLoader.getInstance().loadUrlOverrideTransform(mContext, l.life_recommended_pic_url, imageView, 5, R.drawable.life_placeholder);
        }else{
            ImageLoader.getInstance().loadUrlTransformTop(mContext, l.life_recommended_pic_url, imageView, 5, R.drawable.life_placeholder);
        }

        // The detail marker is shown only when life_type is 0.
        viewHolder.setGone(R.id.image_detail_view, l.life_type != 0);
        viewHolder.setText(R.id.life_time, l.getTime());
        viewHolder.setText(R.id.summary_tv, l.life_summary_content);

    }
}
