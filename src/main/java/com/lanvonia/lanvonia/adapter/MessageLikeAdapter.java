/*
 * Binds "like" notifications (FavourVOSBean) into rows of a BaseQuickAdapter list. Each row shows
 * the liker's nickname and avatar, the cover image of the liked item and the formatted time. The
 * library calls convert for each visible row, which hands off to bindItem; mContext comes from the
 * library base class. The layout given to the constructor must contain every id used in bindItem.
 */
package com.lanvonia.lanvonia.adapter;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.find.FavourVOSBean;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

/**
 * 赞
 */

public class MessageLikeAdapter extends BaseQuickAdapter<FavourVOSBean, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, FavourVOSBean item) {
        bindItem(helper, item);
    }

    public MessageLikeAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /**
     * Every view is set on both branches, so a recycled holder keeps nothing from its previous
     * item.
     */
    protected void bindItem(BaseViewHolder holder, final FavourVOSBean item) {
        holder.setText(R.id.text_nickname, item.getNickname());
        if (!TextUtils.isEmpty(item.getUIconUrl())) {
            ImageLoader.getInstance().loadUrl(mContext, item.getUIconUrl(), (ImageView) holder.getView(R.id.image_user_icon));
        } else {
            holder.setImageResource(R.id.image_user_icon, R.mipmap.user_head);
        }
        holder.setOnClickListener(R.id.image_user_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details page is started from BaseActivity.getCurrentInstance() rather than
                // from mContext.
                UserDetailsActivity.start(BaseActivity.getCurrentInstance(), item.getUserId());
            }
        });

        // The cover is loaded with a corner radius argument of 4 and the same default picture as
        // error image. An empty URL sets that picture directly.
        if (!TextUtils.isEmpty(item.getCoverImgUrl())) {
            ImageLoader.getInstance().loadRoundedUrlWithError(mContext, item.getCoverImgUrl(), (ImageView) holder.getView(R.id.image_publish_pic), 4, R.mipmap.mine_check_pic_naomarl);
        } else {
            holder.setImageResource(R.id.image_publish_pic, R.mipmap.mine_check_pic_naomarl);
        }


        // createTime is passed unchanged to DateUtils.formatTime, which produces the text shown.
        holder.setText(R.id.text_notice_at, DateUtils.formatTime(item.getCreateTime()));

    }
}
