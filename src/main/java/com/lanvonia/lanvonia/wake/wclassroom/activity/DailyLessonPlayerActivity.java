/*
 * Plays a single daily lesson video on top of BaseVideoPlayerActivity by filling in the hooks the
 * base class calls. loadLessonData reads the play info, name and item id from the intent, builds
 * an AppLesson from them, collects the available definitions and picks the starting URL.
 * startPlayback and onNetworkRetry then play that URL. A quality change swaps the URL by list
 * index, and saveDuration and onTvClicked both build PracticeParams from the same item id, video
 * id and name.
 */
package com.lanvonia.lanvonia.wake.wclassroom.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.bean.lesson.AliPlayInfo;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.AppLessonPlayInfo;
import com.lanvonia.lanvonia.api.PracticeApi;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.practice.activity.PunchCardShareActivity;
import com.lanvonia.lanvonia.wake.practice.lebo.LeboActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.BaseVideoPlayerActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.PlaySource;

import java.util.ArrayList;
import java.util.List;

public class DailyLessonPlayerActivity extends BaseVideoPlayerActivity {
    private AliPlayInfo playInfo;
    private List<String> definitions = new ArrayList<>();
    private String videoName, playUrl, definition;
    private int dailyItemId;// lessonId
    private List<AppLessonPlayInfo> playInfoList;
    private AppLesson lesson;

    public static void start(Context context, String videoName, int dailyItemId, AliPlayInfo playInfo) {
        Intent intent = new Intent(context, DailyLessonPlayerActivity.class);
        intent.putExtra("videoName", videoName);
        intent.putExtra("dailyItemId", dailyItemId);
        intent.putExtra("videoVO", playInfo);
        context.startActivity(intent);
    }

    @Override
    protected void startPlayback() {
        setPlayerControlsEnabled(true);
        // Controls are enabled even when there is no URL; in that case nothing is played.
        if (TextUtils.isEmpty(playUrl)) return;
        playVideo(playUrl, PlaySource.ONLINE);
    }

    @Override
    protected void loadLessonData() {
        Intent intent = getIntent();
        playInfo = (AliPlayInfo) intent.getSerializableExtra("videoVO");
        videoName = intent.getStringExtra("videoName");
        // -1 is used when the extra is absent.
        dailyItemId = intent.getIntExtra("dailyItemId", -1);
        playInfoList = playInfo.playInfoList;
        // This AppLesson is built only from intent data and is later handed to the share screen in
        // saveDuration.
        lesson = new AppLesson();
        lesson.videoVO = playInfo;
        lesson.lesson_name = videoName;
        lesson.id = dailyItemId;
        initViews();
        // If no entry is LD, the first entry's URL and definition are used, which requires
        // playInfoList to hold at least one entry. For example, HD, SD starts on HD, while HD, LD,
        // SD starts on LD.
        if (TextUtils.isEmpty(playUrl)) {
            playUrl = playInfoList.get(0).playURL;
            definition = playInfoList.get(0).definition;
        }
    }

    private void initViews() {
        // Appends every definition in list order, so index i of definitions matches index i of
        // playInfoList; if several entries are LD, the last one wins.
        for (AppLessonPlayInfo info : playInfoList) {
            definitions.add(info.definition);
            // 默认LD
            if (TextUtils.equals(info.definition, "LD")) {
                playUrl = info.playURL;
                definition = info.definition;
            }
        }
    }

    @Override
    protected String getDefaultQuality() {
        return definition;
    }

    @Override
    protected List<String> getQualityList() {
        return definitions;
    }

    @Override
    protected void onQualitySelected(int index) {
        // The one index serves both lists because definitions was built from playInfoList in the
        // same order; applyQuality gets the name, then the matching URL is played.
        definition = definitions.get(index);
        applyQuality(definition);
        playUrl = playInfoList.get(index).playURL;
        playVideo(playUrl, PlaySource.ONLINE);
    }

    @Override
    protected long getLessonId() {
        return dailyItemId;
    }

    @Override
    protected void saveDuration(long duration) {
        // The duration is narrowed to int. These params and the lesson built in loadLessonData go
        // to the share screen.
        PracticeApi.PracticeParams params = new PracticeApi.PracticeParams(dailyItemId, getDefaultQuality(), 0,
                (int) duration, 0, 0, playInfo.videoBase.videoId, videoName, 4);
        PunchCardShareActivity.start(this, lesson, params);
    }

    @Override
    protected boolean isTimerEnabled() {
        return true;
    }

    @Override
    protected boolean initUploadManager() {
        return true;
    }

    @Override
    protected int getLessonMode() {
        return -1;
    }

    @Override
    protected int getSessionId() {
        return 0;
    }

    @Override
    public String getVideoTitle() {
        return videoName;
    }

    @Override
    protected void onNetworkRetry() {
        startPlayback();
    }

    @Override
    protected boolean isPlayAllowed() {
        return true;
    }

    @Override
    public ArrayList<AppAd> getAds() {
        return null;
    }

    @Override
    public void onTvClicked() {
        // Casting goes ahead only with a known URL. Unlike saveDuration, these params carry 0 for
        // duration, and the current position, played seconds and quality are passed separately.
        if (!TextUtils.isEmpty(playUrl)) {
            LeboActivity.startPractice(this,
                    new PracticeApi.PracticeParams(dailyItemId, definition, 0, 0, 0, 0, playInfo.videoBase.videoId, videoName, 4),
                    true, getVideoPosition(), playUrl, 0, videoName, getPlayedSeconds(), getQuality());
        } else {
            ToastUtils.show("地址错误，请重试");
        }
    }
}
