/*
 * Binds collected life items, either magazines or videos, into rows. The lifeType value picks
 * which of two image layouts is visible and where the cover image loads, and the title, view
 * count, comment count and time are always set.
 */
package com.lanvonia.lanvonia.wake.mine.collection;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.glide.ImageLoader;
import com.lanvonia.lanvonia.views.OvalImageView;
import com.lanvonia.lanvonia.wake.mine.collection.bean.GetTappUserCollectionVOSBean;

public class VideoCollectionAdapter extends BaseQuickAdapter<GetTappUserCollectionVOSBean, BaseViewHolder> {

    public VideoCollectionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetTappUserCollectionVOSBean getTappUserCollectionVOSBean) {
        convertVideo(helper,getTappUserCollectionVOSBean);
    }

	protected void convertVideo(BaseViewHolder helper, GetTappUserCollectionVOSBean item) {
        // A type other than 0 or 1 leaves both layouts' visibility and images unchanged, but the
        // text fields are still written.
        int type = item.getLifeType();
        if(type == 0){//杂志 左边的是杂志
            helper.setVisible(R.id.zazhi_layout,true);
            helper.setVisible(R.id.video_layout,false);
            ImageLoader.getInstance().load(helper.itemView.getContext(), item.getLifeImageUrl(), (OvalImageView) helper.getView(R.id.zazhi_bg));
        }else if(type == 1){//视频
            helper.setVisible(R.id.zazhi_layout,false);
            helper.setVisible(R.id.video_layout,true);
            ImageLoader.getInstance().load(helper.itemView.getContext(), item.getLifeImageUrl(), (OvalImageView) helper.getView(R.id.video_bg));
        }
        helper.setText(R.id.te_zazhi_name,item.getLifeTitle());
        // Adding "" turns the count into a String, so the CharSequence overload of setText is used
        // and the number is never treated as a string resource id.
        helper.setText(R.id.te_watch_size,item.getLifeBrowseAmount()+"");
        helper.setText(R.id.te_comment_size,item.getLifeCommentsAmount()+"");
        helper.setText(R.id.te_date,item.getTime());
	}

}
