/*
 * Plays a basic lesson's video online: the lesson arrives as a serializable intent extra, its
 * available definitions are collected, one is chosen, and the server is asked for a play URL
 * before playback starts. loadLessonData fills lesson and definitions, and startPlayback picks a
 * definition and calls playLocalSource, whose success callback stores playUrl and playReasonId and
 * starts the player. Quality changes and network retries go back through the same request. playUrl
 * is also what the casting path passes to LeboActivity, behind a confirmation dialog that is
 * skipped for the rest of the day once confirmed.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic.player.online;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanvonia.lanvonia.api.PracticeApi;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.JsonUtils;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.practice.activity.PunchCardShareActivity;
import com.lanvonia.lanvonia.wake.practice.lebo.LeboActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.BaseVideoPlayerActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.PlaySource;

import java.util.ArrayList;
import java.util.List;

public class BasicOnlinePlayerActivity extends BaseVideoPlayerActivity {
    /**
     * Intent extra key shared by start and loadLessonData; the lesson is passed as a Serializable.
     */
    public static final String LESSON_KEY = "alesson";
    private AppLesson lesson;
    private String playUrl;
    /**
     * Starts at 0, is sent with each play report and is replaced by the value the server returns,
     * so each request carries the id from the previous reply.
     */
    private int playReasonId;
    /**
     * Definition names in playInfoList order; pickDefinition, getQualityList and onQualitySelected
     * all read this one list.
     */
    List<String> definitions = new ArrayList<>();

    public static void start(Context context, AppLesson lesson) {
        Intent intent = new Intent(context, BasicOnlinePlayerActivity.class);
        intent.putExtra(LESSON_KEY, lesson);
        context.startActivity(intent);
    }

    /**
     * Appends one definition per entry of playInfoList and does nothing when the lesson, its video
     * or the list is null.
     */
    private void setupListeners() {
        if (this.lesson == null || this.lesson.videoVO == null || this.lesson.videoVO.playInfoList == null) {
            return;
        }
        for (int i = 0; i < this.lesson.videoVO.playInfoList.size(); i++) {
            this.definitions.add(this.lesson.videoVO.playInfoList.get(i).definition);
        }
    }

    /**
     * Picks by fixed preference LD, then FD, SD, HD, whatever order the list has; for definitions
     * ["HD", "SD"] the result is "SD", and a list with none of the four gives an empty string.
     */
    private String pickDefinition() {
        String definition = "";
        if (this.definitions != null && this.definitions.size() > 0) {
            if (this.definitions.contains("LD")) {
                definition = "LD";
            } else if (this.definitions.contains("FD")) {
                definition = "FD";
            } else if (this.definitions.contains("SD")) {
                definition = "SD";
            } else if (this.definitions.contains("HD")) {
                definition = "HD";
            }
        }
        return definition;
    }

    /**
     * Shows the casting warning dialog; nothing is shown when AndroidLifecycleUtils.canLoadImage
     * rejects this activity.
     */
    public void initViews() {
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("投屏功能涉及到不同品牌的智能电视/盒子，可能会导致打卡失败。如果您认为打卡对您比较重要（尤其是年卡SVIP会员），请点击取消按钮并使用手机进行观看。");
        dialog.setButtonTexts("取消", "确定");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int checkedID) {
                // Saving today's date lets onTvClicked skip this dialog for the rest of the day,
                // and it is saved before the URL check, so it is kept even when the cast cannot
                // start.
                BasicOnlinePlayerActivity.this.preferences.putString("lebo_touping", DateUtils.getCurrentDate());
                if (BasicOnlinePlayerActivity.this.playUrl == null || BasicOnlinePlayerActivity.this.playUrl.equals("")) {
                    BasicOnlinePlayerActivity.this.showToast("地址错误，请重试");
                    return;
                }
                LeboActivity.start(BasicOnlinePlayerActivity.this, BasicOnlinePlayerActivity.this.lesson, true, BasicOnlinePlayerActivity.this.getVideoPosition(), BasicOnlinePlayerActivity.this.playUrl, 0, "", BasicOnlinePlayerActivity.this.getPlayedSeconds(), null, null, BasicOnlinePlayerActivity.this.getQuality());
            }
        });
    }

    /**
     * Reports the play for this definition and video and receives the URL to play; the tag string
     * is the same one onDestroy passes to cancelByTag, so a request still pending when the
     * activity closes is dropped.
     */
    private void playLocalSource(String definition, String videoId) {
        YogaApi.reportVideoPlay(definition, videoId, this.playReasonId, "BasicOnlinePlayerActivity", new ApiNewCallback() {
            @Override
            protected void onSuccess(String json) {
                com.orhanobut.logger.Logger.d(json);
                BasicOnlinePlayerActivity.this.playUrl = JsonUtils.getStringFromJson(json, "url");
                // optIntFromJson is used here, unlike getStringFromJson for the URL, so a reply
                // without playReasonId still goes on to playback.
                BasicOnlinePlayerActivity.this.playReasonId = JsonUtils.optIntFromJson(json, "playReasonId");
                BasicOnlinePlayerActivity.this.playVideo(BasicOnlinePlayerActivity.this.playUrl, PlaySource.ONLINE);
            }

            @Override
            protected void onNoNetError() {
                super.onNoNetError();
                // A missing network and any other failure both end with the network tips, from
                // which onNetworkRetry restarts the whole request.
                BasicOnlinePlayerActivity.this.showNetworkTips();
            }

            @Override
            protected void onErrorElse(Exception e) {
                super.onErrorElse(e);
                BasicOnlinePlayerActivity.this.showNetworkTips();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Done after super.onDestroy so pending play reports do not call back into a destroyed
        // activity.
        HttpClient.getInstance().cancelByTag("BasicOnlinePlayerActivity");
    }

    @Override
    protected void startPlayback() {
        // Same null guard as setupListeners, so without video info playback is never requested and
        // the controls stay as they were.
        if (this.lesson == null || this.lesson.videoVO == null || this.lesson.videoVO.playInfoList == null) {
            return;
        }
        setPlayerControlsEnabled(true);
        String definition = pickDefinition();
        playLocalSource(definition, this.lesson.videoVO.videoBase.videoId);
    }

    @Override
    protected void loadLessonData() {
        this.lesson = (AppLesson) getIntent().getSerializableExtra(LESSON_KEY);
        setupListeners();
    }

    @Override
    protected String getDefaultQuality() {
        return pickDefinition();
    }

    /**
     * Returns the definitions field itself, not a copy, so the positions a caller picks from match
     * those onQualitySelected reads.
     */
    @Override
    protected List<String> getQualityList() {
        List<String> strings = new ArrayList<>();
        return this.definitions;
    }

    /**
     * position indexes definitions directly; a fresh URL is requested for the new definition and
     * the chosen quality is applied at once, before the reply arrives.
     */
    @Override
    protected void onQualitySelected(int position) {
        String definition = this.definitions.get(position);
        playLocalSource(definition, this.lesson.videoVO.videoBase.videoId);
        applyQuality(definition);
    }

    @Override
    protected long getLessonId() {
        // -1 stands in for a lesson that was never loaded; getLessonMode uses the same value.
        return this.lesson == null ? -1L : this.lesson.id;
    }

    @Override
    protected void saveDuration(long duration) {
        // Reports the definition being played. The int cast keeps the low 32 bits, so a duration
        // over Integer.MAX_VALUE wraps.
        String definition = getQuality();
        String videoId = this.lesson.videoVO.videoBase.videoId;
        String lesson_name = this.lesson.lesson_name;
        // The fixed arguments 0, 0 and 2 are passed as they stand; the definition comes from the
        // base class's current quality, so it follows any change made through onQualitySelected.
        PracticeApi.PracticeParams params = new PracticeApi.PracticeParams(this.lesson.id, definition, this.playReasonId, (int) duration, 0, 0, videoId, lesson_name, 2);
        PunchCardShareActivity.start(this, this.lesson, params);
    }

    @Override
    protected boolean isPlayAllowed() {
        return true;
    }

    @Override
    protected int getLessonMode() {
        return this.lesson == null ? -1 : this.lesson.lesson_category;
    }

    @Override
    public String getVideoTitle() {
        return this.lesson.lesson_name;
    }

    /**
     * Retrying goes through startPlayback, so a new URL and playReasonId are requested rather than
     * the old URL being reused.
     */
    @Override
    protected void onNetworkRetry() {
        startPlayback();
    }

    /**
     * When the stored date equals today the dialog is skipped and casting starts at once;
     * otherwise initViews shows the dialog, whose confirm saves today's date.
     */
    @Override
    public void onTvClicked() {
        String touping = this.preferences.getString("lebo_touping", "");
        String today = DateUtils.getCurrentDate();
        if (!TextUtils.isEmpty(touping) && today.equals(touping)) {
            // playUrl stays null until the first play report succeeds, so casting is refused until
            // then.
            if (this.playUrl == null || this.playUrl.equals("")) {
                ToastUtils.show("地址错误，请重试");
                return;
            } else {
                LeboActivity.start(this, this.lesson, true, getVideoPosition(), this.playUrl, 0, "", getPlayedSeconds(), null, null, getQuality());
                return;
            }
        }
        initViews();
    }

    @Override
    public ArrayList<AppAd> getAds() {
        return null;
    }

    @Override
    protected boolean initUploadManager() {
        return true;
    }

    @Override
    protected int getSessionId() {
        return 0;
    }

    @Override
    protected boolean isTimerEnabled() {
        return true;
    }
}
