/*
 * One comment with author display fields and its nested replies.
 */
package com.lanvonia.lanvonia.bean.voteDiscuss;

import java.util.List;

public class VoteCommentBean {
    public int id;
    public int voteId;
    public int userId;
    public String commentContent;
    /**
     * Numeric here, unlike the String createTime of reply entries.
     */
    public long createTime;

    public String nickname;
    public String uIconUrl;
    public int followStatus;
    public List<VoteCommentReplyBean> voteReplyCommentVoList;
}
