/*
 * Shows the comments on an activity as list rows and turns taps on a row into actions. getView
 * reuses or inflates a row, then fills the avatar, name, time, text, coach badge and member status
 * from the comment at that position. The row's action icon opens a delete confirmation for the
 * signed-in user's own comments and posts a report event for everyone else's. The avatar tap and
 * both action paths first require login. Delete and report leave the adapter only as EventBus
 * posts of CommentActionEvent, each carrying an action code.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseListAdapter;
import com.lanvonia.lanvonia.bean.find.DiscoverCommentBean;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.events.CommentActionEvent;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.VipStatusView;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 活动评论列表
 */
public class DiscoverCommentAdapter extends BaseListAdapter<DiscoverCommentBean.ListEntity> {
    /**
     * Keeps the constructor's context for image loading; the other calls use the inherited context
     * field.
     */
    private Context context2;
    private long currentUserId; //当前用户的userId


    public DiscoverCommentAdapter(Context context, List<DiscoverCommentBean.ListEntity> list) {
        super(context, list);
        // The id is read once here, so rows compare against the user who was signed in when the
        // adapter was built.
        currentUserId = UserSession.getInstance().getUserId();
        this.context2 = context;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated only when there is none to reuse; the holder is kept in the tag so a
        // reused row skips the view lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_discover_comment_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The listeners below capture this comment and the position. The delete and report
        // events carry only the position.
        final DiscoverCommentBean.ListEntity comment = items.get(position);
        String u_icon_url = comment.getU_icon_url();
        ImageLoader.getInstance().loadImage(context2, u_icon_url, holder.cuserHead, R.mipmap.user_head);


        //头像点击（进入用户详情页）
        holder.cuserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkLogin returns false the tap ends here without opening the user page.
                if (!BaseActivity.getInstance().checkLogin()) {
                    return;
                }
                long user_id = comment.getUser_id();
                UserDetailsActivity.start(context, user_id);
            }
        });

        holder.userName.setText(comment.getNickname());


        //创建日期与今天同一天时使用相对时间，否则显示日期
        if (DateUtils.formatDate(comment.getActivity_carousel_detail_comment_create_at()).equals(DateUtils.getToday())) {
            holder.updateTimes.setText(DateUtils.formatRelative(comment.getActivity_carousel_detail_comment_create_at()));
        } else {
            holder.updateTimes.setText(DateUtils.formatDate(comment.getActivity_carousel_detail_comment_create_at()));
        }


        //根据是否是当前用户决定点击是删除还是举报
        if (comment.getUser_id() == currentUserId) {
            holder.deleteOrJubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!BaseActivity.getInstance().checkLogin()) {
                        return;
                    }
                    confirmDeleteComment(position);
                }
            });
        } else {
            holder.deleteOrJubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!BaseActivity.getInstance().checkLogin()) {
                        return;
                    }
                    reportComment(position);
                }
            });
        }

        holder.userSay.setText(comment.getActivity_carousel_detail_comment_content());


        // A userb id of 0 marks a plain comment; any other value renders a reply that names the
        // replied-to user.
        if (0 == comment.getUserb_id()) {
            //    普通评论
            holder.userSay.setText(comment.getActivity_carousel_detail_comment_content());
        } else {
            //    回复模式

            ForegroundColorSpan replyFC = new
                    ForegroundColorSpan(context.getResources().
                    getColor(R.color.app_register_gray));


            ForegroundColorSpan contentFC = new
                    ForegroundColorSpan(context.getResources().
                    getColor(R.color.app_text_4b));

            String reply = comment.getUserb_nickname() + "：";

            String content = comment.getActivity_carousel_detail_comment_content();
            // The plain text is built first, and the spans below index into exactly this string:
            // the two-character prefix, then reply, then content.
            holder.userSay.setText("回复" + reply + content);

            SpannableStringBuilder reply_builder = new SpannableStringBuilder(holder.userSay.getText().toString());
            reply_builder.setSpan(contentFC, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // For example, nickname Ann gives reply "Ann：" of length 4, so the spans cover 0 to 2,
            // 2 to 6, and 6 to 6 plus the content length.
            reply_builder.setSpan(replyFC, 2, 2 + reply.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            reply_builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_text_4b)), 2 + reply.length(), (2 + reply.length() + content.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.userSay.setText(reply_builder);
        }


        // Both branches set visibility because a reused row may still show the previous comment's
        // badge.
        if (comment.isCoachV()) {
            holder.isCoach.setVisibility(View.VISIBLE);
        } else {
            holder.isCoach.setVisibility(View.GONE);
        }

        // 会员状态
        holder.vipStatusView.setStatus(comment.getSVipStatus());


        return view;

    }

    /**
     * ButterKnife.bind fills these fields from the row view, using the ids in the annotations.
     */
    static class ViewHolder {
        @BindView(R.id.cuser_head)
        CircleImageView cuserHead;
        @BindView(R.id.isCoach)
        ImageView isCoach;
        @BindView(R.id.cuser_head_layout)
        RelativeLayout cuserHeadLayout;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.update_times)
        TextView updateTimes;
        @BindView(R.id.delete_or_jubao)
        ImageView deleteOrJubao;
        @BindView(R.id.user_layout)
        RelativeLayout userLayout;
        @BindView(R.id.user_say)
        TextView userSay;
        @BindView(R.id.vip_status_view)
        VipStatusView vipStatusView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Action code 1 marks a report; subscribers to CommentActionEvent get only the code and the
     * row position.
     */
    private void reportComment(int position) {
        EventBus.getDefault().post(new CommentActionEvent(1, position));
    }

    // 确认后发送删除事件
    private void confirmDeleteComment(final int position) {
        // No dialog opens when the context is null or the lifecycle check rejects it, so the tap
        // does nothing.
        if (context == null || !me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(context)) return;
        CommonTipsDialog dialog = CommonTipsDialog.show(context);
        dialog.setTip("是否删除评论？");
        dialog.setButtonTexts("取消", "确定");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int status) {

                // Action code 0 marks a delete and is posted only after the dialog is confirmed;
                // the status argument is not used.
                EventBus.getDefault().post(new CommentActionEvent(0, position));
            }
        });
    }

}
