/*
 * Describes one video item: its text, images, counters and, for each of four resolutions, a file
 * path, a streaming path and a size string. getVideos turns those resolution triples into AppVideo
 * entries ordered from 1080p down to 360p, and skips any resolution whose paths are empty.
 * getShareBean copies the wShare data into a new ShareBean, with a link built from the id the
 * caller passes. Both methods build new objects on each call and change no fields here.
 */
package com.lanvonia.lanvonia.wake.everydayidea.bean;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.bean.lesson.AliPlayInfo;
import com.lanvonia.lanvonia.bean.lesson.AppVideo;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.wake.practice.trainningclub.bean.TrainningClubShareBean;

import java.util.ArrayList;
import java.util.List;

@Keep
public class DailySimpleVO {

    /**
     * 	每日悟点ID
     */
    private int dailyItemId;
    /**
     * 	阶段名称
     */
    private String phase;
    /**
     * 	视频名称
     */
    private String vedioName;
    /**
     * 	视频简介
     */
    private String vedioIntroduction;
    /**
     * 	引导图片
     */
    private String dirImg;
    /**
     * 	是否新视频
     */
    private int isNew;
    /**
     * 	是否是当前一期
     */
    private int isCurrent;
    /**
     * 	封面图片地址
     */
    private String coverImg;
    /**
     * 		视频时长
     */
    private long lengthTime;
    /**
     * 	播放次数
     */
    private long playNum;


    /**
     * getVideos reads each resolution's three fields together. The path and media path must both
     * be non-empty for that resolution to be listed, and the size string must then parse as an
     * int.
     */
    private String vedio360pPath;
    private String vedio360pMediaPath;
    private String vedio360pSize;
    private String vedio540pPath;
    private String vedio540pMediaPath;
    private String vedio540pSize;
    private String vedio720pPath;
    private String vedio720pMediaPath;
    private String vedio720pSize;
    private String vedio1080pPath;
    private String vedio1080pMediaPath;
    private String vedio1080pSize;


    /**
     * getVideos and getShareBean do not read this field; getVideos builds its list only from the
     * resolution fields above.
     */
    public AliPlayInfo videoVO;

    public long getPlayNum() {
        return playNum;
    }

    /**
     * Returns this so calls can be chained, unlike the other setters here, which return void.
     */
    public DailySimpleVO setPlayNum(long playNum) {
        this.playNum = playNum;
        return this;
    }

    public int getDailyItemId() {
        return dailyItemId;
    }

    public void setDailyItemId(int dailyItemId) {
        this.dailyItemId = dailyItemId;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getVedioName() {
        return vedioName;
    }

    public void setVedioName(String vedioName) {
        this.vedioName = vedioName;
    }

    public String getVedioIntroduction() {
        return vedioIntroduction;
    }

    public void setVedioIntroduction(String vedioIntroduction) {
        this.vedioIntroduction = vedioIntroduction;
    }

    public String getDirImg() {
        return dirImg;
    }

    public void setDirImg(String dirImg) {
        this.dirImg = dirImg;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    /**
     * Boxes the int field, so the result is never null; it is 0 when nothing was set.
     */
    public Integer getIsCurrent() {
        return isCurrent;
    }

    /**
     * Unboxes into the int field, so passing null throws NullPointerException.
     */
    public void setIsCurrent(Integer isCurrent) {
        this.isCurrent = isCurrent;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    /**
     * Boxes the long field, so the result is never null.
     */
    public Long getLengthTime() {
        return lengthTime;
    }

    /**
     * Unboxes into the long field, so passing null throws NullPointerException.
     */
    public void setLengthTime(Long lengthTime) {
        this.lengthTime = lengthTime;
    }

    public String getVedio360pPath() {
        return vedio360pPath;
    }

    public void setVedio360pPath(String vedio360pPath) {
        this.vedio360pPath = vedio360pPath;
    }

    public String getVedio360pMediaPath() {
        return vedio360pMediaPath;
    }

    public void setVedio360pMediaPath(String vedio360pMediaPath) {
        this.vedio360pMediaPath = vedio360pMediaPath;
    }

    public String getVedio360pSize() {
        return vedio360pSize;
    }

    public void setVedio360pSize(String vedio360pSize) {
        this.vedio360pSize = vedio360pSize;
    }

    public String getVedio540pPath() {
        return vedio540pPath;
    }

    public void setVedio540pPath(String vedio540pPath) {
        this.vedio540pPath = vedio540pPath;
    }

    public String getVedio540pMediaPath() {
        return vedio540pMediaPath;
    }

    public void setVedio540pMediaPath(String vedio540pMediaPath) {
        this.vedio540pMediaPath = vedio540pMediaPath;
    }

    public String getVedio540pSize() {
        return vedio540pSize;
    }

    public void setVedio540pSize(String vedio540pSize) {
        this.vedio540pSize = vedio540pSize;
    }

    public String getVedio720pPath() {
        return vedio720pPath;
    }

    public void setVedio720pPath(String vedio720pPath) {
        this.vedio720pPath = vedio720pPath;
    }

    public String getVedio720pMediaPath() {
        return vedio720pMediaPath;
    }

    public void setVedio720pMediaPath(String vedio720pMediaPath) {
        this.vedio720pMediaPath = vedio720pMediaPath;
    }

    public String getVedio720pSize() {
        return vedio720pSize;
    }

    public void setVedio720pSize(String vedio720pSize) {
        this.vedio720pSize = vedio720pSize;
    }

    public String getVedio1080pPath() {
        return vedio1080pPath;
    }

    public void setVedio1080pPath(String vedio1080pPath) {
        this.vedio1080pPath = vedio1080pPath;
    }

    public String getVedio1080pMediaPath() {
        return vedio1080pMediaPath;
    }

    public void setVedio1080pMediaPath(String vedio1080pMediaPath) {
        this.vedio1080pMediaPath = vedio1080pMediaPath;
    }

    public String getVedio1080pSize() {
        return vedio1080pSize;
    }

    public void setVedio1080pSize(String vedio1080pSize) {
        this.vedio1080pSize = vedio1080pSize;
    }



    /**
     * getShareBean reads this field; when it is null, the returned ShareBean gets none of its
     * fields set here.
     */
    private TrainningClubShareBean wShare;//分享信息

    //生成分享内容
    public ShareBean getShareBean(long dailyId){
        // If wShare is null, the new ShareBean comes back holding only its constructor defaults.
        ShareBean shareBean = new ShareBean();
        if(wShare != null){
            // A non-empty wShare.link is used as a prefix and the id is appended as decimal text,
            // so link "L" with dailyId 42 gives "L42". Otherwise the id is formatted into
            // UrlConstants.trickDayShareUrl. The id comes from the parameter, not from the
            // dailyItemId field.
            if(!TextUtils.isEmpty(wShare.link)){
                shareBean.link = wShare.link + String.valueOf(dailyId);
            } else {
                shareBean.link = String.format(UrlConstants.trickDayShareUrl, dailyId);
            }
            // Title, content and image fields are copied as they are, nulls included.
            shareBean.title = wShare.title;
            shareBean.content = wShare.content;
            shareBean.imgUrl = wShare.imgUrl;
            shareBean.weiboImgUrl = wShare.weiboImgUrl;
            shareBean.weiboContent = wShare.weiboContent;
        }
        return shareBean;
    }

    //获取视频的集合
    public List<AppVideo> getVideos() {
        // Entries are added from highest to lowest resolution, so index 0 holds the best quality
        // present; with no usable resolution the list is empty, not null.
        List<AppVideo> appVideos = new ArrayList<>();
        // TextUtils.isEmpty treats null and "" alike. The size is parsed only after both paths
        // pass, and Integer.parseInt throws NumberFormatException if it is null or not numeric.
        if (!TextUtils.isEmpty(vedio1080pPath) && !TextUtils.isEmpty(vedio1080pMediaPath)) {
            AppVideo appVideo = new AppVideo();
            // Quality type 4 marks 1080p; the later branches use 3, 2 and 1 for 720p, 540p and
            // 360p.
            appVideo.setQualityName("超清").setQualityType(4).
                    setVedio_filename(vedio1080pPath).
                    setStream_media_filename(vedio1080pMediaPath).
                    setTotalsize(Integer.parseInt(vedio1080pSize));
            appVideos.add(appVideo);
        }
        // With only the 720p and 360p paths set, for example, the result has two entries with
        // quality types 3 then 1.
        if (!TextUtils.isEmpty(vedio720pPath) && !TextUtils.isEmpty(vedio720pMediaPath)) {
            AppVideo appVideo = new AppVideo();
            appVideo.setQualityName("高清").setQualityType(3).
                    setVedio_filename(vedio720pPath).
                    setStream_media_filename(vedio720pMediaPath).
                    setTotalsize(Integer.parseInt(vedio720pSize));
            appVideos.add(appVideo);
        }
        if (!TextUtils.isEmpty(vedio540pPath) && !TextUtils.isEmpty(vedio540pMediaPath)) {
            AppVideo appVideo = new AppVideo();
            appVideo.setQualityName("标清").setQualityType(2).
                    setVedio_filename(vedio540pPath).
                    setStream_media_filename(vedio540pMediaPath).
                    setTotalsize(Integer.parseInt(vedio540pSize));
            appVideos.add(appVideo);
        }
        if (!TextUtils.isEmpty(vedio360pPath) && !TextUtils.isEmpty(vedio360pMediaPath)) {
            AppVideo appVideo = new AppVideo();
            appVideo.setQualityName("流畅").setQualityType(1).
                    setVedio_filename(vedio360pPath).
                    setStream_media_filename(vedio360pMediaPath).
                    setTotalsize(Integer.parseInt(vedio360pSize));
            appVideos.add(appVideo);
        }
        return appVideos;
    }

    /**
     * Public flag that no method in this class reads or writes.
     */
    public boolean isseeselect;
}
