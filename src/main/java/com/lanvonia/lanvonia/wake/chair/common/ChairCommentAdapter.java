/*
 * Renders each comment row of a list from one LifeModelComment: avatar, name, time, text (with a
 * colored reply prefix when it answers another user), badges and a bottom spacer. BaseQuickAdapter
 * calls convert for each row, and convert passes everything to bindComment. Avatar taps open the
 * commenter's details screen, while taps on delete_or_jubao go to the adapter's child-click
 * listener.
 */
package com.lanvonia.lanvonia.wake.chair.common;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.chair.LifeModelComment;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.VipStatusView;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

import java.util.List;

public class ChairCommentAdapter extends BaseQuickAdapter<LifeModelComment, BaseViewHolder> {


    public ChairCommentAdapter(int layoutResId, List<LifeModelComment> data) {
        super(layoutResId, data);
    }

    /**
     * Runs again each time a recycled row is bound, so every view and listener set here must be
     * set in both branches to avoid showing a previous comment's state.
     */
    protected void bindComment(BaseViewHolder holder, final LifeModelComment comment) {
        // Visibility of the isCoach view follows comment.isV() directly.
        holder.setGone(R.id.isCoach, comment.isV());
        // An empty or null icon URL skips the network load and sets the local placeholder, so a
        // recycled row never keeps another user's avatar.
        if (!TextUtils.isEmpty(comment.u_icon_url)) {
            ImageView headView = holder.getView(R.id.cuser_head);
            ImageLoader.getInstance().loadUrlWithPlaceholderAndError(headView.getContext(), comment.u_icon_url, headView, R.mipmap.user_head);
        } else {
            holder.setImageResource(R.id.cuser_head, R.mipmap.user_head);
        }
        // A new listener is attached on every bind so the captured comment, and therefore user_id,
        // matches the row now shown.
        holder.getView(R.id.cuser_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailsActivity.start(BaseActivity.getCurrentInstance(), comment.user_id);
            }
        });

        holder.setText(R.id.user_name, comment.nickname);
        // The create time is formatted as a date and compared with today's date: a comment from
        // today shows only its time, any older one shows its date.
        holder.setText(R.id.update_times, DateUtils.formatDate(comment.life_comment_create_at).equals(DateUtils.today()) ?
                DateUtils.formatTime(comment.life_comment_create_at) : DateUtils.formatDate(comment.life_comment_create_at));
        // A non-zero userb_id means the comment replies to another user, so the text becomes the
        // two-character "回复" prefix, that user's nickname with a full-width colon, and then the
        // content.
        if (comment.userb_id != 0) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_register_gray));
            ForegroundColorSpan foregroundColor = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_4b));
            String nickname = comment.userb_nickname + "：";
            String content = comment.life_comment_content;
            CharSequence charSequence = "回复" + nickname + content;
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(charSequence);
            // Span bounds are character offsets into the joined text; e.g. nickname "Ann" gives
            // "Ann：" (length 4), so the prefix spans 0–2, the nickname 2–6 in the gray color, and
            // the content from 6 to 6 plus its length.
            stringBuilder.setSpan(foregroundColor, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(foregroundColorSpan, 2, 2 + nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_4b)), 2 + nickname.length(), 2 + nickname.length() + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.user_say, stringBuilder);
        } else {
            holder.setText(R.id.user_say, comment.life_comment_content);
        }

        // Passes true only for the row whose adapter position is the last item, and false for
        // every other row.
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            holder.setGone(R.id.space_bottom, true);
        } else {
            holder.setGone(R.id.space_bottom, false);
        }
        VipStatusView vipStatusView = holder.getView(R.id.vip_status_view);
        vipStatusView.setStatus(comment.getSVipStatus());
        // Registers delete_or_jubao as a child view whose clicks are delivered to the adapter's
        // OnItemChildClickListener with this row's position.
        holder.addOnClickListener(R.id.delete_or_jubao);
    }

    @Override
    protected void convert(BaseViewHolder helper, LifeModelComment item) {
        bindComment(helper, item);
    }
}
