/*
 * Carries one published post's counts, author, comment and cover data, and adapts it to the video
 * list as a VideoListItem played from an STS source. The nested videoVO supplies the video id,
 * title and first-frame cover. The public credential fields supply the temporary keys.
 * getVidStsSource combines both into a new player source object each time it is called.
 */
package com.cydadex.net.bean;

import android.support.annotation.Keep;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.cydadex.sts.StsTokenInfo;
import com.cydadex.view.video.videolist.SourceType;
import com.cydadex.view.video.videolist.VideoListItem;

@Keep
public class LittleVideoVOSBean extends VideoListItem {
    private int browseNum;
    private String commentContent;
    private int commentId;
    private String commentNickname;
    private int commentNum;
    private String content;
    private String coverImgUrl;
    private String coverRatio;
    private long createTime;
    /**
     * Defaults to 1 rather than the int default 0 until setCurrentImgIndex runs; imgNumber is a
     * separate count that nothing here ties to it.
     */
    private int currentImgIndex = 1;
    private int fansStatus;
    private int favourNum;
    private int favourStatus;
    private int imgNumber;
    private int isCoachV;
    private String nickname;
    private int sVipStatus;
    private int shareNum;
    private int type;
    private String uIconUrl;
    private int userId;
    private int userPublishId;
    private VideoVOBean videoVO;

    public int getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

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

    /**
     * This pair and getSVipStatus/setSVipStatus below read and write the same sVipStatus field, so
     * a write through either spelling is seen by both getters.
     */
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

    public int getCurrentImgIndex() {
        return currentImgIndex;
    }

    public void setCurrentImgIndex(int currentImgIndex) {
        this.currentImgIndex = currentImgIndex;
    }

    public VideoVOBean getVideoVO() {
        return videoVO;
    }

    public void setVideoVO(VideoVOBean videoVO) {
        this.videoVO = videoVO;
    }

    @Override
    public SourceType getSourceType() {
        // Reports TYPE_STS for every item, which pairs with getVidStsSource below rather than a
        // URL source.
        return SourceType.TYPE_STS;
    }

    /**
     * Public credential fields that callers set directly. getVidStsSource reads accessKeyId,
     * accessKeySecret and securityToken, and expriedTime only goes into the StsTokenInfo it
     * builds.
     */
    public String accessKeyId;
    public String accessKeySecret;
    public String expriedTime;
    public String securityToken;
    public String url;
    public String contentStr;

    @Override
    public String getFirstFrame() {
        // Requires videoVO and its videoBase to be non-null, since the cover URL of the video base
        // is what this item reports as its first frame.
        return videoVO.getVideoBase().getCoverURL();
    }

    @Override
    public AliyunVidSts getVidStsSource() {
        // Arguments follow StsTokenInfo's constructor order (secret, token, expiration, id), not
        // the field order above; swapping them would put the secret where the key id belongs.
        final StsTokenInfo tokenInfo = new StsTokenInfo(
                accessKeySecret,
                securityToken,expriedTime,accessKeyId);
        // A fresh source is built on each call, so changes to the credential fields after one call
        // show up in the next.
        AliyunVidSts aliyunVidSts = new AliyunVidSts();
        // The video id and title come from the nested video base, so this method needs the same
        // non-null videoVO and videoBase as getFirstFrame.
        aliyunVidSts.setVid(videoVO.getVideoBase().getVideoId());
        aliyunVidSts.setAcId(tokenInfo.getAccessKeyId());
        aliyunVidSts.setAkSceret(tokenInfo.getAccessKeySecret());
        aliyunVidSts.setSecurityToken(tokenInfo.getSecurityToken());
        aliyunVidSts.setTitle(videoVO.getVideoBase().getTitle());
        // Quality is fixed to "HD" for every item, whatever the video offers.
        aliyunVidSts.setQuality("HD");
        return aliyunVidSts;
    }

    @Override
    public String getRatio() {
        // Returns the cover ratio string unchanged as the display ratio; it stays null until
        // setCoverRatio runs.
        return coverRatio;
    }

}
