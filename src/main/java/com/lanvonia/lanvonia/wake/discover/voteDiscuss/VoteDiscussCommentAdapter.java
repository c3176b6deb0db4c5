/*
 * Renders the replies under one vote comment, one row each: convert casts every item to
 * VoteCommentReplyBean, and bindReply writes the nickname followed by a full-width colon and then
 * the reply text.
 */
package com.lanvonia.lanvonia.wake.discover.voteDiscuss;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.voteDiscuss.VoteCommentReplyBean;

public class VoteDiscussCommentAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object voteCommentReplyBean) {
        // The cast throws ClassCastException if the data list holds any other type.
        bindReply(baseViewHolder, (VoteCommentReplyBean) voteCommentReplyBean);
    }

    public VoteDiscussCommentAdapter() {
        super(R.layout.view_vote_comment_reply_item);
    }

    protected void bindReply(BaseViewHolder helper, VoteCommentReplyBean item) {
        helper.setText(R.id.tv_user_name, item.nickname + "：");
        helper.setText(R.id.tv_user_reply, item.replyComment);
    }
}
