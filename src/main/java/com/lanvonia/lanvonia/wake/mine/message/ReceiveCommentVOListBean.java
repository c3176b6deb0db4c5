/*
 * Read-only record of a received comment: the commenter, the comment text and time, the item it
 * was left on, and a nested comment object.
 */
package com.lanvonia.lanvonia.wake.mine.message;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.wake.everydayidea.bean.UserCommentVO;

/**
 * One comment that another user left on the current user's content (one row of
 * GetReceiveCommentBean). Stands in for the missing bean, with the fields its readers use.
 */
@Keep
public class ReceiveCommentVOListBean {

    private int id;
    private long userId;
    private String uIconUrl;
    private String nickname;
    private String commentContent;
    private long createTime;
    private int sourceType;
    private int sourceId;
    private String sourceName;
    private String sourceImageUrl;
    private int publishType;
    /**
     * May be null; getCommentVO returns the stored object without copying it.
     */
    private UserCommentVO commentVO;

    public int getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getUIconUrl() {
        return uIconUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getSourceId() {
        return sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceImageUrl() {
        return sourceImageUrl;
    }

    public int getPublishType() {
        return publishType;
    }

    public UserCommentVO getCommentVO() {
        return commentVO;
    }
}
