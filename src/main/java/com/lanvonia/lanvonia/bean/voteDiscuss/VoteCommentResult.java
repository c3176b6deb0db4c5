/*
 * Response holding one comment entry and one reply entry beside the base fields.
 */
package com.lanvonia.lanvonia.bean.voteDiscuss;

import com.lanvonia.lanvonia.bean.BaseResponse;

public class VoteCommentResult extends BaseResponse {
    public VoteCommentBean userCommentVo;
    public VoteCommentReplyBean replyCommentVo;
}
