/*
 * Plays the video lesson for one day of a customized plan and reports the watched duration when
 * playback ends. The lesson and the 1-based day number arrive through the intent; loadLessonData
 * reads them and collects the available definitions, startPlayback requests a play URL for the
 * preferred one, and playerCallback stores the returned URL and reason code before starting the
 * video. The stored URL and reason feed later quality switches, casting through LeboActivity and
 * the play log sent from saveDuration, whose PunchCardCallback opens the punch card screen and
 * closes this one.
 */
package com.lanvonia.lanvonia.wake.practice.customized;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.wake.practice.customized.bean.CustomizedPunchCardResp;
import com.lanvonia.lanvonia.wake.practice.customized.event.RefreshCustomizedLessonEvent;
import com.lanvonia.lanvonia.wake.practice.lebo.LeboActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.BaseVideoPlayerActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.PlaySource;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.listeners.PlayUrlWithReasonCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CustomizedPlanPlayerActivity extends BaseVideoPlayerActivity {
    public static final String EXTRA_LESSON = "alesson";
    /**
     * Definition names in playInfoList order; the quality list and onQualitySelected index into
     * this same list.
     */
    List<String> definitions = new ArrayList<>();
    private AppLesson lesson;
    private String playUrl;
    /**
     * Reason code from the last play URL response; it is 0 until the first URL arrives and is then
     * sent with every later URL request and with the play log.
     */
    private int playType;
    /**
     * 1-based day within the plan, defaulting to 1 when the intent has no "index" extra.
     */
    private int dayNum = 1;
    private CustomizedPunchCardResp punchCardResp;

    public static void start(Context context, AppLesson lesson, int dayNum) {
        Intent intent = new Intent(context, CustomizedPlanPlayerActivity.class);
        // This key literal equals EXTRA_LESSON, which loadLessonData uses to read the lesson back.
        intent.putExtra("alesson", lesson);
        intent.putExtra("index", dayNum);
        context.startActivity(intent);
    }

    private void setupListeners() {
        if (lesson != null && lesson.vo != null && lesson.vo.playInfoList != null) {
            // Entries are appended, so the list keeps the order of playInfoList.
            for (int index = 0; index < lesson.vo.playInfoList.size(); index++) {
                definitions.add(lesson.vo.playInfoList.get(index).definition);
            }
        }
    }

    // Picks the lowest available definition
    private String getPreferredDefinition() {
        // Stays empty when there are no definitions or none of the four names match; for ["HD",
        // "SD"] the result is "SD", because LD and FD are absent.
        String preferredDef = "";
        if (definitions != null && definitions.size() > 0) {
            if (definitions.contains("LD")) {
                preferredDef = "LD";
            } else if (definitions.contains("FD")) {
                preferredDef = "FD";
            } else if (definitions.contains("SD")) {
                preferredDef = "SD";
            } else if (definitions.contains("HD")) {
                preferredDef = "HD";
            }
        }
        return preferredDef;
    }

    public void initViews() {
        // Shows nothing when AndroidLifecycleUtils.canLoadImage rejects this activity.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) return;
        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("投屏功能涉及到不同品牌的智能电视/盒子，可能会导致打卡失败。如果您认为打卡对您比较重要（尤其是年卡SVIP会员），请点击取消按钮并使用手机进行观看。");
        dialog.setButtonTexts("取消", "确定");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int identifier) {
                // Saving today's date makes onTvClicked skip this warning for the rest of the day.
                preferences.putString("lebo_touping", DateUtils.getTodayDate());
                if (playUrl != null && !playUrl.equals("")) {
                    // The day number is copied onto the lesson before the lesson is handed to
                    // LeboActivity.
                    lesson.dayNum = dayNum;
                    LeboActivity.start(CustomizedPlanPlayerActivity.this, null, true, getVideoPosition(), playUrl, 0, lesson.getTargetVodInfoVO.targetVodName, 0, null, lesson, getQuality());
                } else {
                    showToast("地址错误，请重试");
                }
            }

        });
    }

    private void fetchPlayUrl(String definition, String videoId, ApiNewCallback callback) {
        YogaApi.reportVideoPlay(definition, videoId, playType, this, callback);
    }

    /**
     * Only a usable URL enables the player controls; the two failure outcomes disable them and
     * show a tip or the non-VIP handling instead.
     */
    private ApiNewCallback playerCallback = new PlayUrlWithReasonCallback() {

        @Override
        protected void onUrlError() {
            setPlayerControlsEnabled(false);
            showNetworkTips();
        }

        @Override
        protected void onRetryRequired() {
            setPlayerControlsEnabled(false);
            onNotVip();
        }

        @Override
        protected void playUrlWithReason(String cdnUrl, int reason) {
            playUrl = cdnUrl;
            // playType is updated here, so the next fetchPlayUrl, getSessionId and reportPlayLog
            // all use this response's reason.
            playType = reason;
            setPlayerControlsEnabled(true);
            //播放视频
            playVideo(cdnUrl, PlaySource.ONLINE);
        }

    };


    @Override
    protected void startPlayback() {
        if (lesson != null && lesson.vo != null && lesson.vo.playInfoList != null) {
            // Does nothing when the lesson or its play info list is missing, which leaves the
            // player without a URL.
            fetchPlayUrl(getPreferredDefinition(), lesson.vo.videoBase.videoId, playerCallback);
        }
    }
    @Override
    protected void loadLessonData() {
        this.lesson = (AppLesson) getIntent().getSerializableExtra(EXTRA_LESSON);
        // The "index" extra holds the 1-based day number passed by start, and 1 is used when it is
        // absent.
        this.dayNum = getIntent().getIntExtra("index", 1);
        setupListeners();
    }

    @Override
    protected String getDefaultQuality() {
        return getPreferredDefinition();
    }

    @Override
    protected List<String> getQualityList() {
        List<String> qualities = new ArrayList<>();
        // The returned list is definitions itself and not a copy, so list positions match what
        // onQualitySelected looks up.
        qualities = definitions;
        return qualities;
    }

    @Override
    protected void onQualitySelected(int selectedIndex) {
        // selectedIndex is a position in definitions; a new URL is requested for that definition,
        // and applyQuality is told which one was chosen.
        String definition = definitions.get(selectedIndex);
        fetchPlayUrl(definition, lesson.vo.videoBase.videoId, playerCallback);
        applyQuality(definition);
    }

    @Override
    protected int getSessionId() {
        return playType;
    }

    @Override
    protected void saveDuration(long duration) {
        // The long duration is narrowed to int before it is sent as the play position.
        reportExitReason((int) duration);
    }

    private void reportExitReason(int position) {
        // The reported quality is the definition being played.
        YogaApi.reportPlayLog(this, position, lesson.getTargetVodInfoVO.sourceId, dayNum, lesson.vo.videoBase.videoId
                , lesson.getTargetVodInfoVO.targetVodName, lesson.targetUserId, getQuality(),
                1, playType, new PunchCardCallback(position));
    }

    @Override
    public ArrayList<AppAd> getAds() {
        return null;
    }

    /**
     * Handles the play log response, and every outcome ends by finishing the player.
     */
    class PunchCardCallback extends ApiNewCallback {

        /**
         * Playback position given to reportExitReason, forwarded unchanged to the punch card
         * screen.
         */
        private int index;

        public PunchCardCallback(int index) {
            this.index = index;
        }

        @Override
        protected void onSuccess(String resultJson) {
            punchCardResp = GsonHolder.GSON.fromJson(resultJson, CustomizedPunchCardResp.class);
            if (punchCardResp != null) {
                // The punch card screen is started before finish, and the refresh event then tells
                // CustomizedPlanDetailAct to reload the plan.
                CustomizedPunchCardActivity.start(CustomizedPlanPlayerActivity.this, lesson, index
                        , punchCardResp);
                finish();
                EventBus.getDefault().post(new RefreshCustomizedLessonEvent());
            }else {
                finish();
            }
        }

        @Override
        public void onError(Exception e) {
            super.onError(e);
            finish();
        }
    }

    @Override
    public String getVideoTitle() {
        return lesson.getTargetVodInfoVO.targetVodName;
    }

    @Override
    protected boolean initUploadManager() {
        return true;
    }

    @Override
    protected boolean isPlayAllowed() {
        return true;
    }

    @Override
    protected long getLessonId() {
        return -100;
    }

    @Override
    protected boolean isTimerEnabled() {
        return true;
    }

    @Override
    protected int getLessonMode() {
        return 10;
    }

    @Override
    protected void onNetworkRetry() {
        startPlayback();
    }

    @Override
    public void onTvClicked() {
        // The casting warning is shown until it has been confirmed today
        String preDate = preferences.getString("lebo_touping", "");
        String nowDate = DateUtils.getTodayDate();
        // A missing date or a date from an earlier day shows the warning; a date equal to today
        // casts at once.
        if (TextUtils.isEmpty(preDate) || !nowDate.equals(preDate)) {
            initViews();
        } else {
            if (playUrl != null && !playUrl.equals("")) {
                lesson.dayNum = dayNum;
                LeboActivity.start(this, null, true, getVideoPosition(), playUrl, 0, lesson.getTargetVodInfoVO.targetVodName, 0, null, lesson, getQuality());
            } else {
                showToast("地址错误，请重试");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding HTTP requests tagged with this activity after the base class
        // teardown.
        HttpClient.getInstance().cancelByTag(this);
    }


}
