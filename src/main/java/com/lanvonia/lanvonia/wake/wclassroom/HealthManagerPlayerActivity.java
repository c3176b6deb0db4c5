/*
 * Plays a health-management lesson video, fetches its play URL for a chosen definition, reports
 * viewing progress as a punch card and offers casting to a TV. initData reads the intent extras
 * that start writes, builds the AppLesson and fills the definitions list. playVideo and
 * reloadVideo pick a definition and request the URL; the request's callback stores playReasonId
 * and videoUrl and starts playback. Those two fields, together with vodRelation, are shared with
 * the punch-card request and the cast screen, so casting proceeds only after a URL has loaded.
 */
package com.lanvonia.lanvonia.wake.wclassroom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.network.LessonApi;
import com.lanvonia.lanvonia.network.callback.GsonProvider;
import com.lanvonia.lanvonia.network.callback.JsonCallback;
import com.lanvonia.lanvonia.request.RequestManager;
import com.lanvonia.lanvonia.utils.JsonUtils;
import com.lanvonia.lanvonia.utils.TimeUtils;
import com.lanvonia.lanvonia.utils.ToastUtil;
import com.lanvonia.lanvonia.wake.practice.customized.CustomizedPunchCardActivity;
import com.lanvonia.lanvonia.wake.practice.customized.bean.CustomizedPunchCardResp;
import com.lanvonia.lanvonia.wake.practice.lebo.LeboActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.BaseVideoPlayerActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.PlayType;
import com.lanvonia.lanvonia.wake.wclassroom.bean.HealthManageLesson;
import com.lanvonia.lanvonia.wake.wclassroom.bean.HealthManagerPlanInfoBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.WVodRelationVOBean;
import com.lanvonia.lanvonia.wake.wclassroom.event.RefreshHealthEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HealthManagerPlayerActivity extends BaseVideoPlayerActivity {

    /**
     * Built in initData from the plan bean's video and the health lesson's name and detail id.
     * Later methods dereference it without null checks.
     */
    private AppLesson lesson;

    private HealthManageLesson healthLesson;

    /**
     * Set from each play-URL response and forwarded to the punch-card request and to the cast
     * screen. It stays null until the first response arrives.
     */
    private String playReasonId;

    private String videoUrl;

    private WVodRelationVOBean vodRelation;

    private String lessonName;

    /**
     * initData reads these extras back with getSerializableExtra, so both beans must travel as
     * Serializable under exactly these keys.
     */
    public static void start(Context context, String lessonName, HealthManageLesson healthManageLesson, HealthManagerPlanInfoBean lesson) {
        Intent intent = new Intent(context, HealthManagerPlayerActivity.class);
        intent.putExtra("healthLesson", healthManageLesson);
        intent.putExtra("healthPlayInfo", lesson);
        intent.putExtra("lessonName", lessonName);
        context.startActivity(intent);
    }

    /**
     * Filled by loadDefinitions in play-info order and shared by pickDefinition, getDefinitions
     * and playDefinition. A position chosen from the list returned by getDefinitions therefore
     * maps to the same entry here.
     */
    List<String> definitions = new ArrayList<>();

    /**
     * Appends without clearing first and runs only from initData. A missing lesson, video or play
     * list leaves the list empty.
     */
    private void loadDefinitions() {
        if (lesson != null) {
            if (lesson.videoVO != null) {
                if (lesson.videoVO.playInfoList != null) {
                    for (int i = 0; i < lesson.videoVO.playInfoList.size(); i++) {
                        definitions.add(lesson.videoVO.playInfoList.get(i).definition);
                    }

                }
            }
        }
    }

    /**
     * Example: definitions [HD, SD, FD] yield FD, because LD is absent and FD is checked before
     * SD. When none of the four codes is present, or the list is empty, the empty string is
     * returned and used as the definition.
     */
    private String pickDefinition() {
        String preferedDf = "";
        //自动播放选择优先顺序：LD>FD>SD>HD
        if (definitions != null&&definitions.size()>0) {
            if (definitions.contains("LD")) {
                preferedDf = "LD";
            } else if (definitions.contains("FD")) {
                preferedDf = "FD";
            } else if (definitions.contains("SD")) {
                preferedDf = "SD";
            } else if (definitions.contains("HD")) {
                preferedDf = "HD";
            }
        }
        return preferedDf;
    }

    public void showCastDialog() {
        new AlertDialog.Builder(this)
                .setMessage("投屏功能涉及到不同品牌的智能电视/盒子，可能会导致打卡失败。如果您认为打卡对您比较重要（尤其是年卡SVIP会员），请点击取消按钮并使用手机进行观看。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Recording today's date makes onCastClick skip this warning for the rest
                        // of the day.
                        preferences.putString("lebo_touping", TimeUtils.getToday());


                        // Casting needs the URL from a completed play-URL request. Without it only
                        // a toast is shown, and the dialog still closes.
                        if (videoUrl != null && !videoUrl.equals("")) {
                            LeboActivity.start(HealthManagerPlayerActivity.this, true, getCurrentDefinition(), videoUrl, playReasonId, healthLesson, lessonName, healthLesson.name, vodRelation, getCastExtras());
                        } else {
                            ToastUtil.show("地址错误，请重试");
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }


    /**
     * The tag string ties this request to the cancel in onDestroy. On success, playback starts
     * with the returned URL; on either failure callback, showLoadError is called.
     */
    private void loadPlayUrl(String definition, String videoId) {
        LessonApi.getPlayUrl(definition, videoId, "BasicOnlinePlayerActivity", new JsonCallback() {
            @Override
            protected void onSuccess(String json) {
                Logger.d((Object) json);
                playReasonId = JsonUtils.getString(json, "playReasonId");
                videoUrl = JsonUtils.getString(json, "url");
                startPlay(videoUrl, PlayType.ONLINE);
            }

            @Override
            protected void onNoNetError() {
                super.onNoNetError();
                showLoadError();
            }

            @Override
            protected void onErrorElse(Exception e) {
                super.onErrorElse(e);
                showLoadError();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests made under the same tag that loadPlayUrl uses.
        RequestManager.getInstance().cancel("BasicOnlinePlayerActivity");
    }

    @Override
    protected boolean isTitleVisible() {
        return true;
    }

    @Override
    protected boolean isSeekEnabled() {
        return true;
    }

    @Override
    protected boolean isLandscapeLocked() {
        return true;
    }

    @Override
    protected void playVideo() {
        // Does nothing when there is no lesson video. When there is a video but no play list, it
        // returns before the loading indicator is shown.
        if (lesson != null&&lesson.videoVO!=null) {
            if (lesson.videoVO.playInfoList == null) return;
            showLoading(true);
            String preferredLD = pickDefinition();
            // Passes the picked definition, which is the empty string when no known code is
            // present.
            loadPlayUrl(preferredLD, lesson.videoVO.videoBase.videoId);
        }
    }

    @Override
    protected void initData() {
        // Both extras must be present as start writes them. The plan bean supplies only videoVO;
        // the name and id come from the health lesson.
        HealthManagerPlanInfoBean lesson = (HealthManagerPlanInfoBean) getIntent().getSerializableExtra("healthPlayInfo");
        healthLesson = (HealthManageLesson) getIntent().getSerializableExtra("healthLesson");
        lessonName = getIntent().getStringExtra("lessonName");

        this.lesson = new AppLesson();
        this.lesson.videoVO = lesson.videoVO;
        this.lesson.lesson_name = healthLesson.name;
        this.lesson.id = healthLesson.healthDetailId;


        loadDefinitions();
    }

    @Override
    protected String getDefinition() {
        return pickDefinition();
    }

    @Override
    protected List<String> getDefinitions() {
        List<String> definitions = new ArrayList<>();
        // Returns the shared field rather than a copy, so the base player sees the same order that
        // playDefinition indexes into.
        return this.definitions;
    }

    @Override
    protected void playDefinition(int pos) {
        // pos indexes the definitions list. After the new URL is requested, the definition is
        // recorded as current, and the cast calls read it back through getCurrentDefinition.
        String df = definitions.get(pos);
        loadPlayUrl(df, lesson.videoVO.videoBase.videoId);
        setCurrentDefinition(df);
    }

    @Override
    protected long getLessonId() {
        return lesson.id;
    }

    @Override
    protected void onPlayProgress(long position) {
        // Each progress report with a vod relation sends a punch card, with the position narrowed
        // to int. Every callback outcome finishes the activity, so the first completed submission
        // ends this screen.
        vodRelation = healthLesson.wVodRelationVO;
        if (vodRelation != null) {
            submitPunchCard((int) position);
        }
    }


    private void submitPunchCard(int position) {
        LessonApi.submitHealthPunchCard(this, position, healthLesson.healthDetailId, healthLesson.weekDay, vodRelation.vedioId, lesson.lesson_name, vodRelation.vodId, playReasonId, healthLesson.id, new JsonCallback() {
            @Override
            protected void onSuccess(String json) {
                // A parsed response posts a refresh event and opens the punch-card result screen.
                // A null parse or an error only closes the player.
                CustomizedPunchCardResp punchCardResp = GsonProvider.GsonHolder.fromJson(json, CustomizedPunchCardResp.class);
                if (punchCardResp != null) {
                    //通知健康管理场景刷新
                    EventBus.getDefault().post(new RefreshHealthEvent());

                    CustomizedPunchCardActivity.start(HealthManagerPlayerActivity.this, lessonName,healthLesson.name, position, punchCardResp);
                    finish();
                } else {
                    finish();
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                finish();
            }
        });
    }

    @Override
    public String getLessonName() {
        return lesson.lesson_name;
    }

    @Override
    protected void reloadVideo() {
        playVideo();
    }

    @Override
    public ArrayList<AppAd> getAds() {
        // No ads are supplied for this lesson type.
        return null;
    }

    /**
     * Shows the warning dialog unless it was confirmed today. Example: a stored date equal to
     * today's goes straight to the cast screen, while an empty or older date calls showCastDialog.
     */
    @Override
    public void onCastClick() {
        String date = preferences.getString("lebo_touping", "");
        String nowdata = TimeUtils.getToday();
        // Read again here because onPlayProgress may not have run yet, and the cast screen
        // receives this value.
        vodRelation = healthLesson.wVodRelationVO;

        if (!TextUtils.isEmpty(date) && nowdata.equals(date)) {
            if (videoUrl != null && !videoUrl.equals("")) {//乐播地址
                LeboActivity.start(this, true, getCurrentDefinition(), videoUrl, playReasonId, healthLesson, lessonName, healthLesson.name, vodRelation, getCastExtras());
            } else {
                ToastUtil.show("地址错误，请重试");
            }
        } else {
            showCastDialog();
        }
    }

    @Override
    protected int getVideoType() {
        return 11;
    }

}
