/*
 * Turns AppLessonComment entries into rows of a lesson comment list. onCreateItemViewHolder
 * inflates one row layout per item, and onBindItemViewHolder fills the avatar, name, time, text,
 * coach badge and VIP status from the comment at that position. Clicks go to an
 * OnCommentActionListener: a tap on the row asks for a reply, and the more button asks for delete
 * or report, which the host decides. The listener must be set before rows are bound, because rows
 * bound while it is null get no reply or more handlers. commentFilter is stored for subclasses to
 * read.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.common;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.lesson.AppLessonComment;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.VipStatusView;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

public abstract class AbsCommentAdapter extends BaseCommentListAdapter {
    private OnCommentActionListener listener;
    protected CommentFilter commentFilter;

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lesson_comment, parent, false);

        return new CommentViewHolder(v);
    }

    public void setListener(OnCommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns this so the call can be chained.
     */
    public AbsCommentAdapter setCommentFilter(CommentFilter commentFilter) {
        this.commentFilter = commentFilter;
        return this;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Any holder that is not a CommentViewHolder is left as it is.
        if (!(viewHolder instanceof CommentViewHolder))
            return;

        final CommentViewHolder holder = (CommentViewHolder) viewHolder;
        final AppLessonComment comment = comments.get(position);
        final Context context = holder.itemView.getContext();

        holder.isCoach.setVisibility(comment.isV() ? View.VISIBLE : View.GONE);


        // With no icon URL the default head is set directly. Otherwise the loader shows the
        // default head while loading and on error. Either way, a recycled row never keeps the
        // previous user's avatar.
        if (!TextUtils.isEmpty(comment.u_icon_url)) {
            BaseApplication.imageLoader.load(comment.u_icon_url)
                    .placeholder(R.mipmap.user_head)
                    .error(R.mipmap.user_head)
                    .into(holder.cuserHead);
        } else {
            holder.cuserHead.setImageResource(R.mipmap.user_head);
        }
        // Tapping the avatar opens that commenter's profile and records an analytics event. The
        // comment and holder are captured per bind, so a recycled row picks up its new comment on
        // the next bind.
        holder.cuserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                VdsAgent.onClick(this, view);
                UserDetailsActivity.start(holder.itemView.getContext(), comment.user_id);
                MobclickAgent.onEvent(context, "trendcommenthead");
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.userName.setText(comment.nickname);
        // A comment created today shows its time of day; any other comment shows its date.
        if (DateUtils.getDate(comment.lesson_comment_create_at).equals(DateUtils.getToday()))
            holder.updateTimes.setText(DateUtils.getTime(comment.lesson_comment_create_at));
        else
            holder.updateTimes.setText(DateUtils.getDate(comment.lesson_comment_create_at));


        // Handlers are attached only when a listener exists. A recycled row bound without one
        // keeps whatever handlers an earlier bind gave it.
        if (listener != null) {
            holder.deleteOrJubao.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    VdsAgent.onClick(this, v);
                    listener.onMoreClick(comment);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    VdsAgent.onClick(this, v);
                    listener.onReplyClick(comment);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }


        // A nonzero userb_id marks a reply. The text becomes the reply prefix, then the target's
        // nickname followed by a full-width colon, then the content, and each part gets its own
        // colour span. For nickname "Ann" and content "hi", the prefix covers 0–2, "Ann：" covers
        // 2–6 and "hi" covers 6–8.
        if (comment.userb_id != 0) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_register_gray));
            ForegroundColorSpan phoneForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_text_4b));
            String replyName = comment.userb_nickname + "：";
            String content = comment.lesson_comment_content;
            holder.userSay.setText("回复" + replyName + content);
            // The spans index into the exact string set just above, so the three lengths add up to
            // its full length.
            SpannableStringBuilder spannableString = new SpannableStringBuilder(holder.userSay.getText().toString());
            spannableString.setSpan(phoneForegroundColorSpan, 0, "回复".length(), 33);
            spannableString.setSpan(foregroundColorSpan, "回复".length(), "回复".length() + replyName.length(), 33);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_text_4b)), "回复".length() + replyName.length(), "回复".length() + replyName.length() + content.length(), 33);
            holder.userSay.setText(spannableString);
        } else {
            holder.userSay.setText(comment.lesson_comment_content);
        }
        // Only the last row shows the bottom spacer. Every other row hides it explicitly, because
        // rows are recycled.
        if (position == getCount() - 1) {
            holder.spaceBottom.setVisibility(View.VISIBLE);
        } else {
            holder.spaceBottom.setVisibility(View.GONE);
        }
        holder.vipStatusView.setStatus(comment.getSVipStatus());
    }

    /**
     * Holds one comment row's views; ButterKnife.bind fills the annotated fields from the row view
     * when the holder is built.
     */
    public static class CommentViewHolder extends BaseLessonAdapter.BaseViewHolder {
        @BindView(R.id.cuser_head)
        CircleImageView cuserHead;
        @BindView(R.id.isCoach)
        ImageView isCoach;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.update_times)
        TextView updateTimes;
        @BindView(R.id.delete_or_jubao)
        ImageView deleteOrJubao;
        @BindView(R.id.user_say)
        TextView userSay;
        @BindView(R.id.space_bottom)
        Space spaceBottom;
        @BindView(R.id.vip_status_view)
        VipStatusView vipStatusView;

        public CommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
