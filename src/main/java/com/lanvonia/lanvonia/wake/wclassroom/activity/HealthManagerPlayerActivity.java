/*
 * Plays the video of a health-plan lesson on top of the shared video player base. start packs the
 * lesson, plan info and name into the intent, and loadLessonData reads them back, builds an
 * AppLesson around the plan's video data and collects the available definitions. startPlayback
 * picks a definition and sends a play report whose response supplies the stream URL and a
 * playReasonId, then plays that URL, and picking a quality repeats the report for the new
 * definition. When the base reports a watched duration, a play log is posted, and its result leads
 * to the punch card screen or simply closes the activity. The TV button opens the cast screen,
 * first showing a notice unless it was already confirmed today.
 */
package com.lanvonia.lanvonia.wake.wclassroom.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.JsonUtils;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.mine.test.event.TestPlaceholder;
import com.lanvonia.lanvonia.wake.practice.customized.CustomizedPunchCardActivity;
import com.lanvonia.lanvonia.wake.practice.customized.bean.CustomizedPunchCardResp;
import com.lanvonia.lanvonia.wake.practice.lebo.LeboActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.BaseVideoPlayerActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.PlaySource;
import com.lanvonia.lanvonia.wake.wclassroom.bean.HealthManageLesson;
import com.lanvonia.lanvonia.wake.wclassroom.bean.HealthManagerPlanInfoBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.WVodRelationVOBean;
import com.lanvonia.lanvonia.wake.wclassroom.event.RefreshHealthEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HealthManagerPlayerActivity extends BaseVideoPlayerActivity {
    /**
     * Built locally in loadLessonData; only videoVO, lesson_name and id are filled.
     */
    private AppLesson lesson;

    /**
     * Stream URL from the latest successful play report; while null or empty the cast screen
     * cannot be opened.
     */
    private String videoUrl3;

    /**
     * Starts at 0, is sent with each play report and replaced by the value in its response, and is
     * later sent with the play log and to the cast screen.
     */
    private int playReasonId;
    private HealthManageLesson healthLesson;
    private String lessonName;

    /**
     * Definition labels in playInfoList order; positions here are the indices the base player
     * hands to onQualitySelected.
     */
    List<String> definitions = new ArrayList<>();
    /**
     * Refreshed from healthLesson in saveDuration and onTvClicked before use.
     */
    private WVodRelationVOBean vodRelation;

    /**
     * A null context returns without starting anything; the lesson and plan info travel as
     * Serializable extras and are read back in loadLessonData.
     */
    public static void start(Context context, String lessonName, HealthManageLesson healthLesson, HealthManagerPlanInfoBean healthPlanInfo) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HealthManagerPlayerActivity.class);
        intent.putExtra("healthLesson", healthLesson);
        intent.putExtra("healthPlayInfo", healthPlanInfo);
        intent.putExtra("lessonName", lessonName);
        context.startActivity(intent);
    }

    /**
     * Appends one label per play info entry, keeping duplicates; each call adds again, and
     * loadLessonData makes the only call.
     */
    private void setupListeners() {
        if (lesson != null && lesson.videoVO != null) {
            if (lesson.videoVO.playInfoList != null) {
                int playInfoLength = lesson.videoVO.playInfoList.size();
                for (int i = 0; i < playInfoLength; i++) {
                    String definition = lesson.videoVO.playInfoList.get(i).definition;
                    definitions.add(definition);
                }
            }
        }
    }

    /**
     * Fixed preference order LD, FD, SD, HD, first present wins: for labels [HD, SD] the result is
     * SD. An empty list or only other labels gives an empty string.
     */
    private String selectDefinition() {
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

    // Shows the casting notice; confirming records today's date and opens the cast screen.
    public void initViews() {
        // When the image-loading check fails for this activity, the method returns with no dialog.
        boolean flag = !me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this);
        if (flag) {
            return;
        } else {
            CommonTipsDialog dialog = CommonTipsDialog.show(HealthManagerPlayerActivity.this);
            dialog.setTip("投屏功能涉及到不同品牌的智能电视/盒子，可能会导致打卡失败。如果您认为打卡对您比较重要（尤其是年卡SVIP会员），请点击取消按钮并使用手机进行观看。");
            dialog.setButtonTexts("取消", "确定");
            dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
                @Override
                public void onConfirm(int which) {
                    // Saving today's key is what lets onTvClicked skip this notice for the rest of
                    // the day.
                    preferences.put("lebo_touping", DateUtils.getDateKey());
                    if (videoUrl3 != null && !videoUrl3.equals("")) {
                        // Opens the cast screen at the current playback position with the lesson,
                        // play reason and chosen quality.
                        LeboActivity.startHealth(HealthManagerPlayerActivity.this, true, getVideoPosition(), videoUrl3, playReasonId, healthLesson, lessonName, healthLesson.name, vodRelation, getQuality());
                    } else {
                        ToastUtils.showToast("地址错误，请重试");
                    }
                }
            });
        }
    }

    private void playLocalSource(String definition, String videoId) {
        // The same string is passed to cancelByTag in onDestroy.
        YogaApi.reportVideoPlay(definition, videoId, playReasonId, "BasicOnlinePlayerActivity", new ApiNewCallback() {
            @Override
            protected void onSuccess(String resp) {
                com.orhanobut.logger.Logger.d(resp);
                playReasonId = JsonUtils.optIntFromJson(resp, "playReasonId");
                videoUrl3 = JsonUtils.getStringFromJson(resp,"url");
                // Playback starts only after the report answers, so a failed report leaves nothing
                // playing until onNetworkRetry.
                playVideo(videoUrl3, PlaySource.ONLINE);
            }

            @Override
            protected void onNoNetError() {
                super.onNoNetError();
                // Both network failure paths end in the same tips; onNetworkRetry then calls
                // startPlayback again.
                showNetworkTips();
            }

            @Override
            protected void onErrorElse(Exception e) {
                super.onErrorElse(e);
                showNetworkTips();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpClient.getInstance().cancelByTag("BasicOnlinePlayerActivity");
    }

    @Override
    protected void startPlayback() {
        // Without play info nothing is requested or played; videoBase itself is not checked here.
        if (lesson == null || lesson.videoVO == null || lesson.videoVO.playInfoList == null) return;
        setPlayerControlsEnabled(true);
        // If no known label matched, an empty definition is sent with the report.
        String initDefinition = selectDefinition();
        playLocalSource(initDefinition, lesson.videoVO.videoBase.videoId);
    }

    @Override
    protected void loadLessonData() {
        // The plan info extra has to be present, as its videoVO is read right away.
        HealthManagerPlanInfoBean healthPlanInfo = (HealthManagerPlanInfoBean) getIntent().getSerializableExtra("healthPlayInfo");
        healthLesson = (HealthManageLesson) getIntent().getSerializableExtra("healthLesson");
        lessonName = getIntent().getStringExtra("lessonName");
        lesson = new AppLesson();
        lesson.videoVO = healthPlanInfo.videoVO;
        lesson.lesson_name = healthLesson.name;
        lesson.id = healthLesson.healthDetailId;
        setupListeners();
    }

    @Override
    protected String getDefaultQuality() {
        // Recomputed from definitions on each call, so it stays the preferred label even after
        // onQualitySelected, and this is what reportExitReason sends.
        return selectDefinition();

    }

    @Override
    protected List<String> getQualityList() {
        List<String> items = new ArrayList<>();
        // The list itself is returned, so indices the base player reports line up with
        // definitions.
        return definitions;
    }

    @Override
    protected void onQualitySelected(int index) {
        // A new play report fetches the URL for this quality and restarts playback once it
        // answers, while applyQuality updates the base player right away.
        String quality = definitions.get(index);
        playLocalSource(quality, lesson.videoVO.videoBase.videoId);
        applyQuality(quality);
    }

    @Override
    protected long getLessonId() {
        // 可能拿不到lesson
        return lesson == null ? -1L : lesson.id;
    }

    @Override
    protected int getSessionId() {
        return 0;
    }

    @Override
    protected int getLessonMode() {
        return 11;
    }


    @Override
    protected boolean isTimerEnabled() {
        return true;
    }

    @Override
    protected void saveDuration(long duration) {
        // Without a vod relation nothing is reported and this method does not finish the activity.
        vodRelation = healthLesson.wVodRelationVO;
        if (vodRelation != null) {
            // Durations above the int range wrap when cast.
            reportExitReason((int) duration);
        }
    }

    private void reportExitReason(int time) {
        // The same time value also becomes the callback's punchIndex: a 600 duration posts 600 and
        // later opens the punch card screen with 600.
        YogaApi.reportPlayLogDefault(this,time, healthLesson.healthDetailId, healthLesson.weekDay,vodRelation.vedioId, healthLesson.name, playReasonId, healthLesson.id,
                getDefaultQuality(), new PunchCardCallback(time));
    }


    /**
     * Each outcome ends by finishing the activity; only a parsable success first notifies
     * listeners and opens the punch card screen.
     */
    class PunchCardCallback extends ApiNewCallback {
        int punchIndex;

        public PunchCardCallback(int punchIndex) {
            this.punchIndex = punchIndex;
        }

        @Override
        protected void onSuccess(String resp) {
            // Gson returns null for an empty body, which takes the plain finish branch.
            CustomizedPunchCardResp punchCardResp = GsonHolder.GSON.fromJson(resp, CustomizedPunchCardResp.class);
            if (punchCardResp != null) {
                // Both events go out before the punch card screen starts, so subscribers can
                // refresh their data.
                EventBus.getDefault().post(new RefreshHealthEvent());
                EventBus.getDefault().post(new TestPlaceholder());
                CustomizedPunchCardActivity.startByLessonName(HealthManagerPlayerActivity.this, healthLesson.name, punchIndex, punchCardResp);
                HealthManagerPlayerActivity.this.finish();
            } else {
                HealthManagerPlayerActivity.this.finish();
            }
        }

        @Override
        public void onError(Exception e) {
            super.onError(e);
            HealthManagerPlayerActivity.this.finish();
        }
    }

    @Override
    public String getVideoTitle() {
        return lesson.lesson_name;
    }


    @Override
    protected void onNetworkRetry() {
        startPlayback();
    }

    @Override
    public ArrayList<AppAd> getAds() {
        return null;
    }

    @Override
    protected boolean isPlayAllowed() {
        return true;
    }

    @Override
    protected boolean initUploadManager() {
        return true;
    }

    @Override
    public void onTvClicked() {
        // The casting notice is skipped once it has been confirmed today.
        String currentDate = preferences.getString("lebo_touping","");
        String today = DateUtils.getDateKey();
        vodRelation = healthLesson.wVodRelationVO;
        // Nothing stored, or a key from another day, shows the notice; its confirm button stores
        // today's key.
        if (TextUtils.isEmpty(currentDate) || !today.equals(currentDate)) {
            initViews();
        } else {
            // Already confirmed today, so the cast screen opens directly, as long as a URL has
            // arrived.
            if (videoUrl3 != null && !videoUrl3.equals("")) {
                LeboActivity.startHealth(this,  true, getVideoPosition(), videoUrl3, playReasonId, healthLesson, lessonName, healthLesson.name,vodRelation, getQuality());
            } else {
                ToastUtils.showToast("地址错误，请重试");
            }
        }

    }
}
