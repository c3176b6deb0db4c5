/*
 * Runs a video player screen for recorded lessons and for live streams (playMode 1), built around
 * a BaseVideoPlayerView. onCreate binds the views, lets a subclass set things up through onInit,
 * then wires network watching, the live overlay and the player listeners; a subclass later calls
 * playUrl, which stores the URL and loads it into the view as a local source. Most player events
 * come in through static handler classes that hold weak references and forward to private methods.
 * Those methods share flags such as played, completed, recordUsed, timeoutPending and
 * panelSelected, which onPrepared reads to decide where to seek. Lifecycle methods pause and
 * resume recorded playback, or stop and restart a live stream, and onDestroy saves the lesson
 * position when playback started but did not finish.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.example.aliyunplayer.view.PlayerSettings;
import com.example.aliyunplayer.view.tips.DisplayState;
import com.example.aliyunplayer.constants.ScreenMode;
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
import com.lanvonia.lanvonia.wake.practice.lesson.LessonProgressStore;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.PlaySource;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.BaseVideoPlayerView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.CompleteView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.PlayerControlView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.Video321;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.pop.PanelPop;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.pop.SpeedPop;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Base screen that subclasses fill in with a lesson id, a quality list and labels, and a player
 * type; it also handles the buttons on the no-network overlay and the choices in the mobile-data
 * prompt.
 */
public abstract class BaseVideoPlayerActivity extends BaseActivity implements View.OnClickListener,
        ReplaceNetworkdialog.CancelListener, ReplaceNetworkdialog.MobilePlayListener {
    public static final String TAG = "BaseVideoPlayerActivity";
    @BindView(R.id.videoView) BaseVideoPlayerView mVideoView;
    @BindView(R.id.return_img) ImageView returnImg;
    @BindView(R.id.no_net_layout) LinearLayout noNetLayout;
    @BindView(R.id.no_net_fullscreen_layout) RelativeLayout noNetFullScreenLayout;
    @BindView(R.id.refresh_tv) TextView refreshTv;
    @BindView(R.id.recover_tv) TextView recoverTv;
    @BindView(R.id.no_net_relativelayout) RelativeLayout noNetRelativeLayout;
    @BindView(R.id.video321) Video321 video321;
    @BindView(R.id.complete_view) CompleteView completeView;

    @BindView(R.id.aliLiveback)
    View aliLiveback;
    @BindView(R.id.messLayout) View messLayout;
    @BindView(R.id.messRecycler) RecyclerView messRecycler;
    @BindView(R.id.ivShowMessList) View ivShowMessList;
    @BindView(R.id.ivMyShoppingCar) public  View  ivMyShoppingCar;
    @BindView(R.id.aliLiveLayout) View aliLiveLayout;

    @BindView(R.id.tvSaySomething)  View tvSaySomething;

    private NetBroadcastReceiver netReceiver;  //监听网络状态广播
    private NetworkMonitor networkMonitor; //网络状态监听
    private ReplaceNetworkdialog replaceDialog;
    /**
     * True while the device is on a mobile network: set from isMobileNetwork at startup and by
     * onSwitchTo4G, cleared on a switch to wifi or a disconnect. checkNetworkAndPlay reads it to
     * decide whether to show the mobile-data prompt.
     */
    private boolean wifiConnected = false;
    /**
     * Set once the countdown ends or the resume prompt is accepted; after that startPlayback and
     * checkNetworkAndPlay no longer start playback again in recorded mode.
     */
    private boolean trialConfirmed = false;
    private boolean played = false; // 已启动播放
    private boolean completed = false; // 已播放完成
    /**
     * Set when the user agrees to resume from saved progress, so that the next onPrepared seeks to
     * the stored position and then clears this flag.
     */
    private boolean recordUsed = false; // 是否使用了播放记录
    private DisplayState displayState = DisplayState.Normal;
    private SpeedPop scalePop;
    /**
     * Whether the picture uses the cropping scale mode; passed to SpeedPop so it can show the
     * current choice, and reset to false when the quality changes.
     */
    private boolean cropped = false;
    /**
     * Set by onPlayerError on a loading timeout while offline; onPrepared clears it after seeking
     * back to errorPosition, and onMobilePlay uses it to reload the source instead of starting
     * over.
     */
    private boolean timeoutPending; // 播放超时状态
    private int errorPosition; // 超时播放位置
    /**
     * Public so a subclass can set it in onInit, which runs before initLiveLayout reads it.
     */
    public int playMode = 0; // 播放模式，1为直播

    private String videoUrl; // 播放地址
    /**
     * When false, a live stream that was stopped in onStop is not restarted by onResume, and
     * resumeOnStart stays true so a later resume can try again.
     */
    public boolean autoResume = true;
    /**
     * Label of the quality now chosen; starts as getQualityLabel() and is passed to PanelPop to
     * mark the current entry.
     */
    private String selectedQuality;
    /**
     * Set in onStop in live mode so onResume knows the stream was stopped and has to be reloaded
     * rather than just resumed.
     */
    private boolean resumeOnStart = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The layout has to be set before ButterKnife.bind, because binding looks up every
        // @BindView id in it.
        setContentView(R.layout.activity_alilive_player);

        ButterKnife.bind(this);
        // The progress store is created before onInit, so subclass setup code can already use it
        // through the methods that read lessonHelper.
        lessonHelper = LessonProgressStore.create(getPlayerTypeName());
        // Runs before initLiveLayout and initViews, so a subclass can change playMode or other
        // public fields here and have the layout follow them.
        onInit();
        initWindow();

        initLiveLayout();

        initViews();

        // 监听网络状态
        registerNetReceiver();

        // Must be read before initVideoView, because the quality panel built later starts from
        // this value.
        selectedQuality = getQualityLabel();
        initNetworkMonitor();
        initVideoView();
    }

    /**
     * Sets window brightness to 0.8 of the maximum and shows the quality label as the control bar
     * title until a subclass sets another.
     */
    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.screenBrightness = 0.8f;
        window.setAttributes(attributes);
        setVideoTitle(getQualityLabel());
    }

    /**
     * Gives the view the play mode. In live mode only, it hides the normal control bar, shows the
     * live overlay and back button, and maps the message, cart and comment buttons to onLiveAction
     * codes 1, 2 and 3.
     */
    private void initLiveLayout() {
        mVideoView.setPlayMode(playMode);
        if (playMode != 1) return;
        mVideoView.controlView.setVisibility(View.GONE);
        aliLiveLayout.setVisibility(View.VISIBLE);
        aliLiveback.setVisibility(View.VISIBLE);

        ivShowMessList.setOnClickListener(v -> onLiveAction(1));
        ivMyShoppingCar.setOnClickListener(v -> onLiveAction(2));
        tvSaySomething.setOnClickListener(v -> onLiveAction(3));
        aliLiveback.setOnClickListener(v -> finish());
    }

    /**
     * Records the starting network type and routes the return, refresh, recover and no-network
     * clicks to onClick.
     */
    private void initViews() {
        wifiConnected = NetworkUtils2.isMobileNetwork(this);
        returnImg.setOnClickListener(this);
        refreshTv.setOnClickListener(this);
        recoverTv.setOnClickListener(this);
        noNetLayout.setOnClickListener(this);
    }

    protected void onInit() {}

    protected void onLiveAction(int action) {}

    /**
     * Listens for the system connectivity broadcast; the receiver is unregistered in onDestroy, so
     * each onCreate registration is paired with one removal.
     */
    private void registerNetReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        netReceiver = new NetBroadcastReceiver();
        registerReceiver(netReceiver, filter);
    }

    /**
     * The monitor reports wifi/mobile switches and disconnects; it is started in onResume and
     * stopped in onStop, so events only arrive while the screen is visible.
     */
    private void initNetworkMonitor() {
        networkMonitor = new NetworkMonitor(this);
        networkMonitor.setNetworkStateListener(new WifiChangeHandler(this));
    }

    /**
     * Holds the activity weakly so the monitor does not keep a destroyed screen alive; any event
     * that arrives after the activity is collected is dropped.
     */
    private static class WifiChangeHandler implements NetworkMonitor.NetworkStateListener {
        private WeakReference<BaseVideoPlayerActivity> activityRef;

        public WifiChangeHandler(BaseVideoPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override public void onWifiTo4G() {
            BaseVideoPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onSwitchTo4G();
            }
        }

        @Override public void on4GToWifi() {
            BaseVideoPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onSwitchToWifi();
            }
        }

        @Override public void onNetDisconnected() {
            BaseVideoPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onNetDisconnected();
            }
        }
    }

    /**
     * Configures the player view once: the option buttons are disabled, the default screen mode is
     * full, the picture is scaled to fit, and every player callback is routed to a handler on this
     * activity.
     */
    private void initVideoView() {
        mVideoView.controlView.setOptionsEnabled(false);
        mVideoView.setDefaultScreenMode(ScreenMode.Full);
        mVideoView.setKeepScreenOn(true);
        // 播放缓存设置
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        String logDir = path + "/test_save_cache";
        // Caching is configured with the flag set to false and a folder under external storage.
        mVideoView.setPlayingCache(false, logDir, 3600, 300L);
        mVideoView.setAutoPlay(true);
        mVideoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);

        mVideoView.setOnPreparedListener(new PreparedHandler(this));
        mVideoView.setOnCompletionListener(new CompletionHandler(this));
        mVideoView.setOnFirstFrameStartListener(new FirstFrameHandler(this));
        mVideoView.setOnStoppedListener(new StoppedHandler(this));

        mVideoView.setOrientationChangeListener(new OrientationHandler(this));
        mVideoView.setOnUrlTimeExpiredListener(new UrlExpiredHandler(this));
        mVideoView.setOnShowMoreClickListener(new ShowMoreHandler(this));
        mVideoView.setOnScreenShortClickListener(new ScreenShotHandler(this));
        mVideoView.setOnErrorListener(new ErrorHandler(this));
        mVideoView.setOnQualityListener(new PanelHandler(this));
        mVideoView.setOnLoadingListener(new LoadingHandler(this));
        mVideoView.setOnTvClickListener(new BaseVideoPlayerView.OnTvClickListener() {
            @Override public void onTvClick() {
                BaseVideoPlayerActivity.this.onTvClick();
            }
        });
        mVideoView.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override public void onSeekComplete() {
                BaseVideoPlayerActivity.this.mVideoView.hideLoading();
            }
        });
        // When the control bar hides, any open quality panel is closed too so it does not stay on
        // screen without its anchor controls.
        mVideoView.controlView.setOnControlViewShoeOrHideListener(new PlayerControlView.ControlVisibilityListener() {
            @Override public void onHide() {
                if (panelPop != null && panelPop.isShowing()) {
                    panelPop.dismiss();
                }
            }

            @Override public void onShow() {

            }
        });
        // The full-screen back button goes through onBackPressed, so any back handling in a
        // subclass also applies to it.
        mVideoView.setOnFullBackClickListener(new BaseVideoPlayerView.OnFullBackClickListener() {
            @Override
            public void onFullBackClick() {
                BaseVideoPlayerActivity.this.onBackPressed();
            }
        });

        if ("release".equals("debug")) {
            mVideoView.showDebugInfo();
        }
    }

    /**
     * Slides the message list out when it is visible and in when it is not, starting the matching
     * animation before changing the visibility.
     */
    public void toggleMessList() {
        if (messLayout.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.right_exit);
            messLayout.startAnimation(animation);
            messLayout.setVisibility(View.GONE);
        }else {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.right_enter);
            messLayout.startAnimation(animation);
            messLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing if the list is already showing, so the enter animation is not replayed.
     */
    public void showMessList() {
        if (messLayout.getVisibility() == View.VISIBLE) return;
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.right_enter);
        messLayout.startAnimation(animation);
        messLayout.setVisibility(View.VISIBLE);
    }

    public RecyclerView getMessRecycler() {
        return messRecycler;
    }

    /**
     * Opens the speed and scale popup anchored to the clicked view.
     */
    private static class ShowMoreHandler implements BaseVideoPlayerView.OnShowMoreClickListener {
        WeakReference<BaseVideoPlayerActivity> activityRef;

        ShowMoreHandler(BaseVideoPlayerActivity activity) {
            activityRef = new WeakReference<BaseVideoPlayerActivity>(activity);
        }

        @Override public void showMore(View view) {
            activityRef.get().showScalePop(view);
        }
    }

    /**
     * Hands the captured frame bitmap to ImageSaver together with the activity.
     */
    public static class ScreenShotHandler implements BaseVideoPlayerView.OnScreenShortClickListener {
        private WeakReference<BaseVideoPlayerActivity> activityRef;

        public ScreenShotHandler(final BaseVideoPlayerActivity activity) {
            activityRef = new WeakReference<BaseVideoPlayerActivity>(activity);
        }

        @SuppressLint("CheckResult")
        @Override public void onClick(Bitmap videoShot) {
            BaseVideoPlayerActivity activity = activityRef.get();
            ImageSaver.save(activity, videoShot);
        }
    }

    /**
     * Called when the current play URL has expired; forwards the video id to updateSts to get new
     * credentials.
     */
    private static class UrlExpiredHandler implements IAliyunVodPlayer.OnUrlTimeExpiredListener {
        WeakReference<BaseVideoPlayerActivity> activityRef;

        public UrlExpiredHandler(BaseVideoPlayerActivity activity) {
            activityRef = new WeakReference<BaseVideoPlayerActivity>(activity);
        }

        @Override public void onUrlTimeExpired(String vid, String quality) {
            BaseVideoPlayerActivity activity = activityRef.get();
            activity.updateSts(vid, quality);
        }
    }

    /**
     * Fetches new STS credentials for the video id and copies them into PlayerConfig's static
     * fields, which are shared by all code that reads PlayerConfig. A null result leaves the old
     * values in place.
     */
    private void updateSts(String vid, String quality) {
        // 更新STS凭证
        AliyunVidSts aliyunVidSts = StsService.getVidSts(vid);
        if (aliyunVidSts == null) {
            return;
        }
        PlayerConfig.vid = aliyunVidSts.getVid();
        PlayerConfig.accessKeySecret = aliyunVidSts.getAkSceret();
        PlayerConfig.accessKeyId = aliyunVidSts.getAcId();
        PlayerConfig.securityToken = aliyunVidSts.getSecurityToken();
    }

    /**
     * Forwards view orientation changes to onOrientationChange.
     */
    private static class OrientationHandler implements BaseVideoPlayerView.OnOrientationChangeListener {
        private final WeakReference<BaseVideoPlayerActivity> activityRef;

        public OrientationHandler(BaseVideoPlayerActivity activity) {
            activityRef = new WeakReference<BaseVideoPlayerActivity>(activity);
        }

        @Override public void orientationChange(boolean from, ScreenMode target) {
            BaseVideoPlayerActivity activity = activityRef.get();
            activity.onOrientationChange(from, target);
        }
    }

    /**
     * Only written when the screen goes to small mode while a speed popup exists; stays null
     * otherwise.
     */
    private ScreenMode screenMode;

    /**
     * Going back to small mode closes the speed popup, because its anchor belongs to the
     * full-screen controls.
     */
    private void onOrientationChange(boolean from, ScreenMode target) {
        if (scalePop != null && target == ScreenMode.Small) {
            scalePop.dismiss();
            screenMode = target;
        }
    }

    /**
     * Credential refresh callback: looks up STS for the video id and stamps it with that id,
     * quality and title; returns null when the service has none.
     */
    private static class StsRefreshCallback implements AliyunRefreshStsCallback {

        @Override
        public AliyunVidSts refreshSts(String vid, String quality,
                                       String pt, String title, boolean isShareSts) {
            VcPlayerLog.d("refreshSts ", "refreshSts , vid = " + vid);
            AliyunVidSts sts = StsService.getVidSts(vid);
            if (sts == null) {
                return null;
            }
            sts.setVid(vid);
            sts.setQuality(quality);
            sts.setTitle(title);
            return sts;
        }

    }

    /**
     * Return releases the player before finishing. Refresh switches the overlay to its recover
     * state only when the network is back. Recover hides the overlay, starts the view and reloads
     * videoUrl. The no-network bar opens the system network settings.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_img:
                mVideoView.release();
                finish();
                break;
            case R.id.refresh_tv:
                if (NetworkUtils2.isNetworkConnected(this)) {
                    showNoNetRecover();
                } else {
                    ToastUtils.show("当前网络不可用，请检查网络设置");
                }
                break;
            case R.id.recover_tv:
                hideNoNet();
                mVideoView.start();
                loadVideoSource();
                break;
            case R.id.no_net_layout:
                WindowUtils.openNetworkSettings(this);
                break;
        }
    }

    /**
     * With no network, only a toast is shown. Otherwise, if the lifecycle check allows it, a
     * dialog asks whether to wait: waiting calls the onWaitConfirmed hook and exiting finishes the
     * screen.
     */
    protected void showNetworkTip() {
        if (!NetworkUtils2.isNetworkConnected(this)) {
            showToast("没有网络");
            return;
        }
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("网络环境不佳，是否继续等待?");
        dialog.setButtonTexts("退出", "等待");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override public void onConfirm(int code) {
                onWaitConfirmed();
            }
        });
        dialog.setCancelListener(new CommonTipsDialog.CancelListener() {
            @Override public void onCancel() {
                finish();
            }
        });
    }

    protected void onWaitConfirmed() {
    }

    /**
     * mVideoView is set to null in onDestroy, so callers that may run late check this first.
     */
    private boolean isVideoViewReady() {
        return mVideoView != null && mVideoView.controlView != null;
    }

    /**
     * In live mode after an onStop, the stream is restarted and its source reloaded; in all other
     * cases the view is only resumed. When autoResume is false the method returns early and keeps
     * resumeOnStart set for the next resume.
     */
    @Override protected void onResume() {
        super.onResume();
        if (networkMonitor != null) {
            networkMonitor.start();
        }
        if (playMode == 1 && resumeOnStart) {
            if (!autoResume) return;
            resumeOnStart = false;
            mVideoView.start();
            loadVideoSource();
        } else {
            if (mVideoView != null) {
                mVideoView.resume();
            }
        }
    }

    /**
     * Live streams keep playing through onPause; they are stopped in onStop instead.
     */
    @Override protected void onPause() {
        super.onPause();
        if (playMode == 1) return;
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    /**
     * Both a configuration change and a focus change re-apply the layout, so the size matches the
     * orientation after rotation and after the system bars reappear.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustLayoutForOrientation();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        adjustLayoutForOrientation();
    }

    /**
     * Stopping a live stream here, rather than pausing it, is why onResume has to reload the
     * source.
     */
    @Override protected void onStop() {
        super.onStop();
        if (playMode == 1) {
            resumeOnStart = true;
            mVideoView.stop();
        }
        if (networkMonitor != null) {
            networkMonitor.stop();
        }
    }

    // 切换到wifi
    private void onSwitchToWifi() {
        // Clears the mobile flag and closes any mobile-data prompt, so checkNetworkAndPlay goes
        // straight to startPlayback unless the countdown was already confirmed.
        wifiConnected = false;
        noNetLayout.setVisibility(View.GONE);
        if (replaceDialog != null) {
            replaceDialog.dismissDialog();
        }
        checkNetworkAndPlay();
    }

    // 切换到4G
    private void onSwitchTo4G() {
        // Sets the mobile flag so that checkNetworkAndPlay shows the prompt when
        // BaseApplication.startupDone is false. In that same case, playback that is already
        // running is paused until the user decides.
        wifiConnected = true;
        noNetLayout.setVisibility(View.GONE);
        checkNetworkAndPlay();
        if (mVideoView.isPlaying()) {
            if (!BaseApplication.startupDone) {
                mVideoView.pause();
            }
        }
    }

    private void onNetDisconnected() {
        // Only the small no-network bar is shown here; the full-screen overlay appears from
        // onPlayerError on a loading timeout.
        displayState = DisplayState.UnConnectInternet;
        wifiConnected = false;
        noNetLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 移动网络下弹出切换网络提示，否则开始播放
     */
    private void checkNetworkAndPlay() {
        // The prompt object is made once and reused on later switches. When startupDone is true,
        // mobile data is allowed with no prompt and playback starts as on wifi.
        if (!BaseApplication.startupDone && wifiConnected) {
            if (replaceDialog == null) {
                replaceDialog = new ReplaceNetworkdialog(BaseVideoPlayerActivity.this, this, BaseVideoPlayerActivity.this);
                replaceDialog.showDialog();
            } else {
                replaceDialog.showDialog();
            }
        } else {
            if (!trialConfirmed) {
                startPlayback();
            }
        }
    }

    /**
     * The user chose to keep playing on mobile data. After an offline timeout with the player
     * paused, the source is reloaded so onPrepared can seek back to errorPosition; otherwise
     * normal startup runs.
     */
    @Override public void onMobilePlay() {
        IAliyunVodPlayer.PlayerState playerState = mVideoView.getPlayerState();
        if (timeoutPending && playerState.equals(IAliyunVodPlayer.PlayerState.Paused)) {
            loadVideoSource();
        } else {
            startPlayback();
        }
    }

    /**
     * Declining mobile playback closes the screen.
     */
    @Override public void onCancel() {
        finish();
    }

    public void setControlsEnabled(boolean enabled) {

        if (isVideoViewReady()) {
            mVideoView.controlView.setControlsEnabled(enabled);
        }
    }

    //网络不可用
    private void showNoNetFullScreen() {
        // Returns early if the overlay is already up; otherwise shows it in its no-network state
        // with the recover button hidden.
        if (noNetFullScreenLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        noNetFullScreenLayout.setVisibility(View.VISIBLE);
        noNetRelativeLayout.setVisibility(View.VISIBLE);
        recoverTv.setVisibility(View.GONE);
    }

    //网络恢复可用时
    private void showNoNetRecover() {
        // Same overlay, but the no-network message is swapped for the recover button.
        noNetFullScreenLayout.setVisibility(View.VISIBLE);
        noNetRelativeLayout.setVisibility(View.GONE);
        recoverTv.setVisibility(View.VISIBLE);
    }

    //网络可用时
    private void hideNoNet() {
        noNetFullScreenLayout.setVisibility(View.GONE);
        noNetRelativeLayout.setVisibility(View.VISIBLE);
        recoverTv.setVisibility(View.GONE);
    }

    protected void startPlayback() {
        // In live mode this starts the view and calls onPlayStarted only while videoUrl is null or
        // empty; once playUrl has stored a URL, this path returns without doing anything.
        if (playMode == 1) {
            if (!TextUtils.isEmpty(videoUrl)) return;
            if (mVideoView != null) mVideoView.start();
            onPlayStarted();
            return;
        }
        // Recorded mode: if there is no saved progress the 3-2-1 countdown starts; otherwise the
        // user is asked whether to resume. Either path ends in onTrialFinished or in the confirm
        // listener below, and both set trialConfirmed.
        if (trialConfirmed) return;

        video321.setOnFinish(()-> onTrialFinished());
        if (!lessonHelper.hasProgress(getLessonId())) {
            video321.startCountdown();
        } else {
            // 有播放记录时询问是否继续播放
            lessonHelper.showResumeDialog(this, new CommonTipsDialog.ConfirmListener() {
                @Override
                public void onConfirm(int code) {
                    if (mVideoView != null) {
                        mVideoView.start();
                    }
                    // recordUsed makes the next onPrepared seek to the saved position and then
                    // clear it.
                    trialConfirmed = true;
                    recordUsed = true;
                    onPlayStarted();
                }
            }, new CommonTipsDialog.CancelListener() {
                @Override
                public void onCancel() {
                    // Declining the resume clears the saved position first, so the countdown leads
                    // to playback from the beginning.
                    lessonHelper.resetProgress(getLessonId());
                    video321.startCountdown();
                }
            });
        }
    }

    /**
     * Called when the countdown ends: hides the countdown, starts the player and marks the start
     * as confirmed so later network events do not run the countdown again.
     */
    private void onTrialFinished() {
        video321.cancelAnimation();
        video321.setVisibility(View.GONE);
        if (mVideoView != null) {
            mVideoView.start();
        }
        onPlayStarted();
        trialConfirmed = true;
    }

    protected void onPlayStarted() {
    }


    /**
     * Stores the URL and loads it straight away. The quality switch is enabled only outside live
     * mode, for an ONLINE source with more than one quality; for example, two qualities online
     * enables it, while one quality or a local source disables it.
     */
    public void playUrl(String url, PlaySource source) {
        videoUrl = url;
        loadVideoSource();
        mVideoView.controlView.setCurrentQuality(getCurrentQuality());
        if (isVideoViewReady() && playMode != 1) {
            mVideoView.controlView.setQualityEnabled(source == PlaySource.ONLINE && hasMultipleQualities());
        }
    }

    /**
     * True only when the subclass list has at least two entries; a null or one-item list counts as
     * a single quality.
     */
    public boolean hasMultipleQualities() {
        return getQualityList() != null && getQualityList().size() > 1;
    }

    public void setVideoTitle(String title) {
        if (isVideoViewReady()) {
            mVideoView.controlView.setTitle(title);
        }
    }

    private static class PreparedHandler implements IAliyunVodPlayer.OnPreparedListener {
        private WeakReference<BaseVideoPlayerActivity> activityRef;

        public PreparedHandler(BaseVideoPlayerActivity activity) {
            activityRef = new WeakReference<BaseVideoPlayerActivity>(activity);
        }

        @Override public void onPrepared() {
            BaseVideoPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    /**
     * Runs on each prepare. A pending resume seeks to the saved position and deletes it. Then a
     * pending timeout with a non-zero errorPosition seeks there; otherwise a pending quality
     * switch with a non-zero panelPosition seeks there. For example, after switching quality at
     * position 45000, panelPosition is 45000, so the new source resumes at that point and the
     * field is reset to 0.
     */
    private void onPrepared() {
        mVideoView.hideLoading();
        completed = false;
        played  = true;
        if (recordUsed) { // 使用播放记录，跳转至记录位置
            com.orhanobut.logger.Logger.d("video recoder used");
            recordUsed = false;
            long currentPosition = lessonHelper.getProgress(getLessonId());
            mVideoView.start();
            mVideoView.seekTo((int) currentPosition);
            lessonHelper.resetProgress(getLessonId());
        }
        // A position of 0 skips this branch and leaves timeoutPending set. Because of the else-if,
        // a pending quality switch waits for the next prepare when a timeout seek happens first.
        if (timeoutPending && errorPosition != 0) { // 超时播放，跳转至超时时的位置
            mVideoView.start();
            mVideoView.seekTo(errorPosition);
            errorPosition = 0;
            timeoutPending = false;
        } else if (panelSelected && panelPosition != 0) { // 切换清晰度，跳转至切换前的位置
            panelSelected = false;
            mVideoView.start();
            mVideoView.seekTo(panelPosition);
            panelPosition = 0;
        }
    }

    /**
     * Set with panelPosition when a quality is picked in PanelPop and consumed by the next
     * onPrepared.
     */
    private boolean panelSelected;
    private int panelPosition;
    private PanelPop panelPop;

    /**
     * Public hook for the view's TV button; it does nothing here.
     */
    public void onTvClick() {

    }

    /**
     * Opens the quality panel when the control bar's quality button is clicked.
     */
    public static class PanelHandler implements BaseVideoPlayerView.OnQualityListener {
        private WeakReference<BaseVideoPlayerActivity> activityRef;

        public PanelHandler(BaseVideoPlayerActivity activity) {
            activityRef = new WeakReference<BaseVideoPlayerActivity>(activity);
        }

        @Override public void onPanelClick(View view) {
            BaseVideoPlayerActivity activity = activityRef.get();
            activity.showPanelPop(view);
        }
    }

    public static class LoadingHandler implements IAliyunVodPlayer.OnLoadingListener {
        private WeakReference<BaseVideoPlayerActivity> activityRef;

        public LoadingHandler(BaseVideoPlayerActivity activity) {
            activityRef = new WeakReference<BaseVideoPlayerActivity>(activity);
        }

        @Override public void onLoadStart() {

        }

        @Override public void onLoadEnd() {

        }

        @Override public void onLoadProgress(int i) {

        }
    }


    /**
     * Builds the quality panel around the current label. Picking an entry records the current
     * online position for onPrepared, resets scaling to fit, shows the quality as the title and
     * passes the chosen list index to the subclass.
     */
    private void showPanelPop(View view) {
        if (mVideoView == null) return;
        panelPop = new PanelPop(view, 0, selectedQuality, getQualityList(), new PanelPop.PanelSelectListener() {
            @Override
            public void onQualitySelected(String quality, int position) {
                panelSelected = true;
                selectedQuality = quality;
                cropped = false;
                mVideoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                panelPosition = mVideoView.getOnlineCurrentPosition();

                mVideoView.controlView.setTitle(quality);
                BaseVideoPlayerActivity.this.onQualitySelected(position);
            }
        });
    }


    protected abstract boolean canPlay();

    protected abstract boolean isLocalVideo();

    /**
     * The countdown animation is cancelled and progress is saved before the player is released,
     * because the position is read from the view. Saving happens only in recorded mode, after
     * onPrepared has run and before completion; the receiver registered in onCreate is removed
     * last.
     */
    @Override protected void onDestroy() {
        video321.cancelAnimation();
        if (playMode != 1 && mVideoView != null && played && !completed) {
            lessonHelper.saveProgress(getLessonId(), mVideoView.getCurrentPosition());
        }
        if (networkMonitor != null) {
            networkMonitor.setNetworkStateListener(null);
            networkMonitor.stop();
            networkMonitor = null;
        }
        if (mVideoView != null) {
            mVideoView.release();
            mVideoView = null;
        }
        unregisterReceiver(netReceiver);
        super.onDestroy();
    }


    /**
     * Forwards player errors to onPlayerError.
     */
    public static class ErrorHandler implements IAliyunVodPlayer.OnErrorListener {
        private WeakReference<BaseVideoPlayerActivity> activityRef;

        public ErrorHandler(BaseVideoPlayerActivity activity) {
            activityRef = new WeakReference<BaseVideoPlayerActivity>(activity);
        }

        @Override public void onError(int code, int event, String msg) {
            BaseVideoPlayerActivity activity = activityRef.get();
            activity.onPlayerError(code, event, msg);
        }
    }

    /**
     * A loading timeout while offline records the position and shows the full-screen no-network
     * overlay; the recover button then reloads the source and onPrepared seeks back to that spot.
     * Any other error, or a timeout while online, goes to showNetworkTip.
     */
    public void onPlayerError(int code, int event, String msg) {
        OkHttpLogger.error("errorCode=" + code + "===errorEvent=" + event + "===errorMsg=" + msg);
        if (code == AliyunErrorCode.ALIVC_ERROR_LOADING_TIMEOUT.getCode() && !NetworkMonitor.isNetworkAvailable(this)) {
            timeoutPending = true;
            errorPosition = mVideoView.getOnlineCurrentPosition();
            showNoNetFullScreen();
        } else {
            showNetworkTip();
        }
    }

    /**
     * Forwards the player's stop event to onPlayerStopped, which does nothing here.
     */
    private static class StoppedHandler implements IAliyunVodPlayer.OnStoppedListener {
        private WeakReference<BaseVideoPlayerActivity> activityRef;

        public StoppedHandler(BaseVideoPlayerActivity activity) {
            activityRef = new WeakReference<BaseVideoPlayerActivity>(activity);
        }

        @Override public void onStopped() {
            BaseVideoPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPlayerStopped();
            }
        }
    }

    private void onPlayerStopped() {
    }


    /**
     * Forwards the end of playback to onPlaybackFinished.
     */
    private static class CompletionHandler implements IAliyunVodPlayer.OnCompletionListener {
        private WeakReference<BaseVideoPlayerActivity> activityRef;

        public CompletionHandler(BaseVideoPlayerActivity activity) {
            activityRef = new WeakReference<BaseVideoPlayerActivity>(activity);
        }

        @Override public void onCompletion() {
            BaseVideoPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPlaybackFinished();
            }
        }
    }



    /**
     * Marks playback complete so onDestroy does not save a position, clears stored progress so the
     * next visit starts with the countdown, then calls the subclass hook.
     */
    private void onPlaybackFinished() {
        completed = true;
        lessonHelper.resetProgress(getLessonId());
        onFinishedExtra();
    }

    protected void onFinishedExtra() {
    }

    private static class FirstFrameHandler implements IAliyunVodPlayer.OnFirstFrameStartListener {
        private WeakReference<BaseVideoPlayerActivity> activityRef;

        public FirstFrameHandler(BaseVideoPlayerActivity activity) {
            activityRef = new WeakReference<BaseVideoPlayerActivity>(activity);
        }

        @Override public void onFirstFrameStart() {
            BaseVideoPlayerActivity activity = activityRef.get();
        }
    }

    /**
     * Builds a local source from a file path and title and hands it to the view.
     */
    private void playLocal(String path, String title) {
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        alsb.setSource(path);
        alsb.setTitle(title);
        AliyunLocalSource localSource = alsb.build();
        mVideoView.setLocalSource(localSource);
    }

    /**
     * Id under which lessonHelper saves, reads and clears the playback position.
     */
    protected abstract long getLessonId();

    /**
     * Builds a source from videoUrl and hands it to the view. Streams whose URL scheme is rtmp get
     * an empty title. It is called by playUrl, the recover button, onMobilePlay and the live-mode
     * resume.
     */
    private void loadVideoSource() {
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();

        alsb.setSource(videoUrl);
        Uri uri = Uri.parse(videoUrl);
        if ("rtmp".equals(uri.getScheme())) {
            alsb.setTitle("");
        }
        AliyunLocalSource aliyunLocalSource = alsb.build();
        if (mVideoView != null) {
            mVideoView.setLocalSource(aliyunLocalSource);
        }
    }

    public abstract String getCurrentQuality();

    /**
     * Portrait clears full-screen mode and sizes the view to 16:9 from the screen width; for
     * example, a 1080-pixel width gives 1080 * 9 / 16 = 607.5, cast to 607. Landscape hides the
     * system UI and fills both dimensions.
     */
    private void adjustLayoutForOrientation() {
        if (mVideoView == null) {
            return;
        }
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mVideoView.setSystemUiVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
            // 竖屏时按16:9显示
            layoutParams.height = (int) (ScreenUtils2.getScreenWidth(this) * 9.0f / 16);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowUtils.hideSystemUi(getWindow(), mVideoView);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Receives the index of the entry chosen in the quality panel, matching the order of
     * getQualityList.
     */
    protected abstract void onQualitySelected(int index);

    /**
     * Quality labels shown in the panel; hasMultipleQualities also reads it to decide whether
     * switching is offered.
     */
    protected abstract List<String> getQualityList();

    protected abstract String getQualityLabel();

    /**
     * Created in onCreate from the player type name; used to save, check, read and clear lesson
     * progress.
     */
    private LessonProgressStore lessonHelper;

    protected abstract int getPlayerType();

    /**
     * Turns the subclass's type code into the name given to LessonProgressStore.create; for
     * example, 3 gives "comprehensive", and any code not listed gives "unknown".
     */
    protected String getPlayerTypeName() {
        String name = "unknown";
        switch (getPlayerType()) {
            case 0:
                name = "basic";
                break;
            case 3:
                name = "comprehensive";
                break;
            case 4:
                name = "plan";
                break;
            case 100001:
                name = "asana";
                break;
            case 11:
                name = "healthmanager";
                break;
        }
        return name;
    }

    /**
     * Builds the speed and scale popup, passing the current crop state. The crop choice switches
     * between cropped fit and plain fit; speed positions 0 to 4 map in order to HalfOne, One,
     * OneQuartern, OneHalf and Twice, and any other position changes nothing.
     */
    private void showScalePop(View view) {
        if (mVideoView == null) return;
        scalePop = new SpeedPop(view, mVideoView, cropped, new SpeedPop.SpeedActionListener() {
            @Override
            public void OnPavedScreenClick() {
                cropped = true;
                mVideoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            }

            @Override
            public void OnOneHundredClick() {
                cropped = false;
                mVideoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }
        }, (label, position) -> {
            if (mVideoView == null) return;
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
        });
    }
}
