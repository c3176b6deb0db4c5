/*
 * Wraps a VideoListView filled through a VideoFeedAdapter and passes the host's calls straight to
 * it: data loading, refresh state, pause and resume, and listeners. Its one piece of its own logic
 * is updateStsToken, which writes new STS credentials into every loaded video bean and then
 * restarts the current video, so the player prepares it with those values.
 */
package com.cydadex.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cydadex.net.bean.LittleVideoVOSBean;
import com.cydadex.sts.StsTokenInfo;
import com.cydadex.view.feed.VideoFeedAdapter;
import com.cydadex.view.video.videolist.VideoListView;

import java.util.List;

/**
 * The short-video player screen's content: a VideoListView showing the feed through a
 * VideoFeedAdapter.
 */
public class AlivcLittleVideoPlayView extends FrameLayout {
    public VideoListView videoList;
    public VideoFeedAdapter feedAdapter;

    public AlivcLittleVideoPlayView(Context context) {
        this(context, null);
    }

    public AlivcLittleVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list and its adapter are built together, and the adapter is attached before the list
        // is added, so data calls work right after construction.
        videoList = new VideoListView(context);
        feedAdapter = new VideoFeedAdapter(context);
        videoList.setAdapter(feedAdapter);
        addView(videoList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnRefreshDataListener(VideoListView.RefreshListener listener) {
        videoList.setRefreshListener(listener);
    }

    public void setOnStsInfoExpiredListener(StsExpiredListener listener) {
        videoList.setStsExpiredListener(listener);
    }

    /**
     * Gives every video the new credentials and plays the current one again with them.
     */
    public void updateStsToken(StsTokenInfo tokenInfo) {
        if (tokenInfo == null) {
            return;
        }
        // Every loaded bean is updated, not only the current one, so videos prepared later carry
        // the new values too.
        for (LittleVideoVOSBean video : feedAdapter.getData()) {
            video.accessKeyId = tokenInfo.getAccessKeyId();
            video.accessKeySecret = tokenInfo.getAccessKeySecret();
            video.securityToken = tokenInfo.getSecurityToken();
            video.expriedTime = tokenInfo.getExpiration();
        }
        // An empty list is not replayed; startPlay would find no valid position in it.
        if (!feedAdapter.getData().isEmpty()) {
            videoList.replayCurrent();
        }
    }

    /**
     * Ends the spinner and any pending load-more when the host has no new data to give.
     */
    public void stopRefresh() {
        videoList.stopRefresh();
    }

    public void setVideoList(List<LittleVideoVOSBean> videos) {
        videoList.setData(videos);
    }

    public void appendVideoList(List<LittleVideoVOSBean> videos) {
        videoList.addMoreData(videos);
    }

    public void resumePlay() {
        videoList.onResume();
    }

    public void pausePlay() {
        videoList.onPause();
    }

    public void release() {
        videoList.release();
    }
}
