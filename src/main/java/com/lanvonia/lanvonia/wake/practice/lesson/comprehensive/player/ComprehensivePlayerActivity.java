/*
 * Plays one lesson video on top of the base player activity. loadLessonData reads the lesson and
 * ads from the Intent and collects the lesson's available definitions. startPlayback picks a
 * definition and asks the server for a URL. playCallback then plays a downloaded copy if one
 * exists, otherwise the online URL, or shows network or VIP prompts. Casting to a TV goes through
 * LeboActivity, after a warning dialog shown at most once per day. On finish, saveDuration hands
 * practice parameters to the punch-card share screen.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanvonia.lanvonia.api.PracticeApi;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.task.VideoCryptoTask;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;
import com.lanvonia.lanvonia.wake.practice.activity.PunchCardShareActivity;
import com.lanvonia.lanvonia.wake.practice.lebo.LeboActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.listeners.PlayUrlWithReasonCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ComprehensivePlayerActivity extends BaseVideoPlayerActivity implements CommonTipsDialog.ConfirmListener {
    public static final String LESSON_EXTRA = "alesson";
    public static final String DIST_EXTRA = "dist";
    public static final String ADS_EXTRA = "ads";

    private AppLesson lesson;
    private ArrayList<AppAd> ads;

    /**
     * Definition names in the order of lesson.videoVO.playInfoList; filled once in setupListeners
     * and indexed by onQualitySelected.
     */
    private List<String> definitions = new ArrayList<>();
    /**
     * Holds the reason code from the last URL reply. It is sent back when the next URL is
     * requested, reported as the session id, and passed in the practice params.
     */
    private int definitionIndex;
    private String playUrl;
    /**
     * Path of the last local file played; onDestroy passes it to a VideoCryptoTask.
     */
    private String localPath;

    public static void start(Context context, AppLesson lesson, DistMarketing market, ArrayList<AppAd> ads) {
        Intent intent = new Intent(context, ComprehensivePlayerActivity.class);
        intent.putExtra(LESSON_EXTRA, lesson);
        intent.putExtra(DIST_EXTRA, market);
        intent.putExtra(ADS_EXTRA, ads);
        context.startActivity(intent);
    }

    /**
     * Playback does not start here directly: the VideoCryptoTask in mode 2 runs on the path, and
     * its Runnable then calls playVideo with PlaySource.LOCAL.
     */
    private void playLocal(String path) {
        localPath = path;
        VideoCryptoTask cryptoTask = new VideoCryptoTask(2, new Runnable() {
            @Override
            public void run() {
                playVideo(path, PlaySource.LOCAL);
            }
        });
        cryptoTask.execute(path);
    }

    /**
     * Only fills definitions, one entry per play info item, and does nothing if any link from
     * lesson to playInfoList is null.
     */
    private void setupListeners() {
        if (lesson == null || lesson.videoVO == null || lesson.videoVO.playInfoList == null) {
            return;
        }
        for (int i = 0; i < lesson.videoVO.playInfoList.size(); i++) {
            definitions.add(lesson.videoVO.playInfoList.get(i).definition);
        }
    }

    /**
     * Picks the first definition present in the order LD, FD, SD, HD, whatever the list order. For
     * example, ["HD", "SD"] gives "SD". An empty list, or one with none of these four, gives "".
     */
    private String selectDefinition() {
        String targetDefinition = "";
        if (definitions != null && definitions.size() > 0) {
            if (definitions.contains("LD")) {
                targetDefinition = "LD";
            } else if (definitions.contains("FD")) {
                targetDefinition = "FD";
            } else if (definitions.contains("SD")) {
                targetDefinition = "SD";
            } else if (definitions.contains("HD")) {
                targetDefinition = "HD";
            }
        }

        return targetDefinition;
    }

    /**
     * Shows the cast warning dialog unless the activity can no longer show UI. Registering this
     * activity as the confirm listener means confirming leads to onConfirm.
     */
    public void initViews() {
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("投屏功能涉及到不同品牌的智能电视/盒子，可能会导致打卡失败。如果您认为打卡对您比较重要（尤其是年卡SVIP会员），请点击取消按钮并使用手机进行观看。");
        dialog.setButtonTexts("取消", "确定");
        dialog.setConfirmListener(this);
    }

    @Override
    public void onConfirm(int type) {
        // The date is stored before the URL check, so the dialog is skipped for the rest of the
        // day even when this attempt fails.
        preferences.putString("lebo_touping",DateUtils.getToday());
        if (playUrl == null || playUrl.equals("")) {
            showToast("地址错误，请重试");
            return;
        }
        LeboActivity.start(this, lesson, true, getVideoPosition(), playUrl, 0, "", getPlayedSeconds(), null, null, getQuality());
    }

    /**
     * The server reply arrives asynchronously through callback; the current definitionIndex is
     * sent with the request.
     */
    private void startPlayback(String quality, String videoId, ApiNewCallback callback) {
        YogaApi.reportVideoPlay(quality, videoId, definitionIndex, this, callback);
    }

    /**
     * In every branch a downloaded copy of the lesson, if found, is played in place of streaming.
     */
    private ApiNewCallback playCallback = new PlayUrlWithReasonCallback() {
        @Override
        protected void onUrlError() {
            setPlayerControlsEnabled(false);
            File local = DownloadPaths.LessonFiles.findLessonVideo(lesson);
            if (local != null) {
                playLocal(local.getAbsolutePath());
            } else {
                showNetworkTips();
            }
        }

        @Override
        protected void onRetryRequired() {
            // Without a local copy the lesson is marked unplayable and its experience expiry set
            // to 0 after the non-VIP prompt.
            setPlayerControlsEnabled(false);
            File local = DownloadPaths.LessonFiles.findLessonVideo(lesson);
            if (local != null) {
                setPlayerControlsEnabled(false);
                playLocal(local.getAbsolutePath());
            } else {
                onNotVip();
                lesson.setCanPlay(false);
                lesson.u_lesson_experience_expire_at = 0;
            }
        }

        @Override
        protected void playUrlWithReason(String url, int reason) {
            // The URL is stored even when the local file is played, so casting to a TV can still
            // use it.
            playUrl = url;
            definitionIndex = reason;

            setPlayerControlsEnabled(true);
            File local = DownloadPaths.LessonFiles.findLessonVideo(lesson);
            if (local != null) {
                playLocal(local.getAbsolutePath());
            } else {
                playVideo(url, PlaySource.ONLINE);
            }
        }
    };

    @Override
    protected void startPlayback() {
        // videoBase is read on the next line without a null check, so it must be present whenever
        // playInfoList is.
        if (lesson == null || lesson.videoVO == null || lesson.videoVO.playInfoList == null) {
            return;
        }

        startPlayback(selectDefinition(), lesson.videoVO.videoBase.videoId, playCallback);
    }

    @Override
    protected void loadLessonData() {
        Intent intent = getIntent();

        lesson = (AppLesson) intent.getSerializableExtra(LESSON_EXTRA);
        ads = (ArrayList<AppAd>) intent.getSerializableExtra(ADS_EXTRA);

        setupListeners();
    }

    @Override
    protected String getDefaultQuality() {
        return selectDefinition();
    }

    @Override
    protected List<String> getQualityList() {
        List<String> qualityList = new ArrayList<>();
        // Returns the live definitions list itself, so changes made by a caller also change the
        // indexes used by onQualitySelected.
        return definitions;
    }

    @Override
    protected void onQualitySelected(int index) {
        // Index must be a valid position in definitions. A new URL is requested for that
        // definition while applyQuality switches the selection at once.
        String quality = definitions.get(index);
        startPlayback(quality, lesson.videoVO.videoBase.videoId, playCallback);
        applyQuality(quality);
    }

    @Override
    protected long getLessonId() {
        if (lesson == null) {
            return -1;
        }

        return lesson.id;
    }

    @Override
    protected int getSessionId() {
        return definitionIndex;
    }

    @Override
    protected void saveDuration(long duration) {
        if (lesson == null) {
            return;
        }

        long courseId = 0;
        // Categories 0 and 3 record the lesson itself, category 4 records its parent_id, and any
        // other category leaves courseId at 0, so nothing is saved.
        switch (lesson.lesson_category) {
            case 0:
                courseId = lesson.id;
                break;
            case 3:
                courseId = lesson.id;
                break;
            case 4:
                courseId = lesson.parent_id;
                break;
        }

        if (courseId == 0) {
            return;
        }

        String definition = getQuality();
        String videoId = lesson.videoVO.videoBase.videoId;
        String lessonName = lesson.lesson_name;
        // The duration value is passed on as-is, narrowed to int.
        int minutes = (int) duration;
        int timeSlot = 0;
        int complete = 0;
        PracticeApi.PracticeParams params = new PracticeApi.PracticeParams(courseId, definition, definitionIndex,
                minutes, timeSlot,
                complete, videoId, lessonName, 2);

        PunchCardShareActivity.start(this, lesson, params);
    }

    @Override
    protected int getLessonMode() {
        if (lesson == null) {
            return -1;
        }

        return lesson.lesson_category;
    }

    @Override
    public String getVideoTitle() {
        if (lesson == null) {
            return null;
        }
        return lesson.lesson_name;
    }

    @Override
    protected void onNetworkRetry() {
        // Repeats the full URL request with the default definition, not the last one the user
        // picked.
        startPlayback();
    }

    @Override
    public ArrayList<AppAd> getAds() {
        return ads;
    }

    @Override
    protected boolean isPlayAllowed() {
        return true;
    }

    @Override
    protected boolean isTimerEnabled() {
        return true;
    }

    @Override
    public void onTvClicked() {
        // The stored value matches today only after onConfirm ran today; in that case the dialog
        // is skipped and casting starts directly.
        String date = preferences.getString("lebo_touping", "");
        String  today = DateUtils.getToday();
        if(!TextUtils.isEmpty(date)&&today.equals(date)){
            if (playUrl == null || playUrl.equals("")) {
                showToast("地址错误，请重试");
                return;
            }
            LeboActivity.start(this, lesson, true, getVideoPosition(), playUrl, 0, "", getPlayedSeconds(), null, null, getQuality());
        }else {
            initViews();
        }
    }
    @Override
    protected boolean initUploadManager() {
        return true;
    }


    @Override
    protected void onDestroy() {
        // After the base cleanup, runs the VideoCryptoTask in mode 1 on localPath.
        super.onDestroy();
        new VideoCryptoTask(1, null).execute(localPath);
    }
}
