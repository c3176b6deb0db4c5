/*
 * Binds comment items into list rows with avatar, name, time, body text, coach and VIP badges and,
 * when showReplies is on, a preview of the first reply with a see-all link. The body is built from
 * colored spans when isWakeUp is 1 (a fixed "@小助" prefix) or when the comment replies to another
 * user, whose name becomes a clickable span opening that user's profile. Long-pressing the reply
 * preview opens an EasyPopup whose buttons copy the text or call the PinglunActionListener to
 * reply, report or, after a confirmation dialog, delete. Taps on the body, the row and the
 * delete_or_jubao view are registered as BaseQuickAdapter child clicks.
 */
package com.lanvonia.lanvonia.wake.everydayidea.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.utils.ClipboardUtils;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.everydayidea.bean.UserCommentVO;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;
import com.zyyoona7.popup.EasyPopup;

import java.util.List;

/** 一日一念评论列表 */
public class EveryDayideaPinglunListAdapter extends BaseQuickAdapter {

    /**
     * Must be set through setListener before any see-all, reply, report or delete tap, because
     * those handlers call it without a null check.
     */
    private PinglunActionListener listener;
    /**
     * When false, the reply preview area is hidden for every row regardless of reply counts.
     */
    private boolean showReplies; // 是否显示回复列表
    /**
     * Holds the popup created by the latest long press; its button handlers dismiss it through
     * this field.
     */
    private EasyPopup  popup;

    /**
     * Implemented by the host; onShowAllReplies is fired by the see-all text, and the other three
     * by buttons in the reply popup.
     */
    public interface PinglunActionListener {
        void onReply(UserCommentVO pinglunVo, UserCommentVO replyVo, int position); // 快捷回复
        void onShowAllReplies(UserCommentVO pinglunVo); // 查看所有回复
        void onDelete(UserCommentVO pinglunVo, int commentId, int position); // 删除评论
        void onReport(UserCommentVO pinglunVo); // 举报评论
    }

    public EveryDayideaPinglunListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object vo) {
        // Items must be UserCommentVO, or this cast throws ClassCastException.
        bindComment(holder, (UserCommentVO) vo);
    }

    public void setListener(PinglunActionListener listener) {
        this.listener = listener;
    }

    public void setShowReplies(boolean showReplies) {
        this.showReplies = showReplies;
    }

    protected void bindComment(final BaseViewHolder holder, final UserCommentVO vo) {
        //加载头像
        ImageLoader.getInstance().loadHeadUrlContext(mContext, vo.getuIconUrl(), (ImageView) holder.getView(R.id.img_pinglun_head));
        holder.setText(R.id.te_pinglun_name, vo.getNickname());
        long commentTime = vo.getCreateTime();
        // Shows only the time of day when the comment's formatted date equals today's date string,
        // otherwise the date.
        holder.setText(R.id.te_pinglun_time, DateUtils.formatDate(commentTime).equals(DateUtils.getTodayDate())?DateUtils.formatTime(commentTime):DateUtils.formatDate(commentTime));
        // "@小助" is three characters, so span 0..3 colors the prefix and span 3..end colors the
        // colon and content; for content "hi" the text is "@小助：hi", six characters, with spans 0-3
        // and 3-6.
        if (vo.getIsWakeUp() == 1) {
            ForegroundColorSpan forenameSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.appgreen));
            ForegroundColorSpan foreconentSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_313538));
            String tobenamecontent = "：" + vo.getCommentContent();
            String conneteds = "@小助" + tobenamecontent;
            int tobeL = tobenamecontent.length();
            SpannableStringBuilder spbu = new SpannableStringBuilder(conneteds);
            spbu.setSpan(forenameSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spbu.setSpan(foreconentSpan, 3, 3 + tobeL, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.te_pinglun_detail, spbu);
        } else if (vo.getpUserId() != 0) {
            //是否是回复某人
            ForegroundColorSpan forenameSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_5a7183));
            ForegroundColorSpan foreconentSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_313538));
            String bename = vo.getpNickname();
            String tobenamecontent = "：" + vo.getCommentContent();
            // Text is "回复 " (three characters) plus name plus colon and content; for name "Amy"
            // and content "ok", beL is 3 and tobeL is 3, giving the prefix at 0-3, the name at 3-6
            // and the rest at 6-9. getpNickname must be non-null since its length is read.
            String conneted = "回复 " + bename + tobenamecontent;
            int beL = bename.length();
            int tobeL = tobenamecontent.length();
            SpannableStringBuilder spbu = new SpannableStringBuilder(conneted);
            spbu.setSpan(foreconentSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spbu.setSpan(forenameSpan, 3, 3 + beL, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The clickable span covers exactly the name range, so only taps on the name open the
            // replied-to user's profile.
            spbu.setSpan(new ClickListenerSpan(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!BaseActivity.getInstance().checkLogin()) return;
                    UserDetailsActivity.start(BaseActivity.getCurrentInstance(), vo.getpUserId());
                }
            }), 3, 3 + beL, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A new ForegroundColorSpan is created because setSpan with an object already attached
            // would move it rather than add a second range.
            spbu.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_313538)), 3 + beL, 3 + beL + tobeL, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.te_pinglun_detail, spbu);
        } else {
            holder.setText(R.id.te_pinglun_detail, vo.getCommentContent());
        }

        // Opens the author's profile only after the login check passes and only when the author id
        // is non-zero.
        holder.getView(R.id.img_pinglun_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!BaseActivity.getInstance().checkLogin()) return;
                int userId = vo.getUserId();
                if (userId != 0) {
                    UserDetailsActivity.start(BaseActivity.getCurrentInstance(), userId);
                }
            }
        });
        if (vo.getIsCoachV() == 1) {
            //是否是教练
            holder.getView(R.id.img_level_tag).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.img_level_tag).setVisibility(View.GONE);
        }
        if (vo.getsVipStatus() == 1) {
            //是否是vip
            holder.getView(R.id.img_vip).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.img_vip).setVisibility(View.GONE);
        }
        // Set in both branches so recycled rows do not keep the highlight color.
        if (vo.getIsHighlight() == 1) {
            //是否高亮显示
            holder.setTextColor(R.id.te_pinglun_name, mContext.getResources().getColor(R.color.appgreen));
        } else {
            holder.setTextColor(R.id.te_pinglun_name, mContext.getResources().getColor(R.color.app_text_5a7183));
        }

        View deleteJubao = holder.getView(R.id.delete_or_jubao);
        deleteJubao.setVisibility(View.VISIBLE);
        // Taps on this view are delivered through BaseQuickAdapter's item child click listener
        // rather than handled here.
        holder.addOnClickListener(R.id.delete_or_jubao);

        TextView tePinglunDetail = holder.getView(R.id.te_pinglun_detail);
        // LinkMovementMethod is required for the ClickListenerSpan to receive taps; the
        // transparent highlight color hides the pressed background those taps would draw.
        tePinglunDetail.setMovementMethod(LinkMovementMethod.getInstance());
        tePinglunDetail.setHighlightColor(mContext.getResources().getColor(R.color.transparent));

        if (showReplies) {
            int commentNum = vo.getCommentNum();
            if (commentNum != 0) {
                //总回复数！=0
                holder.getView(R.id.line_reply).setVisibility(View.VISIBLE);
                List<UserCommentVO> commentVOS = vo.getCommentVOS();
                if (commentVOS != null && commentVOS.size() > 0) {
                    // In BaseQuickAdapter, setGone with true makes the view visible, so both
                    // preview views are shown here.
                    holder.setGone(R.id.te_recent_name, true);
                    holder.setGone(R.id.te_reply_detail, true);
                    UserCommentVO replyVo = commentVOS.get(0);
                    String nickName = replyVo.getNickname();
                    String colon = "<font color=#333333>：</font>";
                    // htmlEncode makes characters such as < or & in the nickname show literally
                    // instead of being parsed as markup; String.valueOf turns a null nickname into
                    // the text "null".
                    holder.setText(R.id.te_recent_name, Html.fromHtml(TextUtils.htmlEncode(String.valueOf(nickName)) + colon));
                    holder.setText(R.id.te_reply_detail, replyVo.getCommentContent());
                } else {
                    holder.getView(R.id.line_reply).setVisibility(View.GONE);
                }
                // For commentNum 3 the link reads "查看全部3条评论 〉"; with one reply only the preview is
                // shown, unless the isdeleteone case below applies.
                if (commentNum > 1) {
                    holder.getView(R.id.te_see_alldetail).setVisibility(View.VISIBLE);
                    holder.setText(R.id.te_see_alldetail, "查看全部" + commentNum + "条评论 〉");
                } else {
                    holder.getView(R.id.te_see_alldetail).setVisibility(View.GONE);
                }


                boolean isdeleteone = vo.isIsdeleteone();
                // 当总评论数=1条时
                if (commentNum == 1 && isdeleteone) {
                    holder.getView(R.id.te_see_alldetail).setVisibility(View.VISIBLE);
                    holder.setText(R.id.te_see_alldetail, "查看全部" + commentNum + "条评论 〉");
                }

            } else {
                holder.getView(R.id.line_reply).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.line_reply).setVisibility(View.GONE);
        }

        // 查看全部回复
        holder.getView(R.id.te_see_alldetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShowAllReplies(vo);
            }
        });

        // 长按回复的评论
        holder.getView(R.id.te_reply_detail).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final UserCommentVO replyComment = vo.getCommentVOS().get(0);
                int isOwn = replyComment.getIsOwn();

                final TextView replyTextView = (TextView) holder.getView(R.id.te_reply_detail);
                final Context context = mContext;
                // Only replies with isOwn equal to 1 get the layout named for delete; the other
                // layout is chosen for everyone else's replies.
                int layoutId = isOwn == 1 ? R.layout.pinlun_show_all_layout : R.layout.pinlun_show_nodelete_layout;
                // Position is taken when the long press happens and is handed unchanged to the
                // reply and delete callbacks.
                final int position = holder.getAdapterPosition();
                showReplyPopup(vo, replyComment, context, layoutId, position, replyTextView, v);
                // Returns false, so the long press is reported as not consumed.
                return false;
            }
        });

        holder.addOnClickListener(R.id.te_pinglun_detail);
        holder.addOnClickListener(R.id.rl_all);

    }

    private void showReplyPopup(final UserCommentVO parentComment, final UserCommentVO replyComment, final Context context, final int layoutId, final int position, final TextView replyTextView, View view) {
        // The reply text is tinted while the popup is open and the dismiss listener restores the
        // other color.
        replyTextView.setBackgroundResource(R.color.app_dedede);
        // A new popup is built for each long press and replaces the previous one in the field.
        popup = EasyPopup.create().setContentView(context, layoutId).setAnimationStyle(R.style.ActionSheetDialogStyle).setFocusAndOutsideEnable(true).apply();
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                replyTextView.setBackgroundResource(R.color.app_f9f9f8);
            }
        });
        TextView teReply = (TextView) popup.findViewById(R.id.te_reply);
        TextView teCopy = (TextView) popup.findViewById(R.id.te_copy);
        TextView teReport = (TextView) popup.findViewById(R.id.te_report);
        TextView teDelete = (TextView) popup.findViewById(R.id.te_delete);
        // Reply, report and delete buttons are null-checked because the two popup layouts do not
        // all contain them.
        if (teReply != null) {
            teReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popup.dismiss();
                    listener.onReply(parentComment, replyComment, position);
                }
            });
        }
        // The copy button is used without a null check, so both popup layouts must contain
        // te_copy.
        teCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                ClipboardUtils.copyToClipboard(context, replyComment.getCommentContent());
                ToastUtils.showToast("已复制到剪贴板");
            }
        });
        if (teReport != null) {
            teReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popup.dismiss();
                    listener.onReport(replyComment);
                }
            });
        }
        if (teDelete != null) {
            teDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popup.dismiss();
                    confirmDelete(parentComment, replyComment, context, position);
                }
            });
        }
        popup.showAtAnchorView(view, 3, 0, -30, -110);
    }

    /** 确认删除评论 */
    private void confirmDelete(final UserCommentVO parentComment, final UserCommentVO replyComment, Context context, final int position) {
        // Skips the dialog when the context is null or AndroidLifecycleUtils.canLoadImage rejects
        // it.
        if (context == null || !me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(context)) return;
        CommonTipsDialog dialog = CommonTipsDialog.show(context);
        dialog.setTip("确认删除评论？");
        dialog.setButtonTexts("取消", "确认");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int which) {
                // The listener receives the parent comment, the reply's id and the position
                // captured at long press; the dialog's which argument is ignored.
                listener.onDelete(parentComment, replyComment.getId(), position);
            }
        });
    }

    /**
     * Forwards span clicks to a plain View.OnClickListener, so a span can reuse an ordinary
     * listener.
     */
    class ClickListenerSpan extends ClickableSpan implements View.OnClickListener {
        public ClickListenerSpan(View.OnClickListener mListener) {
            this.mListener = mListener;
        }

        private final View.OnClickListener mListener;

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so ClickableSpan's default link color is never applied and the
            // text keeps the color of the ForegroundColorSpan set over it.
            ds.setUnderlineText(false);       //去掉下划线
        }

    }

}
