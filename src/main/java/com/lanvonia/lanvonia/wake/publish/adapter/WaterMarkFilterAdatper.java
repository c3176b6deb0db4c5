/*
 * Lists filters as previews of one shared image. Each cell loads imagePath with a placeholder,
 * applies the filter's getGf() transformation when there is one, and shows the filter name. All
 * cells use the same imagePath, so setImagePath redraws the whole list.
 */
package com.lanvonia.lanvonia.wake.publish.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.publish.FilterBean;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

import java.util.List;

/**
 * 选择水印滤镜适配器
 */

public class WaterMarkFilterAdatper extends BaseQuickAdapter<FilterBean, BaseViewHolder> {

    private String imagePath;


    public WaterMarkFilterAdatper(List<FilterBean> data, String imagePath) {
        super(R.layout.item_water_mark_filter, data);
        this.imagePath = imagePath;
    }

    public WaterMarkFilterAdatper setImagePath(String imagePath) {
        this.imagePath = imagePath;
        notifyDataSetChanged();
        return this;
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterBean item) {
        bindFilter(helper, item);
    }

    protected void bindFilter(BaseViewHolder helper, FilterBean filter) {
        ImageView filterImage = helper.getView(R.id.image_filter);
        // A filter with no transformation shows the plain image through a different loader call.
        if (filter.getGf() != null) {
            ImageLoader.getInstance().loadUrlTransformedWithPlaceholder(mContext, imagePath, filterImage
                    , filter.getGf()
                    , R.mipmap.placeholder_recommend_topic);
        } else {
            ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, imagePath, filterImage,
                    R.mipmap.placeholder_recommend_topic);
        }
        // The name is set on every bind, so a recycled cell never keeps the name of the filter it
        // showed before.
        helper.setText(R.id.text_filter_name, filter.getFilterName());

    }
}
