/*
 * Binds comment records into the rows of a BaseQuickAdapter list: avatar, name, time, badges and
 * the comment body, which becomes a styled, clickable "回复 name：" line when the comment answers
 * another user. When showReply is on, the first nested reply and a "see all" link are shown.
 * Long-pressing that reply opens a popup menu whose layout depends on ownership, leading to reply,
 * copy, report or a delete confirmation. These actions go to a CommentActionListener set by the
 * host, while the other registered child clicks go through the base adapter's child-click
 * mechanism.
 */
package com.lanvonia.lanvonia.wake.comment;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

public class ClassCommentListAdapter extends BaseQuickAdapter<UserCommentVO, BaseViewHolder> {


    /**
     * Starts false, so every row hides its reply block until the host turns it on; it is read
     * during binding, so rows already bound change only when they are bound again.
     */
    private boolean showReply;

    public void setShowReply(boolean showReply) {
        this.showReply = showReply;
    }

    /**
     * Callbacks for row actions; the position passed to onReply and onDelete is the holder's
     * adapter position captured when the reply was long-pressed.
     */
    public interface CommentActionListener {
        void onSeeAllDetail(UserCommentVO comment);

        void onReport(UserCommentVO commentVO);

        void onReply(UserCommentVO comment, UserCommentVO replyComment, int position);

        /**
         * replyCommentId is the id of the nested reply chosen in the menu, while comment is the
         * parent row's record.
         */
        void onDelete(UserCommentVO comment, int replyCommentId, int position);
    }

    private CommentActionListener listener;
    /**
     * The layout must contain every view id that convertComment looks up, or binding fails on that
     * row.
     */
    public ClassCommentListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /**
     * May stay null; the see-all click then does nothing.
     */
    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }


    @Override
    protected void convert(BaseViewHolder helper, UserCommentVO item) {
        // Delegates so that subclasses can override the row binding in one place.
        convertComment(helper, item);
    }


    protected void convertComment(final BaseViewHolder helper, final UserCommentVO data) {
        ImageLoader.getInstance().loadHeadUrlContext(mContext, data.getuIconUrl(), (ImageView)helper.getView(R.id.img_pinglun_head));
        helper.setText(R.id.te_pinglun_name, data.getNickname());

        long time = data.getCreateTime();

        String timeStr;
        // Compares date strings: a comment from earlier today shows only its time, while one from
        // any other day shows only its date.
        if (DateUtils.formatDate(time).equals(DateUtils.getToday())) {
            timeStr = DateUtils.formatTime(time);
        } else {
            timeStr = DateUtils.formatDate(time);
        }
        helper.setText(R.id.te_pinglun_time, timeStr);

        // A nonzero pUserId marks a reply to another user, so the text is built as "回复 " + that
        // user's nickname + "：" + content.
        if (data.getpUserId() != 0) {
            ForegroundColorSpan pinkSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_5a7183));
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_313538));
            String replyStr = ("回复 ");
            String replyNikeName = data.getpNickname();
            String contentStr = ("：" + data.getCommentContent());

            String finalPinlunContent = replyStr + replyNikeName +contentStr;
            SpannableStringBuilder builder = new SpannableStringBuilder(finalPinlunContent);

            // Spans use offsets into the joined string; for example, with a three-letter nickname,
            // the prefix covers 0–3, the name 3–6 and the colon plus content run from 6 to the
            // end.
            builder.setSpan(blackSpan, 0, replyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(pinkSpan, replyStr.length(), replyStr.length() + replyNikeName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Same range as the name color; tapping it requires login, then opens the replied-to
            // user's profile.
            builder.setSpan(new ListenerSpan(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!BaseActivity.getInstance().checkLogin()) {
                        return;
                    }
                    UserDetailsActivity.start(BaseActivity.getInstance(), data.getpUserId());
                }
            }), replyStr.length(), replyStr.length() + replyNikeName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_313538)), replyStr.length() + replyNikeName.length(),replyStr.length() + replyNikeName.length()+contentStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.te_pinglun_detail, builder);
        } else {
            helper.setText(R.id.te_pinglun_detail, data.getCommentContent());
        }

        // Opens the author's profile only after the login check passes and only for a nonzero
        // userId.
        helper.getView(R.id.img_pinglun_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BaseActivity.getInstance().checkLogin()) {
                    return;
                }
                int uid = data.getUserId();
                if (uid != 0) {
                    UserDetailsActivity.start(BaseActivity.getInstance(), uid);
                }
            }
        });


        // Each badge has an explicit hidden branch because recycled row views would otherwise keep
        // a badge from a previous item; any value other than 1 hides it.
        if (data.getIsCoachV() == 1) {
            helper.getView(R.id.img_level_tag).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.img_level_tag).setVisibility(View.GONE);
        }
        if(data.getsVipStatus()==1){
            helper.getView(R.id.img_vip).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.img_vip).setVisibility(View.GONE);
        }

        // 名字颜色
        if (data.getIsHighlight() == 1) {
            // Highlighted authors get the green name color, and all others get the normal name
            // color.
            helper.setTextColor(R.id.te_pinglun_name, mContext.getResources().getColor(R.color.appgreen));
        } else {
            helper.setTextColor(R.id.te_pinglun_name, mContext.getResources().getColor(R.color.app_text_5a7183));
        }

        helper.getView(R.id.delete_or_jubao).setVisibility(View.VISIBLE);
        // Child clicks registered this way are routed to the host's item-child-click listener
        // rather than handled here.
        helper.addOnClickListener(R.id.delete_or_jubao);
        ((TextView) helper.getView(R.id.te_pinglun_detail)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) helper.getView(R.id.te_pinglun_detail)).setHighlightColor(mContext.getResources().getColor(R.color.transparent));


        // The reply block appears only when showReply is on, commentNum is nonzero and commentVOS
        // is non-empty; every other path sets line_reply to GONE.
        if (showReply) {
            int allcomment = data.getCommentNum();
            if (allcomment != 0) {
                helper.getView(R.id.line_reply).setVisibility(View.VISIBLE);
                // 显示最新的评论
                List<UserCommentVO> replyVos = data.getCommentVOS();
                if (replyVos != null && replyVos.size() > 0) {
                    // In BaseQuickAdapter, setGone(id, true) makes the view visible.
                    helper.setGone(R.id.line_reply, true);
                    helper.setGone(R.id.te_recent_name, true);
                    helper.setGone(R.id.te_reply_detail, true);
                    // Only the first reply is shown; it is the same one the long-press menu acts
                    // on.
                    UserCommentVO reply = replyVos.get(0);
                    // The nickname is HTML-encoded before Html.fromHtml, so markup characters in a
                    // name display literally; only the colon is colored.
                    helper.setText(R.id.te_recent_name, Html.fromHtml(TextUtils.htmlEncode(reply.getNickname()) + "<font color=#333333>：</font>"));
                    helper.setText(R.id.te_reply_detail, reply.getCommentContent());
                } else {
                    helper.getView(R.id.line_reply).setVisibility(View.GONE);
                }

                // With commentNum 3, this shows "查看全部3条评论 〉".
                if (allcomment > 1) {  // 评论超过1条，显示查看全部
                    helper.getView(R.id.te_see_alldetail).setVisibility(View.VISIBLE);
                    helper.setText(R.id.te_see_alldetail, "查看全部" + allcomment + "条评论 〉");
                } else {
                    helper.getView(R.id.te_see_alldetail).setVisibility(View.GONE);
                }
                // 删除了回复的那条评论
                boolean isdeloneMEssage = data.isIsdeleteone();
                // With a count of 1, the link is normally hidden, but when isIsdeleteone is set it
                // is shown again as "查看全部1条评论 〉".
                if (allcomment == 1 && isdeloneMEssage) {
                    helper.getView(R.id.te_see_alldetail).setVisibility(View.VISIBLE);
                    helper.setText(R.id.te_see_alldetail, "查看全部" + allcomment + "条评论 〉");
                }
            } else {
                helper.getView(R.id.line_reply).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.line_reply).setVisibility(View.GONE);
        }

        // Attached on every row, even when the link is hidden.
        helper.getView(R.id.te_see_alldetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.onSeeAllDetail(data);
            }
        });

        // 弹出删除或举报popupwindow
        helper.getView(R.id.te_reply_detail).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final Context context = mContext;

                // The menu targets the first nested reply, matching the text shown in
                // te_reply_detail.
                final UserCommentVO replyData = data.getCommentVOS().get(0);
                // Captured at press time and carried through the popup and dialog to the listener.
                final int position = helper.getAdapterPosition();
                int layout;
                // Rows where isOwn is 1 get the layout that includes delete; otherwise the
                // no-delete layout is used. showCommentMenu null-checks the reply, report and
                // delete items, but it always requires te_copy.
                if (replyData.getIsOwn() == 1) {
                    layout = R.layout.pinlun_show_all_layout;
                } else {
                    layout = R.layout.pinlun_show_nodelete_layout;
                }
                showCommentMenu(data, replyData, context, layout, position, (TextView) helper.getView(R.id.te_reply_detail), v);
                // Reports the long press as not consumed.
                return false;
            }
        });
        // Taps on the body text and on the whole row are also routed to the host as child clicks.
        helper.addOnClickListener(R.id.te_pinglun_detail);
        helper.addOnClickListener(R.id.rl_all);
    }

    /**
     * Holds the most recently shown menu; each long press replaces it, and showDeleteConfirm
     * dismisses it through this field.
     */
    private EasyPopup popup;

    private void showCommentMenu(final UserCommentVO comment,
                                 final UserCommentVO replyData,
                                 final Context context, int layout,
                                 final int position,
                                 final TextView textView,
                                 View dropView) {
        // Marks the pressed reply while the menu is open; the dismiss listener below restores the
        // normal background.
        textView.setBackgroundResource(R.color.app_dedede);

        popup = EasyPopup.create().setContentView(context, layout)
                .setAnimationStyle(R.style.ActionSheetDialogStyle)
                .setFocusAndOutsideEnable(true)
                .apply();

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                textView.setBackgroundResource(R.color.app_f9f9f8);
            }
        });

        // Looks up the items inside the inflated popup content; which ones exist depends on the
        // layout passed in.
        TextView te_reply = (TextView) popup.findViewById(R.id.te_reply);

        TextView te_copy = (TextView) popup.findViewById(R.id.te_copy);
        TextView te_report = (TextView) popup.findViewById(R.id.te_report);
        TextView te_delete = (TextView) popup.findViewById(R.id.te_delete);
        if (te_reply != null) {
            te_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each action closes the menu before acting.
                    popup.dismiss();
                    listener.onReply(comment, replyData, position);
                }
            });
        }

        te_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                ClipboardUtils.copyToClipboard(context, replyData.getCommentContent());
                ToastUtils.showToast("已复制到剪贴板");
            }
        });

        if (te_report != null) {
            te_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    listener.onReport(replyData);
                }
            });
        }
        if (te_delete != null) {
            te_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete item does not dismiss the menu itself; showDeleteConfirm does
                    // that first.
                    showDeleteConfirm(comment, replyData, context, position);
                }
            });
        }
        popup.showAtAnchorView(dropView, 3, 0, -30, -110);

    }

    private void showDeleteConfirm(final UserCommentVO comment, final UserCommentVO replyData, Context context, final int position) {
        popup.dismiss();
        // If canLoadImage reports false for this context, the menu is closed but no dialog is
        // shown.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(context)) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(context);
        dialog.setTip("确认删除评论？");
        dialog.setButtonTexts("取消", "确认");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int which) {
                // Only the confirm button triggers deletion, and it passes the parent comment, the
                // reply's id and the captured position.
                listener.onDelete(comment, replyData.getId(), position);
            }
        });
    }

    /**
     * Adapts a View.OnClickListener into a ClickableSpan. Clicks reach it because the detail
     * TextView uses LinkMovementMethod, and the transparent highlight color hides the press
     * feedback.
     */
    class ListenerSpan extends ClickableSpan implements View.OnClickListener {

        private final View.OnClickListener listener;

        public ListenerSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Skips the superclass call, so the default link color is not applied and the
            // ForegroundColorSpan color on the same range shows instead.
            ds.setUnderlineText(false); // 去掉下划线
        }
    }
}
