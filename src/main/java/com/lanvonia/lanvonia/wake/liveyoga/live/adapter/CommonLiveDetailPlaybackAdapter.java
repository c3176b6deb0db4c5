/*
 * Turns a multi-type list into rows for comments (type 1) and homework submissions (type 2). Each
 * bean reports its own type, and the library calls convert, which passes each row to bindItem.
 * Comment rows show avatar, VIP status, coach badge, name, time and text; a reply to another user
 * is built as colored spans whose name part opens that user's profile. Homework rows show the
 * text, name, time and avatar, with delete on the viewer's own entries and a more button on
 * others'.
 */
package com.lanvonia.lanvonia.wake.liveyoga.live.adapter;

import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.VipStatusView;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive2BaseCommentAndHomeworkBean;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

import java.util.List;

public class CommonLiveDetailPlaybackAdapter extends BaseMultiItemQuickAdapter<AppLive2BaseCommentAndHomeworkBean,BaseViewHolder> {
    public int layoutType;

    public CommonLiveDetailPlaybackAdapter(List<AppLive2BaseCommentAndHomeworkBean> data) {
        super(data);
        // 1: 评论, 2: 回放作业
        addItemType(1, R.layout.item_liveyoga_common_detail_preview);
        addItemType(2, R.layout.item_liveyoga_common_detail_playback_homework);
    }

    protected void bindItem(BaseViewHolder holder, AppLive2BaseCommentAndHomeworkBean amb) {
        // Types other than the two registered in the constructor match no case, and the row is
        // left unbound.
        switch (holder.getItemViewType()) {
            case 1:
                // setGone shows the view when the flag is true and sets it GONE when false, so the
                // coach badge appears only on coach comments.
                holder.setGone(R.id.isCoach,amb.isCoachV());
                ImageView headView = holder.getView(R.id.img_preview_live_comment_uer_head);
                ImageLoader.getInstance().loadUrl(mContext, amb.u_icon_url, headView);

                ((VipStatusView)(holder.getView(R.id.vip_status_view))).setStatus(amb.getSVipStatus());

                holder.setText(R.id.tv_preview_live_comment_uer_name, amb.nickname);
                // The stored time is in seconds. Multiplying by 1000L as longs gives milliseconds
                // without int overflow, so 1,700,000,000 s becomes 1,700,000,000,000 ms. Entries
                // from today show only HH:mm; older ones show the full date and time.
                if (DateUtils.isToday(1000L * (long) amb.live2_comment_create_at)) {
                    holder.setText(R.id.tv_preview_live_comment_time, DateUtils.format(1000L * (long) amb.live2_comment_create_at, "HH:mm"));
                } else {
                    holder.setText(R.id.tv_preview_live_comment_time, DateUtils.format(1000L * (long) amb.live2_comment_create_at, "yyyy/MM/dd  HH:mm"));
                }
                //更多
                holder.addOnClickListener(R.id.img_preview_comment_more);
                // These child ids are reported through the adapter's item-child click listener, so
                // the host handles taps on the more button and the avatar.
                holder.addOnClickListener(R.id.img_preview_live_comment_uer_head);

                //回复
                if (amb.userb_id!=0){
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_5a7183));
                    ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_4b));
                    String replyTo ="回复";
                    String reply_to_name = amb.userb_nickname+"：";
                    String reply_comment ="回复"+reply_to_name+amb.live2_comment_content;
                    // The spans index into "回复" + name + "：" + content. For a reply to "ab", [0,2)
                    // gets app_text_4b, [2,5) becomes the clickable name in app_text_5a7183, and
                    // [5, 5 + content length) gets app_text_4b.
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(reply_comment);
                    stringBuilder.setSpan(colorSpan2, 0, replyTo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.setSpan(colorSpan, replyTo.length(), reply_to_name.length() + replyTo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Tapping the name span opens the replied-to user's profile by userb_id.
                    stringBuilder.setSpan(new ClickSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserDetailsActivity.start(mContext,amb.userb_id);
                        }
                    }), replyTo.length(), reply_to_name.length() + replyTo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_4b)), replyTo.length()+reply_to_name.length(), reply_to_name.length() + replyTo.length()+amb.live2_comment_content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tv_preview_comment_content, stringBuilder);
                    TextView tv = ((TextView) holder.getView(R.id.tv_preview_comment_content));
                    // LinkMovementMethod routes taps inside the text to ClickSpan; without it the
                    // name would not respond.
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                }else {
                    holder.setText(R.id.tv_preview_comment_content, amb.live2_comment_content);
                }
                break;
            case 2:
                holder.setText(R.id.tv_live_playback_homework_title, amb.live2_mini_homework_content)
                        .setText(R.id.tv_preview_live_homework_uer_name, amb.nickname);
                if (DateUtils.isToday(1000L * (long) amb.live2_mini_homework_create_at)) {
                    holder.setText(R.id.tv_live_playback_homework_time, DateUtils.format(1000L * (long) amb.live2_mini_homework_create_at, "HH:mm"));
                } else {
                    holder.setText(R.id.tv_live_playback_homework_time, DateUtils.format(1000L * (long) amb.live2_mini_homework_create_at, "yyyy/MM/dd  HH:mm"));
                }
                ImageView headView1 = holder.getView(R.id.img_preview_live_homework_uer_head);
                ImageLoader.getInstance().loadUrl(mContext, amb.u_icon_url, headView1);

                // Own homework shows the delete text and hides the more button; others' homework
                // shows more and hides delete.
                if (amb.isMe()){
                    holder.setGone(R.id.tv_live_playback_homework_delete,true).setGone(R.id.img_preview_homework_more,false);
                }else {
                    holder.setGone(R.id.tv_live_playback_homework_delete,false).setGone(R.id.img_preview_homework_more,true);
                }
                //更多,删除
                holder.addOnClickListener(R.id.img_preview_homework_more).addOnClickListener(R.id.tv_live_playback_homework_delete);
                break;
        }
    }

    /**
     * Wraps a View.OnClickListener as a clickable text span. updateDrawState does not call super,
     * so its only paint change is turning off the underline. The name's color comes from the
     * ForegroundColorSpan over the same range.
     */
    class ClickSpan extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener listener;

        public ClickSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AppLive2BaseCommentAndHomeworkBean item) {
        bindItem(helper,item);
    }
}
