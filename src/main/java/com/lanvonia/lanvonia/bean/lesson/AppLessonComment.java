/*
 * Models one comment on a lesson, including who wrote it and the reply it answers, and converts it
 * into the shared CommonComment type. The membership fields it copies (is_svip, has_been_svip,
 * u_svip_expire_at, coach_v_status) come from BaseUserBean.
 */
package com.lanvonia.lanvonia.bean.lesson;

import com.lanvonia.lanvonia.bean.user.BaseUserBean;
import com.lanvonia.lanvonia.bean.vo.Mapper;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.comment.entity.CommonComment;

import java.io.Serializable;

public class AppLessonComment extends BaseUserBean implements Mapper<CommonComment>, Serializable {
    public long id;
    public long user_id;
    public long lesson_id;
    public String lesson_comment_content;
    public long lesson_comment_create_at;
    public long lesson_comment_update_at;
    /**
     * Not copied by transform(), so it does not reach the CommonComment; the same holds for
     * lesson_comment_update_at and lesson_comment_reported_type.
     */
    public boolean isChoice;
    public String u_icon_url;
    public String nickname;

    // 回复信息
    public long userb_id;
    public String userb_nickname;
    public long lesson_comment_reply_cmmid;
    public int lesson_comment_reported_type;

    /**
     * 是否是当前用户发布的评论
     */
    public boolean isMe() {
        // Compares against the session's current user id each time it is called, so the answer
        // follows whoever is logged in when it runs.
        return user_id == UserSession.getInstance().getUserId();
    }

    @Override
    public CommonComment transform() {
        // Builds a new CommonComment on every call. lesson_id becomes targetId, id becomes
        // commentId, and lesson_comment_reply_cmmid becomes reply_comment_id.
        CommonComment commonComment = new CommonComment();
        commonComment.targetId = lesson_id;
        commonComment.commentId = id;
        commonComment.comment_content = lesson_comment_content;
        commonComment.create_at = lesson_comment_create_at;
        commonComment.user_id = user_id;
        commonComment.nickname = nickname;
        commonComment.u_icon_url = u_icon_url;
        commonComment.is_svip = is_svip;
        commonComment.has_been_svip = has_been_svip;
        commonComment.u_svip_expire_at = u_svip_expire_at;
        commonComment.coach_v_status = coach_v_status;
        commonComment.userb_id = userb_id;
        commonComment.userb_nickname = userb_nickname;
        commonComment.reply_comment_id = lesson_comment_reply_cmmid;
        return commonComment;
    }
}
