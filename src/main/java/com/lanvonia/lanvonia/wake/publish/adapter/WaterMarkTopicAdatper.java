/*
 * Shows each watermark topic as its item img drawn fit-center over one background image that all
 * cells share. The adapter is built without data, so items must be supplied later through the base
 * adapter. setBackgroundPath swaps the background for every cell and redraws them all.
 */
package com.lanvonia.lanvonia.wake.publish.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.publish.WaterMarkImgItem;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

/**
 * 选择水印主题适配器
 */

public class WaterMarkTopicAdatper extends BaseQuickAdapter<WaterMarkImgItem,BaseViewHolder> {

    private String backgroundPath;

    public WaterMarkTopicAdatper() {
        super(R.layout.item_water_mark_topic);
    }

    public WaterMarkTopicAdatper setBackgroundPath (String backgroundPath) {
        this.backgroundPath = backgroundPath;
        notifyDataSetChanged();
        return this;
    }

    @Override
    protected void convert(BaseViewHolder helper, WaterMarkImgItem item) {
        bindTopic(helper,item);
    }

    protected void bindTopic (BaseViewHolder helper, WaterMarkImgItem item) {
        ImageView bg_imgvew = helper.getView(R.id.image_topic_bg);
        // backgroundPath stays null until setBackgroundPath is first called.
        ImageLoader.getInstance().loadUrlWithPlaceholder(mContext,backgroundPath,bg_imgvew,R.mipmap.placeholder_recommend_topic);

        ImageView image = helper.getView(R.id.image_topic);
        // The topic image is loaded separately from the background, so a change to the background
        // leaves each item's own img as it is.
        ImageLoader.getInstance().loadUrlFitCenter(mContext,item.img,image);
    }
}
