/*
 * Renders each top-level comment of a vote discussion: avatar, nickname, formatted time, text, and
 * a nested list of its replies shown through a VoteDiscussCommentAdapter. convert casts each item
 * to VoteCommentBean and hands it to bindComment. Clicks on the avatar, the comment text and the
 * follow view are reported as child clicks, which VoteDiscussDetailAct handles.
 */
package com.lanvonia.lanvonia.wake.discover.voteDiscuss;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.voteDiscuss.VoteCommentBean;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

import java.util.ArrayList;

public class VoteDiscussDetailAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object voteCommentBean) {
        bindComment(baseViewHolder, (VoteCommentBean) voteCommentBean);
    }

    public VoteDiscussDetailAdapter() {
        super(R.layout.view_vote_comment_item);
    }

    protected void bindComment(BaseViewHolder helper, VoteCommentBean item) {
        if (item == null) {
            return;
        }
        ImageView userHead = (ImageView) helper.getView(R.id.cuser_head);
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, item.uIconUrl, userHead, R.mipmap.user_head);
        helper.setText(R.id.user_name, item.nickname);

        // createTime is integer-divided by 1000 before formatting, so 1234567 becomes 1234.
        helper.setText(R.id.update_times, DateUtils.formatTime(item.createTime / 1000L));
        helper.setText(R.id.user_say, item.commentContent);


        RecyclerView replyRecycler = (RecyclerView) helper.getView(R.id.replyRecycler);
        // Each bind builds a fresh inner adapter, replacing whatever a recycled holder showed
        // before.
        VoteDiscussCommentAdapter commentAdapter = new VoteDiscussCommentAdapter();
        replyRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        replyRecycler.setAdapter(commentAdapter);
        if (item.voteReplyCommentVoList != null && !item.voteReplyCommentVoList.isEmpty()) {
            replyRecycler.setVisibility(View.VISIBLE);
            commentAdapter.setNewData(item.voteReplyCommentVoList);
        } else {
            // A null list is replaced by an empty one stored on the item itself, so a reply the
            // activity adds later lands in the same list this inner adapter shows.
            if (item.voteReplyCommentVoList == null) {
                item.voteReplyCommentVoList = new ArrayList<>();
            }
            commentAdapter.setNewData(item.voteReplyCommentVoList);
            replyRecycler.setVisibility(View.GONE);
        }

        // These ids reach the activity's onItemChildClick along with the item's data index.
        helper.addOnClickListener(R.id.cuser_head);
        helper.addOnClickListener(R.id.user_say);
        helper.addOnClickListener(R.id.tv_follow_user);
    }
}
