/*
 * Represents either a live comment or a mini-homework entry in one class; type, defaulting to
 * TYPE_COMMENT, is returned as the adapter item type to pick the row layout. isMe compares user_id
 * with the session's user, and transform maps the comment fields and inherited membership fields
 * onto a CommonComment for shared comment views.
 */
package com.lanvonia.lanvonia.wake.liveyoga.bean;

import android.support.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvonia.lanvonia.bean.user.BaseUserBean;
import com.lanvonia.lanvonia.bean.vo.Mapper;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.comment.entity.CommonComment;

import java.io.Serializable;

/**
 * 一直播评论与小作业
 */
@Keep
public class AppLive2BaseCommentAndHomeworkBean extends BaseUserBean implements MultiItemEntity, Mapper<CommonComment>, Serializable {

    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_HOMEWORK = 2;
    public long id;
    public long live2_id;

    // 多级评论 被评论ID
    public long userb_id;
    // 多级评论 被评论昵称
    public String userb_nickname;
    // 回复的评论id
    public long live2_comment_reply_cmmid;

    public long user_id;

    public long live2_comment_create_at;

    public long live2_mini_homework_create_at;

    public String live2_comment_content;

    public String live2_mini_homework_content;

    public String nickname;
    public String u_icon_url;

    /**
     * Stays TYPE_COMMENT unless the parser or caller sets it, so homework rows need type set to
     * TYPE_HOMEWORK to get their own layout.
     */
    public int type = TYPE_COMMENT;  //comment or homework

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * 是不是我的评论
     */
    public boolean isMe() {
        return this.user_id == UserSession.getInstance().getUserId();
    }


    /**
     * 转换为common评论
     */
    @Override
    public CommonComment transform() {
        CommonComment at = new CommonComment();
        at.targetId = this.live2_id;
        at.commentId = this.id;
        // Only comment fields are mapped; a homework item transformed here carries none of its
        // live2_mini_homework content or time.
        at.comment_content = this.live2_comment_content;
        at.create_at = this.live2_comment_create_at;

        at.user_id = this.user_id;
        at.nickname = this.nickname;
        at.u_icon_url = this.u_icon_url;
        at.is_svip = this.is_svip;
        at.has_been_svip = this.has_been_svip;
        at.u_svip_expire_at = this.u_svip_expire_at;
        at.coach_v_status = this.coach_v_status;

        at.userb_id = this.userb_id;
        at.userb_nickname = this.userb_nickname;
        at.reply_comment_id = this.live2_comment_reply_cmmid;

        return at;
    }
}
