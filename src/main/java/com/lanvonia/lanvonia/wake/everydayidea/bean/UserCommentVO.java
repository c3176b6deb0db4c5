/*
 * Models one comment with its author, the user it answers, display flags held as ints, a reply
 * count and a nested list of replies of the same type, so a comment and its replies form one tree.
 * It implements Serializable, so the whole tree can go through Java serialization as long as the
 * concrete list in commentVOS is serializable too. Some setters return this for chaining, while
 * others return void.
 */
package com.lanvonia.lanvonia.wake.everydayidea.bean;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class UserCommentVO implements Serializable{

    /**
     * 	当前评论是否是自己发布
     */
    private int isOwn;

    /**
     * 	每日悟点评论ID
     */
    private int id;

    /**
     * 	用户ID
     */
    private int userId;
    /**
     * 	发布时间
     */
    private long createTime;
    /**
     * 	用户昵称
     */
    private String nickname;
    /**
     * 		用户头像地址
     */
    private String uIconUrl;
    /**
     * 	评论内容
     */
    private String commentContent;
    /**
     * 	被评论用户ID
     */
    private int pUserId;
    /**
     * 	被评论用户昵称
     */
    private String pNickname;
    /**
     * 	用户会员状态
     */
    private int sVipStatus;

    /**
     * 教练认证
     *
     */
    private int isCoachV;
    /**
     *  是否高亮
     */
    private int isHighlight;


    /**
     * 	唤醒徽章
     */
    private int isWakeUp;

    /**
     * 	回复数量
     */
    private int commentNum;

    /**
     * 	回复列表
     */
    private List<UserCommentVO> commentVOS;

    public int getIsOwn() {
        return isOwn;
    }

    public void setIsOwn(int isOwn) {
        this.isOwn = isOwn;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getuIconUrl() {
        return uIconUrl;
    }

    public void setuIconUrl(String uIconUrl) {
        this.uIconUrl = uIconUrl;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    /**
     * Accessors for the p- and s-prefixed fields keep the prefix lowercase, as in getpUserId and
     * getsVipStatus.
     */
    public int getpUserId() {
        return pUserId;
    }

    public UserCommentVO setpUserId(int pUserId) {
        this.pUserId = pUserId;
        return this;
    }

    public String getpNickname() {
        return pNickname;
    }

    public UserCommentVO setpNickname(String pNickname) {
        this.pNickname = pNickname;
        return this;
    }

    public int getsVipStatus() {
        return sVipStatus;
    }

    public void setsVipStatus(int sVipStatus) {
        this.sVipStatus = sVipStatus;
    }

    public int getIsCoachV() {
        return isCoachV;
    }

    public void setIsCoachV(int isCoachV) {
        this.isCoachV = isCoachV;
    }

    public int getIsHighlight() {
        return isHighlight;
    }

    public void setIsHighlight(int isHighlight) {
        this.isHighlight = isHighlight;
    }

    public int getIsWakeUp() {
        return isWakeUp;
    }

    public void setIsWakeUp(int isWakeUp) {
        this.isWakeUp = isWakeUp;
    }

    public int getCommentNum() {
        return commentNum;
    }

    /**
     * commentNum is set separately and is not derived from the size of commentVOS, so the two can
     * differ.
     */
    public UserCommentVO setCommentNum(int commentNum) {
        this.commentNum = commentNum;
        return this;
    }

    /**
     * Returns the live list reference, which may be null; changes made through it show up in this
     * comment.
     */
    public List<UserCommentVO> getCommentVOS() {
        return commentVOS;
    }

    /**
     * Returns this for chaining, as do the setters for pUserId, pNickname, commentNum and
     * isdeleteone.
     */
    public UserCommentVO setCommentVOS(List<UserCommentVO> commentVOS) {
        this.commentVOS = commentVOS;
        return this;
    }

    //是否删除
    private boolean isdeleteone;

    /**
     * The flag defaults to false and is changed only through setIsdeleteone, which returns this.
     */
    public boolean isIsdeleteone() {
        return isdeleteone;
    }

    public UserCommentVO setIsdeleteone(boolean isdeleteone) {
        this.isdeleteone = isdeleteone;
        return this;
    }
}
