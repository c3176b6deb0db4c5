/*
 * Plays one sub-lesson picked from a parent lesson's blessons list, asking the server for a play
 * URL in a chosen definition and preferring a downloaded local file over that URL. loadLessonData
 * reads the intent extras, picks currentLesson and collects its definitions. startPlayback then
 * requests a URL through fetchPlayInfo, and playerCallback plays the result locally or online. The
 * TV button is gated by a once-per-date confirmation dialog before LeboActivity opens.
 * saveDuration hands the practice record to PunchCardShareActivity, and onDestroy runs the crypto
 * task on the last local file and cancels this activity's HTTP requests.
 */
package com.lanvonia.lanvonia.wake.practice.plan.player;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanvonia.lanvonia.api.PracticeApi.PracticeParams;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.task.VideoCryptoTask;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;
import com.lanvonia.lanvonia.wake.practice.activity.PunchCardShareActivity;
import com.lanvonia.lanvonia.wake.practice.lebo.LeboActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.BaseVideoPlayerActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.PlaySource;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.listeners.PlayUrlWithReasonCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlanPlayerActivity extends BaseVideoPlayerActivity implements CommonTipsDialog.ConfirmListener {

    private AppLesson lesson;//主课
    private AppLesson currentLesson;//分课
    private int lessonIndex;//分课的序列
    /**
     * Filled in playInfoList order, so an index from the player's quality list maps straight into
     * it.
     */
    List<String> definitions = new ArrayList<>();
    /**
     * Taken from the callback's usedDefinitionIndex, sent with every fetchPlayInfo call, and
     * reused as the session id and in PracticeParams.
     */
    private int definitionIndex;
    //记下播放地址，供点击电视按钮使用
    private String videoUrl2;
    //本地视频文件路径，退出时重新加密
    private String cachedPath;
    public static final String LESSON_EXTRA = "alesson";
    public static final String LESSON_INDEX_EXTRA = "blesson_index";
    public static final String DIST_EXTRA = "dist";
    /**
     * Each of the three outcomes checks for a downloaded file first, so a local copy still plays
     * when the URL request fails; they differ only in what happens when no file exists.
     */
    private ApiNewCallback playerCallback = new PlayUrlWithReasonCallback() {
        @Override
        protected void playUrlWithReason(String url, int usedDefinitionIndex) {
            videoUrl2 = url;
            definitionIndex = usedDefinitionIndex;
            //URL请求成功，才启用电源按钮
            setPlayerControlsEnabled(true);
            // A local file wins over the fetched URL, but the URL is still kept in videoUrl2 for
            // the TV button.
            File file = DownloadPaths.LessonFiles.findLessonVideo(currentLesson);
            if (file != null) {
                playLocalFile(file.getAbsolutePath());
            } else {
                playVideo(url, PlaySource.ONLINE);
            }
        }

        @Override
        protected void onRetryRequired() {
            setPlayerControlsEnabled(false);
            File file = DownloadPaths.LessonFiles.findLessonVideo(currentLesson);
            if (file != null) {
                playLocalFile(file.getAbsolutePath());
            } else {
                // With no local copy, the lesson is marked unplayable and its experience expiry is
                // cleared after the not-VIP state is shown.
                onNotVip();
                lesson.setCanPlay(false);
                lesson.u_lesson_experience_expire_at = 0;
            }
        }

        @Override
        protected void onUrlError() {
            setPlayerControlsEnabled(false);
            File file = DownloadPaths.LessonFiles.findLessonVideo(currentLesson);
            if (file != null) {
                playLocalFile(file.getAbsolutePath());
            } else {
                // onNetworkRetry restarts from startPlayback, which requests the URL again.
                showNetworkTips();
            }
        }
    };

    /**
     * lesson_index selects the entry in appLesson.blessons that is played.
     */
    public static void start(Context ctx, AppLesson appLesson, DistMarketing marketing, int lesson_index) {
        Intent intent = new Intent(ctx, PlanPlayerActivity.class);
        intent.putExtra(LESSON_EXTRA, appLesson);
        intent.putExtra(DIST_EXTRA, marketing);
        intent.putExtra(LESSON_INDEX_EXTRA, lesson_index);
        ctx.startActivity(intent);
    }

    private void playLocalFile(final String path) {
        // Only the last local path is kept, and onDestroy hands it back to the task.
        cachedPath = path;
        // playVideo is passed to the task as its runnable instead of being called directly, with
        // mode 2 here and mode 1 in onDestroy.
        new VideoCryptoTask(2, new Runnable() {
            @Override
            public void run() {
                playVideo(path, PlaySource.LOCAL);
            }
        }).execute(path);
    }

    @Override
    protected boolean isTimerEnabled() {
        return true;
    }

    @Override
    protected boolean isPlayAllowed() {
        return true;
    }

    private void setupListeners() {
        if (currentLesson != null) {
            if (currentLesson.videoVO != null && currentLesson.videoVO.playInfoList != null) {
                for (int i = 0; i < currentLesson.videoVO.playInfoList.size(); i++) {
                    definitions.add(currentLesson.videoVO.playInfoList.get(i).definition);
                }
            }
        }
    }

    //软件默认清晰度
    private String resolveDefaultDefinition() {
        // The order LD, FD, SD, HD is fixed and the first one present wins, so ["HD","SD"] gives
        // "SD"; an empty list, or one with none of the four, leaves the initial value.
        String definition = "";
        if (definitions != null && definitions.size() > 0) {
            if (definitions.contains("LD")) {
                definition = "LD";
            } else if (definitions.contains("FD")) {
                definition = "FD";
            } else if (definitions.contains("SD")) {
                definition = "SD";
            } else if (definitions.contains("HD")) {
                definition = "HD";
            }
        }
        return definition;
    }

    public void initViews() {
        // When canLoadImage reports false for this activity, no dialog is shown.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("\u6295\u5c4f\u529f\u80fd\u6d89\u53ca\u5230\u4e0d\u540c\u54c1\u724c\u7684\u667a\u80fd\u7535\u89c6/\u76d2\u5b50\uff0c\u53ef\u80fd\u4f1a\u5bfc\u81f4\u6253\u5361\u5931\u8d25\u3002\u5982\u679c\u60a8\u8ba4\u4e3a\u6253\u5361\u5bf9\u60a8\u6bd4\u8f83\u91cd\u8981\uff08\u5c24\u5176\u662f\u5e74\u5361SVIP\u4f1a\u5458\uff09\uff0c\u8bf7\u70b9\u51fb\u53d6\u6d88\u6309\u94ae\u5e76\u4f7f\u7528\u624b\u673a\u8fdb\u884c\u89c2\u770b\u3002");
        dialog.setButtonTexts("\u53d6\u6d88", "\u786e\u5b9a");
        // Only confirming records a date, so cancelling leaves the dialog to appear again on the
        // next TV click.
        dialog.setConfirmListener(this);
    }

    @Override
    public void onConfirm(int confirmTag) {
        String nowDate = DateUtils.getCurrentDate();
        // Storing today's date under this key lets onTvClicked skip the dialog for the rest of the
        // same date.
        preferences.putString("lebo_touping", nowDate);
        // A URL exists only after a successful playUrlWithReason callback; without one a toast is
        // shown instead of launching.
        if (videoUrl2 == null || videoUrl2.equals("")) {
            showToast("\u5730\u5740\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
        } else {
            LeboActivity.start(this, lesson, true, getVideoPosition(), videoUrl2, lessonIndex, "", getPlayedSeconds(), null, null, getQuality());
        }
    }

    private void fetchPlayInfo(String definition, String url, ApiNewCallback callBack) {
        // The current definitionIndex goes with the request, and the callback reports the index
        // actually used.
        YogaApi.reportVideoPlay(definition, url, definitionIndex, this, callBack);
    }

    @Override
    protected void startPlayback() {
        // Without play info there is nothing to request, which also covers a missing or -1 lesson
        // index, since currentLesson then stays null.
        if (currentLesson == null || currentLesson.videoVO == null || currentLesson.videoVO.playInfoList == null) {
            return;
        }
        String definition = resolveDefaultDefinition();
        fetchPlayInfo(definition, currentLesson.videoVO.videoBase.videoId, playerCallback);
    }

    @Override
    protected void loadLessonData() {
        lesson = (AppLesson) getIntent().getSerializableExtra(LESSON_EXTRA);
        // -1 is the fallback when the extra is absent, and it skips picking a sub-lesson.
        lessonIndex = getIntent().getIntExtra(LESSON_INDEX_EXTRA, -1);
        if (lessonIndex != -1) {
            currentLesson = lesson.blessons.get(lessonIndex);
            // The parent lesson object carries the sub-lesson's name on to LeboActivity and
            // PunchCardShareActivity.
            lesson.parent_name = currentLesson.lesson_name;
        }

        setupListeners();
    }

    @Override
    protected boolean initUploadManager() {
        return true;
    }

    @Override
    public ArrayList<AppAd> getAds() {
        return null;
    }

    @Override
    protected String getDefaultQuality() {
        return resolveDefaultDefinition();
    }

    @Override
    protected List<String> getQualityList() {
        List<String> qualities = new ArrayList<>();
        // The live definitions list is returned, keeping the player's indexes aligned with
        // onQualitySelected.
        return definitions;
    }

    @Override
    protected void onQualitySelected(int index) {
        // The index must fall within definitions; a new URL is requested for that definition
        // before applyQuality updates the player.
        String definition = definitions.get(index);
        fetchPlayInfo(definition, currentLesson.videoVO.videoBase.videoId, playerCallback);
        applyQuality(definition);
    }

    @Override
    protected long getLessonId() {
        // Gives -1 when no lesson was passed, otherwise the sub-lesson's id rather than the
        // parent's.
        return lesson == null ? -1 : currentLesson.id;
    }

    @Override
    protected int getLessonMode() {
        return lesson == null ? -1 : lesson.lesson_category;
    }

    @Override
    protected int getSessionId() {
        return definitionIndex;
    }

    @Override
    public String getVideoTitle() {
        return currentLesson.lesson_name;
    }

    @Override
    protected void onNetworkRetry() {
        startPlayback();
    }

    @Override
    protected void saveDuration(long duration) {
        // Records the definition being played. The share page then replaces this activity.
        String quality = getQuality();
        // The sub-lesson's videoId is recorded, the same value used as the request url in
        // fetchPlayInfo.
        String appId = currentLesson.videoVO.videoBase.videoId;
        String videoTitle = currentLesson.lesson_name;
        // The duration is narrowed from long to int for PracticeParams.
        PracticeParams params = new PracticeParams(currentLesson.id, quality, definitionIndex, (int) duration,
                0, 0, appId, videoTitle, 2);
        PunchCardShareActivity.start(this, lesson, params);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, on whichever local path playLocalFile saw last.
        new VideoCryptoTask(1, null).execute(cachedPath);
        // Cancels requests tagged with this activity, the tag passed to reportVideoPlay.
        HttpClient.getInstance().cancelByTag(this);
    }

    @Override
    public void onTvClicked() {
        String tvDate = preferences.getString("lebo_touping", "");
        String nowDate = DateUtils.getCurrentDate();
        // Example: a stored date of yesterday, or none at all, shows the dialog; after confirming,
        // today's date is stored and later clicks that day fall through.
        if (TextUtils.isEmpty(tvDate) || !nowDate.equals(tvDate)) {
            initViews();
            return;
        }
        if (videoUrl2 == null || videoUrl2.equals("")) {
            ToastUtils.show("\u5730\u5740\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
        } else {
            // Same launch as in onConfirm, carrying the current position, played seconds and
            // quality.
            LeboActivity.start(this, lesson, true, getVideoPosition(), videoUrl2,
                    lessonIndex, "", getPlayedSeconds(), null, null, getQuality());

        }
    }
}
