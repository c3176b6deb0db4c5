/*
 * Abstract base activity for a lesson video player. It binds the player view and its overlays,
 * wires player callbacks through static listener classes that hold the activity weakly, and leaves
 * lesson data, qualities, ads and the start of playback to subclasses. Control runs from onCreate,
 * which loads lesson data and builds the recorder, timer, network monitor and player view, to
 * playVideo, which stores the URL and hands a local source to the player; showTrialPrompt then
 * runs a countdown or a resume dialog that ends in startPlayback. Shared flags carry state between
 * callbacks so onPlayerPrepared can seek back after a resume, a load timeout or a quality change.
 * Exit paths save progress in the lesson recorder and, when the timer is enabled, ask for an exit
 * reason and upload it before finishing.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.downloader.AliyunRefreshStsCallback;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.example.aliyunplayer.PlayerConfig;
import com.example.aliyunplayer.utils.NetworkMonitor;
import com.example.aliyunplayer.utils.ScreenUtils2;
import com.example.aliyunplayer.utils.StsService;
import com.example.aliyunplayer.config.PlayerSettings.PlaySpeed;
import com.example.aliyunplayer.view.tips.DisplayState;
import com.example.aliyunplayer.constants.ScreenMode;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.config.ApiConstants;
import com.lanvonia.lanvonia.config.PracticeConstants;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.receiver.NetBroadcastReceiver;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.ImageSaver;
import com.lanvonia.lanvonia.utils.OkHttpLogger;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.views.ReasonDialog;
import com.lanvonia.lanvonia.views.ReplaceNetworkdialog;
import com.lanvonia.lanvonia.wake.h5.BuyVipActivity;
import com.lanvonia.lanvonia.wake.practice.lebo.LessonPlaceholder;
import com.lanvonia.lanvonia.wake.practice.lesson.LessonProgressStore;
import com.lanvonia.lanvonia.wake.practice.lesson.LessonTimerEvent;
import com.lanvonia.lanvonia.wake.practice.lesson.VideoLessonTimer;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.LessonReasonUploader;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.ReasonListBean;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.WLessonReasonsBean;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.AdView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.BaseVideoPlayerView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.CompleteView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.PlayerControlView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.Video321;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.pop.PanelPop;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.pop.SpeedPop;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the no-network views and as the mobile-data dialog's listener:
 * onCancel finishes the activity and onMobilePlay either reloads the source or goes to the trial
 * prompt.
 */
public abstract class BaseVideoPlayerActivity extends BaseActivity implements View.OnClickListener, ReplaceNetworkdialog.CancelListener, ReplaceNetworkdialog.MobilePlayListener{

    public static final String TAG = "BaseVideoPlayerActivity";

    @BindView(R.id.complete_view)
    CompleteView completeView;
    @BindView(R.id.videoView)
    BaseVideoPlayerView mVideoView;
    @BindView(R.id.no_net_fullscreen_layout)
    RelativeLayout noNetFullScreenLayout;
    @BindView(R.id.return_img)
    ImageView returnImg;
    @BindView(R.id.no_net_relativelayout)
    RelativeLayout noNetRelativeLayout;
    @BindView(R.id.nonet_tv)
    TextView nonetTv;
    @BindView(R.id.refresh_tv)
    TextView refreshTv;
    @BindView(R.id.no_net_layout)
    LinearLayout noNetLayout;
    @BindView(R.id.video321)
    Video321 video321;
    @BindView(R.id.recover_tv)
    TextView recoverTv;
    @BindView(R.id.adview)
    AdView adView;
    @BindView(R.id.image_buy_vip)
    ImageView imageBuyVip;

    /**
     * Current quality label, seeded from getDefaultQuality() in onCreate and replaced when a
     * quality is picked in the panel; it is passed to the panel as the preselected entry and
     * uploaded with exit reasons.
     */
    private String quality;
    private PanelPop qualityPop;
    private SpeedPop speedPop;

    /**
     * Only written when the speed popup is dismissed on a switch to small screen mode.
     */
    private ScreenMode screenMode;
    /**
     * Passed to SpeedPop so the popup reflects the current scaling; reset to false on a quality
     * change, because the scaling is then forced back to fit.
     */
    private boolean cropScreen = false; // 是否已在裁剪模式下
    /**
     * Filled by loadExitReasons; stays null until the first request succeeds and is handed as is
     * to ReasonDialog.
     */
    private List<WLessonReasonsBean> reasons;
    private NetBroadcastReceiver netReceiver;
    private NetworkMonitor netMonitor;
    private String videoUrl;
    /**
     * Set when a quality is chosen, and cleared in onPlayerPrepared once the player has sought
     * back to savedPosition.
     */
    private boolean qualitySwitching; // 清晰度切换中
    private VideoLessonTimer lessonTimer;
    private int savedPosition; // 清晰度切换触发时，保存为savedPosition，清晰度切换后可以重现
    private PlaySource playMode;
    /**
     * Online position captured on a loading timeout without network; onPlayerPrepared seeks there
     * and resets it to 0, so 0 means there is nothing to restore.
     */
    private int errorPosition;
    private boolean resumeFromRecord = false; // 从记录中播放
    /**
     * Becomes true on the first prepare; until then onBackPressed skips the exit dialogs and
     * leaves directly.
     */
    private boolean playing = false;
    private LessonProgressStore lessonRecorder;
    /**
     * Set on completion and cleared on each prepare; while true, a back press leaves without
     * saving progress or asking for a reason.
     */
    private boolean finished = false;
    /**
     * Sampled once in onCreate and not updated in this class; while false, timer events never show
     * ads.
     */
    private boolean networkConnected = false;
    private boolean suppressCompletion = false;
    private boolean mobileNetwork = false;
    /**
     * Set together with errorPosition on an offline loading timeout; onMobilePlay and
     * onPlayerPrepared read it to reload and restore the position.
     */
    private boolean loadTimedOut; //加载超时
    /**
     * Guards showTrialPrompt so the countdown or resume dialog runs once, even when
     * handleMobileNetwork runs again after a network switch.
     */
    private boolean trialEnded = false;
    private DisplayState networkState = DisplayState.Normal;
    private ReplaceNetworkdialog replaceNetDialog;
    /**
     * Called after the countdown ends or after the user accepts resuming from a record; the player
     * view has already been rePlay-ed when it is non-null.
     */
    protected abstract void startPlayback();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_comprehensive_player);
        // Binding must come before every later step, since they all touch the bound views.
        ButterKnife.bind(this);
        // Receives LessonTimerEvent and LessonPlaceholder on the main thread; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // Runs before the recorder and timer are built, which read getLessonType() and
        // getLessonMode().
        loadLessonData();
        networkConnected = NetworkUtils2.isConnected(this);
        // The recorder is keyed by the type string, e.g. lesson mode 3 gives "comprehensive".
        lessonRecorder = LessonProgressStore.create(getLessonType());
        setupListeners();
        initViews();
        registerNetReceiver();
        // The timer takes the bound player view, so it has to be created after binding.
        lessonTimer = new VideoLessonTimer(getLessonMode(), mVideoView);
        quality = getDefaultQuality();
        initNetMonitor();
        initPlayerView();
        loadExitReasons();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_img:
                mVideoView.onDestroy();
                finish();
                break;
            case R.id.refresh_tv:
                if (NetworkUtils2.isConnected(BaseVideoPlayerActivity.this)) {
                    // Being connected again only reveals the recover button; playback restarts
                    // when that button is tapped.
                    showRecoverButton();
                } else {
                    ToastUtils.show("当前网络不可用，请检查网络设置");
                }
                break;
            case R.id.recover_tv:
                // Hides the overlay, restarts the player and reloads the stored videoUrl; the next
                // prepare then seeks to errorPosition if a timeout was recorded.
                hideNoNetFullScreen();
                mVideoView.rePlay();
                loadVideoSource();
                break;
            case R.id.no_net_layout:
                // 去系统设置
                WindowUtils.openNetworkSettings(this);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (netMonitor != null) {
            // The monitor watches only between onResume and onStop.
            netMonitor.startWatch();
        }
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
        mVideoView.pause();
    }

    /**
     * 倒计时开始前有两个情况：
     * a. 有上次退出记录
     * b. 无记录
     * 倒计时结束后进入 {@link #startPlayback()}
     */
    protected void showTrialPrompt() {
        // Once the trial has ended, later calls do nothing.
        if (trialEnded) {
            return;
        }
        // The finish callback is attached before either branch, because declining a resume also
        // starts the countdown and must reach onTrialFinished.
        video321.setOnFinish(this::onTrialFinished);
        if (lessonRecorder.hasProgress(getLessonId())) {
            lessonRecorder.showResumeDialog(this,
                    new CommonTipsDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(int which) {
                            if (mVideoView != null) {
                                mVideoView.rePlay();
                            }
                            // The countdown is skipped, so the trial is marked ended here;
                            // resumeFromRecord tells onPlayerPrepared to seek to the stored
                            // position.
                            trialEnded = true;
                            resumeFromRecord = true;
                            startPlayback();
                        }
                    },
                    new CommonTipsDialog.CancelListener() {
                        @Override
                        public void onCancel() {
                            // Declining drops the saved position, so playback starts from the
                            // beginning after the countdown.
                            lessonRecorder.resetProgress(getLessonId());
                            video321.startCountdown();
                        }
                    }
            );
        } else {
            video321.startCountdown();
        }
    }

    // 倒计时已结束
    private void onTrialFinished() {
        // Stops the animation and hides the countdown before playback starts; trialEnded is set
        // only after startPlayback returns.
        video321.cancelAnimation();
        video321.setVisibility(View.GONE);
        if (mVideoView != null) {
            mVideoView.rePlay();
        }
        startPlayback();
        trialEnded = true;
    }

    public String getQuality() {
        return quality;
    }

    private void initViews() {
        // Sampled here and then kept current by the network monitor callbacks and showNoNetwork.
        mobileNetwork = NetworkUtils2.isMobile(this);
        returnImg.setOnClickListener(BaseVideoPlayerActivity.this);
        refreshTv.setOnClickListener(BaseVideoPlayerActivity.this);
        recoverTv.setOnClickListener(BaseVideoPlayerActivity.this);
        noNetLayout.setOnClickListener(BaseVideoPlayerActivity.this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the player size each time the window regains focus, for example after a dialog
        // closes.
        adjustLayoutForOrientation();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustLayoutForOrientation();
    }

    @Override
    protected void onStop() {
        // Stops the monitor that onResume started, so no network callbacks arrive while the
        // activity is not visible.
        if (netMonitor != null) {
            netMonitor.stopWatch();
        }
        super.onStop();
    }

    /**
     * While true, CompletionListener ignores the player's completion, so no timer stop, lesson
     * finish or record reset happens.
     */
    public void setSuppressCompletion(boolean suppressed) {
        suppressCompletion = suppressed;
    }

    private void setupListeners() {
        imageBuyVip.setOnClickListener(this::onBuyVipClick);
        completeView.setListener(new CompleteView.CompleteListener() {
            @Override
            public void onRestart() {
                // Seeking to 0 replays the lesson, because the seek-complete listener calls
                // start() after every seek.
                mVideoView.seekTo(0);
            }

            @Override
            public void onBuyVip() {
                BuyVipActivity.start(BaseVideoPlayerActivity.this);
                finish();
            }

            @Override
            public void onCloseClick() {
                finish();
            }
        });
        adView.setClickListener(new AdView.OnAdClickListener() {
            @Override
            public void onAdClicked(AppAd ad) {
                if (ad != null) {
                    // Progress is saved before leaving for the ad's target, so a later visit can
                    // offer to resume.
                    lessonRecorder.saveProgress(getLessonId(), mVideoView.getCurrentPosition());
                    ad.route(BaseVideoPlayerActivity.this);
                    finish();
                }
            }
        });
        // 设置屏幕亮度
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Brightness uses the window's 0 to 1 range; 0.8 sets a fixed level for this window only.
        lp.screenBrightness = 0.8f;
        window.setAttributes(lp);
        // Marks the default quality on the control bar; nothing is marked if the control view does
        // not exist yet.
        applyQuality(getDefaultQuality());
    }

    private void onBuyVipClick(View v) {
        BuyVipActivity.start(this);
        finish();
    }

    private void initPlayerView() {
        // The screen lock button is hidden and full screen is the default mode for this player.
        mVideoView.controlView.setScreenLockVisible(false);
        mVideoView.setDefaultScreenMode(ScreenMode.Full);
        mVideoView.setKeepScreenOn(true);
        //配置cache
        String config = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        mVideoView.setCacheConfig(false, config, 3600, 300L);
        mVideoView.setAutoPlay(true);
        //设置视频适配模式
        mVideoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        //视频准备完成
        mVideoView.setOnPreparedListener(new PreparedListener(this));
        //视频播放完成
        mVideoView.setOnCompletionListener(new CompletionListener(this));
        //视频开始
        mVideoView.setOnFirstFrameStartListener(new FirstFrameListener(this));
        //视频停止
        mVideoView.setOnStoppedListener(new StoppedListener(this));
        //视频横竖屏
        mVideoView.setOrientationChangeListener(new OrientationListener(this));
        //刷新地址回调
        mVideoView.setOnUrlTimeExpiredListener(new UrlExpiredListener(this));
        //更多按钮
        mVideoView.setOnShowMoreClickListener(new ShowMoreListener(this));
        //截图
        mVideoView.setOnScreenShortClickListener(new ScreenShotListener(this));
        //播放错误
        mVideoView.setOnErrorListener(new ErrorListener(this));
        //清晰度
        mVideoView.setOnQualityListener(new QualityListener(this));
        // Loading callbacks are registered with no action.
        mVideoView.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadEnd() {
            }

            @Override
            public void onLoadProgress(int i) {
            }
        });
        mVideoView.setOnTvClickListener(new BaseVideoPlayerView.TvClickListener() {
            @Override
            public void onTvClick() {
                onTvClicked();
            }
        });
        //seek完成
        mVideoView.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                // Every completed seek resumes playback, which lets rePlay followed by seekTo in
                // onPlayerPrepared, and the restart button, carry on playing.
                mVideoView.start();
            }
        });

        mVideoView.controlView.setOnControlViewShoeOrHideListener(new PlayerControlView.ControlVisibilityListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onHide() {
                // Hiding the controls also closes the quality panel, so it never stays open over a
                // hidden control bar.
                if (qualityPop != null && qualityPop.isShowing()) {
                    qualityPop.dismiss();
                }
            }
        });
        mVideoView.setOnFullBackClickListener(new BaseVideoPlayerView.FullBackClickListener() {
            @Override
            public void onFullBackClick() {
                // The full-screen back button goes through the same exit logic as the system back
                // key.
                onBackPressed();
            }
        });

        if ("release".equals("debug")) {
            mVideoView.enableNativeLog();
        }
    }

    private void initNetMonitor() {
        // Network changes reach onSwitchTo4G, onWifiRestored and showNoNetwork through
        // NetStateListener.
        netMonitor = new NetworkMonitor(this);
        netMonitor.setListener(new NetStateListener(this));
    }

    protected void finishLesson() {
        // With configVersion 2 the timer's elapsed seconds are saved; otherwise a fixed 5 * 60 =
        // 300 seconds is saved, whatever was watched.
        if (isTimerEnabled()) {
            saveDuration(ApiConstants.configVersion == 2 ? lessonTimer.getElapsed() : 5 * 60);
        }
        // Lesson mode 10 keeps the activity open after the duration is saved.
        if (getLessonMode() != 10) {
            finish();
        }
    }

    /**
     * 返回课程播放的时间，秒
     */
    public int getPlayedSeconds() {
        // VideoLessonTimer counts seconds.
        return (int) lessonTimer.getElapsed();
    }

    protected void showNetworkTips() {
        // Without any connection only a toast is shown, not the wait-or-quit dialog.
        if (!NetworkUtils2.isConnected(this)) {
            showToast("没有网络");
            return;
        }
        // Returns without a dialog when that library's lifecycle check fails for this activity.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("网络环境不佳，是否继续等待?");
        dialog.setButtonTexts("退出", "等待");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int which) {
                // Waiting hands control to the subclass; quitting finishes the activity.
                onNetworkRetry();
            }
        });
        dialog.setCancelListener(new CommonTipsDialog.CancelListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    /**
     * 是否显示购买vip按钮
     */
    public void setBuyVipVisible(boolean vipRestricted) {
        imageBuyVip.setVisibility(vipRestricted ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // 播放器控制
        if (mVideoView == null || !playing || finished) {
            super.onBackPressed();
            return;
        }
        if (isTimerEnabled()) {
            // The timer is stopped and playback paused while the reason dialog is open; choosing
            // to carry on restarts both.
            lessonTimer.stop();
            mVideoView.pause();
            showExitReasonDialog();
        } else {
            // Only a cancel callback is given: cancelling saves the current position and then
            // leaves through the default back handling.
            lessonRecorder.showQuitDialog(this, new CommonTipsDialog.CancelListener() {
                @Override
                public void onCancel() {
                    lessonRecorder.saveProgress(getLessonId(), mVideoView.getCurrentPosition());
                    BaseVideoPlayerActivity.super.onBackPressed();
                }
            });
        }
    }

    protected void onNotVip() {
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        // Stores is_svip as 2 on the shared session account, so later reads of the account see it,
        // and then tells the user.
        userAccount.is_svip = 2;
        UserSession.getInstance().setUserAccount(userAccount);
        showToast("请先开通超级VIP");
    }

    /**
     * For each timer event while connected and playing with a non-null ad list, the position is
     * divided by 1000, e.g. 95400 becomes 95, and VideoAdHelper decides what to show in adView.
     */
    public void onEventMainThread(LessonTimerEvent evt) {
        if (!networkConnected) {
            return;
        }
        if (mVideoView != null && mVideoView.isPlaying() && getAds() != null) {
            long currentTime = mVideoView.getCurrentPosition() / 1000;
            VideoAdHelper.showVideoAd(getAds(), currentTime, adView);
        }
    }

    /**
     * Any LessonPlaceholder event closes this player.
     */
    public void onEventMainThread(LessonPlaceholder evt) {
        finish();
    }

    public abstract ArrayList<AppAd> getAds();

    public abstract void onTvClicked();

    /**
     * Stores the URL and source mode, loads the source, and then enables quality switching only
     * for ONLINE sources with more than one quality.
     */
    public void playVideo(String videoUrl, PlaySource playSource) {
        playMode = playSource;
        this.videoUrl = videoUrl;
        Map<String, String> map = new HashMap<>();
        map.put("用户WID", UserSession.getInstance().getUserAccount().wid);
        map.put("课程ID", "" + getLessonId());
        // loadVideoSource reads the videoUrl field, so the field has to be set first.
        loadVideoSource();
        if (isPlayerReady()) {
            mVideoView.controlView.setQualityEnabled(playSource == PlaySource.ONLINE && hasMultipleQualities());
            mVideoView.controlView.setTitle(getVideoTitle());
        }
        setBuyVipVisible(false);
    }

    public abstract String getVideoTitle();

    private void registerNetReceiver() {
        // Paired with unregisterNetReceiver in onDestroy.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        netReceiver = new NetBroadcastReceiver();
        registerReceiver(netReceiver, filter);
    }

    private void unregisterNetReceiver() {
        unregisterReceiver(netReceiver);
    }

    private boolean isPlayerReady() {
        return mVideoView != null && mVideoView.controlView != null;
    }

    protected abstract void onNetworkRetry();

    private void handleMobileNetwork() {
        // On mobile data without permission to play over it, one dialog is created and then
        // reused, answering through onMobilePlay or onCancel; otherwise the trial prompt runs if
        // it has not ended.
        if (!BaseApplication.canPlayInMobile && mobileNetwork) {
            if (replaceNetDialog == null) {
                replaceNetDialog = new ReplaceNetworkdialog(BaseVideoPlayerActivity.this, BaseVideoPlayerActivity.this, BaseVideoPlayerActivity.this);
                replaceNetDialog.show();
            } else {
                replaceNetDialog.show();
            }
        } else {
            if (!trialEnded) {
                showTrialPrompt();
            }
        }
    }

    @Override
    public void onMobilePlay() {
        // 判断mVideoView处的播放状态
        IAliyunVodPlayer.PlayerState state = mVideoView.getPlayerState();
        // A paused player after a load timeout only needs its source reloaded; in every other
        // state showTrialPrompt runs, which returns at once if the trial already ended.
        if (loadTimedOut && state.equals(IAliyunVodPlayer.PlayerState.Paused)) {
            loadVideoSource();
        } else {
            showTrialPrompt();
        }
    }

    @Override
    public void onCancel() {
        finish();
    }

    private void showExitReasonDialog() {
        // reasons may still be null if the list request has not returned yet.
        new ReasonDialog(this, reasons, new ReasonDialog.OnReasonSelectedListener() {

            @Override
            public void onCarryOn() {
                lessonTimer.start();
                mVideoView.resume();
                // Fetches the list again, so the next dialog uses fresh reasons.
                loadExitReasons();
            }

            @Override
            public void onOutSelected(int position) {
                reportExitReason(position);
            }

        });
    }

    private void loadExitReasons() {
        LessonReasonUploader.uploadLessonType("reasonlist", 1, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                ReasonListBean bean = GsonHolder.GSON.fromJson(data, ReasonListBean.class);
                // On error the base callback runs and reasons keeps its previous value.
                reasons = bean.getWLessonReasons();
            }

            @Override
            public void onError(Exception error) {
                super.onError(error);
            }
        });
    }

    private void reportExitReason(int which) {
        // For lesson id -100 nothing is saved or uploaded and the activity just closes.
        if (getLessonId() == -100) {
            finish();
            return;
        }
        // Progress is saved first, so the resume dialog is offered next time even if the upload
        // fails.
        lessonRecorder.saveProgress(getLessonId(), mVideoView.getCurrentPosition());
        // The timer's seconds, as getPlayedSeconds returns them.
        int elapsed = (int) lessonTimer.getElapsed();
        Map<String, String> map = new HashMap<>();
        map.put("用户WID", UserSession.getInstance().getUserAccount().wid);
        map.put("课程ID", "" + getLessonId());
        map.put("播放时长", "" + elapsed);
        map.put("播放清晰度", getQuality());
        map.put("退出原因", "" + which);
        // The upload carries lesson id, reason position, session id, elapsed timer seconds and the
        // position as a string; the activity finishes on success and on error alike.
        LessonReasonUploader.uploadLessonStop("ReasonLog", (int) getLessonId(), which, getSessionId(), elapsed, "" + mVideoView.getCurrentPosition(), new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                finish();
            }

            @Override
            public void onError(Exception error) {
                super.onError(error);
                finish();
            }
        });
    }

    // 切换到wifi
    private void onWifiRestored() {
        // Dismisses any open mobile-data dialog, then rechecks; with mobileNetwork false this
        // always goes to the trial prompt branch.
        mobileNetwork = false;
        noNetLayout.setVisibility(View.GONE);
        if (replaceNetDialog != null) {
            replaceNetDialog.dismiss();
        }
        handleMobileNetwork();
    }

    // 切换到4G
    private void onSwitchTo4G() {
        mobileNetwork = true;
        noNetLayout.setVisibility(View.GONE);
        handleMobileNetwork();
        // Pauses only if already playing and playback over mobile data is not allowed; the dialog
        // shown just before then decides through onMobilePlay or onCancel.
        if (mVideoView.isPlaying() && !BaseApplication.canPlayInMobile) {
            mVideoView.pause();
        }
    }

    /**
     * 控制播放控件的可用性
     */
    public void setPlayerControlsEnabled(boolean enabled) {
        // Does nothing until the player view and its control view exist.
        if (mVideoView != null && mVideoView.controlView != null) {
            mVideoView.controlView.setControlsEnabled(enabled);
        }
    }

    // 显示全屏无网络提示
    private void showNoNetFullScreen() {
        // Returns early when already shown, so a repeated error keeps whatever inner state is
        // visible, such as the recover button.
        if (noNetFullScreenLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        noNetFullScreenLayout.setVisibility(View.VISIBLE);
        noNetRelativeLayout.setVisibility(View.VISIBLE);
        recoverTv.setVisibility(View.GONE);
    }

    // 网络已恢复，显示恢复播放按钮
    private void showRecoverButton() {
        // Swaps the no-network message for the recover button inside the same full-screen overlay.
        noNetFullScreenLayout.setVisibility(View.VISIBLE);
        noNetRelativeLayout.setVisibility(View.GONE);
        recoverTv.setVisibility(View.VISIBLE);
    }

    private void hideNoNetFullScreen() {
        // Restores the default inner state, message visible and recover hidden, so the next
        // showNoNetFullScreen starts from it.
        noNetFullScreenLayout.setVisibility(View.GONE);
        noNetRelativeLayout.setVisibility(View.VISIBLE);
        recoverTv.setVisibility(View.GONE);
    }

    private void onPlayerPrepared() {
        lessonTimer.getElapsed();
        mVideoView.start();
        // The lesson timer only runs for lessons with timing enabled; it counts from here until
        // completion or exit.
        if (isTimerEnabled()) {
            lessonTimer.start();
        }
        finished = false;
        playing = true;
        // 从上次退出记录处继续播放
        if (resumeFromRecord) {
            com.orhanobut.logger.Logger.d("video recoder used");
            resumeFromRecord = false;
            // The record is read, applied and reset, so each saved position is used once.
            long recordPosition = lessonRecorder.getProgress(getLessonId());
            mVideoView.rePlay();
            mVideoView.seekTo((int) recordPosition);
            lessonRecorder.resetProgress(getLessonId());
        }
        // 恢复加载超时或清晰度切换前的播放位置
        if (loadTimedOut && errorPosition != 0) {
            mVideoView.rePlay();
            mVideoView.seekTo(errorPosition);
            errorPosition = 0;
            loadTimedOut = false;
        } else if (qualitySwitching && savedPosition != 0) {
            qualitySwitching = false;
            mVideoView.rePlay();
            mVideoView.seekTo(savedPosition);
            savedPosition = 0;
        }
    }

    private void onPlaybackCompleted() {
        finished = true;
        lessonTimer.stop();
        long duration = lessonTimer.getElapsed();
        com.orhanobut.logger.Logger.i("comprehensive finished, duration:%s", Long.valueOf(duration));
        // If the timer's elapsed time is below PracticeConstants.MIN_DURATION the replay dialog
        // appears and nothing is saved; otherwise finishLesson saves the duration.
        if (duration >= PracticeConstants.MIN_DURATION) {
            finishLesson();
        } else {
            showReplayDialog();
        }
        // The record is reset in both branches, so a finished lesson never offers a resume.
        lessonRecorder.resetProgress(getLessonId());
        onLessonFinished();
    }

    private void showReplayDialog() {
        lessonRecorder.showTooShortDialog(this, new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int which) {
                // Replaying reloads the same source; cancelling goes through onBackPressed, which
                // with finished true leaves directly.
                loadVideoSource();
            }
        }, new CommonTipsDialog.CancelListener() {
            @Override
            public void onCancel() {
                onBackPressed();
            }
        });
    }

    /**
     * Fetches credentials for a vid from StsService and stamps the requested vid, quality and
     * title onto them; returns null when none are available.
     */
    private static class StsRefreshCallback implements AliyunRefreshStsCallback {

        // 刷新 STS 凭证
        @Override
        public AliyunVidSts refreshSts(String vid, String quality, String videoFormat, String title, boolean encript) {
            VcPlayerLog.d("refreshSts ", "refreshSts , vid = " + vid);
            AliyunVidSts vidSts = StsService.getVidSts(vid);
            if (vidSts == null) {
                return null;
            }
            vidSts.setVid(vid);
            vidSts.setQuality(quality);
            vidSts.setTitle(title);
            return vidSts;
        }
    }



    /**
     * Like the other listener classes, it holds the activity through a WeakReference so the player
     * view does not keep it alive; once the reference is cleared, errors are dropped.
     */
    public static class ErrorListener implements IAliyunVodPlayer.OnErrorListener {
        private WeakReference<BaseVideoPlayerActivity> activityRef;

        public ErrorListener(BaseVideoPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onError(int code, int extra, String msg) {
            BaseVideoPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPlayerError(code, extra, msg);
            }
        }
    }

    public void onPlayerError(int code, int extra, String msg) {
        OkHttpLogger.error("errorCode=" + code + "===" + "errorEvent=" + extra + "===" + "errorMsg=" + msg);
        // Only a loading timeout with no network shows the full-screen offline overlay and records
        // the position for onPlayerPrepared; any other error, or a timeout while a network exists,
        // goes to showNetworkTips.
        if (code == AliyunErrorCode.ALIVC_ERROR_LOADING_TIMEOUT.getCode() && !NetworkMonitor.hasNetwork(this)) {
            loadTimedOut = true;
            errorPosition = mVideoView.getOnlineCurrentPosition();
            showNoNetFullScreen();
        } else {
            showNetworkTips();
        }
    }


    protected abstract void onQualitySelected(int position);

    /**
     * Opens the quality panel anchored on the clicked view.
     */
    public static class QualityListener implements BaseVideoPlayerView.PanelClickListener {

        private WeakReference<BaseVideoPlayerActivity> activityRef;

        public QualityListener(BaseVideoPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPanelClick(View view) {
            activityRef.get().showQualityPop(view);
        }

    }

    /**
     * Saves the captured bitmap through ImageSaver, with the activity as the context.
     */
    public static class ScreenShotListener implements BaseVideoPlayerView.ScreenShotClickListener {

        private WeakReference<BaseVideoPlayerActivity> activityRef;

        public ScreenShotListener(BaseVideoPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @SuppressLint("CheckResult")
        @Override
        public void onClick(Bitmap bitmap) {
            ImageSaver.save(activityRef.get(), bitmap);
        }

    }

    /**
     * The player's more button opens the speed and scaling popup.
     */
    private static class ShowMoreListener implements BaseVideoPlayerView.ShowMoreClickListener {

        WeakReference<BaseVideoPlayerActivity> activityRef;

        ShowMoreListener(BaseVideoPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void showMore(View view) {
            activityRef.get().showSpeedPop(view);
        }
    }

    // 清晰度列表
    protected abstract List<String> getQualityList();

    // 默认清晰度
    protected abstract String getDefaultQuality();

    public boolean hasMultipleQualities() {
        // A null list or a single entry gives false, which keeps quality switching disabled in
        // playVideo.
        return getQualityList() != null && getQualityList().size() > 1;
    }

    public void applyQuality(String quality) {
        if (mVideoView != null && mVideoView.controlView != null) {
            mVideoView.controlView.setCurrentQuality(quality);
        }
    }
    public long getVideoDuration() {
        return mVideoView.getDuration();
    }

    public long getVideoPosition() {
        return mVideoView.getCurrentPosition();
    }

    /**
     * Modes not listed, such as 10, map to "unknown", which still keys the recorder.
     */
    protected String getLessonType() {
        switch (getLessonMode()) {
            case 4:
                return "plan";
            case 0:
                return "basic";
            case 3:
                return "comprehensive";
            case 11:
                return "healthmanager";
            case 100001:
                return "asana";
        }
        return "unknown";
    }

    /**
     * 课程加入计时开关
     * @return 是否使用计时器
     */
    protected abstract boolean isTimerEnabled();

    protected abstract long getLessonId();
    protected abstract int getSessionId();
    protected abstract int getLessonMode();
    protected abstract boolean initUploadManager();
    protected abstract boolean isPlayAllowed();
    /**
     * Receives seconds from finishLesson.
     */
    protected abstract void saveDuration(long duration);

    @Override
    protected void onDestroy() {
        video321.cancelAnimation();
        if (netMonitor != null) {
            // The listener is cleared before stopping, so no late network callback reaches a dying
            // activity.
            netMonitor.setListener(null);
            netMonitor.stopWatch();
            netMonitor = null;
        }
        EventBus.getDefault().unregister(this);
        // Stops timing in case the activity is destroyed mid-lesson without the back or completion
        // paths.
        lessonTimer.stop();
        if (mVideoView != null) {
            mVideoView.onDestroy();
            // Nulling the view makes the null checks in the lifecycle and playback methods skip
            // their work.
            mVideoView = null;
        }
        unregisterNetReceiver();
        super.onDestroy();
    }

    protected void onLessonFinished() {

    }

    protected abstract void loadLessonData();

    private void onFirstFrame() {

    }

    private void onPlayerStopped() {

    }

    /**
     * Forwards prepare events to onPlayerPrepared while the activity is still referenced.
     */
    private static class PreparedListener implements IAliyunVodPlayer.OnPreparedListener {
        private WeakReference<BaseVideoPlayerActivity> activityRef;

        public PreparedListener(BaseVideoPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            BaseVideoPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPlayerPrepared();
            }
        }
    }

    /**
     * Drops completion when the activity is gone or suppressCompletion is set.
     */
    private static class CompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        private WeakReference<BaseVideoPlayerActivity> activityRef;

        public CompletionListener(BaseVideoPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            BaseVideoPlayerActivity activity = activityRef.get();
            if (activity != null && !activity.suppressCompletion) {
                activity.onPlaybackCompleted();
            }
        }
    }

    private static class FirstFrameListener implements IAliyunVodPlayer.OnFirstFrameStartListener {
        private WeakReference<BaseVideoPlayerActivity> activityRef;

        public FirstFrameListener(BaseVideoPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onFirstFrameStart() {
            BaseVideoPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onFirstFrame();
            }
        }
    }

    private static class StoppedListener implements IAliyunVodPlayer.OnStoppedListener {
        private WeakReference<BaseVideoPlayerActivity> activityRef;

        public StoppedListener(BaseVideoPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStopped() {
            BaseVideoPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPlayerStopped();
            }
        }
    }

    /**
     * Passes screen mode changes to onOrientationChange.
     */
    private static class OrientationListener implements BaseVideoPlayerView.OrientationChangeListener {

        private final WeakReference<BaseVideoPlayerActivity> activityRef;

        public OrientationListener(BaseVideoPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void orientationChange(boolean from, ScreenMode currentMode) {
            activityRef.get().onOrientationChange(from, currentMode);
        }
    }

    /**
     * Forwards an expired URL notice with its vid and quality to updateStsCredentials.
     */
    private static class UrlExpiredListener implements IAliyunVodPlayer.OnUrlTimeExpiredListener {

        WeakReference<BaseVideoPlayerActivity> activityRef;

        public UrlExpiredListener(BaseVideoPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onUrlTimeExpired(String vid, String quality) {
            activityRef.get().updateStsCredentials(vid, quality);
        }
    }

    /**
     * Maps the monitor's three transitions to onSwitchTo4G, onWifiRestored and showNoNetwork; once
     * the reference is cleared they are ignored.
     */
    private static class NetStateListener implements NetworkMonitor.NetworkStateListener {

        private WeakReference<BaseVideoPlayerActivity> activityRef;

        public NetStateListener(BaseVideoPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onWifiTo4G() {
            BaseVideoPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onSwitchTo4G();
            }
        }

        @Override
        public void on4GToWifi() {
            BaseVideoPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onWifiRestored();
            }
        }

        @Override
        public void onNetDisconnected() {
            BaseVideoPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.showNoNetwork();
            }
        }
    }

    /**
     * Builds a local source from the given path and title and hands it to the player.
     */
    private void playLocalSource(String localSource, String title) {
        AliyunLocalSource.AliyunLocalSourceBuilder builder = new AliyunLocalSource.AliyunLocalSourceBuilder();
        builder.setSource(localSource);
        builder.setTitle(title);
        AliyunLocalSource localSources = builder.build();
        mVideoView.setLocalSource(localSources);
    }

    private void loadVideoSource() {
        AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        // Every URL, network ones included, is wrapped as a local source.
        asb.setSource(videoUrl);
        // rtmp 源设空标题
        if ("rtmp".equals(Uri.parse(videoUrl).getScheme())) {
            asb.setTitle("");
        }
        AliyunLocalSource aliyunLocalSource = asb.build();
        if (mVideoView != null) {
            mVideoView.setLocalSource(aliyunLocalSource);
        }
    }

    private void adjustLayoutForOrientation() {
        if (mVideoView == null) {
            return;
        }
        int ori = getResources().getConfiguration().orientation;
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mVideoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
            // Portrait keeps a 16:9 box: on a 1080-pixel-wide screen the height is 1080 * 9 / 16 =
            // 607.5, truncated to 607.
            params.height = (int) (ScreenUtils2.getWidth(this) * 9.0f / 16);
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        } else if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape hides the system bars and lets the player fill both dimensions.
            WindowUtils.hideSystemUi(getWindow(), mVideoView);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        }
    }

    private void onOrientationChange(boolean from, ScreenMode newMode) {
        // Only a switch to small mode dismisses the speed popup and records the mode; other modes
        // leave both as they are.
        if (speedPop != null && newMode == ScreenMode.Small) {
            speedPop.dismiss();
            screenMode = newMode;
        }
    }

    private void showNoNetwork() {
        // Marks the state as offline and shows the tappable bar that opens the system network
        // settings.
        networkState = DisplayState.UnConnectInternet;
        mobileNetwork = false;
        noNetLayout.setVisibility(View.VISIBLE);
    }
    //STS鉴权
    private void updateStsCredentials(String vid, String quality) {
        // A null result leaves the previous credentials in place; the quality argument is not used
        // here.
        AliyunVidSts mStsInfo = StsService.getVidSts(vid);
        if (mStsInfo == null) {
            return;
        }
        // The fresh credentials go into static PlayerConfig fields, where they are shared with the
        // player code.
        PlayerConfig.vid = mStsInfo.getVid();
        PlayerConfig.akSceret = mStsInfo.getAkSceret();
        PlayerConfig.acId = mStsInfo.getAcId();
        PlayerConfig.securityToken = mStsInfo.getSecurityToken();
    }

    private void showSpeedPop(View view) {
        if (mVideoView == null) {
            return;
        }
        // A new popup is built on every tap and seeded with cropScreen, so it reflects the current
        // scaling.
        speedPop = new SpeedPop(view, mVideoView, cropScreen, new SpeedPop.SpeedActionListener() {
            @Override
            public void OnPavedScreenClick() {
                // Crop mode fills the view and cuts off the overflow; the other option returns to
                // fitting the whole frame.
                cropScreen = true;
                mVideoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            }

            @Override
            public void OnOneHundredClick() {
                cropScreen = false;
                mVideoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }
        }, new SpeedPop.SpeedSelectListener() {
            @Override
            public void onItemClick(String content, int pos) {
                if (mVideoView == null) {
                    return;
                }
                // Positions 0 to 4 map to speeds in list order; any other position leaves the
                // speed unchanged.
                switch (pos) {
                    case 0:
                        mVideoView.changeSpeed(PlaySpeed.HalfOne);
                        break;
                    case 1:
                        mVideoView.changeSpeed(PlaySpeed.One);
                        break;
                    case 2:
                        mVideoView.changeSpeed(PlaySpeed.OneQuartern);
                        break;
                    case 3:
                        mVideoView.changeSpeed(PlaySpeed.OneHalf);
                        break;
                    case 4:
                        mVideoView.changeSpeed(PlaySpeed.Twice);
                        break;
                }

            }
        });
    }

    /**
     * 显示清晰度
     */
    private void showQualityPop(View view) {
        if (mVideoView == null) {
            return;
        }
        // The panel is rebuilt on every tap with the current quality preselected.
        qualityPop = new PanelPop(view, 0, quality, getQualityList(), new PanelPop.PanelSelectListener() {
            @Override
            public void onQualitySelected(String currentQuality, int pos) {
                // The flag and savedPosition are set before the choice is handed to the subclass,
                // because onPlayerPrepared reads them to seek back after the new source is
                // prepared.
                qualitySwitching = true;
                quality = currentQuality;
                // Scaling resets to fit and cropScreen follows, so the speed popup stays in step.
                cropScreen = false;
                mVideoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                savedPosition = mVideoView.getOnlineCurrentPosition();
                mVideoView.controlView.setCurrentQuality(currentQuality);
                BaseVideoPlayerActivity.this.onQualitySelected(pos);
            }
        });
    }

}
