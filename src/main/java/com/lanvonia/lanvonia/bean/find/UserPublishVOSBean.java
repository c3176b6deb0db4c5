/*
 * Holds one published post: author fields, counters, cover image and ratio, optional lesson and
 * video details, a single comment's id, nickname and text, and the post's images. Besides plain
 * accessors, getShareBean turns the post into a ShareBean, choosing a URL template by type.
 * currentImgIndex keeps per-item display state that starts at 1. SelectedPublishBean reads
 * coverRatio and UserPublishVOSEntity reads type to pick row layouts, so both values drive how the
 * post is shown.
 */
package com.lanvonia.lanvonia.bean.find;

import android.text.TextUtils;

import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.config.UrlConstants;

import java.util.List;

public class UserPublishVOSBean {

    private String content;
    /**
     * An int code that getShareBean switches on and UserPublishVOSEntity copies as the adapter
     * item type. getShareBean fills in a share only for 1 and 3.
     */
    private int type;//动态类型
    private int userPublishId;
    private int userId;
    /**
     * Public and without accessors, so callers set and read it directly.
     */
    public int status;

    private String nickname;//昵称

    private int browseNum;//浏览量
    private int favourNum;//点赞数量
    private String coverImgUrl;//封面图地址
    /**
     * SelectedPublishBean matches this as exact text against 1:1, 3:4, 3:2 and 9:16. Any other
     * value, including null, gets the 1:1 layout.
     */
    private String coverRatio;//封面显示比例
    private int imgNumber;//发表的动态中包含图片数量


    private int fansStatus;//关注状态
    private int isCoachV;//Coach V 状态
    /**
     * This field has two getter/setter pairs, getsVipStatus/setsVipStatus and
     * getSVipStatus/setSVipStatus, and both read and write this same field.
     */
    private int sVipStatus;//S VIP 状态
    private String uIconUrl;//用户图像地址

    /**
     * Held as a long, and the class does no conversion, so any formatting happens wherever it is
     * read.
     */
    private long createTime;//发表动态的时间
    private int favourStatus;//当前用户的点赞状态
    private int commentNum;//评论数量
    /**
     * commentId, commentNickname and commentContent describe one comment carried inline with the
     * post, not a list of comments.
     */
    private int commentId;//评论ID

    private int shareNum;

    //lesson
    private String lessonName;//课程日志的课程名称
    private int lessonParentId; //课程ID(系列课)
    private int lessonCompletedAmount; //课程完成量
    private int lessonId;//课程ID(视频)
    private int clockDays;//打卡天数
    private int lessonCategory;//课程类型


    //video
    private int playLength;//视频播放时间

    private String commentNickname;//评论的昵称
    private String commentContent;//评论的内容

    /**
     * Null until set. imgNumber is a separate field, and nothing here keeps it equal to this
     * list's size.
     */
    private List<UserPublishImgVOSBean> userPublishImgVOS;

    //当前显示的图片序号
    private int currentImgIndex = 1;


    public int getFansStatus() {
        return fansStatus;
    }

    public void setFansStatus(int fansStatus) {
        this.fansStatus = fansStatus;
    }


    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }



    public int getFavourStatus() {
        return favourStatus;
    }

    public void setFavourStatus(int favourStatus) {
        this.favourStatus = favourStatus;
    }

    public int getsVipStatus() {
        return sVipStatus;
    }

    public void setsVipStatus(int sVipStatus) {
        this.sVipStatus = sVipStatus;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentNickname() {
        return commentNickname;
    }

    public void setCommentNickname(String commentNickname) {
        this.commentNickname = commentNickname;
    }


    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getCoverRatio() {
        return coverRatio;
    }

    public void setCoverRatio(String coverRatio) {
        this.coverRatio = coverRatio;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getFavourNum() {
        return favourNum;
    }

    public void setFavourNum(int favourNum) {
        this.favourNum = favourNum;
    }

    public int getImgNumber() {
        return imgNumber;
    }

    public void setImgNumber(int imgNumber) {
        this.imgNumber = imgNumber;
    }

    public int getIsCoachV() {
        return isCoachV;
    }

    public void setIsCoachV(int isCoachV) {
        this.isCoachV = isCoachV;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSVipStatus() {
        return sVipStatus;
    }

    public void setSVipStatus(int sVipStatus) {
        this.sVipStatus = sVipStatus;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUIconUrl() {
        return uIconUrl;
    }

    public void setUIconUrl(String uIconUrl) {
        this.uIconUrl = uIconUrl;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserPublishId() {
        return userPublishId;
    }

    public void setUserPublishId(int userPublishId) {
        this.userPublishId = userPublishId;
    }

    public List<UserPublishImgVOSBean> getUserPublishImgVOS() {
        return userPublishImgVOS;
    }

    public void setUserPublishImgVOS(List<UserPublishImgVOSBean> userPublishImgVOS) {
        this.userPublishImgVOS = userPublishImgVOS;
    }


    /**
     * Starts at 1 because of the field's initializer. If used as an index into userPublishImgVOS,
     * subtract 1.
     */
    public int getCurrentImgIndex() {
        return currentImgIndex;
    }

    public void setCurrentImgIndex(int currentImgIndex) {
        this.currentImgIndex = currentImgIndex;
    }


    public int getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }


    public int getClockDays() {
        return clockDays;
    }

    public void setClockDays(int clockDays) {
        this.clockDays = clockDays;
    }

    public int getLessonCategory() {
        return lessonCategory;
    }

    public void setLessonCategory(int lessonCategory) {
        this.lessonCategory = lessonCategory;
    }

    public int getLessonCompletedAmount() {
        return lessonCompletedAmount;
    }

    public void setLessonCompletedAmount(int lessonCompletedAmount) {
        this.lessonCompletedAmount = lessonCompletedAmount;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getLessonParentId() {
        return lessonParentId;
    }

    public void setLessonParentId(int lessonParentId) {
        this.lessonParentId = lessonParentId;
    }

    public int getPlayLength() {
        return playLength;
    }

    public void setPlayLength(int playLength) {
        this.playLength = playLength;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    /**
     * Builds a new ShareBean on each call. For type 1 it formats userPublishId into
     * UrlConstants.findDynamicUrl, and for type 3 into findVideoUrl. Both cases then set the same
     * fixed title, the content, the cover image for both image fields, and a share text of content
     * plus a fixed suffix. Example: type 3 with id 42 gets its URL from findVideoUrl formatted
     * with 42. Any other type returns a ShareBean with none of these fields set.
     */
    public ShareBean getShareBean() {
        ShareBean shareBean = new ShareBean();
        switch (type) {
            case 1:
                shareBean.url = String.format(UrlConstants.findDynamicUrl, userPublishId);
                shareBean.title = "学瑜伽上Zenfit";
                // Writes the fallback text into the content field itself, not only into the share.
                // After this call, getContent returns the fallback instead of the empty or null
                // value.
                if (TextUtils.isEmpty(content)) {
                    content = "瑜伽改变生活";
                }
                shareBean.content = content;
                // The chained assignment sets imageUrl first and then thumbImageUrl, both to
                // coverImgUrl, which may be null.
                shareBean.thumbImageUrl = shareBean.imageUrl = coverImgUrl;
                shareBean.shareText = content + "@Zenfit ";
                break;
            case 3:
                shareBean.url = String.format(UrlConstants.findVideoUrl, userPublishId);
                shareBean.title = "学瑜伽上Zenfit";
                if (TextUtils.isEmpty(content)) {
                    content = "瑜伽改变生活";
                }
                shareBean.content = content;
                shareBean.thumbImageUrl = shareBean.imageUrl = coverImgUrl;
                shareBean.shareText = content + "@Zenfit ";
                break;
            // Other types, such as 2, leave url, title, content and the image fields at whatever a
            // new ShareBean holds.
            default:
                break;
        }
        return shareBean;
    }
}
