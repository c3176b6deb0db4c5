/*
 * Renders each live-course comment row: avatar, coach marker, nickname, time, VIP status and
 * content. convert hands every item to bindComment, which subclasses can override. When the
 * comment replies to another user, the content becomes a spannable string made of a reply prefix,
 * the target's name and the body, and tapping the name opens that user's details page. Taps on the
 * more button and the avatar are registered as child clicks for the adapter's listener and are not
 * handled here.
 */
package com.lanvonia.lanvonia.wake.liveyoga.live.adapter;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.AppBaseActivity;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.views.VipStatusView;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive2BaseCommentAndHomeworkBean;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

import java.util.List;

/**
 * 直播课程预览
 */

public class CommonLiveDetailPreviewAdapter<T> extends BaseQuickAdapter<AppLive2BaseCommentAndHomeworkBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, AppLive2BaseCommentAndHomeworkBean item) {
        bindComment(helper, item);
    }

    /**
     * The raw list is expected to hold AppLive2BaseCommentAndHomeworkBean items, the type convert
     * receives.
     */
    public CommonLiveDetailPreviewAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindComment(final BaseViewHolder helper, final AppLive2BaseCommentAndHomeworkBean bean) {
        ImageView imgUserHead = helper.getView(R.id.img_preview_live_comment_uer_head);
        // The image is loaded only when an icon URL is set; otherwise the default head is shown.
        if (!TextUtils.isEmpty(bean.u_icon_url)) {
            Picasso.with(mContext).load(bean.u_icon_url).into(imgUserHead);
        } else {
            // Rows are recycled, so a pending load started for an earlier item is cancelled;
            // otherwise it could finish later and replace the default head.
            Picasso.with(mContext).cancelRequest(imgUserHead);
            imgUserHead.setImageResource(R.mipmap.user_head);
        }
        // The coach marker is visible only when isCoachV() is true and is gone otherwise.
        helper.setGone(R.id.isCoach, bean.isCoachV());
        // The stored time is in seconds; multiplying by 1000L gives milliseconds in long
        // arithmetic, for example 1600000000 becomes 1600000000000 before it is formatted as hours
        // and minutes.
        String timeStr = DateUtils.format(bean.live2_comment_create_at * 1000L, "HH:mm");
        helper.setText(R.id.tv_preview_live_comment_uer_name, bean.nickname).setText(R.id.tv_preview_live_comment_time, timeStr);
        // Both ids are reported through the adapter's child click listener, so the screen that
        // owns the adapter decides what a tap does.
        helper.addOnClickListener(R.id.img_preview_comment_more);
        helper.addOnClickListener(R.id.img_preview_live_comment_uer_head);
        VipStatusView vipStatusView = helper.getView(R.id.vip_status_view);
        vipStatusView.setStatus(bean.getSVipStatus());
        //回复不为空
        if (bean.userb_id != 0) {
            int totalColor = ContextCompat.getColor(mContext, R.color.app_register_gray);
            int blackColor = ContextCompat.getColor(mContext, R.color.app_text_4b);
            // Example: nickname "Amy" and content "hi" give "回复Amy：hi"; the prefix covers 0 to 2,
            // the name with its colon 2 to 6 and the body 6 to 8, and these are the ranges the
            // spans below use.
            String name = bean.userb_nickname + "：";
            String content = bean.live2_comment_content;
            String wholeText = "回复" + name + content;
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(wholeText);
            stringBuilder.setSpan(new ForegroundColorSpan(blackColor), 0, "回复".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //回复
            stringBuilder.setSpan(new ForegroundColorSpan(totalColor), "回复".length(), "回复".length() + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //名字
            // The clickable span covers the same range as the gray name, and it opens the details
            // page from whichever activity is current, because the adapter keeps no activity of
            // its own.
            stringBuilder.setSpan(new ClickListenerSpan(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserDetailsActivity.start(AppBaseActivity.getCurrentActivity(), bean.userb_id);
                }
            }), "回复".length(), "回复".length() + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //名字
            stringBuilder.setSpan(new ForegroundColorSpan(blackColor), "回复".length() + name.length(), "回复".length() + name.length() + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //正文
            helper.setText(R.id.tv_preview_comment_content, stringBuilder);
            TextView replyReplyTextView = helper.getView(R.id.tv_preview_comment_content);
            replyReplyTextView.setMovementMethod(LinkMovementMethod.getInstance()); //添加该Movement，否则链接不会响应点击
        } else {
            // setText replaces any spans left on a recycled row that last showed a reply.
            helper.setText(R.id.tv_preview_comment_content, bean.live2_comment_content);
        }
    }

    /**
     * Sends span clicks to the wrapped listener. updateDrawState does not call super, so the
     * default link color and underline are never applied and the gray ForegroundColorSpan stays
     * visible.
     */
    class ClickListenerSpan extends ClickableSpan implements View.OnClickListener {

        private final View.OnClickListener listener;

        public ClickListenerSpan(View.OnClickListener listener) {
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
}
