/*
 * Plays one video from a URL passed in the launch intent and reacts to network changes and player
 * errors. onCreate reads the extras, creates a NetworkMonitor, configures the player view and its
 * callbacks, and then either plays or first asks for confirmation through playOrShowNetworkDialog.
 * Player events arrive through static listener classes that hold a WeakReference to the activity
 * and forward to private handlers. playbackMemory keeps the position where an offline loading
 * timeout happened, so the next onPrepared seeks back to it.
 */
package com.lanvonia.lanvonia.wake.liveyoga.player;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.example.aliyunplayer.PlayerConfig;
import com.example.aliyunplayer.constants.ScreenMode;
import com.example.aliyunplayer.setting.PlayerSettings;
import com.example.aliyunplayer.utils.NetworkMonitor;
import com.example.aliyunplayer.utils.ScreenUtils2;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.receiver.NetBroadcastReceiver;
import com.lanvonia.lanvonia.utils.ImageSaver;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.utils.OkHttpLogger;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.views.ReplaceNetworkdialog;
import com.lanvonia.lanvonia.wake.practice.lesson.TimeCounter;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.BaseVideoPlayerView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.PlayerControlView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.pop.SpeedPop;

import java.lang.ref.WeakReference;

/**
 * 类说明：播放界面
 */

public class LivePreviewPlayerActivity extends BaseActivity implements View.OnClickListener {


    /**
     * A new receiver is created in each onStart and unregistered in onStop, so every registration
     * is paired with its own instance.
     */
    private VolumeChangeReceiver volumeReceiver;

    @BindView(R.id.texture_view)
    BaseVideoPlayerView mVideoView;

    private String url;

    private String title;

    private boolean isGroupBooking;

    /**
     * Set to true when the connection is mobile data (initViews, onSwitchedTo4G). Together with
     * BaseApplication.startupDone it decides whether playOrShowNetworkDialog prompts before
     * playing.
     */
    private boolean noNetwork = false;

    /**
     * Built on first need and reused for later prompts; onWifiRestored dismisses it.
     */
    private ReplaceNetworkdialog replaceNetworkDialog;

    private NetBroadcastReceiver networkReceiver;

    @BindView(R.id.return_img)
    ImageView returnImg;

    @BindView(R.id.no_net_layout)
    LinearLayout noNetLayout;

    @BindView(R.id.nonet_tv)
    TextView nonetTv;

    @BindView(R.id.refresh_tv)
    TextView refreshTv;

    @BindView(R.id.recover_tv)
    TextView recoverTv;

    @BindView(R.id.no_net_fullscreen_layout)
    RelativeLayout noNetFullScreenLayout;


    @BindView(R.id.no_net_relativelayout)
    RelativeLayout noNetRelativeLayout;

    /**
     * Stays true until the first onPrepared. After that, the direct-play branch of
     * playOrShowNetworkDialog no longer restarts playback, for example after a later network
     * change.
     */
    private boolean shouldAutoPlay = true;

    public static final String EXTRA_TITLE = "title";

    public static final String EXTRA_URL = "url";

    public static final String EXTRA_IS_GROUP_BOOKING = "is_groupbooking";


    /**
     * The three extras are read back by readIntentExtras under the same keys; isGroupBooking falls
     * back to false when it is absent.
     */
    public static void start(Context context, String titile, String url, boolean isGroupBooking) {

        Intent intent = new Intent(context, LivePreviewPlayerActivity.class);
        intent.putExtra(EXTRA_TITLE, titile);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_IS_GROUP_BOOKING, isGroupBooking);
        context.startActivity(intent);
    }

    private void readIntentExtras() {
        title = getIntent().getStringExtra(EXTRA_TITLE);
        url = getIntent().getStringExtra(EXTRA_URL);
        isGroupBooking = getIntent().getBooleanExtra(EXTRA_IS_GROUP_BOOKING, false);
    }


    /**
     * Configures the player view and attaches every callback. It runs from onCreate and again from
     * the recover button, and each call registers fresh listener objects.
     */
    private void setupPlayer() {

        mVideoView.controlView.setScreenModeVisible(false);

        mVideoView.setDefaultScreenMode(ScreenMode.Full);
        mVideoView.controlView.setTvVisible(false);
        mVideoView.setKeepScreenOn(true);
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";

        mVideoView.setPlayingCache(false, savePath, 3600, 300L);

        mVideoView.setAutoPlay(true);

        mVideoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);

        mVideoView.setOnPreparedListener(new PreparedListener(this));
        mVideoView.setOnCompletionListener(new CompletionListener(this));
        mVideoView.setOnErrorListener(new ErrorListener(this));
        mVideoView.setOnChangeQualityListener(new QualityChangeListener(this));
        mVideoView.setOnScreenShortClickListener(new ScreenShotCallback(this));
        // Each seek, including the one onVideoPrepared issues to restore a saved position, clears
        // playbackMemory so the same position is not applied twice.
        mVideoView.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                mVideoView.onSeekFinished();
                playbackMemory.reset();
            }
        });

        mVideoView.controlView.setOnShowMoreClickListener(new PlayerControlView.MoreClickListener() {
            @Override
            public void onMoreClick(View v) {
                showPopupMenu(v);
            }
        });

        if ("release".equals("debug")) {
            mVideoView.enableNativeLog();
        }

    }


    /**
     * 播放
     */
    private void playVideo(String videoUrl) {
        if (mVideoView == null || mVideoView.controlView == null) {
            return;
        }
        mVideoView.controlView.setQualityVisible(false);
        // 展示标题
        mVideoView.controlView.setTitle(title);
        String vidStrategy = PlayerConfig.sourceType;
        if ("localSource".equals(vidStrategy)) {
            AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
            asb.setSource(videoUrl);
            Uri uri = Uri.parse(videoUrl);
            // An rtmp URL gets an empty title on the source; other schemes keep whatever the
            // builder sets by default.
            if ("rtmp".equals(uri.getScheme())) {
                asb.setTitle("");
            }
            AliyunLocalSource mLocalSource = asb.build();
            mVideoView.setLocalSource(mLocalSource);
        } else if ("vidsts".equals(vidStrategy)) {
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

    @Override
    protected void onStart() {
        super.onStart();
        registerVolumeReceiver();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_preview_player);
        ButterKnife.bind(this);
        readIntentExtras();
        initUploadManager();
        setupPlayer();
        initViews();
        registerNetReceiver();
        playOrShowNetworkDialog();

    }

    private void initViews() {
        // noNetwork starts as whether the device is on mobile data, and this decides whether the
        // first playOrShowNetworkDialog shows the prompt.
        noNetwork = NetworkUtils2.isMobileNetwork(this);

        returnImg.setOnClickListener(this);
        refreshTv.setOnClickListener(this);
        recoverTv.setOnClickListener(this);
        noNetLayout.setOnClickListener(this);

    }

    private NetworkMonitor networkMonitor;

    /**
     * Only creates the monitor and hands it a NetworkStateHandler; watching starts in onResume and
     * stops in onStop and onDestroy.
     */
    private void initUploadManager() {
        networkMonitor = new NetworkMonitor(this);
        networkMonitor.setNetChangeListener(new NetworkStateHandler(this));

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mVideoView != null) {
            mVideoView.resume();
        }

        if (networkMonitor != null) {
            networkMonitor.startWatch();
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

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart; unregistering a receiver that is not registered
        // makes Android throw, so the two must stay matched.
        unregisterReceiver(volumeReceiver);

        if (mVideoView != null) {
            mVideoView.stop();
        }

        if (networkMonitor != null) {
            networkMonitor.stopWatch();
        }
    }

    @Override
    protected void onDestroy() {
        if (networkMonitor != null) {
            networkMonitor.stopWatch();
        }
        networkMonitor = null;

        if (mVideoView != null) {
            mVideoView.destroy();
            mVideoView = null;
        }
        unregisterNetReceiver();
        super.onDestroy();
    }


    private void closeActivity() {
        finish();
    }


    // 报错
    public void onPlayerError(int errorCode, int errorEvent, String errorMsg) {
        OkHttpLogger.e("errorCode=" + errorCode + "===errorEvent="+ errorEvent + "===errorMsg=" + errorMsg);
        if (errorCode == AliyunErrorCode.ALIVC_ERROR_LOADING_TIMEOUT.getCode() && !NetworkMonitor.hasNetwork(this)) {
            playbackMemory.setElapsed(mVideoView.getOnlineCurrentPosition());
            showNoNetworkLayout();
        } else {
            showNetworkErrorDialog();
        }

    }

    private void onUrlTimeExpired2(String oldUrl, String newUrl) {
    }


    private TimeCounter playbackMemory = new TimeCounter();

    private void onQualityChanged(String newQuality) {

    }


    // 切换清晰度失败
    void onQualityChangeFailed(int errorCode, String errorMsg) {

    }

    /**
     * Restores the position that onPlayerError saved, if any, before starting. Clearing
     * shouldAutoPlay stops playOrShowNetworkDialog from calling playVideo again later.
     */
    private void onVideoPrepared() {
        if (playbackMemory.hasElapsed()) {
            com.orhanobut.logger.Logger.i("seek to error postion %s", playbackMemory.getElapsed());
            mVideoView.seekTo((int) playbackMemory.getElapsed());
            playbackMemory.reset();
        }
        mVideoView.start();
        shouldAutoPlay = false;
    }

    /**
     * The current scaling choice, passed to every new SpeedPop; true means fit with cropping.
     */
    private boolean cropScreen = false;

    private SpeedPop speedPop;


    /**
     * A new SpeedPop is built on each More click. The two scaling actions switch between fit and
     * fit-with-cropping and record the choice in cropScreen. List positions 0 to 4 map in order to
     * the five PlaySpeed values, and any other position changes nothing.
     */
    private void showPopupMenu(View v) {
        speedPop = new SpeedPop(v, mVideoView, cropScreen, new SpeedPop.SpeedActionListener() {
            @Override
            public void OnPavedScreenClick() {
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
            public void onItemClick(String speedText, int position) {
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
     * Registered by the raw action string of the system volume-change broadcast.
     */
    private void registerVolumeReceiver() {
        volumeReceiver = new VolumeChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        this.registerReceiver(volumeReceiver, filter);
    }

    private class VolumeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updateOrientationLayout();
    }

    /**
     * 适配全面屏
     */
    private void updateOrientationLayout() {
        if (mVideoView == null)
            return;

        //竖屏
        int screenOrientation = getResources().getConfiguration().orientation;
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


            mVideoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();

            layoutParams.height = (int) ((9.0f / 16) * ScreenUtils2.getScreenWidth(this));
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        } else if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowUtils.enterFullScreen(getWindow(), mVideoView);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();

            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;

        }
    }

    /**
     * Holds only a WeakReference to the activity so the player's callback does not keep the
     * activity alive; this listener drops the event once the activity is gone.
     */
    private static class PreparedListener implements IAliyunVodPlayer.OnPreparedListener {
        private WeakReference<LivePreviewPlayerActivity> activityRef;

        public PreparedListener(LivePreviewPlayerActivity activity) {
            activityRef = new WeakReference<LivePreviewPlayerActivity>(activity);
        }

        @Override
        public void onPrepared() {
            LivePreviewPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onVideoPrepared();
            }
        }
    }

    /**
     * Closes the screen when playback reaches the end.
     */
    private static class CompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        private WeakReference<LivePreviewPlayerActivity> activityRef;

        public CompletionListener(LivePreviewPlayerActivity activity) {
            activityRef = new WeakReference<LivePreviewPlayerActivity>(activity);
        }

        @Override
        public void onCompletion() {
            LivePreviewPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.closeActivity();
            }
        }
    }

    /**
     * Passes what, extra and msg through to onPlayerError as errorCode, errorEvent and errorMsg.
     */
    public static class ErrorListener implements IAliyunVodPlayer.OnErrorListener {
        private WeakReference<LivePreviewPlayerActivity> activityRef;

        public ErrorListener(LivePreviewPlayerActivity activity) {
            activityRef = new WeakReference<LivePreviewPlayerActivity>(activity);
        }

        @Override
        public void onError(int what, int extra, String msg) {
            LivePreviewPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPlayerError(what, extra, msg);
            }
        }
    }

    private static class QualityChangeListener implements IAliyunVodPlayer.OnChangeQualityListener {

        private WeakReference<LivePreviewPlayerActivity> activityRef;

        public QualityChangeListener(LivePreviewPlayerActivity activity) {
            activityRef = new WeakReference<LivePreviewPlayerActivity>(activity);
        }

        @Override
        public void onChangeQualitySuccess(String finalQuality) {
            LivePreviewPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onQualityChanged(finalQuality);
            }
        }

        @Override
        public void onChangeQualityFail(int code, String msg) {
            LivePreviewPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onQualityChangeFailed(code, msg);
            }
        }
    }

    /**
     * Saves the captured bitmap through ImageSaver, with the activity as context.
     */
    public static class ScreenShotCallback implements BaseVideoPlayerView.ScreenShotClickListener {

        private WeakReference<LivePreviewPlayerActivity> activityRef;

        public ScreenShotCallback(LivePreviewPlayerActivity activity) {
            activityRef = new WeakReference<LivePreviewPlayerActivity>(activity);
        }

        @SuppressLint("CheckResult")
        @Override
        public void onClick(Bitmap bitmap) {
            ImageSaver.save(activityRef.get(), bitmap);
        }
    }

    private static class UrlExpiredListener implements IAliyunVodPlayer.OnUrlTimeExpiredListener {


        WeakReference<LivePreviewPlayerActivity> activityRef;

        public UrlExpiredListener(LivePreviewPlayerActivity activity) {
            activityRef = new WeakReference<LivePreviewPlayerActivity>(activity);
        }


        @Override
        public void onUrlTimeExpired(String oldUrl, String newUrl) {
            activityRef.get().onUrlTimeExpired2(oldUrl, newUrl);
        }
    }

    /**
     * Maps the monitor's three events to onSwitchedTo4G, onWifiRestored and onNetDisconnected3.
     */
    public static class NetworkStateHandler implements NetworkMonitor.NetworkStateListener {
        private WeakReference<LivePreviewPlayerActivity> activityRef;

        public NetworkStateHandler(LivePreviewPlayerActivity activity) {
            activityRef = new WeakReference<LivePreviewPlayerActivity>(activity);
        }

        @Override
        public void onWifiTo4G() {
            activityRef.get().onSwitchedTo4G();
        }

        @Override
        public void on4GToWifi() {
            activityRef.get().onWifiRestored();
        }

        @Override
        public void onNetDisconnected() {
            activityRef.get().onNetDisconnected3();
        }
    }

    /**
     * Marks the connection as mobile, hides the no-network bar and reruns playOrShowNetworkDialog,
     * which prompts while BaseApplication.startupDone is false. Under the same condition a playing
     * video is paused.
     */
    private void onSwitchedTo4G() {
        noNetwork = true;
        noNetLayout.setVisibility(View.GONE);
        playOrShowNetworkDialog();

        //如果正在播放,暂停播放
        if (mVideoView.isPlaying()) {
            if (!BaseApplication.startupDone) {
                mVideoView.pause();
            }
        }

    }

    /**
     * Clears the mobile flag and dismisses any open prompt first, so playOrShowNetworkDialog takes
     * its play branch. That branch plays only while shouldAutoPlay is still true.
     */
    private void onWifiRestored() {
        noNetwork = false;
        noNetLayout.setVisibility(View.GONE);
        if (replaceNetworkDialog != null) {
            replaceNetworkDialog.dismissDialog();
        }

        playOrShowNetworkDialog();
    }

    private void onNetDisconnected3() {
        noNetwork = false;
        // Shows the no-network bar; tapping it opens the system network settings through onClick.
        noNetLayout.setVisibility(View.VISIBLE);
    }


    /**
     * With no network available, only a toast is shown. The dialog is also skipped when
     * canLoadImage returns false for this activity. Confirm retries playVideo with the same url,
     * and cancel closes the screen.
     */
    private void showNetworkErrorDialog() {
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            showToast("没有网络");
            return;
        }
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }
        CommonTipsDialog commonTipsDialog = CommonTipsDialog.show(this);
        commonTipsDialog.setTip("网络环境不佳，是否继续等待?");
        commonTipsDialog.setButtonTexts("取消", "等待");
        commonTipsDialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int which) {
                playVideo(url);
            }
        });

        commonTipsDialog.setCancelListener(new CommonTipsDialog.CancelListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });

    }

    /**
     * refresh_tv switches to the refresh overlay only when a network is available. recover_tv
     * hides the overlay and reruns setupPlayer and playVideo to rebuild the source, so
     * shouldAutoPlay does not gate it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.no_net_layout:
                WindowUtils.openNetworkSettings(this);
                break;
            case R.id.refresh_tv:
                if (NetworkUtils2.isNetworkAvailable(this)) {
                    showRefreshLayout();
                } else {
                    ToastUtils.show("当前网络不可用，请检查网络设置");
                }
                break;
            case R.id.recover_tv:
                hideNoNetworkLayout();
                mVideoView.start();
                setupPlayer();
                playVideo(url);
                break;

            case R.id.return_img:
                mVideoView.destroy();
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Registered once in onCreate and unregistered in onDestroy.
     */
    private void registerNetReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetBroadcastReceiver();
        registerReceiver(networkReceiver, filter);
    }

    private void unregisterNetReceiver() {
        unregisterReceiver(networkReceiver);
    }

    /**
     * Prompts before playing only when BaseApplication.startupDone is false and the connection is
     * mobile. The prompt's play button calls playVideo, and cancel finishes the screen. Otherwise
     * it plays directly, but only until the first onPrepared clears shouldAutoPlay. Example:
     * launched on Wi-Fi, noNetwork is false and playback starts; a later switch to mobile data
     * brings up the prompt.
     */
    private void playOrShowNetworkDialog() {
        if (!BaseApplication.startupDone && noNetwork) {
            if (replaceNetworkDialog == null) {
                replaceNetworkDialog = new ReplaceNetworkdialog(this, new ReplaceNetworkdialog.MobilePlayListener() {
                    @Override
                    public void onMobilePlay() {
                        playVideo(url);
                    }
                }, new ReplaceNetworkdialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
                replaceNetworkDialog.showDialog();
            } else {
                replaceNetworkDialog.showDialog();
            }
        } else {
            if (shouldAutoPlay) {
                playVideo(url);
            }
        }
    }

    /**
     * 显示无网络画面
     */
    private void showNoNetworkLayout() {
        if (noNetFullScreenLayout.getVisibility() == View.VISIBLE)
            return;
        noNetFullScreenLayout.setVisibility(View.VISIBLE);
        noNetRelativeLayout.setVisibility(View.VISIBLE);
        recoverTv.setVisibility(View.GONE);
    }

    /**
     * 显示刷新画面
     */
    private void showRefreshLayout() {
        noNetFullScreenLayout.setVisibility(View.VISIBLE);
        noNetRelativeLayout.setVisibility(View.GONE);
        recoverTv.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏无网络画面
     */
    private void hideNoNetworkLayout() {
        noNetFullScreenLayout.setVisibility(View.GONE);
        noNetRelativeLayout.setVisibility(View.VISIBLE);
        recoverTv.setVisibility(View.GONE);
    }

}
