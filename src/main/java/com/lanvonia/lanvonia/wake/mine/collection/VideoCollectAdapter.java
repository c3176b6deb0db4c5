/*
 * Binds each collected life item to its row. lifeType 0 shows the magazine layout and hides the
 * video layout, and lifeType 1 does the reverse. In each case the cover image goes into that
 * layout's background ImageView. Title, browse count, comment count and time are filled in for
 * every item, whatever its type.
 */
package com.lanvonia.lanvonia.wake.mine.collection;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.mine.collection.bean.GetTappUserCollectionVOSBean;

public class VideoCollectAdapter extends BaseQuickAdapter<GetTappUserCollectionVOSBean, BaseViewHolder> {


    public VideoCollectAdapter(int layoutResId) {
        super(layoutResId);

    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, GetTappUserCollectionVOSBean getTappUserCollectionVOSBean) {
        // BaseQuickAdapter calls convert for each row it binds; all the work is in bindItem.
        bindItem(baseViewHolder, getTappUserCollectionVOSBean);
    }

    protected void bindItem(BaseViewHolder helper, GetTappUserCollectionVOSBean item) {
        int lifeType = item.getLifeType();
        // setGone(id, true) makes the view visible and false makes it gone. Any lifeType other
        // than 0 or 1 changes neither layout and loads no image.
        if (lifeType == 0) {//杂志
            helper.setGone(R.id.zazhi_layout, true);
            helper.setGone(R.id.video_layout, false);
            ImageLoader.getInstance().loadUrlTransformTop(mContext, item.getLifeImageUrl(), (ImageView) helper.getView(R.id.zazhi_bg), 7,
                    R.drawable.ic_default_food_list);
        } else if (lifeType == 1) {//视频
            helper.setGone(R.id.zazhi_layout, false);
            helper.setGone(R.id.video_layout, true);
            ImageLoader.getInstance().loadUrlTransformTop(mContext, item.getLifeImageUrl(), (ImageView) helper.getView(R.id.video_bg), 7,
                    R.drawable.ic_default_food_list);
        }
        helper.setText(R.id.te_zazhi_name, item.getLifeTitle());
        // The count is turned into a String, because setText with an int would be read as a string
        // resource id.
        helper.setText(R.id.te_watch_size, item.getLifeBrowseAmount() + "");
        helper.setText(R.id.te_comment_size, item.getLifeCommentsAmount() + "");
        helper.setText(R.id.te_date, item.getTime());

    }

}
