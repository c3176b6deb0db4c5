/*
 * Fills each message-notice row from an MnoticeBean: the nickname text, the user avatar loaded
 * from its URL with the default head image as placeholder and error image, and the notice time
 * formatted by DateUtils.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.base.AdapterViewHolder;
import com.lanvonia.lanvonia.adapter.base.CommonAdapter;
import com.lanvonia.lanvonia.bean.message.MnoticeBean;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

public class MessageNoticeAdapter extends CommonAdapter<MnoticeBean> {

    /**
     * Kept for the image loader call in bindItem.
     */
    private Context context;

    public MessageNoticeAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    @Override
    public void bindItem(AdapterViewHolder holder, MnoticeBean item, int position) {

        holder.setText(R.id.text_nickname, item.getNickname());
        ImageLoader.getInstance()
                .loadUrlWithPlaceholderAndError(context, item.getU_icon_url(), (ImageView) holder.getView(R.id.image_user_icon), R.mipmap.user_head);
        holder.setText(R.id.text_notice_at, DateUtils.formatTime(item.getNotice_at()));
    }
}
