/*
 * Binds gallery items showing an image, a like count and a download count, and exposes taps on the
 * like, download and share views as child clicks. A full bind loads the image and writes both
 * counts. A partial bind with payloads 510 or 520 increments the matching count on the item and
 * refreshes only that text.
 */
package com.lanvonia.lanvonia.wake.practice.adapters;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.todaygal.TodayGalPicBean;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

import java.util.List;

public class TodayGalListAdapter extends BaseQuickAdapter<TodayGalPicBean, BaseViewHolder> {

    public TodayGalListAdapter() {
        super(R.layout.view_todaygal_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TodayGalPicBean item) {
        bindItem(helper, item);
    }

    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, TodayGalPicBean item, @NonNull List<Object> payloads) {
        bindPayloads(helper, item, payloads);
    }


    protected void bindItem(BaseViewHolder helper, TodayGalPicBean item) {
        // A null item leaves the recycled view showing whatever it held before.
        if (item == null) {
            return;
        }
        ImageView iv = helper.getView(R.id.iv_todaygal_bg);
        ImageLoader.getInstance().loadUrlLessonTransformContext(mContext,item.img, iv, 5);
        helper.setText(R.id.tv_gal_liked, "" + item.pointNum);
        helper.setText(R.id.tv_gal_download, "" + item.downNum);
        // These registrations route taps on the three views to the adapter's child-click listener.
        helper.addOnClickListener(R.id.tv_gal_liked);
        helper.addOnClickListener(R.id.tv_gal_download);
        helper.addOnClickListener(R.id.tv_gal_share);
    }


    // Payload 510 bumps the like count, 520 the download count
    protected void bindPayloads(@NonNull BaseViewHolder holder, TodayGalPicBean item, @NonNull List<Object> payloads) {
        // Each payload in the list is applied, so two 510 payloads add two likes. Because the bean
        // itself is incremented, a later full bind shows the new count. Other payload values are
        // ignored.
        for (Object payload : payloads) {
            int payID = (int) payload;
            if (payID == 510) {
                item.pointNum++;
                holder.setText(R.id.tv_gal_liked, "" + item.pointNum);
            } else if (payID == 520) {
                item.downNum++;
                holder.setText(R.id.tv_gal_download, "" + item.downNum);
            }
        }
    }
}
