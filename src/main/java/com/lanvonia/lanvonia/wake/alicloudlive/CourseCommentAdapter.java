/*
 * Binds course comment replies into rows inflated from view_alilive_comment; convert hands each
 * row to bindComment, a protected hook that subclasses can override.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.voteDiscuss.VoteCommentReplyBean;

public class CourseCommentAdapter extends BaseQuickAdapter<VoteCommentReplyBean,BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, VoteCommentReplyBean item) {
        bindComment(helper,item);
    }

    public CourseCommentAdapter() {
        super(R.layout.view_alilive_comment);
    }

    protected void bindComment(BaseViewHolder helper, VoteCommentReplyBean bean){

    }
}
