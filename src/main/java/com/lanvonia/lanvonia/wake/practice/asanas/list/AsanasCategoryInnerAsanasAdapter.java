/*
 * Grid adapter for the asanas in a category. Each row shows a cover image, the name, formatted
 * category names and a downloaded label. A tap opens the detail screen with the tapped asana and
 * every item after it.
 */
package com.lanvonia.lanvonia.wake.practice.asanas.list;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AsanasEntity;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.practice.asanas.AsanasCategoryFormatter;
import com.lanvonia.lanvonia.wake.practice.asanas.detail.AsanasDetailActivity;

import java.util.ArrayList;

public class AsanasCategoryInnerAsanasAdapter extends BaseQuickAdapter<AsanasEntity, BaseViewHolder> {

    public AsanasCategoryInnerAsanasAdapter() {
        super(R.layout.item_asanas_category_list_asanas);

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AsanasEntity asanas = getItem(position);
                // subList is a view backed by the adapter's data, so it is copied into a new
                // ArrayList before being handed off. For example, with 5 items and a tap at
                // position 2, items 2, 3 and 4 are passed.
                AsanasDetailActivity.start(view.getContext(), asanas.id, new ArrayList<AsanasEntity>(getData().subList(position, getData().size())));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, AsanasEntity asanas) {
        convertAsanas(helper, asanas);
    }


    protected void convertAsanas(BaseViewHolder helper, AsanasEntity asanas) {
        // Glide is bound to the adapter's mContext, shows a placeholder while loading, crops to
        // fill the view, and cross-fades in the loaded image.
        Glide.with(mContext)
                .load(asanas.asanas_list_pic_url)
                .apply(RequestOptions.placeholderOf(R.drawable.ic_place_holder_asanas))
                .apply(RequestOptions.centerCropTransform())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) helper.getView(R.id.image_asanas_bg));

        helper.setText(R.id.tv_asanas_name,asanas.asanas_name);
        helper.setText(R.id.tv_asanas_category_names, AsanasCategoryFormatter.format(asanas.categoryNames));

        // The label is set to "" when the asana is not downloaded, so a recycled row never keeps a
        // stale "已下载" label.
        helper.setText(R.id.asanas_download_status_tv, DownloadPaths.AsanaFiles.isAsanaDownloaded(asanas)?"已下载":"");
    }
}
