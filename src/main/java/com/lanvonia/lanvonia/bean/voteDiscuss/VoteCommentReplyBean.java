/*
 * One reply to a comment with its author nickname; createTime stays a raw string.
 */
package com.lanvonia.lanvonia.bean.voteDiscuss;

public class VoteCommentReplyBean {
    public int id;
    public int voteId;
    public int userId;
    public String replyComment;
    public String createTime;

    public String nickname;
}
