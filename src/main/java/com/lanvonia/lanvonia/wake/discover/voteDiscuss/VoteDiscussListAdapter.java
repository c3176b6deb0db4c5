/*
 * Binds each vote-discussion row: avatar, title, a width-limited description, an optional comment
 * preview and two vote buttons whose tags carry their option objects. A full bind goes through
 * convert. A row notified with PAYLOAD_UPDATE_VOTE goes through convertPayloads and redraws only
 * the vote buttons, via bindVoteOptions. The description and both vote buttons are registered as
 * child clicks, which the list activity handles.
 */
package com.lanvonia.lanvonia.wake.discover.voteDiscuss;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.voteDiscuss.VoteDiscussBean;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.LimitTextView;

import java.util.List;

public class VoteDiscussListAdapter extends BaseQuickAdapter<VoteDiscussBean,BaseViewHolder> {

    public VoteDiscussListAdapter() {
        super(R.layout.view_vote_discuss_item);
    }
    @Override
    protected void convert(final BaseViewHolder helper, final VoteDiscussBean bean) {
        if (bean == null) return;

        // The avatar comes from the logged-in account in UserSession, not from the row's data.
        String u_icon_url = UserSession.getInstance().getUserAccount().u_icon_url;
        ImageView userHead = (ImageView) helper.getView(R.id.img_comment_user_head);
        ImageLoader.getInstance().displayImage(mContext, u_icon_url, userHead, R.mipmap.user_head);

        helper.setText(R.id.tv_vote_title, bean.title);

        //获取屏幕宽度 - dp 等于文本容器的宽度
        int width = DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dp2px(mContext, 54);
        ((LimitTextView)helper.getView(R.id.te_vote_detail)).setContentWidth(width);
        ((LimitTextView) helper.getView(R.id.te_vote_detail)).setCloseText(bean.description);
        ((LimitTextView) helper.getView(R.id.te_vote_detail)).setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text opens the detail screen for this row's id, started from the
                // activity that BaseActivity.getCurrentInstance returns.
                VoteDiscussDetailAct.start(BaseActivity.getCurrentInstance(), bean.id);
            }
        });

        // setGone with false hides the comment block when there is no comment text. Otherwise the
        // block shows the commenter's nickname, then a full-width colon, then the content.
        if(TextUtils.isEmpty(bean.commentContent)){
            helper.setGone(R.id.rlComment, false);
        }else {
            helper.setGone(R.id.rlComment, true);
            helper.setText(R.id.te_comment_detail, bean.commentContent);
            helper.setText(R.id.te_comment_user_name, bean.nickname + "：");
        }

        // The vote buttons are drawn by the same routine the payload path uses, so full and
        // partial binds draw them the same way.
        bindVoteOptions(helper, bean);

        // These ids are delivered to the activity's onItemChildClick.
        helper.addOnClickListener(R.id.te_vote_detail);
        helper.addOnClickListener(R.id.llVoteFavor);
        helper.addOnClickListener(R.id.llVoteOppose);
    }

    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, VoteDiscussBean item, @NonNull List<Object> payloads) {
        // Every payload is cast to Integer, so only integer payloads such as PAYLOAD_UPDATE_VOTE
        // may be sent to this adapter.
        for(Object payload : payloads){
            if((Integer) payload == PAYLOAD_UPDATE_VOTE){
                if(item == null) return;
                bindVoteOptions(helper, item);
            }
        }
    }

    /**
     * The list activity passes this payload to notifyItemChanged when only vote counts or status
     * changed.
     */
    public static final int PAYLOAD_UPDATE_VOTE = 520;

    private void bindVoteOptions(BaseViewHolder helper, VoteDiscussBean bean) {
        // Needs at least two options: index 0 fills the favor button and index 1 the oppose
        // button. With fewer, the texts and tags keep whatever the recycled view last showed.
        if (bean.wvoteOptionVos != null && bean.wvoteOptionVos.size() >= 2) {
            helper.setText(R.id.tvVoteFavorOption, bean.wvoteOptionVos.get(0).name);
            helper.setText(R.id.tvVoteFavorNum, bean.wvoteOptionVos.get(0).number + "人参与");
            helper.getView(R.id.llVoteFavor).setTag(bean.wvoteOptionVos.get(0));

            helper.setText(R.id.tvVoteOpposeOption, bean.wvoteOptionVos.get(1).name);
            helper.setText(R.id.tvVoteOpposeNum, bean.wvoteOptionVos.get(1).number + "人参与");
            helper.getView(R.id.llVoteOppose).setTag(bean.wvoteOptionVos.get(1));
        }

        // Status 0 means not yet voted, so both buttons stay clickable. Any nonzero status
        // disables both, highlighting favor for 1 and oppose for every other value.
        if (bean.status == 0) {
            helper.getView(R.id.llVoteFavor).setEnabled(true);
            helper.getView(R.id.llVoteOppose).setEnabled(true);
            //还未投票
            helper.getView(R.id.llVoteFavor).setBackgroundResource(R.drawable.vote_favor_selector);
            helper.getView(R.id.llVoteOppose).setBackgroundResource(R.drawable.vote_oppose_selector);
        } else {
            helper.getView(R.id.llVoteFavor).setEnabled(false);
            helper.getView(R.id.llVoteOppose).setEnabled(false);
            //已经投票 status = 1 支持，status = 2 反对
            if (bean.status == 1) {
                helper.getView(R.id.llVoteFavor).setBackgroundResource(R.mipmap.icon_vote_favor3);
                helper.getView(R.id.llVoteOppose).setBackgroundResource(R.drawable.vote_oppose_selector);
            } else {
                helper.getView(R.id.llVoteFavor).setBackgroundResource(R.drawable.vote_favor_selector);
                helper.getView(R.id.llVoteOppose).setBackgroundResource(R.mipmap.icon_vote_oppose3);
            }
        }
    }
}
