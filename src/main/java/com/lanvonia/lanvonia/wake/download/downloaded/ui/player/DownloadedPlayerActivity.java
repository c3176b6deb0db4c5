/*
 * Plays a downloaded lesson video from local storage and, in punch-card mode, reports the practice
 * time once the video ends. On creation it reads the download info from the intent, configures the
 * player view, picks a progress store by lesson type and, if saved progress exists, asks whether
 * to resume before starting. Playback begins only after a background crypto task finishes on the
 * local file, and then the source is handed to the player. Preparation seeks to any restored
 * position and starts the timer and the video. Completion submits the elapsed time, or queues it
 * in a local cache when the network fails, and the back key saves the current position for a later
 * resume.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.ui.player;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.example.aliyunplayer.PlayerConfig;
import com.example.aliyunplayer.constants.ScreenMode;
import com.example.aliyunplayer.utils.ScreenUtils2;
import com.example.aliyunplayer.view.PlayerSettings;
import com.lanvonia.lanvonia.BuildConfig;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.api.PracticeApi;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.storage.CacheStore;
import com.lanvonia.lanvonia.utils.ImageSaver;
import com.lanvonia.lanvonia.utils.OkHttpLogger;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.utils.task.VideoCryptoTask;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.mine.test.event.TestPlaceholder;
import com.lanvonia.lanvonia.wake.practice.event.RefreashPraticeDataMsg;
import com.lanvonia.lanvonia.wake.practice.event.RefreshFailedUpLoadDataEvent;
import com.lanvonia.lanvonia.wake.practice.helper.NoisyHelper;
import com.lanvonia.lanvonia.wake.practice.lesson.LessonProgressStore;
import com.lanvonia.lanvonia.wake.practice.lesson.UpLoadDataFailedBean;
import com.lanvonia.lanvonia.wake.practice.lesson.VideoLessonTimer;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.BaseVideoPlayerView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.PlayerControlView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.pop.SpeedPop;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DownloadedPlayerActivity extends BaseActivity implements NoisyHelper.NoisyListener {
    /**
     * Key for the download info extra; readIntentExtras casts it to DownloadFileInfo, so callers
     * must put that Serializable type under this key, as start does.
     */
    public static final String EXTRA_DOWNLOAD_INFO = "downloadfileinfo";

    private VolumeReceiver volumeReceiver;
    /**
     * Registered only in onPrepared2, once playback has really begun, and unregistered in
     * onDestroy.
     */
    private NoisyHelper noisyHelper = new NoisyHelper(this, this);


    /**
     * Remembers whether the cropping fill mode is active, so the more-menu popup can show the
     * current choice each time it opens.
     */
    private boolean isFullScreen = false;

    @Override
    public void onNoisy() {
        // Noisy events can arrive after onDestroy has nulled the view, hence the guard; playback
        // is paused only if it is running and is never resumed here.
        if (mVideoView == null) {
            return;
        }
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    private DownloadFileInfo downloadFileInfo;
    /**
     * Defaults to true, also when the extra is absent; when false the timer never starts and
     * completion just closes the screen without submitting anything.
     */
    private boolean punchCard = true;
    private VideoLessonTimer practiceTimer;
    private LessonProgressStore lessonHelper;
    /**
     * Set only by the resume dialog's confirm button and cleared in onPrepared2, so the saved
     * position is applied at most once per confirm.
     */
    private boolean needSeekRestore = false;
    /**
     * Becomes true in onPrepared2; until then onBackPressed saves no position, so leaving during
     * decryption or the dialog keeps the old saved progress.
     */
    private boolean hasStarted = false;
    @BindView(R.id.texture_view)
    BaseVideoPlayerView mVideoView;

    public static void start(Context context, DownloadFileInfo downloadFileInfo, boolean punchCard) {
        Intent intent = new Intent(context, DownloadedPlayerActivity.class);
        intent.putExtra(EXTRA_DOWNLOAD_INFO, downloadFileInfo);
        intent.putExtra("punch_card", punchCard);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_downloaded_player);
        ButterKnife.bind(this);
        // Order matters: the lesson helper needs downloadFileInfo, the timer needs the bound view
        // and the type, and initUploadManager may start playback at once, whose prepared callback
        // uses both helper and timer.
        readIntentExtras();
        setupVideoView();
        initLessonHelper();
        practiceTimer = new VideoLessonTimer(downloadFileInfo.getType(), mVideoView);
        initUploadManager();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregisterReceiver in onStop, so each start/stop cycle registers a fresh
        // receiver exactly once.
        registerVolumeReceiver();
    }

    /**
     * Stays null until startPlayback runs; onDestroy passes it to the crypto task even if the user
     * left while the resume dialog was still open.
     */
    private String localPath;

    /**
     * 读取Intent输入
     */
    private void readIntentExtras() {
        // If the extra is missing this is null, and onCreate then throws a NullPointerException on
        // getType.
        downloadFileInfo = (DownloadFileInfo) getIntent().getSerializableExtra(EXTRA_DOWNLOAD_INFO);
        // 打卡
        punchCard = getIntent().getBooleanExtra("punch_card", true);
    }

    /**
     * 初始化视频播放器
     */
    private void setupVideoView() {
        mVideoView.controlView.setRotationEnabled(false);
        mVideoView.setDefaultScreenMode(ScreenMode.Full);
        mVideoView.controlView.setMultiSpeedEnabled(false);
        mVideoView.setKeepScreenOn(true);

        // 配置缓存
        String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        mVideoView.setPlayingCache(
                false,
                cacheDir,
                3600,
                300L
        );
        mVideoView.setAutoPlay(true);
        mVideoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        // 设置播放监听器
        mVideoView.setOnPreparedListener(new PreparedListener(this));
        mVideoView.setOnCompletionListener(new CompletionListener(this));
        mVideoView.setOnErrorListener(new ErrorListener(this));
        mVideoView.setOnScreenShortClickListener(new ScreenShotListener(this));
        mVideoView.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                mVideoView.hideLoading();
            }
        });
        mVideoView.controlView.setOnShowMoreClickListener(new PlayerControlView.MoreClickListener() {
            @Override
            public void onMoreClick(View view) {
                showPopupMenu(view);
            }
        });

        // The debug overlay appears only in debug builds.
        if (BuildConfig.BUILD_TYPE.equals("debug")) {
            mVideoView.showDebugInfo();
        }
    }


    /**
     * With no stored position for this lesson playback starts at once; otherwise the dialog
     * decides, and both buttons start playback, only confirm also requesting the seek.
     */
    private void initUploadManager() {
        if (!lessonHelper.hasProgress(downloadFileInfo.getOriginId())) {
            startPlayback();
            return;
        }

        lessonHelper.showResumeDialog(this, new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int positionStatus) {
                needSeekRestore = true;

                startPlayback();
            }
        }, new CommonTipsDialog.CancelListener() {
            @Override
            public void onCancel() {
                startPlayback();
            }
        });
    }

    /**
     * 开始播放视频
     */
    private void startPlayback() {
        // An empty or null path closes the screen before any crypto work; otherwise the source is
        // set only from the task's completion callback, after the file has been processed.
        localPath = DownloadPaths.getDownloadPath(downloadFileInfo);

        if (TextUtils.isEmpty(localPath)) {
            finish();
            return;
        }

        // 播放前先解密，完成后再设置播放源
        new VideoCryptoTask(2, new Runnable() {
            @Override
            public void run() {
                setVideoSource(localPath);
            }
        }).execute(localPath);
    }

    /**
     * 播放出错时调用
     *
     * @param code 错误码
     */
    public void onPlayerError(int code, int model, String videoPath) {
        // Any player error logs the code, event and message, stops playback and closes the screen;
        // no retry is made.
        OkHttpLogger.error("errorCode=" + code + "===errorEvent=" + model + "===errorMsg=" + videoPath);
        mVideoView.pause();
        finish();
    }

    /**
     * 显示更多菜单（画面比例与倍速）
     */
    private void showPopupMenu(View view) {
        // The first listener switches between the cropping fill and plain fit scaling modes and
        // records which one is active in isFullScreen.
        new com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.pop.SpeedPop(view, mVideoView, isFullScreen, new SpeedPop.SpeedActionListener() {
            @Override
            public void OnPavedScreenClick() {        //   铺满屏幕
                isFullScreen = true;
                mVideoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            }

            @Override
            public void OnOneHundredClick() {       //   100%
                isFullScreen = false;
                mVideoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }
        }, new SpeedPop.SpeedSelectListener() {
            @Override
            public void onItemClick(String text, int position) {
                // Positions 0 to 4 map in order to the five speed constants; any other position
                // leaves the speed unchanged.
                switch (position) {
                    case 0:
                        mVideoView.changeSpeed(PlayerSettings.PlaySpeed.HalfOne);
                        break;
                    case 1:
                        mVideoView.changeSpeed(PlayerSettings.PlaySpeed.One);
                        break;
                    case 2:
                        mVideoView.changeSpeed(PlayerSettings.PlaySpeed.OneQuartern);
                        break;
                    case 3:
                        mVideoView.changeSpeed(PlayerSettings.PlaySpeed.OneHalf);
                        break;
                    case 4:
                        mVideoView.changeSpeed(PlayerSettings.PlaySpeed.Twice);
                        break;
                }
            }

        });
    }


    /**
     * 视频准备好后，开始播放
     */
    private void onPrepared2() {
        mVideoView.hideLoading();
        // The saved position is read, cast to int for seekTo and then reset in the store, so a
        // later launch starts from the beginning unless a new position is saved.
        if (needSeekRestore) {
            needSeekRestore = false;
            long elapsed = lessonHelper.getProgress(downloadFileInfo.getOriginId());
            mVideoView.seekTo((int) elapsed);
            lessonHelper.resetProgress(downloadFileInfo.getOriginId());
        }
        // 计时
        if (punchCard) {
            practiceTimer.start();
        }

        mVideoView.start();
        // Marks playback as started so onBackPressed will now save the position.
        hasStarted = true;
        noisyHelper.register();
    }

    /**
     * 显示结束弹窗
     */
    private void showExitDialog() {
        // Confirm reruns the full crypto-then-set-source path through startPlayback; cancel goes
        // through onBackPressed, which saves the position because playback has started.
        lessonHelper.showTooShortDialog(this, new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int positionStatus) {
                startPlayback();
            }
        }, new CommonTipsDialog.CancelListener() {
            @Override
            public void onCancel() {
                onBackPressed();
            }
        });
    }

    /**
     * 视频播放完成后，提交记录
     */
    private void onPlaybackCompleted() {
        // Without punch-card mode nothing is timed or submitted.
        if (!punchCard) {
            finish();
            return;
        }

        practiceTimer.stop();

        // A session shorter than 300 timer units is not submitted; the user is offered a replay
        // instead, for example an elapsed value of 299 shows the dialog.
        if (practiceTimer.getElapsed() < 300L) {
            showExitDialog();
            return;
        }

        // From here the screen stays open behind the loading dialog until onAfter dismisses it and
        // calls finish, whether the submission succeeded or failed.
        LoadingDialog2.show(this);
        long lessonId = downloadFileInfo.getOriginId();
        String videoId = downloadFileInfo.getVideoId();
        String title = downloadFileInfo.getTitle();
        int elapsed = (int) practiceTimer.getElapsed();
        PracticeApi.PracticeParams practiceParams = new PracticeApi.PracticeParams(lessonId, "", 0, elapsed, 0, 0, videoId, title, 2);
        PracticeApi.submitVodPlayLog(practiceParams, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                super.onSuccess(data);
                EventBus.getDefault().post(new RefreashPraticeDataMsg());
                EventBus.getDefault().post(new TestPlaceholder());
                ToastUtils.show("打卡成功");
            }

            @Override
            @SuppressLint("MissingSuperCall")
            public void onError(Exception e) {
                // Error code 4027 from the API shows the removed-course message and queues
                // nothing; any other failure, including non-API exceptions, saves the session for
                // a later manual upload.
                boolean isOffline = e instanceof ApiException && ((ApiException) e).code == 4027;
                if (isOffline) {
                    ToastUtils.show("该课程已下架");
                } else {
                    ToastUtils.show("网络不畅，稍后可在我的页面上传运动数据，请在当日操作");
                    saveFailedUpload(lessonId);
                    EventBus.getDefault().post(new RefreshFailedUpLoadDataEvent());
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                LoadingDialog2.dismiss(DownloadedPlayerActivity.this);
                finish();
            }
        });
    }

    private void saveFailedUpload(long practiceId) {
        // The cached list is read, appended to and written back under the same key; a missing list
        // starts empty, and repeated failures for the same lesson add separate entries.
        ArrayList<UpLoadDataFailedBean> failedUploads = (ArrayList<UpLoadDataFailedBean>) CacheStore.get("upload_data_failed");
        if (failedUploads == null) {
            failedUploads = new ArrayList<>();
        }

        UpLoadDataFailedBean failedBean = new UpLoadDataFailedBean();
        failedBean.uploadTime = System.currentTimeMillis();
        failedBean.userid = UserSession.getInstance().getUserId();
        failedBean.lessonId = practiceId;
        // 打卡时长
        failedBean.uploadPracticeTime = (int) practiceTimer.getElapsed();
        // Type 2 matches the last argument of the PracticeParams used for the live submission.
        failedBean.type = 2;
        failedUploads.add(failedBean);
        CacheStore.put("upload_data_failed", failedUploads);
    }

    private void setVideoSource(String localPath) {
        // The crypto task finishes asynchronously, so the activity may already be destroyed with
        // the view nulled; setting a source is then skipped.
        if (mVideoView == null || mVideoView.controlView == null) {
            return;
        }
        mVideoView.controlView.setNetworkTipEnabled(false);
        mVideoView.controlView.setTitle(downloadFileInfo.getTitle());
        // 使用本地媒体源
        if ("localSource".equals(PlayerConfig.type)) {
            // The source kind comes from the global PlayerConfig.type: local playback uses the
            // decrypted path, and any value other than the two handled here sets no source at all.
            AliyunLocalSource.AliyunLocalSourceBuilder action = new AliyunLocalSource.AliyunLocalSourceBuilder();
            action.setSource(localPath);
            if ("rtmp".equals(Uri.parse(localPath).getScheme())) {
                action.setTitle(""); // rtmp 源不设置标题
            }
            AliyunLocalSource localSource = action.build();
            mVideoView.setLocalSource(localSource);
        } else if ("vidsts".equals(PlayerConfig.type)) {
            // 使用vidSts方式播放
            AliyunVidSts vidSts = new AliyunVidSts();
            // This branch ignores localPath and plays the video named in PlayerConfig, using its
            // credentials.
            vidSts.setVid(PlayerConfig.vid);
            vidSts.setAcId(PlayerConfig.accessKeyId);
            vidSts.setAkSceret(PlayerConfig.accessKeySecret);
            vidSts.setSecurityToken(PlayerConfig.securityToken);
            if (mVideoView != null) {
                mVideoView.setVidSts(vidSts);
            }
        }
    }

    /**
     * 修改显示样式
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Layout is recomputed on every focus change, so the view follows the current orientation
        // after dialogs close or the window returns.
        adjustLayoutForOrientation();
    }

    /**
     * 调整布局
     */
    private void adjustLayoutForOrientation() {
        if (mVideoView == null) {
            return;
        }

        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mVideoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

            // 16：9 比例显示
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
            // Height follows a 16:9 ratio of the screen width; for example a width of 1080 gives 9
            // * 1080 / 16 = 607.5, truncated to 607 pixels.
            layoutParams.height = (int) (9.0f * ScreenUtils2.getScreenWidth(this) / 16.0f);
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            WindowUtils.setFullScreen(getWindow(), mVideoView);
            // 横屏比例显示改为填充整个屏幕
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
            // In landscape the view fills the whole window in both directions after the window is
            // made full screen.
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * 初始化断点管理类
     */
    private void initLessonHelper() {
        String store = "";
        // Type 100001 maps to the asana store, 3 to comprehensive and 4 to plan; any other type
        // passes an empty store name to create.
        switch (downloadFileInfo.getType()) {
            case 100001:
                store = "asana";
                break;
            case 3:
                store = "comprehensive";
                break;
            case 4:
                store = "plan";
                break;
            default:
                break;
        }
        lessonHelper = LessonProgressStore.create(store);
    }

    /**
     * Each static listener holds the activity only weakly, so the player's callback references do
     * not keep a finished activity alive; events arriving after it is collected are dropped.
     */
    private static class PreparedListener implements IAliyunVodPlayer.OnPreparedListener {
        private WeakReference<DownloadedPlayerActivity> activityRef;

        public PreparedListener(DownloadedPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            DownloadedPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPrepared2();
            }
        }
    }

    private static class CompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        private WeakReference<DownloadedPlayerActivity> activityRef;

        public CompletionListener(DownloadedPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            DownloadedPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPlaybackCompleted();
            }
        }
    }

    public static class ErrorListener implements IAliyunVodPlayer.OnErrorListener {
        private WeakReference<DownloadedPlayerActivity> activityRef;

        public ErrorListener(DownloadedPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onError(int code, int model, String videoPath) {
            DownloadedPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPlayerError(code, model, videoPath);
            }
        }
    }

    /**
     * 截图点击时保存图片
     */
    public static class ScreenShotListener implements BaseVideoPlayerView.ScreenShotClickListener {
        private WeakReference<DownloadedPlayerActivity> activityRef;

        public ScreenShotListener(DownloadedPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @SuppressLint("CheckResult")
        @Override
        public void onClick(Bitmap bitmap) {
            // The activity is passed as read from the weak reference and may be null at this
            // point.
            ImageSaver.save((DownloadedPlayerActivity) activityRef.get(), bitmap);
        }

    }

    /**
     * 监听音量变化
     */
    private class VolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            // Resume and pause mirror the lifecycle so the video only plays while the screen is in
            // front.
            mVideoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mVideoView != null) {
            // Stopping here means returning to the screen resumes an already stopped player; the
            // receiver registered in onStart is removed in the same step.
            mVideoView.stop();
        }
        unregisterReceiver(volumeReceiver);
    }

    /**
     * 注册监听音量
     */
    private void registerVolumeReceiver() {
        // 监听音量变化
        volumeReceiver = new VolumeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(volumeReceiver, intentFilter);
    }

    @Override
    public void onBackPressed() {
        if (mVideoView == null || !hasStarted) {
            super.onBackPressed();
            return;
        }

        // The current position is stored under the lesson's origin id, which initUploadManager
        // checks on the next launch to offer resuming.
        lessonHelper.saveProgress(downloadFileInfo.getOriginId(), mVideoView.getCurrentPosition());
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Mode 1 is run on the same local path on every destroy, before the view is released.
        new VideoCryptoTask(1, null).execute(localPath);
        if (mVideoView != null) {
            mVideoView.release();
            mVideoView = null;
        }
        if (practiceTimer != null) {
            practiceTimer.stop();
        }
        noisyHelper.unregister();
        super.onDestroy();
    }
}
