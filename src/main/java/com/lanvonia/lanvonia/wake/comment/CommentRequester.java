/*
 * Forwards comment actions to CommentApi, filling in commentType and targetId from the
 * CommentActivity it was built with and passing that activity along with each caller's callback.
 * buildReply assembles a local CommonComment authored by the signed-in user, optionally aimed at
 * an existing comment, and replyToComment sends such an object.
 */
package com.lanvonia.lanvonia.wake.comment;

import com.lanvonia.lanvonia.api.CommentApi;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.comment.entity.CommonComment;

public class CommentRequester {

    private CommentActivity activity;

    public CommentRequester(CommentActivity activity) {
        this.activity = activity;
    }

    /**
     * type is passed through unchanged as the fetch type argument.
     */
    public void sendCommentByType(int type, HttpCallback callback) {
        CommentApi.fetchComments(activity.commentType, activity.targetId, type, activity, callback);
    }

    public void sendCommentText(String text, HttpCallback callback) {
        CommentApi.addComment(activity.commentType, activity.targetId, text, activity, callback);
    }

    /**
     * Reads content, reply target user, replied comment id and its content from the object, so it
     * expects one made by buildReply with comment_content filled in.
     */
    public void replyToComment(CommonComment reply, HttpCallback callback) {
        CommentApi.addCommentOrReply(activity.commentType, activity.targetId, reply.comment_content, reply.userb_id, reply.reply_comment_id, reply.reply_comment_content, activity, callback);
    }

    /**
     * Calls deleteComment for the given id under the activity's comment type and target.
     */
    public void sendCommentForId(long commentId, HttpCallback callback) {
        CommentApi.deleteComment(activity.commentType, activity.targetId, commentId, activity, callback);
    }

    /**
     * Calls reportComment with the report type and sectionId passed through in that order after
     * the target id.
     */
    public void sendCommentWithType(long sectionId, int type, HttpCallback callback) {
        CommentApi.reportComment(activity.commentType, type, activity.targetId, sectionId, activity, callback);
    }

    /**
     * The account fields are read without a null check, so a signed-in user is required; with a
     * null reply the result is a plain comment, and commentId, create_at and comment_content keep
     * their defaults for the caller to fill.
     */
    public CommonComment buildReply(CommonComment reply) {
        CommonComment newComment = new CommonComment();
        newComment.targetId = activity.targetId;
        UserAccount account = UserSession.getInstance().getUserAccount();
        newComment.user_id = account.id;
        newComment.nickname = account.nickname;
        newComment.u_icon_url = account.u_icon_url;

        newComment.coach_v_status = account.coach_v_status;
        newComment.is_svip = account.is_svip;
        newComment.has_been_svip = account.has_been_svip;
        if (reply != null) {
            newComment.userb_id = reply.user_id;
            newComment.userb_nickname = reply.nickname;
            newComment.reply_comment_id = reply.commentId;
            newComment.reply_comment_content = reply.comment_content;
        }
        return newComment;
    }

}
