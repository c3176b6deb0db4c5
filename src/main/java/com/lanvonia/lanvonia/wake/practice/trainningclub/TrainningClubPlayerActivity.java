/*
 * Plays one training-camp lesson video by filling in the hooks of BaseVideoPlayerActivity.
 * loadLessonData reads the lesson and camp id from the intent and collects the lesson's
 * definitions. startPlayback picks a default definition and requests a play URL through YogaApi,
 * and playCallback starts online playback with the returned URL and stores its session id.
 * Choosing another quality repeats the URL request with that definition. When the lesson finishes,
 * the video duration is posted against the camp and lesson, and the TV button passes the current
 * URL, position and quality to LeboActivity.
 */
package com.lanvonia.lanvonia.wake.practice.trainningclub;

import android.content.Context;
import android.content.Intent;

import com.lanvonia.lanvonia.api.CampApi;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.ToastUtil;
import com.lanvonia.lanvonia.wake.practice.lebo.LeboActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.BaseVideoPlayerActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.PlaySource;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.listeners.PlayUrlWithReasonCallback;
import com.lanvonia.lanvonia.wake.practice.trainningclub.bean.TrainningClubLesson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TrainningClubPlayerActivity extends BaseVideoPlayerActivity {

    /**
     * These keys are shared between start, which writes the extras, and loadLessonData, which
     * reads them.
     */
    public static final String EXTRA_LESSON = "tlesson";
    public static final String EXTRA_CAMP_ID = "campId";
    private TrainningClubLesson lesson;
    private long campId;
    private static final String TAG2 = "TrainningClubPlayerActivity";
    /**
     * Holds the session id from the latest play URL response. It starts at 0, is sent with every
     * later URL request, and is what getSessionId returns.
     */
    private int selectedIndex;
    /**
     * Stays null until the first URL arrives, which onTvClicked checks before casting.
     */
    private String playUrl;
    /**
     * Filled once by initViews from playInfoList in list order, and returned as the quality list.
     * It stays empty if the lesson, its videoVO or playInfoList is null.
     */
    private List<String> definitions = new ArrayList<>();

    public static void start(Context context, TrainningClubLesson baseLesson, long campId) {
        Intent intent = new Intent(context, TrainningClubPlayerActivity.class);
        intent.putExtra(EXTRA_LESSON, baseLesson);
        intent.putExtra(EXTRA_CAMP_ID, campId);
        context.startActivity(intent);
    }

    @Override
    protected void startPlayback() {
        setSuppressCompletion(true);
        // Requires lesson and lesson.videoVO.videoBase to be non-null. The definition sent is the
        // default chosen by setupListeners, or an empty string when none of the four known codes
        // is offered.
        requestPlayUrl(setupListeners(), lesson.videoVO.videoBase.videoId, playCallback);
    }

    @Override
    protected void loadLessonData() {
        Intent intent = getIntent();
        lesson = (TrainningClubLesson) intent.getSerializableExtra(EXTRA_LESSON);
        campId = intent.getLongExtra(EXTRA_CAMP_ID, 0);
        // Must run after lesson is read, since initViews builds definitions from it.
        initViews();
    }

    private ApiNewCallback playCallback = new PlayUrlWithReasonCallback() {

        @Override
        protected void playUrlWithReason(String url, int sessionId) {
            // The URL and session id are stored before playing, so later quality requests and TV
            // casting use the latest values.
            playUrl = url;
            selectedIndex = sessionId;
            playVideo(url, PlaySource.ONLINE);
        }

        @Override
        protected void onUrlError() {
            showNetworkTips();
        }

        @Override
        protected void onRetryRequired() {
        }
    };

    @Override
    protected void onLessonFinished() {
        super.onLessonFinished();
        // campId is 0 here if the extra was missing when the screen was started.
        CampApi.postCampTime(TAG2, campId, getVideoDuration(),
                lesson.id, new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Object response) {

                    }

                    @Override
                    public Object parseNetworkResponse(Response response) throws Exception {
                        return null;
                    }
                });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected String getDefaultQuality() {
        // Uses the same default choice as startPlayback, so the initial quality matches the first
        // URL request.
        return setupListeners();
    }

    @Override
    protected List<String> getQualityList() {
        new ArrayList<>();
        return definitions;
    }

    @Override
    protected void onQualitySelected(int position) {
        // position indexes definitions, the same list getQualityList returns, so positions follow
        // playInfoList order. The new URL is requested before applyQuality, and playback switches
        // only when playCallback receives it.
        String definition = definitions.get(position);
        requestPlayUrl(definition, lesson.videoVO.videoBase.videoId, playCallback);
        applyQuality(definition);
    }

    @Override
    protected int getSessionId() {
        return selectedIndex;
    }

    @Override
    public String getVideoTitle() {
        return lesson.name;
    }

    @Override
    protected void saveDuration(long position) {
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
    protected long getLessonId() {
        return 0;
    }

    @Override
    protected int getLessonMode() {
        return 0;
    }

    @Override
    public ArrayList<AppAd> getAds() {
        return null;
    }

    @Override
    protected boolean isTimerEnabled() {
        return false;
    }

    @Override
    protected void onNetworkRetry() {
        // A retry restarts from the default definition, not from the last quality the user picked.
        startPlayback();
    }

    @Override
    public void onTvClicked() {
        // Casting is refused until a play URL has been received.
        if (playUrl == null || playUrl.equals("")) {
            ToastUtil.show("地址错误，请重试");
            return;
        }
        LeboActivity.start(this, null, false, getVideoPosition(), playUrl, 0, lesson.name, 0, lesson, null, getQuality());
    }

    private void initViews() {
        if (lesson == null || lesson.videoVO == null || lesson.videoVO.playInfoList == null)
            return;
        for (int i = 0; i < lesson.videoVO.playInfoList.size(); i++) {
            definitions.add(lesson.videoVO.playInfoList.get(i).definition);
        }
    }

    /**
     * Returns the first of LD, FD, SD and HD that the lesson offers, tested in that fixed order
     * whatever the list order is. For example, definitions [HD, SD] gives SD. It returns an empty
     * string when the list is empty or contains none of the four.
     */
    private String setupListeners() {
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

    private void requestPlayUrl(final String definition, String videoId, ApiNewCallback callback) {
        // selectedIndex is 0 on the first request and the last returned session id on every later
        // one.
        YogaApi.reportVideoPlay(definition, videoId, selectedIndex, this, callback);
    }
}
