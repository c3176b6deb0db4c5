/*
 * Runs a sequence of test action videos, each followed by a question and a rest countdown.
 * onCreate reads the TestAbilityResp extra, sets up the player and starts a 3-2-1 animation. When
 * the animation finishes, the first video plays; the player's completion callback then shows the
 * answer panel and starts a one-second rest timer. When the timer reaches zero or the skip button
 * is pressed, moveToNext records the answer and advances currentIndex. It then plays the next
 * video with no countdown, or, after the last item, passes the updated list to
 * TestPersonInfoActivity and closes. currentIndex and abilities are the shared state every step
 * reads.
 */
package com.lanvonia.lanvonia.wake.mine.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.example.aliyunplayer.constants.ScreenMode;
import com.example.aliyunplayer.speed.PlayerSettings;
import com.example.aliyunplayer.utils.ScreenUtils2;
import com.lanvonia.lanvonia.BuildConfig;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.utils.ImageSaver;
import com.lanvonia.lanvonia.utils.OkHttpLogger;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.mine.test.bean.TestAbilityBean;
import com.lanvonia.lanvonia.wake.mine.test.bean.TestAbilityResp;
import com.lanvonia.lanvonia.wake.mine.test.event.TestPlaceholder;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.BaseVideoPlayerView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.PlayerControlView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.Video321;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.pop.SpeedPop;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 测试动作视频播放界面
 */
public class TestVideoPlayActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Default rest length in seconds, used whenever the current item's ability_test_rest_amount is
     * zero or negative.
     */
    private static final int REST_SECONDS = 25; //休息时间
    @BindView(R.id.test_video_view)
    BaseVideoPlayerView testVideoView;

    @BindView(R.id.test_question)
    TextView testQuestion;
    @BindView(R.id.answer1)
    RadioButton answer1;
    @BindView(R.id.answer2)
    RadioButton answer2;
    @BindView(R.id.answer3)
    RadioButton answer3;
    @BindView(R.id.answerRadioGroup)
    RadioGroup answerRadioGroup;
    @BindView(R.id.test_answer_layout)
    RelativeLayout videoAnswerLayout;
    @BindView(R.id.skip_btn)
    TextView skipBtn;

    @BindView(R.id.rest_time_tv)
    TextView restTimeTv;
    @BindView(R.id.next_action_tv)
    TextView nextActionTv;

    @BindView(R.id.video321_anim)
    Video321 video321Anim;
    @BindView(R.id.rest_intro_tv)
    TextView restIntroTv;
    @BindView(R.id.count_down_layout)
    RelativeLayout countDownLayout;
    @BindView(R.id.video_container_layout)
    RelativeLayout videoContainerLayout;

    private String videoUrl;

    /**
     * Source actually handed to the player: the downloaded file's absolute path when one exists,
     * otherwise the remote URL.
     */
    private String localPath = "";

    /**
     * Index into abilities of the item being played or answered; every title, URL, question and
     * answer step reads it, and only moveToNext advances it.
     */
    private int currentIndex = 0;
    private List<TestAbilityBean> abilities = new ArrayList<>();


    /**
     * Seconds left in the current rest period, decremented on the main thread by onRestTick.
     */
    private int restSeconds = REST_SECONDS;
    private Timer restTimer;
    private TimerTask restTimerTask;
    private TestAbilityResp abilityResp;
    /**
     * Whether the video is currently scaled with cropping; passed to SpeedPop so the menu reflects
     * the current mode.
     */
    private boolean isCropped = false;
    private CommonTipsDialog tipsDialog;     //退出时的确认取消弹框

    /**
     * Passes the response as a Serializable extra under "testinfo", the key loadTestData reads
     * back.
     */
    public static void start(Context context, TestAbilityResp abilityResp) {
        Intent starter = new Intent(context, TestVideoPlayActivity.class);
        starter.putExtra("testinfo", abilityResp);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_video_play);
        ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Registered here and unregistered in onDestroy, so TestPlaceholder events can close this
        // screen for its whole lifetime.
        EventBus.getDefault().register(this);

        // Order matters: data must be loaded before the title and URL are read, and videoUrl must
        // be set before the countdown ends and calls playVideo.
        loadTestData();
        setupListeners();
        setupPlayer();

        showVideoTitle();
        loadVideoUrl();
        startCountDown();
    }

    /**
     * 加载前一个页面传来的视频数据
     */
    private void loadTestData() {
        // The list is taken from the extra as is, so answers written into its items later are the
        // ones finishTest sends on.
        abilityResp = (TestAbilityResp) getIntent().getSerializableExtra("testinfo");
        if (abilityResp != null)
            abilities = abilityResp.ability_tests;
        if (abilities != null && abilities.size() > 0) {
            for (int i = 0; i < abilities.size(); i++) {
                // Items of type 1 have their question and three answers replaced with a fixed
                // body-stiffness question, whatever the server sent.
                if (abilities.get(i).ability_test_type == 1) {
                    abilities.get(i).ability_test_question = "您是否感觉身体有些僵硬？";
                    abilities.get(i).ability_test_answer_1 = "非常僵硬";
                    abilities.get(i).ability_test_answer_2 = "略感僵硬";
                    abilities.get(i).ability_test_answer_3 = "非常轻松";
                }
            }
        }
    }

    private void setupListeners() {
        skipBtn.setOnClickListener(this);
        answerRadioGroup.setOnCheckedChangeListener(this);
        testVideoView.setOnClickListener(this);
        videoContainerLayout.setOnClickListener(this);

        // Checking the middle answer fires onCheckedChanged, so item 0 starts with select_answer
        // "2".
        answerRadioGroup.check(R.id.answer2);
    }

    private void setupPlayer() {
        testVideoView.controlView.setTitleBarVisible(false);
        testVideoView.setDefaultScreenMode(ScreenMode.Full);
        testVideoView.controlView.setControlBarVisible(false);
        testVideoView.setKeepScreenOn(true);
        String mCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        // Cache directory is a fixed folder under external storage; the other arguments are passed
        // through to the player as given.
        testVideoView.enableCache(false, mCacheDir, 60 * 60, 300L);
        // With auto-play on, setLocalSource in playVideo is enough to start playback; no separate
        // start call is made.
        testVideoView.setAutoPlay(true);
        testVideoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        testVideoView.setOnPreparedListener(new PreparedListener(this));
        testVideoView.setOnCompletionListener(new CompletionListener(this));
        testVideoView.setOnErrorListener(new ErrorListener(this));
        testVideoView.setOnScreenShortClickListener(new SaveScreenShotListener(this));
        testVideoView.setOnSeekCompleteListener(
                new IAliyunVodPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete() {
                        // Playback continues automatically after any seek.
                        testVideoView.resumeAfterSeek();
                    }
                }
        );

        testVideoView.controlView.setOnShowMoreClickListener(new PlayerControlView.MoreClickListener() {
            @Override
            public void onMoreClick(View view) {
                showPlayerMenu(view);
            }
        });

        testVideoView.controlView.setOnBackClickListener(new PlayerControlView.BackClickListener() {
            @Override
            public void onBackClick() {
                showExitDialog();
            }
        });
        // Player debug mode is enabled only in debug builds.
        if (BuildConfig.BUILD_TYPE.equals("debug")) {
            testVideoView.enableDebugMode();
        }
    }

    /**
     * Any player error is logged, pauses playback and closes the screen, so the test is abandoned
     * rather than retried.
     */
    public void onPlayerError(int errorCode, int errorEvent, String errorMsg) {
        OkHttpLogger.error("errorCode=" + errorCode + "===errorEvent=" + errorEvent + "===errorMsg=" + errorMsg);
        testVideoView.pausePlayback();
        finish();
    }

    /**
     * Each player listener holds the activity through a WeakReference, so callbacks do not keep it
     * reachable; a cleared reference makes the callback do nothing.
     */
    private static class PreparedListener implements IAliyunVodPlayer.OnPreparedListener {
        private WeakReference<TestVideoPlayActivity> activityRef;

        public PreparedListener(TestVideoPlayActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            TestVideoPlayActivity activity = activityRef.get();
            if (activity != null) {
                activity.initUploadManager();
            }
        }
    }

    public static class SaveScreenShotListener implements BaseVideoPlayerView.ScreenShotClickListener {
        private WeakReference<TestVideoPlayActivity> activityRef;

        public SaveScreenShotListener(TestVideoPlayActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @SuppressLint("CheckResult")
        @Override
        public void onClick(Bitmap bitmap) {
            TestVideoPlayActivity activity = activityRef.get();
            // The bitmap captured by the player's screenshot button is handed to ImageSaver with
            // the referenced activity.
            ImageSaver.save(activity, bitmap);
        }
    }

    public static class ErrorListener implements IAliyunVodPlayer.OnErrorListener {
        private WeakReference<TestVideoPlayActivity> activityRef;

        public ErrorListener(TestVideoPlayActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onError(int errorCode, int errorEvent, String msg) {
            TestVideoPlayActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPlayerError(errorCode, errorEvent, msg);
            }
        }
    }

    private void showPlayerMenu(View view) {
        new SpeedPop(view, testVideoView, isCropped, new SpeedPop.SpeedActionListener() {
            @Override
            public void OnPavedScreenClick() {
                isCropped = true;
                testVideoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            }

            @Override
            public void OnOneHundredClick() {
                isCropped = false;
                testVideoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }
        }, new SpeedPop.SpeedSelectListener() {
            @Override
            public void onItemClick(String speed, int position) {
                // Menu positions 0 to 4 map to speeds from HalfOne up to Twice; any other position
                // leaves the speed unchanged.
                switch (position) {
                    case 0:
                        testVideoView.setPlaySpeed(PlayerSettings.PlaySpeed.HalfOne);
                        break;
                    case 1:
                        testVideoView.setPlaySpeed(PlayerSettings.PlaySpeed.One);
                        break;
                    case 2:
                        testVideoView.setPlaySpeed(PlayerSettings.PlaySpeed.OneQuartern);
                        break;
                    case 3:
                        testVideoView.setPlaySpeed(PlayerSettings.PlaySpeed.OneHalf);
                        break;
                    case 4:
                        testVideoView.setPlaySpeed(PlayerSettings.PlaySpeed.Twice);
                        break;
                }
            }
        });
    }

    /**
     * 显示当前试题的标题
     */
    private void showVideoTitle() {
        // Both guards make an empty list or an index past the end a no-op instead of an exception.
        if (abilities == null || abilities.size() == 0) return;
        if (currentIndex >= abilities.size()) return;
        testVideoView.controlView.setTitle(abilities.get(currentIndex).ability_test_title);
    }

    /**
     * 加载视频url
     */
    private void loadVideoUrl() {
        if (abilities == null || abilities.size() == 0) return;
        if (currentIndex >= abilities.size()) return;
        // Only stores the URL; playback starts later in onCountDownFinished or moveToNext.
        videoUrl = abilities.get(currentIndex).ability_test_vedio_url;
    }

    /**
     * 启动321动画
     */
    private void startCountDown() {
        countDownLayout.setVisibility(View.VISIBLE);
        // The finish callback is set again on each start, so a countdown restarted from onRestart
        // also ends in playVideo.
        video321Anim.setOnFinish(this::onCountDownFinished);
        video321Anim.startCountdown();
    }


    /**
     * Hides the countdown overlay and plays the current item's URL, stored by loadVideoUrl.
     */
    private void onCountDownFinished() {
        countDownLayout.setVisibility(View.GONE);
        playVideo(videoUrl);
    }

    /**
     * 启动休息时间
     */
    private void startRestTimer() {
        // Cancelling first ensures only one timer ticks, even if a rest period is started while
        // another is running.
        cancelRestTimer();
        videoAnswerLayout.setVisibility(View.VISIBLE);
        //试题开始
        restSeconds = REST_SECONDS;
        // Example: a rest amount of 10 sets restSeconds to 10; a rest amount of 0 keeps the
        // 25-second default.
        if (abilities.get(currentIndex).ability_test_rest_amount > 0)
            restSeconds = abilities.get(currentIndex).ability_test_rest_amount;
        restTimer = new Timer();
        restTimerTask = new TimerTask() {
            @Override
            public void run() {
                onRestTick();
            }
        };
        // The first tick runs one second after scheduling, then once a second on the Timer's
        // background thread.
        restTimer.schedule(restTimerTask, 1000, 1000);
    }

    private void onRestTick() {
        // Ticks are posted to the UI thread because they change views and call moveToNext.
        // Example: starting from 10, the ticks display 9 down to 0, and the tenth tick moves on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                restSeconds--;
                restTimeTv.setText(restSeconds + "");
                if (restSeconds <= 0) {
                    moveToNext();
                }
            }
        });
    }

    /**
     * Both the Timer and its task are cancelled and cleared; calling this with nothing running
     * does nothing.
     */
    private void cancelRestTimer() {
        if (restTimer != null) {
            restTimer.cancel();
            restTimer = null;
        }
        if (restTimerTask != null) {
            restTimerTask.cancel();
            restTimerTask = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Player layout is recomputed every time the window gains or loses focus, not only on
        // rotation.
        updateLayoutForOrientation();
    }

    private void updateLayoutForOrientation() {
        if (testVideoView == null) {
            return;
        }

        int currOrientation = getResources().getConfiguration().orientation;
        if (currOrientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            testVideoView.setSystemUiVisibility(View.STATUS_BAR_VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) testVideoView.getLayoutParams();
            int screenWidth = ScreenUtils2.getScreenWidth(this);
            // Portrait keeps a 16:9 player. Example: a 1080 px screen width gives 1080 × 9 / 16 =
            // 607.5, truncated to 607 px.
            int playerHeight = (int) (screenWidth * 9.0f / 16);
            layoutParams.height = playerHeight;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (currOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the window goes full screen and the player fills its parent in both
            // dimensions.
            WindowUtils.setFullScreen(getWindow(), testVideoView);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) testVideoView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }


    private void initUploadManager() {

    }

    private void playVideo(String playUrl) {
        testVideoView.controlView.setQualityVisible(false);     //不显示多码率信息
        // The file name is the text after the last slash, e.g. "videos/run.mp4" gives "run.mp4";
        // with no slash, lastIndexOf gives -1, so the whole string is used.
        String filename = playUrl.substring(playUrl.lastIndexOf("/") + 1);

        File file = DownloadPaths.getTestVideoFile(filename);
        // A previously downloaded copy under that name is preferred over streaming the URL.
        if (file.exists()) {
            localPath = file.getAbsolutePath();
        } else {
            localPath = playUrl;
        }
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        alsb.setSource(localPath);
        // For rtmp sources the builder is given an empty title.
        if ("rtmp".equals(Uri.parse(localPath).getScheme())) {
            alsb.setTitle("");
        }
        AliyunLocalSource mAliyunLocalSource = alsb.build();
        testVideoView.setLocalSource(mAliyunLocalSource);
    }

    private static class CompletionListener implements IAliyunVodPlayer.OnCompletionListener {

        private WeakReference<TestVideoPlayActivity> activityRef;

        public CompletionListener(TestVideoPlayActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            TestVideoPlayActivity activity = activityRef.get();
            if (activity != null) {
                activity.onVideoCompleted();
            }
        }
    }

    /**
     * Called both by the last rest tick and by the skip button.
     */
    private void moveToNext() {
        cancelRestTimer();
        // If the answer panel is hidden, the answer is forced to "2"; if it is shown but nothing
        // was recorded, "2" is used as the default.
        if (videoAnswerLayout.getVisibility() == View.GONE) {
            abilities.get(currentIndex).select_answer = "2";
        } else {
            // bindQuestion rechecks answer2; if it was already checked, no change event fires and
            // select_answer can still be empty here.
            if (TextUtils.isEmpty(abilities.get(currentIndex).select_answer)) {
                abilities.get(currentIndex).select_answer = "2";
            }
        }

        // Later items play at once, with no 3-2-1 countdown; after the last item finishTest runs
        // instead.
        if (currentIndex < abilities.size() - 1) {
            videoAnswerLayout.setVisibility(View.GONE);
            //下一个试题
            currentIndex++;
            showVideoTitle();
            loadVideoUrl();
            playVideo(videoUrl);
        } else {
            finishTest();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (testVideoView != null) {
            testVideoView.resumePlayer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (testVideoView == null) {
            return;
        }

        // When the video is not playing, the screen may still be in the countdown, so that
        // animation is cancelled.
        if (testVideoView.isPlaying()) {
            testVideoView.pausePlayback();
        } else {
            video321Anim.cancelAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (testVideoView != null) {
            testVideoView.pausePlayback();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The countdown restarts on return unless the player reports Paused or the rest period is showing.
        if (testVideoView.getPlayerState() != IAliyunVodPlayer.PlayerState.Paused
                && videoAnswerLayout.getVisibility() != View.VISIBLE) {
            startCountDown();
        }
    }

    /**
     * 视频播放完毕,准备弹出答题界面
     */
    private void onVideoCompleted() {
        // The rest label is blanked because the first timer tick only arrives after one second.
        restTimeTv.setText("");
        videoAnswerLayout.setVisibility(View.VISIBLE);

        bindQuestion();

        // The rest timer starts only after the question is bound, so its countdown runs while the
        // answer panel is showing.
        startRestTimer();
    }

    /**
     * 绑定试题内容
     */
    private void bindQuestion() {
        testQuestion.setText(abilities.get(currentIndex).ability_test_question);
        answer1.setText(abilities.get(currentIndex).ability_test_answer_1);
        answer2.setText(abilities.get(currentIndex).ability_test_answer_2);
        answer3.setText(abilities.get(currentIndex).ability_test_answer_3);
        answer2.setChecked(true);
        // On the last item there is no following title, so the labels change to "next step"
        // wording instead of naming the next action.
        if (currentIndex == (abilities.size() - 1)) {
            nextActionTv.setText("");
            restIntroTv.setText("秒后 开始下一步");
            skipBtn.setText("下一步");
        } else {
            nextActionTv.setText("接下来：" + abilities.get(currentIndex + 1).ability_test_title);
            restIntroTv.setText("秒后 进入下一个动作");
            skipBtn.setText("跳过休息");
        }
    }

    /**
     * Stores "1", "2" or "3" on the current item for the button that was checked; any other id
     * leaves the answer unchanged.
     */
    private void selectAnswer(int checkedId) {
        if(checkedId == answer1.getId()){
            abilities.get(currentIndex).select_answer = "1";
        }else if(checkedId == answer2.getId()){
            abilities.get(currentIndex).select_answer = "2";
        }else if(checkedId == answer3.getId()){
            abilities.get(currentIndex).select_answer = "3";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The rest timer is stopped before the player is released, so a late tick cannot reach
        // moveToNext after teardown.
        cancelRestTimer();

        if (testVideoView != null) {
            testVideoView.release();
            testVideoView = null;
        }

        video321Anim.cancelAnimation();

        EventBus.getDefault().unregister(this);
        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Both back ids ask for confirmation; the skip id ends the rest period at once through
        // moveToNext.
        switch (view.getId()) {
            case R.id.back_btn:
            case R.id.back_btn_playing:
                showExitDialog();
                break;
            case R.id.skip_btn:
                moveToNext();
                break;
        }
    }

    private void showExitDialog() {
        // Returns without showing the dialog when the lifecycle check fails, such as when the
        // activity is already finishing.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this))
            return;
        tipsDialog = CommonTipsDialog.show(this);
        tipsDialog.setTip("测试还没有完成，确定要此时退出吗?");
        tipsDialog.setButtonTexts("继续", "退出");
        // The confirm listener finishes the screen without looking at which button was pressed.
        tipsDialog.setConfirmListener((int which) -> {
            finish();
        });
    }

    private void finishTest() {
        // The list with the recorded answers is written back into the response before it is passed
        // to the next screen.
        abilityResp.ability_tests = abilities;
        TestPersonInfoActivity.start(this, abilityResp);
        cancelRestTimer();
        finish();
    }

    @Override
    public void onBackPressed() {
        // During the 3-2-1 countdown, back leaves directly; at any other time, it asks for
        // confirmation first.
        if(countDownLayout.getVisibility() == View.VISIBLE){
            super.onBackPressed();
            return;
        }
        showExitDialog();
    }

    /**
     * EventBus calls this on the main thread for each posted TestPlaceholder, and the screen
     * closes.
     */
    public void onEventMainThread(TestPlaceholder event) {
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        selectAnswer(checkedId);
    }
}
