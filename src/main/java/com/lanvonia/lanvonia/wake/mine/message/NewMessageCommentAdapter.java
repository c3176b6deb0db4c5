/*
 * Fills one recycled row per received comment. Each row gets the commenter's avatar, nickname and
 * text, the formatted time, an optional source block with thumbnail and name, and an action text
 * chosen by source type. Tapping the avatar opens that commenter's profile. Each branch sets the
 * views it depends on, so a reused row shows nothing left over from its earlier item.
 */
package com.lanvonia.lanvonia.wake.mine.message;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

/**
 * 新消息的评论
 */
public class NewMessageCommentAdapter extends BaseQuickAdapter<ReceiveCommentVOListBean, BaseViewHolder> {

    public NewMessageCommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveCommentVOListBean item) {
        // Rendering is delegated to `convertComment`, which is protected and can be overridden on
        // its own.
        convertComment(helper,item);
    }

    protected void convertComment(BaseViewHolder holder, final ReceiveCommentVOListBean comment) {

        ImageLoader.getInstance().loadAvatar(mContext, comment.getUIconUrl(), (ImageView) holder.getView(R.id.image_user_icon));

        holder.setText(R.id.text_nickname,comment.getNickname());
        holder.setText(R.id.text_comment_content,comment.getCommentContent());

        // The listener captures this row's `final` comment, so each avatar opens its own commenter
        // even after the row view is reused.
        holder.setOnClickListener(R.id.image_user_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The profile is started from `BaseActivity.getCurrentInstance()`, not from the
                // adapter's `mContext`.
                UserDetailsActivity.start(BaseActivity.getCurrentInstance(), comment.getUserId());
            }
        });

        holder.setText(R.id.text_notice_at, DateUtils.formatTime(comment.getCreateTime()));

        String sourceImageUrl = comment.getSourceImageUrl();
        String sourceName = comment.getSourceName();
        // `setGone` with true makes the view visible and with false hides it. The source block
        // therefore shows only when there is a source image URL.
        if (!StringUtils.isEmpty(sourceImageUrl)) {

            holder.setGone(R.id.line_class,true);
            ImageLoader.getInstance().loadRoundImage(mContext,comment.getSourceImageUrl(),(ImageView) holder.getView(R.id.img_class),7,R.drawable.ic_place_hold_practice_circle);

            holder.setText(R.id.te_class_name,sourceName);
        }else {
            // Without an image the whole block is hidden, so a stale name left in `te_class_name`
            // is not seen.
            holder.setGone(R.id.line_class,false);
        }

        // Only source types 1 to 3 set the action text. Any other value clears the text the
        // reused row view last held.
        switch (comment.getSourceType()){
            case 1:
                holder.setText(R.id.text_aciton,"回复了你的每日一招评论");
                break;
            case 2:
                holder.setText(R.id.text_aciton,"回复了你的课程评论");
                break;
            case 3:
                holder.setText(R.id.text_aciton,"回复了你的动态");
                break;
            default:
                holder.setText(R.id.text_aciton,"");
                break;
        }



    }
}
