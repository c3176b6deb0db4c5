/*
 * Supplies the grid of pinyin headers and pose cards that AsanasActivity fills through setNewData.
 * Each AsanasListItem's type picks its layout. The span lookup makes headers fill a whole row of
 * the two-column grid, and convertItem binds either the header letter or the pose's picture, name,
 * category names and download status.
 */
package com.lanvonia.lanvonia.wake.practice.asanas.list;

import android.support.v7.widget.GridLayoutManager;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AsanasEntity;
import com.lanvonia.lanvonia.bean.lesson.AsanasResp;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.practice.asanas.AsanasCategoryFormatter;

public class AsanasListAllAdapter extends BaseMultiItemQuickAdapter<AsanasListItem, BaseViewHolder> {

    private int spacingSmall = DisplayUtil.dp2px2(5);
    private int spacingLarge = DisplayUtil.dp2px2(10);

    public AsanasListAllAdapter() {
        // Starts with no data; AsanasActivity supplies the items after each load.
        super(null);
        addItemType(AsanasListItem.TYPE_PINYIN_HEADER, R.layout.item_anasan_list_all_type_pinyin);
        addItemType(AsanasListItem.TYPE_ASANA_ITEM, R.layout.item_anasan_list_all_type_asanas);
        // Headers return span 2 and poses return 1. With the activity's span count of 2, a header
        // takes a full row and poses sit two to a row.
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                int itemType = getData().get(position).itemType;
                return itemType == AsanasListItem.TYPE_PINYIN_HEADER ? 2 : 1;
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AsanasListItem item) {
        convertItem(baseViewHolder, item);
    }

    protected void convertItem(BaseViewHolder helper, AsanasListItem item) {
        switch (helper.getItemViewType()) {
            case AsanasListItem.TYPE_PINYIN_HEADER:
                helper.setText(R.id.tv_asanas_pinyin_tv, item.pinyinLetter);
                break;
            case AsanasListItem.TYPE_ASANA_ITEM:
                AsanasResp.AsanasesListBean bean = item.asanasBean;
                // Only id and video filename are copied, which is all the download check below
                // receives.
                AsanasEntity entity = new AsanasEntity();
                entity.id = bean.getId();
                entity.asanas_vedio_filename = bean.getAsanasVedioFilename();

                ImageLoader.getInstance().loadUrlOverrideTransform(mContext, bean.getAsanasSmallPicUrl(), (ImageView) helper.getView(R.id.image_asanas_bg), 7, R.drawable.style2_bottom_default_pic);
                helper.setText(R.id.tv_asanas_name, bean.getAsanasName());
                helper.setText(R.id.tv_asanas_category_names, AsanasCategoryFormatter.formatCategoryNames(bean.categoryNames));
                // The text is set to an empty string for poses not downloaded, so a recycled
                // holder never keeps the label from an earlier pose.
                helper.setText(R.id.asanas_download_status_tv, DownloadPaths.AsanaFiles.isAsanaDownloaded(entity) ? "已下载" : "");
                break;
            default:
                break;
        }
    }
}
