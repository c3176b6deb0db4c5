/*
 * Binds each asana entry into one list cell. It loads the list picture, using the asana
 * placeholder for both loading and error, then sets the name and the formatted category names. The
 * cell is marked when DownloadPaths reports the asana as downloaded.
 */
package com.lanvonia.lanvonia.wake.practice.asanas.lv2list;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AsanasEntity;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.practice.asanas.AsanasCategoryFormatter;

public class AsanasLv2Adapter extends BaseQuickAdapter<AsanasEntity, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, AsanasEntity item) {
        bindItem(helper, item);
    }

    public AsanasLv2Adapter() {
        super(R.layout.item_anasan_list_all_type_asanas);
    }

    protected void bindItem(BaseViewHolder helper, AsanasEntity item) {
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, item.asanas_list_pic_url, (ImageView) helper.getView(R.id.image_asanas_bg), R.drawable.ic_place_holder_asanas);
        helper.setText(R.id.tv_asanas_name, item.asanas_name);
        helper.setText(R.id.tv_asanas_category_names, AsanasCategoryFormatter.formatCategoryNames(item.categoryNames));
        // The status text is set to empty when the asana is not downloaded, so a recycled cell
        // never keeps the mark of an earlier item.
        helper.setText(R.id.asanas_download_status_tv, DownloadPaths.AsanaFiles.isAsanaDownloaded(item) ? "已下载" : "");
    }
}
