/*
 * Renders lesson comments in a RecyclerView through BaseQuickAdapter, inflating
 * item_lesson_comment for each row and filling it in bindComment with avatar, nickname, time
 * stamp, VIP status and text. When a comment replies to another user, the text becomes a reply
 * prefix, a colored clickable nickname that opens that user's detail page, and then the content.
 * Taps on the text and on the delete_or_jubao view are registered as child clicks for the host to
 * handle.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.common.comment;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLessonComment;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.VipStatusView;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

public class LessonInnerCommentAdapter extends BaseQuickAdapter<AppLessonComment, BaseViewHolder> {

    /**
     * Every row uses the same item layout; there is no view-type switching.
     */
    public LessonInnerCommentAdapter() {
        super(R.layout.item_lesson_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppLessonComment item) {
        // bindComment is protected, so a subclass can change how a row is bound while convert
        // stays the same.
        bindComment(helper, item);
    }

    /**
     * 绑定评论
     */
    protected void bindComment(BaseViewHolder helper, final AppLessonComment comment) {
        // setGone shows the isCoach view only when isV() is true and removes it from layout
        // otherwise.
        helper.setGone(R.id.isCoach, comment.isV());
        // The same mipmap serves as placeholder while loading and as fallback on error.
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, comment.u_icon_url, (ImageView) helper.getView(R.id.cuser_head), R.mipmap.user_head);
        helper.setText(R.id.user_name, comment.nickname);
        // A comment whose formatted date equals today's date shows only its time; any older
        // comment shows its date instead.
        helper.setText(R.id.update_times, DateUtils.formatDate(comment.lesson_comment_create_at).equals(DateUtils.today())? DateUtils.formatTime(comment.lesson_comment_create_at): DateUtils.formatDate(comment.lesson_comment_create_at));

        // A nonzero userb_id selects the reply rendering; zero shows the plain content.
        if (comment.userb_id != 0) {
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_5a7183));
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_313538));

            // A full-width colon is appended, so the nickname span also covers the colon.
            String userName =  comment.userb_nickname+"：";

            String content = comment.lesson_comment_content;

            String text = "回复"+ userName + content;

            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // Worked offsets: with userb_nickname "Ann", userName is "Ann：" (4 chars). The
            // two-char "回复" prefix spans 0–2, the nickname spans 2–6, and the content starts at 6
            // and runs to the end of text.
            builder.setSpan(blackSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(blueSpan, 2, 2 + userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The clickable span covers the same range as the blue span. It opens the replied
            // user's detail page through the current BaseActivity and does nothing if there is
            // none.
            builder.setSpan(new ReplyClickSpan(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BaseActivity.getInstance() == null) return;
                    UserDetailsActivity.start(BaseActivity.getInstance(), comment.userb_id);
                }
            }), 2, 2 + userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // This end index equals text.length(), so the content span reaches exactly to the end.
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_313538)), 2 + userName.length(), 2 + userName.length() + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.user_say, builder);

        } else {
            helper.setText(R.id.user_say, comment.lesson_comment_content);
        }
        ((TextView) helper.getView(R.id.user_say)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) helper.getView(R.id.user_say)).setHighlightColor(mContext.getResources().getColor(R.color.transparent));
        // The movement method set just above is what lets the ClickableSpan receive taps, and the
        // transparent highlight hides the press background. The text view is also registered for
        // the adapter's child-click callback.
        helper.addOnClickListener(R.id.user_say);
        // The bottom spacer is shown only on the last adapter position and hidden on every other
        // row, so it must be recomputed on each bind as rows are recycled.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            helper.setGone(R.id.space_bottom, true);
        } else {
            helper.setGone(R.id.space_bottom, false);
        }
        ((VipStatusView)helper.getView(R.id.vip_status_view)).setStatus(comment.getSVipStatus());

        // Taps on delete_or_jubao go to the adapter's child-click listener; this adapter does not
        // act on them itself.
        helper.addOnClickListener(R.id.delete_or_jubao);
    }

    /**
     * 可点击的回复昵称,不显示下划线
     */
    class ReplyClickSpan extends ClickableSpan implements View.OnClickListener {
        /**
         * The wrapped listener that onClick below forwards the tapped widget to.
         */
        private final View.OnClickListener listener;

        public ReplyClickSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            listener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overrides without calling super, so neither the underline nor the default link color
            // is applied. The nickname keeps the color of the ForegroundColorSpan set over the
            // same range.
            ds.setUnderlineText(false);
        }
    }

}
