/*
 * Binds each UserCommentVO to a comment row showing the avatar, name, time, text, coach tag, VIP
 * status and a preview of the first nested reply. When the comment answers another user, the text
 * is built as a styled string in which the answered user's name is coloured and tappable. Tapping
 * that name or the avatar opens the user detail page, but only while a session is logged in. A
 * "see all" tap is forwarded to the CommentActionListener given to setCommentListener, so the
 * listener must be set before rows can be tapped. Taps on the text and on the whole row go through
 * the base adapter's child-click callbacks.
 */
package com.lanvonia.lanvonia.wake.discover.adapter;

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
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.VipStatusView;
import com.lanvonia.lanvonia.wake.everydayidea.bean.UserCommentVO;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

import java.util.List;

public class LittleVideoPinglunListAdapter extends BaseQuickAdapter<UserCommentVO, BaseViewHolder> {
    /**
     * Set through setCommentListener. Inside this adapter it is read only by the "see all" click
     * handler.
     */
    private CommentActionListener commentListener;

    public LittleVideoPinglunListAdapter(int layoutResId) {
        super(layoutResId);
    }
    public void setCommentListener(CommentActionListener commentListener) {
        this.commentListener = commentListener;
    }


    @Override
    protected void convert(BaseViewHolder helper, UserCommentVO item) {
        convertComment(helper, item);

    }
    protected void convertComment(BaseViewHolder helper, final UserCommentVO item){
        ImageLoader.getInstance().loadHeadUrlContext(mContext,item.getuIconUrl(),
                (ImageView) helper.getView(R.id.img_pinglun_head));
        //用户姓名
        helper.setText(R.id.te_pinglun_name,item.getNickname());
        //评论时间
        long createTime = item.getCreateTime();
        // The comment time is compared as formatted date strings. A comment from today shows only
        // its time of day, and any older comment shows its date.
        if (DateUtils.formatDate(createTime).equals(DateUtils.getToday())) {
            //当天显示时间
            helper.setText(R.id.te_pinglun_time, DateUtils.formatTime(createTime));
        } else {
            //其他显示日期
            helper.setText(R.id.te_pinglun_time, DateUtils.formatDate(createTime));
        }
        //如果是回复显示样式
        if (item.getpUserId() != 0) {
            ForegroundColorSpan nameColor = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_5a7183));
            ForegroundColorSpan contentColor = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_313538));
            String name = item.getpNickname();
            String mhcontent="："+item.getCommentContent();
            // Worked example: name "Ann" and content "hi" give "回复 Ann：hi". The prefix "回复 " is
            // three characters, so the name spans 3 to 6 and "：hi" spans 6 to 9, which ends
            // exactly at the text length. All span offsets below depend on this layout.
            String content = "回复" + " " + name + mhcontent;
            SpannableStringBuilder ssb = new SpannableStringBuilder(content);
            //设置前三个字符颜色
            ssb.setSpan(contentColor, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(nameColor, 3, 3 + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The clickable span covers the same range as the name colour. It only receives taps
            // because LinkMovementMethod is set on this TextView further down.
            ssb.setSpan(new ClickableSpanWrapper(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.isLoggedIn()){
                        return;
                    }
                    //跳转到用户详情
                    UserDetailsActivity.start(BaseActivity.getCurrentInstance(),item.getpUserId());
                }
            }), 3, 3 + name.length(),
                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_313538)), 3 + name.length(), 3 + name.length()+mhcontent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.te_pinglun_detail, ssb);
        } else {
            //用户评论内容
            helper.setText(R.id.te_pinglun_detail, item.getCommentContent());
        }
        //头像点击事件
        helper.getView(R.id.img_pinglun_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A userId of 0 is treated as no user, so the tap does nothing.
                int userId = item.getUserId();
                if (userId==0){
                    return;
                }
                if (!UserSession.isLoggedIn()){
                    return;
                }
                //跳转到用户详情
                UserDetailsActivity.start(BaseActivity.getCurrentInstance(),userId);
            }
        });
        //老师级别
        if (item.getIsCoachV() ==1){
            // The tag is shown only when isCoachV is 1. It is hidden explicitly otherwise because
            // recycled rows keep the visibility from their last bind.
            helper.getView(R.id.img_level_tag).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.img_level_tag).setVisibility(View.GONE);
        }
        //用户vip标志
        ((VipStatusView)helper.getView(R.id.img_vip)).setStatus(item.getsVipStatus());

        ((TextView)helper.getView(R.id.te_pinglun_detail)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView)helper.getView(R.id.te_pinglun_detail)).setHighlightColor(mContext.getResources().getColor(R.color.transparent));
        //判断回复内容是否存在,
        if (item.getCommentNum()==0){
            helper.setGone(R.id.line_reply,false);
        }else {
            List<UserCommentVO> commentVOS = item.getCommentVOS();
            if (commentVOS != null && commentVOS.size() > 0) {
                helper.setGone(R.id.line_reply,true);
                //如果大于0条，显示第一条，点击更多跳转

                //设置第一条的显示样式
                UserCommentVO commentVO=commentVOS.get(0);
                helper.setText(R.id.te_recent_name,commentVO.getNickname()+"：");
                helper.setText(R.id.te_reply_detail,commentVO.getCommentContent());
            }else {
                helper.setGone(R.id.line_reply,false);
            }
        }
        //查看所有按钮点击事件
        helper.getView(R.id.te_see_alldetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole comment to the listener.
                commentListener.onSeeAllClick(item);
            }
        });
        // Registers these views for the base adapter's item-child click callback, which the
        // adapter's owner handles.
        helper.addOnClickListener(R.id.te_pinglun_detail);
        helper.addOnClickListener(R.id.rl_all);
    }

    /**
     * Of these callbacks, only onSeeAllClick is invoked from this adapter.
     */
    public interface CommentActionListener {
        void onCommentClick(UserCommentVO comment);

        void onCommentRangeClick(UserCommentVO comment, int start, int end);

        void onSeeAllClick(UserCommentVO comment);

        void onReplyClick(UserCommentVO comment, UserCommentVO reply, int position);
    }
    //自定义子类，去除下划线
    class ClickableSpanWrapper extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener wrappedListener;

        public ClickableSpanWrapper(View.OnClickListener wrappedListener) {
            this.wrappedListener = wrappedListener;
        }

        @Override public void onClick(View widget) {
            wrappedListener.onClick(widget);
        }

        //删除下划线
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
