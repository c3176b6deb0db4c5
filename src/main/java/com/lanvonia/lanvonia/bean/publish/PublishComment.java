/*
 * One comment on a published post, with its author, a second user named by the userb fields, and
 * publish_comment_reply_cmmid. isMe ties the comment to the current session.
 */
package com.lanvonia.lanvonia.bean.publish;

import com.lanvonia.lanvonia.bean.user.BaseUserBean;
import com.lanvonia.lanvonia.user.UserSession;

public class PublishComment extends BaseUserBean {
    public long id;
    public long publish_id;

    public long getId() {
        return id;
    }

    public long getPublish_id() {
        return publish_id;
    }

    public String getPublish_comment_content() {
        return publish_comment_content;
    }

    public long getPublish_comment_create_at() {
        return publish_comment_create_at;
    }

    public String getNickname() {
        return nickname;
    }

    public String getU_icon_url() {
        return u_icon_url;
    }

    public String getUserb_nickname() {
        return userb_nickname;
    }

    public long getPublish_comment_reply_cmmid() {
        return publish_comment_reply_cmmid;
    }

    public String publish_comment_content;
    public long user_id;
    public long userb_id;
    public String userb_nickname;
    public long publish_comment_reply_cmmid;
    public long publish_comment_create_at;

    public String nickname;
    public String u_icon_url;

    /**
     * Compares against the user id held by UserSession at call time, so the answer changes when
     * the session's user changes; an unset user_id reads 0.
     */
    public boolean isMe(){
        return user_id==UserSession.getInstance().getUserId();
    }
}
