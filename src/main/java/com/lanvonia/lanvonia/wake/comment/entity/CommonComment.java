/*
 * Shared comment model that the lesson, live and view responses map into, holding author fields
 * and optional reply-target fields; isMe compares the author id with the session user id.
 */
package com.lanvonia.lanvonia.wake.comment.entity;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.user.BaseUserBean;
import com.lanvonia.lanvonia.user.UserSession;

@Keep
public class CommonComment extends BaseUserBean {

    public long commentId;
    public long targetId;
    public long user_id;
    /**
     * userb_id, userb_nickname and the reply_comment fields describe the comment being answered;
     * buildReply leaves them at defaults for plain comments.
     */
    public long userb_id;
    public String comment_content;
    public long create_at;
    public String nickname;
    public String userb_nickname;
    public String u_icon_url;
    public long reply_comment_id;
    public String reply_comment_content;

    public boolean isMe() {
        return user_id == UserSession.getInstance().getUserId();
    }
}
