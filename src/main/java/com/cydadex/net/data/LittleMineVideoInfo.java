/*
 * Holds one page of a user's published videos: a total count and the list of entries. Each
 * VideoListBean is a VideoListItem, so a video list can show and play it directly. It reports an
 * STS source and uses its first-frame URL, or the cover when that is empty. It builds a player
 * source from its video id and the credentials that StsInfoManager has cached at the moment of the
 * call. Since credentials are read on each call, a source built before a token refresh keeps the
 * old keys.
 */
package com.cydadex.net.data;

import android.text.TextUtils;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.cydadex.sts.StsInfoManager;
import com.cydadex.sts.StsTokenInfo;
import com.cydadex.view.video.videolist.SourceType;
import com.cydadex.view.video.videolist.VideoListItem;

import java.util.List;

/**
 * A user's own published videos, one page of them.
 */
public class LittleMineVideoInfo {
    /**
     * Copied from the reply as given; nothing here checks it against the size of videoList.
     */
    private int total;
    private List<VideoListBean> videoList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoListBean> videoList) {
        this.videoList = videoList;
    }

    /**
     * One published video; it plays through the cached STS credentials.
     */
    public static class VideoListBean extends VideoListItem {
        /**
         * Separate from videoId; only videoId is passed to the player as the vid.
         */
        private String id;
        private String title;
        private String videoId;
        private String description;
        private String coverUrl;
        private String firstFrameUrl;
        private String status;
        private String censorStatus;
        private String narrowTranscodeStatus;
        private String creationTime;
        /**
         * Filled from the reply along with the video; nothing in this class reads it.
         */
        private LittleUserInfo user;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getFirstFrameUrl() {
            return firstFrameUrl;
        }

        public void setFirstFrameUrl(String firstFrameUrl) {
            this.firstFrameUrl = firstFrameUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCensorStatus() {
            return censorStatus;
        }

        public void setCensorStatus(String censorStatus) {
            this.censorStatus = censorStatus;
        }

        public String getNarrowTranscodeStatus() {
            return narrowTranscodeStatus;
        }

        public void setNarrowTranscodeStatus(String narrowTranscodeStatus) {
            this.narrowTranscodeStatus = narrowTranscodeStatus;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

        public LittleUserInfo getUser() {
            return user;
        }

        public void setUser(LittleUserInfo user) {
            this.user = user;
        }

        @Override
        public SourceType getSourceType() {
            return SourceType.TYPE_STS;
        }

        @Override
        public String getFirstFrame() {
            // A null or empty first-frame URL falls back to the cover URL, which may itself be
            // null.
            return TextUtils.isEmpty(firstFrameUrl) ? coverUrl : firstFrameUrl;
        }

        @Override
        public AliyunVidSts getVidStsSource() {
            // A new source is built on every call, so it picks up whatever credentials are cached
            // right now.
            StsTokenInfo tokenInfo = StsInfoManager.getInstance().getTokenInfo();
            AliyunVidSts vidSts = new AliyunVidSts();
            vidSts.setVid(videoId);
            vidSts.setTitle(title);
            // With nothing cached, the source carries only the vid and title and no keys.
            if (tokenInfo != null) {
                vidSts.setAcId(tokenInfo.getAccessKeyId());
                vidSts.setAkSceret(tokenInfo.getAccessKeySecret());
                vidSts.setSecurityToken(tokenInfo.getSecurityToken());
            }
            return vidSts;
        }

        @Override
        public String getRatio() {
            // No width-to-height ratio is known for these entries, so callers always get null.
            return null;
        }
    }
}
