/*
 * Binds each CommonComment to an item_comment row: avatar, name, VIP state, coach badge, and a
 * posting time that shows only the clock time for today's comments. A reply to another user is
 * rendered as one spanned text whose name part opens that user's profile, while the avatar opens
 * the author's profile; both need a logged-in user. Child views are registered so the activity's
 * child-click listener receives taps on the text, the user block and the report or delete button.
 */
package com.lanvonia.lanvonia.wake.comment;

import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.VipStatusView;
import com.lanvonia.lanvonia.wake.comment.entity.CommonComment;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

public class CommentAdapter extends BaseQuickAdapter<CommonComment, BaseViewHolder> {
    public CommentAdapter() {
        super(R.layout.item_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonComment item) {
        bindComment(helper, item);
    }
    
    protected void bindComment(BaseViewHolder helper,  final CommonComment item) {
        // setGone shows the badge when isV is true and hides it otherwise.
        helper.setGone(R.id.isCoach, item.isV());
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, item.u_icon_url, (ImageView) helper.getView(R.id.cuser_head), R.mipmap.user_head);

        helper.getView(R.id.cuser_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BaseActivity.getInstance supplies the activity for both the login check and the
                // profile launch.
                if (!BaseActivity.getInstance().checkLogin()) return;
                UserDetailsActivity.start(BaseActivity.getInstance(), item.user_id);
            }
        });

        //设置用户名字
        helper.setText(R.id.user_name, item.nickname);
        //发表时间：当天只显示时间，否则显示日期
        helper.setText(R.id.update_times, DateUtils.formatDate(item.create_at).equals(DateUtils.getToday()) ? DateUtils.formatTime(item.create_at) : DateUtils.formatDate(item.create_at));


        // A non-zero userb_id marks a reply. The text is 回复 and a space, then the name and a
        // colon, then the content. For example, for the name Ann, usernames is Ann： (4
        // characters), so the spans cover 0–3, 3–7, and 7 to 7 plus the content length.
        if (item.userb_id != 0) {
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_5a7183));
            ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_313538));

            String usernames = item.userb_nickname + "：";
            String utext = "";
            // Null or empty content becomes an empty string, so the last span has length 0.
            if (TextUtils.isEmpty(item.comment_content)) {
                utext = "";
            } else {
                utext = item.comment_content;
            }
            CharSequence sequence = "回复 " + usernames + utext;

            SpannableStringBuilder builder = new SpannableStringBuilder(sequence);
            builder.setSpan(colorSpan3, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);   //设置"回复 "的颜色
            builder.setSpan(colorSpan2, 3, usernames.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);    //设置"回复"后边 的人名


            // The clickable span covers the same range as the name colour, so only the name and
            // colon open the replied-to user's profile.
            builder.setSpan(new ReplyLinkSpan(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!BaseActivity.getInstance().checkLogin()) return;
                    UserDetailsActivity.start(BaseActivity.getInstance(), item.userb_id);
                }
            }), 3, usernames.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_313538)), usernames.length() + 3, 3 + usernames.length() + utext.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置剩余人名后边的颜色

            helper.setText(R.id.user_say, builder);
        } else {
            helper.setText(R.id.user_say, item.comment_content);  //不是回复评论
        }

        //添加这句是让点击事件起作用
        ((TextView) helper.getView(R.id.user_say)).setMovementMethod(LinkMovementMethod.getInstance());
        //去掉背景
        ((TextView) helper.getView(R.id.user_say)).setHighlightColor(mContext.getResources().getColor(R.color.transparent));
        // Registered as a child click as well, so the activity's child-click listener is told
        // about taps on the text.
        helper.addOnClickListener(R.id.user_say);
        //vip图标
        VipStatusView vipStatusView = helper.getView(R.id.vip_status_view);
        vipStatusView.setStatus(item.getSVipStatus());

        //举报和删除
        helper.addOnClickListener(R.id.delete_or_jubao);
        helper.addOnClickListener(R.id.layout_user_info);

    }

    /**
     * Adds only forwarding and styling to ClickableSpan. updateDrawState does not call the super
     * method, so the default link colour and underline are never applied, and the colours come
     * from the ForegroundColorSpans alone.
     */
    class ReplyLinkSpan extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener listener;

        public ReplyLinkSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            //将超链接的下划线去掉
            ds.setUnderlineText(false);
        }
    }
}
