/*
 * Minimal BaseVideoPlayerActivity that plays one fixed online stream with the player controls
 * disabled. The other overrides return neutral values or empty results, or do nothing. As a
 * result, no lesson data, duration saving, quality choice, ads or title take part.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.content.Context;
import android.content.Intent;

import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.BaseVideoPlayerActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.PlaySource;

import java.util.ArrayList;
import java.util.List;

public class AliLiveTestActivity extends BaseVideoPlayerActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AliLiveTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void startPlayback() {
        // Controls are switched off before playback begins. onNetworkRetry calls this same method,
        // so a retry replays the same address.
        setPlayerControlsEnabled(false);
        playVideo("rtmp://live.video-host.example/live/0629", PlaySource.ONLINE);
    }

    @Override
    protected List<String> getQualityList() {
        return new ArrayList<>();
    }

    @Override
    protected void onQualitySelected(int position) {

    }

    @Override
    protected void onNetworkRetry() {
        startPlayback();
    }

    @Override
    protected void loadLessonData() {

    }

    @Override
    protected void saveDuration(long duration) {

    }

    @Override
    protected boolean isPlayAllowed() {
        return true;
    }

    @Override
    protected int getSessionId() {
        return 0;
    }

    @Override
    protected boolean isTimerEnabled() {
        return false;
    }

    @Override
    protected int getLessonMode() {
        return -1;
    }

    @Override
    protected long getLessonId() {
        return -1;
    }

    @Override
    public void onTvClicked() {

    }

    @Override
    protected boolean initUploadManager() {
        return true;
    }

    @Override
    protected String getDefaultQuality() {
        return "";
    }

    @Override
    public String getVideoTitle() {
        return "";
    }

    @Override
    public ArrayList<AppAd> getAds() {
        return null;
    }

}
