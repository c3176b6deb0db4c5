/*
 * Plays one lesson video full screen and decides at the end whether the session counts as a
 * practice check-in. onCreate reads the intent extras, attaches player listeners, creates the
 * progress store and timer, fetches exit reasons, and then initUploadManager optionally offers to
 * resume before loadVideoSource sets the source through VideoCryptoTask. Player callbacks reach
 * onPrepared3, onPlaybackCompleted and onPlayerError through weakly held listeners. On completion
 * the timer's elapsed value decides: in a check-in session below 300 a replay is offered;
 * otherwise progress is reset and the log is uploaded (downloaded) or the share screen opens
 * (streamed). Backing out during playback pauses and asks for a reason (streamed) or confirms and
 * saves the position (downloaded).
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic.player;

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
import com.example.aliyunplayer.core.PlayerSettings;
import com.example.aliyunplayer.util.ScreenUtils2;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.api.PracticeApi;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.storage.CacheStore;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.ImageSaver;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.utils.OkHttpLogger;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.utils.task.VideoCryptoTask;
import com.lanvonia.lanvonia.views.ReasonDialog;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.practice.activity.PunchCardShareActivity;
import com.lanvonia.lanvonia.wake.practice.event.RefreashPraticeDataMsg;
import com.lanvonia.lanvonia.wake.practice.event.RefreshFailedUpLoadDataEvent;
import com.lanvonia.lanvonia.wake.practice.helper.NoisyHelper;
import com.lanvonia.lanvonia.wake.practice.lesson.LessonProgressStore;
import com.lanvonia.lanvonia.wake.practice.lesson.UpLoadDataFailedBean;
import com.lanvonia.lanvonia.wake.practice.lesson.VideoLessonTimer;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.LessonReasonUploader;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.ReasonListBean;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.WLessonReasonsBean;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.BaseVideoPlayerView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.PlayerControlView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.pop.SpeedPop;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/*

    播放结束处理
        1 播放时长不少于300 打卡或分享
        2 播放时长少于300 不打卡

     */

public class LessonNewPlayerActivity extends BaseActivity implements NoisyHelper.NoisyListener {

    /**
     * Only startLesson puts this extra, so when the activity is launched through startDownloaded
     * the lesson field stays null.
     */
    public static final String EXTRA_LESSON = "lesson";
    /*
    下载文件信息
     */
    public static final String EXTRA_DOWNLOAD_INFO = "basicdownloadfileinfo";
    /**
     * The same path is both played and handed to VideoCryptoTask; loadVideoSource closes the
     * activity when it is empty.
     */
    public static final String EXTRA_VIDEO_PATH = "videopath";

    @BindView(R.id.texture_view)
    BaseVideoPlayerView mVideoView;

    private AppLesson lesson;
    /**
     * Chooses upload-then-finish versus the share screen at completion, and the quit dialog versus
     * the reason dialog on back.
     */
    private boolean isFromDownloaded;                                                                //是否来着本地缓存

    private DownloadFileInfo downloadInfo;
    private String videoPath;                                                           //播放地址

    private LessonProgressStore lessonHelper;                                           //播放位置缓存help
    private List<WLessonReasonsBean> reasons;                                           //提前退出的原因
    private SpeedPop playerPopup;                                                       //设置弹层

    /**
     * Set only by the resume dialog's confirm; onPrepared3 uses it once and clears it, so a later
     * replay starts from the beginning.
     */
    private boolean seekToSavedPosition = false;
    /**
     * Stays false until onPrepared3, and until then onBackPressed exits without any dialog.
     */
    private boolean isPrepared = false;
    private VolumeReceiver volumeReceiver;                                              //音量广播器

    /**
     * The initial true is always overwritten in loadIntentExtras, where a missing extra gives
     * false.
     */
    private boolean punchCard = true;   //是否打卡

    /**
     * Started on prepare only in check-in sessions, stopped on completion and on back; its elapsed
     * value is compared with 300 and sent as the practice time.
     */
    private VideoLessonTimer practiceTimer;                                             //播放时间计时 用于打卡判断

    /**
     * Built at field initialisation with this activity as both context and listener; registered in
     * onPrepared3 and unregistered at completion and in onDestroy.
     */
    private NoisyHelper noisyHelper = new NoisyHelper(this, this);

    /**
     * The "punch_card" and "isFromDownloaded" keys must match the ones read in loadIntentExtras;
     * no lesson extra is put here.
     */
    public static void startDownloaded(Context mContext, DownloadFileInfo fileInfo, boolean fromDownloaded, boolean punchCard, String videoPath) {
        Intent intent = new Intent();
        intent.setClass(mContext, LessonNewPlayerActivity.class);
        intent.putExtra(LessonNewPlayerActivity.EXTRA_DOWNLOAD_INFO, fileInfo);
        intent.putExtra("punch_card", punchCard);
        intent.putExtra("isFromDownloaded", fromDownloaded);
        intent.putExtra(LessonNewPlayerActivity.EXTRA_VIDEO_PATH, videoPath);
        mContext.startActivity(intent);
    }


    /**
     * Same as startDownloaded but also passes the lesson, which shareAfterPunch and reportReason
     * read.
     */
    public static void startLesson(Context mContext, AppLesson lesson, DownloadFileInfo fileInfo, boolean fromDownloaded, boolean punchCard, String videoPath) {
        Intent intent = new Intent();
        intent.setClass(mContext, LessonNewPlayerActivity.class);
        intent.putExtra(LessonNewPlayerActivity.EXTRA_LESSON, lesson);
        intent.putExtra("punch_card", punchCard);
        intent.putExtra("isFromDownloaded", fromDownloaded);
        intent.putExtra(LessonNewPlayerActivity.EXTRA_DOWNLOAD_INFO, fileInfo);
        intent.putExtra(LessonNewPlayerActivity.EXTRA_VIDEO_PATH, videoPath);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_lesson_new_player);
        ButterKnife.bind(this);

        // Extras must be in place before initUploadManager and setVideoSource read downloadInfo
        // and videoPath.
        loadIntentExtras();
        // Listeners are attached before any source is set, so no prepared or completion callback
        // can arrive unhandled.
        configurePlayer();

        initLessonHelper();

        // Needs the bound view, so it comes after ButterKnife.bind; it is only started once
        // playback is prepared.
        practiceTimer = new VideoLessonTimer(0, mVideoView);

        // Requested early so the list is usually filled before the reason dialog needs it; until
        // the response arrives, reasons is null.
        fetchReasons();
        // Runs last because it needs lessonHelper and downloadInfo, and it may finish the activity
        // when downloadInfo is missing.
        initUploadManager();
    }

    @Override
    public void onNoisy() {
        if (mVideoView == null) {
            return;
        }
        // Only the player is paused here; the practice timer is left running or stopped as it was.
        if (mVideoView.isPlaying()) {  //拔耳机 时 是否在播放中
            mVideoView.pause();
        }
    }


    /**
     * 读取传过来的参数
     */
    private void loadIntentExtras( ) {
        // Missing extras give null for lesson, downloadInfo and videoPath, and false for both
        // flags.
        Intent intent = this.getIntent();
        lesson = (AppLesson) intent.getSerializableExtra(EXTRA_LESSON);
        punchCard = intent.getBooleanExtra("punch_card", false);
        isFromDownloaded = intent.getBooleanExtra("isFromDownloaded", false);
        videoPath = this.getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        downloadInfo = (DownloadFileInfo) intent.getSerializableExtra(EXTRA_DOWNLOAD_INFO);
    }

    /**
     * 配置播放器
     */
    private void configurePlayer() {
        mVideoView.controlView.setTitleBarVisible(false);
        mVideoView.setDefaultScreenMode(ScreenMode.Full);
        mVideoView.controlView.setQualityButtonHidden(false);  //设置是否隐藏切换清晰度按钮
        mVideoView.setKeepScreenOn(true);
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        mVideoView.setPlayingCache(false, path, 3600, 300L);
        // With auto-play on, the view may start by itself once prepared; onPrepared3 also calls
        // start and resume.
        mVideoView.setAutoPlay(true);
        mVideoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);

        // Each of these listeners holds the activity through a WeakReference, so a callback
        // arriving after the activity is reclaimed is dropped.
        mVideoView.setOnPreparedListener(new PreparedListener(this));
        mVideoView.setOnCompletionListener(new CompletionListener(this));
        mVideoView.setOnErrorListener(new ErrorListener(this));
        mVideoView.setOnScreenShortClickListener(new ScreenShotClickListener(this));

        mVideoView.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {        //seek完成后才能 开始start 否则可能造成  播放到头结束
                // This runs after every seek, including ones the user makes, so a paused player
                // starts again once a seek completes.
                mVideoView.start();
            }
        });

        mVideoView.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadProgress(int i) {

            }

            @Override
            public void onLoadEnd() {

            }
        });

        mVideoView.controlView.setOnShowMoreClickListener(new PlayerControlView.MoreClickListener() {
            @Override
            public void onMoreClick(View v) {
                // Builds a fresh popup on each click, using the current cropScreen state.
                showPlayerMenu(v);
            }
        });

        if ("release".equals("debug")) {
            mVideoView.showDebugInfo();
        }

        mVideoView.setOnFullBackClickListener(new BaseVideoPlayerView.FullBackClickListener() {
            @Override
            public void onFullBackClick() {
                // Routing through onBackPressed makes the full-screen back button show the same
                // exit dialogs as the system back key.
                onBackPressed();
            }
        });
    }

    /**
     * 开始播放时的逻辑
     */
    private void initUploadManager() {
        //播放数据为空时退出  有播放进度时询问是否继续播放
        if (downloadInfo == null) {
            ToastUtils.showLong("播放数据异常");
            finish();
            return;
        }
        // Progress is keyed by downloadInfo.getOriginId() in the "basic" store; both dialog
        // buttons end in loadVideoSource, so nothing plays until the dialog is answered.
        if (lessonHelper.hasProgress(downloadInfo.getOriginId())) {       //需要继续播放
            lessonHelper.showResumeDialog(this, new CommonTipsDialog.ConfirmListener() {
                @Override
                public void onConfirm(int pos) {
                    seekToSavedPosition = true;
                    loadVideoSource();
                }
            }, new CommonTipsDialog.CancelListener() {
                @Override
                public void onCancel() {
                    loadVideoSource();
                }
            });
        } else {
            loadVideoSource();
        }
    }

    /**
     * 设置源地址
     */
    private void loadVideoSource() {
        // A null or empty path closes the activity straight away.
        if (TextUtils.isEmpty(videoPath)) {
            finish();
            return;
        }
        // setVideoSource runs only as the task's callback after mode 2 processes videoPath;
        // onDestroy later runs a mode 1 task with no callback on the same path.
        new VideoCryptoTask(2, new Runnable() {

            @Override
            public void run() {
                setVideoSource(videoPath);
            }
        }).execute(videoPath);
    }

    /**
     * 播放错误的回调处理
     *
     * @param errorCode  错误码
     * @param errorEvent 错误事件
     * @param errorMsg   错误信息
     */
    public void onPlayerError(int errorCode, int errorEvent, String errorMsg) {
        OkHttpLogger.error("errorCode=" + errorCode + "===errorEvent=" + errorEvent + "===errorMsg=" + errorMsg);
        // Nothing is saved on error; the player is paused and the screen closed.
        mVideoView.pause();
        finish();
    }

    private boolean cropScreen = false;

    /**
     * 展示更多菜单
     */
    private void showPlayerMenu(View v) {
        // The two scaling callbacks keep cropScreen in step with the chosen mode, so the next
        // popup opened shows the current state.
        playerPopup = new SpeedPop(v, mVideoView, cropScreen, new SpeedPop.SpeedActionListener() {
            @Override
            public void OnPavedScreenClick() {                       //铺满屏幕
                cropScreen = true;
                mVideoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            }

            @Override
            public void OnOneHundredClick() {                        //一百按钮的回调
                cropScreen = false;
                mVideoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }
        }, new SpeedPop.SpeedSelectListener() {
            @Override
            public void onItemClick(String itemInfo, int position) {
                if (mVideoView == null)
                    return;
                // Positions 0 to 4 each select a speed; any other position leaves the speed
                // unchanged.
                switch (position) {
                    case 0:
                        mVideoView.setPlaySpeed(PlayerSettings.PlaySpeed.HalfOne);
                        break;
                    case 1:
                        mVideoView.setPlaySpeed(PlayerSettings.PlaySpeed.One);
                        break;
                    case 2:
                        mVideoView.setPlaySpeed(PlayerSettings.PlaySpeed.OneQuartern);
                        break;
                    case 3:
                        mVideoView.setPlaySpeed(PlayerSettings.PlaySpeed.OneHalf);
                        break;
                    case 4:
                        mVideoView.setPlaySpeed(PlayerSettings.PlaySpeed.Twice);
                        break;
                }
            }
        });
    }

    /**
     * Set on completion and cleared on prepare; while true, onBackPressed exits without dialogs.
     */
    private boolean isCompleted = false;

    /**
     * 播放器准备完成后的回调
     */
    private void onPrepared3() {
        // Cleared again because the too-short dialog's replay prepares the same activity a second
        // time.
        isCompleted = false;
        mVideoView.start();
        // The saved position is read once and then removed, so a later replay is not offered or
        // seeked to it again.
        if (seekToSavedPosition) {
            seekToSavedPosition = false;
            long pos = lessonHelper.getProgress(downloadInfo.getOriginId());
            // The stored long position is narrowed to int for seekTo; the seek-complete listener
            // restarts playback afterwards.
            mVideoView.seekTo((int) pos);
            //需要清除本地进度缓存
            lessonHelper.resetProgress(downloadInfo.getOriginId());
        }
        // Outside check-in sessions the timer never starts here, so the elapsed value passed to
        // the share screen is whatever the timer reports unstarted.
        if (punchCard) {
            practiceTimer.start();
        }
        mVideoView.resume();
        // Only from here on does a back press lead to the reason or quit dialog.
        isPrepared = true;
        noisyHelper.register();
    }

    /**
     * 播放结束的回调
     * 1 是否需要打卡
     * 2 播放时长是否达到300
     */
    private void onPlaybackCompleted() {
        // Stopped first so the elapsed value read below and sent upstream is final.
        practiceTimer.stop();
        isCompleted = true;
        // In a punch-card session, below 300 on the timer, nothing is recorded or shared. The user
        // is offered a replay, or sent back when offline.
        if (punchCard && practiceTimer.getElapsed() < 300L) {
            //播放时长不足 再次判断网路是否正常
            if (!NetworkUtils2.isConnected(this)) {
                // isCompleted is already true, so this back press closes at once without any exit
                // dialog.
                onBackPressed();
                return;
            }
            //如果网络正常 弹框询问是否再次播放
            lessonHelper.showTooShortDialog(this, new CommonTipsDialog.ConfirmListener() {
                @Override
                public void onConfirm(int pos) {
                    // Replay reloads the source from scratch; onPrepared3 then clears isCompleted
                    // and starts the timer again.
                    loadVideoSource();
                }
            }, new CommonTipsDialog.CancelListener() {
                @Override
                public void onCancel() {
                    onBackPressed();
                }
            });
            // Returning here means a short session neither resets progress nor uploads or shares
            // anything; for example, 299 ends here, while 300 continues below.
            return;
        }

        //播放时长足够 保存进度为0
        lessonHelper.saveProgress(downloadInfo.getOriginId(), 0);
        //取消播放期间的noisy
        noisyHelper.unregister();

        //播放结束 根据来源类型判断打卡或分享
        if (isFromDownloaded) {
            // Downloaded lessons upload only in check-in sessions, and uploadPracticeData closes
            // the activity from its onAfter; otherwise they finish now.
            if (punchCard) {    //播放结束时需要判断本地缓存是否需要打卡
                uploadPracticeData();
            } else {
                finish();
            }
        } else {
            // Streamed lessons always go to the share screen, whatever punchCard is.
            shareAfterPunch();
        }
    }

    /**
     * 分享
     */
    private void shareAfterPunch() {
        String vid = downloadInfo.getVideoId();
        String title = downloadInfo.getTitle();
        // The origin id, the elapsed time narrowed to int, the video id, the title and the type 2
        // are filled in; every other field is a fixed empty string or 0.
        PracticeApi.PracticeParams params = new PracticeApi.PracticeParams(downloadInfo.getOriginId(), "", 0, (int) practiceTimer.getElapsed(), 0, 0, vid, title, 2);
        // lesson is null here when the activity was opened through startDownloaded.
        PunchCardShareActivity.start(this, lesson, params);
        finish();
    }

    /**
     * 上传打卡数据
     * 上传失败则保存至本地缓存
     */
    private void uploadPracticeData() {
        String vid = downloadInfo.getVideoId();
        String title = downloadInfo.getTitle();
        // Built from the same values as in shareAfterPunch, but submitted as a play log instead of
        // opening the share screen.
        PracticeApi.PracticeParams params = new PracticeApi.PracticeParams(downloadInfo.getOriginId(), "", 0, (int) practiceTimer.getElapsed(), 0, 0, vid, title, 2);
        PracticeApi.submitVodPlayLog(params, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String resp) {
                super.onSuccess(resp);
                // Posts a refresh event so other screens reload their practice data.
                EventBus.getDefault().post(new RefreashPraticeDataMsg());
                ToastUtils.show("打卡成功");
            }

            @SuppressLint("MissingSuperCall")
            @Override
            public void onError(Exception e) {
                // An ApiException with code 4027 is only shown to the user; any other error is
                // queued locally and a refresh event is posted for the pending-upload list.
                boolean isOffShelf = e instanceof ApiException && ((ApiException) e).code == 4027;
                if (isOffShelf) {  //课程已下架  不需要保存到本地再去重试打卡
                    ToastUtils.show("该课程已下架");
                } else {
                    ToastUtils.show("网络不畅，稍后可在我的页面上传运动数据，请在当日操作");
                    saveFailedUpload();
                    EventBus.getDefault().post(new RefreshFailedUpLoadDataEvent());
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The activity is closed from onAfter, not from onSuccess or onError.
                finish();
            }
        });
    }

    /**
     * 保存上传失败的打卡信息至本地缓存
     */
    @SuppressWarnings("unchecked")
    private void saveFailedUpload() {
        // The whole list under "upload_data_failed" is read, appended to and written back; on the
        // first failure there is no list yet, so a new one is created.
        ArrayList<UpLoadDataFailedBean> failedBeen = (ArrayList<UpLoadDataFailedBean>) CacheStore.get("upload_data_failed");
        if (failedBeen == null) {
            failedBeen = new ArrayList<>();
        }
        UpLoadDataFailedBean bean = new UpLoadDataFailedBean();
        // Records the time, the current user, the origin id, the elapsed time and type 2, the same
        // type as the failed request's parameters.
        bean.uploadTime = System.currentTimeMillis();
        bean.userid = UserSession.getInstance().getUserId();
        bean.lessonId = downloadInfo.getOriginId();
        bean.uploadPracticeTime = (int) practiceTimer.getElapsed();
        bean.type = 2;
        failedBeen.add(bean);
        CacheStore.put("upload_data_failed", failedBeen);
    }

    /**
     * 设置播放源
     */
    private void setVideoSource(String path) {
        // Guards against the task callback arriving after onDestroy has set mVideoView to null.
        if (mVideoView == null || mVideoView.controlView == null) {
            return;
        }
        mVideoView.controlView.setScreenLocked(false);
        mVideoView.controlView.setTitle(downloadInfo.getAname());
        // PlayerConfig.sourceType picks the source; if it is neither "localSource" nor "vidsts",
        // no source is set and the player never prepares.
        if ("localSource".equals(PlayerConfig.sourceType)) {
            AliyunLocalSource.AliyunLocalSourceBuilder builder = new AliyunLocalSource.AliyunLocalSourceBuilder();
            builder.setSource(path);
            // Only paths with an rtmp scheme get an explicitly empty title.
            if ("rtmp".equals(Uri.parse(path).getScheme())) {
                builder.setTitle("");
            }
            AliyunLocalSource localSource = builder.build();
            mVideoView.setLocalSource(localSource);
        } else if ("vidsts".equals(PlayerConfig.sourceType)) {
            // This branch ignores path and uses the credentials and vid from PlayerConfig.
            AliyunVidSts vidSts = new AliyunVidSts();
            vidSts.setVid(PlayerConfig.vid);
            vidSts.setAcId(PlayerConfig.accessKeyId);
            vidSts.setAkSceret(PlayerConfig.accessKeySecret);
            vidSts.setSecurityToken(PlayerConfig.securityToken);
            if (mVideoView != null) {
                mVideoView.setVidSts(vidSts);
            }
        }
    }

    /*
       播放器准备完成的回调
     */
    private static class PreparedListener implements IAliyunVodPlayer.OnPreparedListener {

        /**
         * Weak so that the player's reference to this listener does not keep a finished activity
         * alive.
         */
        private WeakReference<LessonNewPlayerActivity> activityRef;

        public PreparedListener(LessonNewPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            // If the activity has been reclaimed, the prepared event is ignored.
            LessonNewPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPrepared3();
            }
        }
    }

    /**
     * Forwards every player error to onPlayerError, which closes the screen.
     */
    public static class ErrorListener implements IAliyunVodPlayer.OnErrorListener {
        private WeakReference<LessonNewPlayerActivity> activityRef;

        public ErrorListener(LessonNewPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onError(int errorCode, int errorEvent, String errorMsg) {
            // 出错了 直接  activity.finish
            LessonNewPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPlayerError(errorCode, errorEvent, errorMsg);
            }

        }
    }

    /**
     * Routes the player's completion to onPlaybackCompleted, where the check-in decision is made.
     */
    private static class CompletionListener implements IAliyunVodPlayer.OnCompletionListener {

        private WeakReference<LessonNewPlayerActivity> activityRef;

        public CompletionListener(LessonNewPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            LessonNewPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPlaybackCompleted();
            }
        }
    }

    /**
     * Hands screenshots taken from the player to ImageSaver.
     */
    public static class ScreenShotClickListener implements BaseVideoPlayerView.ScreenShotClickListener {

        private WeakReference<LessonNewPlayerActivity> activityRef;

        public ScreenShotClickListener(LessonNewPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @SuppressLint("CheckResult")
        @Override
        public void onClick(final Bitmap bitmap) {
            LessonNewPlayerActivity activity = activityRef.get();
            // Saves the captured frame with the referenced activity as context.
            ImageSaver.save(activity, bitmap);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The layout is recomputed on every focus change, including when a dialog or popup closes.
        adjustLayoutForOrientation();
    }

    /**
     * 配置播放器布局 方向布局
     */
    private void adjustLayoutForOrientation() {
        if (mVideoView == null) {
            return;
        }
        // In portrait the view keeps a 16:9 box, for example width 1080 gives height 9 × 1080 / 16
        // = 607.5, truncated to 607; in landscape it fills the screen.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mVideoView.setSystemUiVisibility(View.VISIBLE);
            // The layout params are changed in place on the existing object.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
            int width = ScreenUtils2.getScreenWidth(this);
            params.height = (int) (9f * width / 16f);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowUtils.setFullScreen(getWindow(), mVideoView);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is registered on every start, and onStop unregisters it, so the two calls
        // must stay paired.
        registerVolumeReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mVideoView != null) {
            mVideoView.onStop();
        }
        // Unregisters the receiver created in the matching onStart.
        unregisterReceiver(volumeReceiver);
    }

    @Override
    protected void onDestroy() {
        // Runs mode 1 on videoPath even when playback never began.
        new VideoCryptoTask(1, null).execute(videoPath);
        if (mVideoView != null) {
            mVideoView.onDestroy();
            // Nulled so that late task callbacks and the lifecycle guards see no view.
            mVideoView = null;
        }
        // Also covers leaving before completion, when the completion path never unregistered the
        // noisy listener.
        noisyHelper.unregister();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView == null) {
            return;
        }
        // Only the player is paused; the practice timer is not touched here.
        mVideoView.pause();
    }

    private void initLessonHelper() {
        // The "basic" store holds the positions used by the resume dialog, the completion reset
        // and the quit path.
        lessonHelper = LessonProgressStore.create("basic");
    }

    private void registerVolumeReceiver() {
        volumeReceiver = new VolumeReceiver();
        IntentFilter filter = new IntentFilter();
        // VolumeReceiver's onReceive is empty, so these broadcasts cause no action.
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(volumeReceiver, filter);
    }

    private void showExitConfirm() {
/*
        不打卡时，点击退出 直接finish 不进行继续播放弹框
*/
        if (!punchCard) {
            // Without a check-in there is nothing to lose, so the activity closes with no dialog.
            finish();
            return;
        }
        // The dialog is only shown when this lifecycle check passes; otherwise the call does
        // nothing.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }
        final CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("中途退出，能量值和打卡记录都不会保存~");
        dialog.setButtonTexts("退出", "继续观看");
        // Only the cancel listener is set, and it leaves the activity.
        dialog.setCancelListener(new CommonTipsDialog.CancelListener() {
            @Override
            public void onCancel() {
                exitActivity();
            }
        });
    }

    private void exitActivity() {
        finish();
    }


    //首先判断  是否播放中途退出（播放中退出切 点击left back or eject回退 需要显示原因弹框）
    @Override
    public void onBackPressed() {
        // Before prepare or after completion, back acts normally with no dialogs.
        if (mVideoView == null || !isPrepared || isCompleted) {
            super.onBackPressed();
            return;
        }
        //非缓存视频播放中退出 ，暂停计时与播放 并弹出原因弹框
        if (!isFromDownloaded) {
            // Streamed playback is paused and timed no further until the reason dialog's carry-on
            // restarts both.
            practiceTimer.stop();
            mVideoView.pause();
            showReasonDialog();
        } else {
            //缓存视频播放 点击退出  不需要打卡时直接退出 ； 需要打卡时 弹框确认 退出时保存进度
            if (!punchCard) {
                // Downloaded playback without a check-in leaves at once and saves no position.
                super.onBackPressed();
            } else {
                // Playback is not paused here; only the dialog's cancel saves the current position
                // under the origin id and leaves.
                lessonHelper.showQuitDialog(this, new CommonTipsDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        lessonHelper.saveProgress(downloadInfo.getOriginId(), mVideoView.getCurrentPosition());
                        // Calls the superclass directly so that this override and its dialog are
                        // not entered again.
                        LessonNewPlayerActivity.super.onBackPressed();
                    }
                });
            }
        }
    }

    /**
     * 展示原因弹框
     */
    private void showReasonDialog() {
        // reasons may still be null if fetchReasons has not returned yet.
        new ReasonDialog(this, reasons, new ReasonDialog.OnReasonSelectedListener() {
            @Override
            public void onCarryOn() {
                practiceTimer.start();
                mVideoView.resume();
                // Carry-on also requests the reason list again.
                fetchReasons();
            }

            @Override
            public void onOutSelected(int index) {
                // Choosing any reason reports it, which then closes the activity.
                reportReason(index);
            }
        });
    }

    /**
     * 获取播放退出打卡原因数据
     */
    private void fetchReasons() {
        // Requests reason list type 1; success replaces reasons with the parsed list, and failure
        // leaves the previous list in place.
        LessonReasonUploader.uploadLessonType(this, 1, new ApiNewCallback() {
            @Override
            protected void onSuccess(String resp) {
                ReasonListBean reasonListBean = GsonHolder.GSON.fromJson(resp, ReasonListBean.class);
                reasons = reasonListBean.getWLessonReasons();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }


    /**
     * 上传原因
     *
     * @param index 选择的原因下标
     */
    private void reportReason(int index) {
        // For a lesson id of -100 the activity closes without saving a position or reporting.
        if (lesson.id == -100) {
            finish();
            return;
        }
        // Here the position is stored under lesson.id before the report is sent.
        lessonHelper.saveProgress(lesson.id, mVideoView.getCurrentPosition());
        int uploadPracticeTime = (int) practiceTimer.getElapsed();
        // Sends the reason index, the elapsed time and the current position as a string; success
        // and failure both close the activity.
        LessonReasonUploader.uploadLessonStop("ReasonLog", (int) lesson.id, index, 0
                , uploadPracticeTime, mVideoView.getCurrentPosition() + "", new ApiNewCallback() {
                    @Override
                    protected void onSuccess(String resp) {
                        finish();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        finish();
                    }
                });
    }

    /**
     * Registered in onStart and unregistered in onStop, but it reacts to no broadcast.
     */
    private class VolumeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }
}
