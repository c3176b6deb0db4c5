/*
 * Plays one video from a list of LifeModel items passed in the launching intent, chosen by an
 * index, in a full-screen player view. onCreate reads the extras, configures the player and its
 * callback adapters, starts network watching, then either plays at once or first shows a dialog
 * asking about mobile data. Player and network callbacks reach the activity through static
 * listener classes holding weak references. They act on shared state: the mobile-network flag,
 * shouldAutoPlay, the position saved on a loading timeout, and the crop-scaling choice. A loading
 * timeout with no connection shows an overlay whose refresh and recover buttons restart playback;
 * other errors show a wait-or-quit dialog.
 */
package com.lanvonia.lanvonia.wake.chair.video.player;

import android.annotation.SuppressLint;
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
import com.example.aliyunplayer.utils.NetworkMonitor;
import com.example.aliyunplayer.utils.ScreenUtils2;
import com.example.aliyunplayer.config.PlayerSettings.PlaySpeed;
import com.example.aliyunplayer.widget.tips.DisplayState;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.chair.LifeModel;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.receiver.NetBroadcastReceiver;
import com.lanvonia.lanvonia.utils.ImageSaver;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.utils.OkHttpLogger;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.views.ReplaceNetworkdialog;
import com.lanvonia.lanvonia.wake.practice.helper.NoisyHelper;
import com.lanvonia.lanvonia.wake.practice.lebo.LeboActivity;
import com.lanvonia.lanvonia.wake.practice.lebo.LessonPlaceholder;
import com.lanvonia.lanvonia.wake.practice.lesson.TimeCounter;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.BaseVideoPlayerView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.PlayerControlView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.pop.SpeedPop;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements NoisyListener so onNoisy can pause playback; onClick overrides a handler from
 * BaseActivity, and initViews passes this activity to setOnClickListener on the overlay views.
 */
public class ChairVideoPlayerActivity extends BaseActivity
        implements NoisyHelper.NoisyListener {

    /**
     * Bound fields are package-private because the generated ViewBinding class assigns them
     * directly.
     */
    @BindView(R.id.texture_view)
    BaseVideoPlayerView mVideoView;
    @BindView(R.id.return_img)
    ImageView returnImg;
    @BindView(R.id.nonet_tv)
    TextView nonetTv;
    @BindView(R.id.refresh_tv)
    TextView refreshTv;
    @BindView(R.id.no_net_fullscreen_layout)   //浅色背景，全屏遮罩
            RelativeLayout noNetFullScreenLayout;
    @BindView(R.id.no_net_layout)   //周围四周点击事件
            LinearLayout noNetLayout;
    @BindView(R.id.no_net_relativelayout)   //中间方块RelativeLayout
            RelativeLayout noNetRelativeLayout;
    @BindView(R.id.recover_tv)
    TextView recoverTv;

    private NetBroadcastReceiver netReceiver;

    /**
     * Filled by loadIntentData; every playUrl call reads lifeModels.get(index), so index must lie
     * inside the list.
     */
    private ArrayList<LifeModel> lifeModels;
    private int index;
    /**
     * True while the connection counts as mobile: initViews sets it from isMobileNetwork,
     * handleWifiTo4G sets it true, and 4G-to-Wi-Fi or disconnect set it false; checkNetworkAndPlay
     * shows the mobile-data dialog only while it is true.
     */
    private boolean netAvailable = false;
    /**
     * Stays true until the first onVideoPrepared; after that, the direct branch of
     * checkNetworkAndPlay no longer reloads the video.
     */
    private boolean shouldAutoPlay = true;

    private SpeedPop morePopup;

    private ReplaceNetworkdialog replaceNetworkDialog;

    private NetworkMonitor networkWatcher;                //网络监听类

    /**
     * Holds the playback position saved when loading times out without a connection;
     * onVideoPrepared seeks back there once, and both that seek and any seek completion reset it.
     */
    private TimeCounter seekRecord = new TimeCounter();

    /**
     * Registered once the video is prepared, and unregistered in unregisterNetReceiver and
     * onPlayCompleted.
     */
    private NoisyHelper noisyHelper = new NoisyHelper(this, this);

    private DisplayState playState = DisplayState.Normal;

    /**
     * Passed into each new SpeedPop so the popup shows the current scaling; its two scaling
     * callbacks flip it.
     */
    private boolean cropScreen = false;           //是否裁剪屏幕

    /**
     * The list travels as a Serializable extra under "lifemodel"; loadIntentData reads the index
     * back with 0 as its default.
     */
    public static void start(Context context, ArrayList<LifeModel> lifeModels , int index) {
        Intent intent = new Intent(context, ChairVideoPlayerActivity.class);
        intent.putExtra("lifemodel", lifeModels);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_chair_video_player);

        ButterKnife.bind(this);
        // Needed for onEventMainThread(LessonPlaceholder) to be delivered; onDestroy unregisters,
        // and it also runs on the early-finish path below.
        EventBus.getDefault().register(this);

        // loadIntentData returns true when there is nothing to play, so the activity finishes
        // before any player or receiver setup; onDestroy's null checks cover the fields that are
        // never set.
        if (loadIntentData()) {
            finish();
            return;
        }

        // Creates networkWatcher; watching itself starts only in onResume.
        initUploadManager();

        initPlayer();

        // initViews must run before checkNetworkAndPlay because it sets the netAvailable flag that
        // decides whether the mobile-data dialog appears.
        initViews();

        registerNetReceiver();

        checkNetworkAndPlay();
    }

    /**
     * 加载传递的数据项
     */
    private boolean loadIntentData() {
        // The cast is unchecked; a missing extra yields null, which the check below treats like an
        // empty list.
        lifeModels = (ArrayList<LifeModel>) getIntent().getSerializableExtra("lifemodel");
        index = getIntent().getIntExtra("index",0);
        if (lifeModels == null || lifeModels.isEmpty()) {
            return true;
        }
        return false;
    }

    private void initPlayer() {
        mVideoView.controlView.setScreenModeVisible(false);
        mVideoView.setDefaultScreenMode(ScreenMode.Full);
        mVideoView.controlView.setTvVisible(true);
        mVideoView.setKeepScreenOn(true);
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        boolean enableCache = false;
        int maxDuration = 60 * 60;
        long maxSize = 300;

        // Caching is passed as disabled; the path, the duration of 60*60 = 3600 and the size of
        // 300 are handed over anyway.
        mVideoView.setPlayingCache(enableCache, savePath, maxDuration, maxSize);
        mVideoView.setAutoPlay(true);
        mVideoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);

        // Each adapter holds the activity in a WeakReference; the prepared, completion and quality
        // adapters skip the callback once the reference is cleared.
        mVideoView.setOnPreparedListener(new PreparedListener(this));
        mVideoView.setOnCompletionListener(new CompletionListener(this));
        mVideoView.setOnErrorListener(new ErrorListener(this));
        mVideoView.setOnChangeQualityListener(new QualityChangeListener(this));
        mVideoView.setOnScreenShortClickListener(new ScreenshotListener(this));
        mVideoView.setOnTvClickListener(new BaseVideoPlayerView.TvClickListener() {
            @Override
            public void onTvClick() {
                openLebo();
            }
        });

        mVideoView.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                // Resetting seekRecord here means a later prepare won't repeat a seek that has
                // already finished.
                mVideoView.onSeekFinished();
                seekRecord.reset();
            }
        });
        mVideoView.controlView.setOnShowMoreClickListener(new PlayerControlView.MoreClickListener() {
            @Override
            public void onMoreClick(View view) {
                showMorePopup(view);
            }
        });

        if ("release".equals("debug")) {
            mVideoView.showDebugInfo();
        }
    }

    private void initUploadManager() {
        networkWatcher = new NetworkMonitor(this);
        networkWatcher.setNetChangeListener(new NetworkStateHandler(this));
    }

    /**
     * Does nothing unless the view and its control view exist. PlayerConfig.playType selects the
     * source: "localSource" loads the given URL, and "vidsts" ignores the URL and uses the video
     * id and STS credentials from PlayerConfig. Any other value sets only the title and lock
     * state.
     */
    private void playUrl(String vedioUrl) {
        if (mVideoView != null && mVideoView.controlView != null) {
            mVideoView.controlView.setLocked(false);
            mVideoView.controlView.setTitle(lifeModels.get(index).life_title);
            if ("localSource".equals(PlayerConfig.playType)){
                AliyunLocalSource.AliyunLocalSourceBuilder builder = new AliyunLocalSource.AliyunLocalSourceBuilder();
                builder.setSource(vedioUrl);
                Uri uri = Uri.parse(vedioUrl);
                if("rtmp".equals(uri.getScheme())){
                    builder.setTitle("");
                }
                AliyunLocalSource localSource = builder.build();
                mVideoView.setLocalSource(localSource);
            } else if ("vidsts".equals(PlayerConfig.playType)) {
                AliyunVidSts aliyunVidSts = new AliyunVidSts();
                aliyunVidSts.setVid(PlayerConfig.vid);
                aliyunVidSts.setAcId(PlayerConfig.accessKeyId);
                aliyunVidSts.setAkSceret(PlayerConfig.accessKeySecret);
                aliyunVidSts.setSecurityToken(PlayerConfig.securityToken);
                if (mVideoView != null) {
                    mVideoView.setVidSts(aliyunVidSts);
                }
            }
        }
    }

    /**
     * Passes the current URL and playback position to LeboActivity; a null or empty URL shows a
     * toast and launches nothing.
     */
    private void openLebo() {

        if( lifeModels == null ) return ;
        // 获取教程地址
        String url = lifeModels.get(index).life_vedio_url;
        
        // The position is in milliseconds and integer division truncates to seconds: 95400 ms
        // gives 95.
        int lastOffset = mVideoView.getOnlineCurrentPosition() / 1000;
        if ( url == null || url.equals("") ) {
            showToast("地址错误，请重试");
            return;
        }
        LeboActivity.start(ChairVideoPlayerActivity.this,
                null,
                false,
                lastOffset,
                url,
                0,
                "",
                0,
                null,
                null,
                null);
    }

    private static class QualityChangeListener implements IAliyunVodPlayer.OnChangeQualityListener {

        private WeakReference<ChairVideoPlayerActivity> activityRef;

        public QualityChangeListener(ChairVideoPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onChangeQualitySuccess(final String finalQuality) {
            ChairVideoPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onQualityChanged(finalQuality);
            }
        }

        @Override
        public void onChangeQualityFail(int code, String msg) {
            ChairVideoPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onQualityChangeFail(code, msg);
            }
        }
    }

    /**
     * Runs on every prepare. It first seeks to any position saved by handlePlayError, so playback
     * resumes where the timeout hit, then starts playback and begins listening for noisy events.
     */
    private void onVideoPrepared() {
        if (seekRecord.hasElapsed()) {
            com.orhanobut.logger.Logger.i("seek to error postion %s", seekRecord.getElapsed());
            mVideoView.seekTo((int) seekRecord.getElapsed());
            seekRecord.reset();
        }

        mVideoView.start();

        noisyHelper.register();

        shouldAutoPlay = false;
    }

    void onQualityChangeFail(int code, String msg) {
    }

    /**
     * Adapters like this one keep the player's callback from holding the activity strongly.
     */
    private static class PreparedListener implements IAliyunVodPlayer.OnPreparedListener {

        private WeakReference<ChairVideoPlayerActivity> activityRef;

        public PreparedListener(ChairVideoPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            ChairVideoPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onVideoPrepared();
            }
        }
    }

    private static class CompletionListener implements IAliyunVodPlayer.OnCompletionListener {

        private WeakReference<ChairVideoPlayerActivity> activityRef;

        public CompletionListener(ChairVideoPlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            ChairVideoPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPlayCompleted();
            }
        }
    }

    private static class UrlExpiredListener implements IAliyunVodPlayer.OnUrlTimeExpiredListener {

        WeakReference<ChairVideoPlayerActivity> activityRef;

        public UrlExpiredListener(ChairVideoPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onUrlTimeExpired(String s, String s1) {
            activityRef.get().onUrlExpired(s, s1);
        }
    }

    private void onUrlExpired(String s, String s1) {
    }

    /**
     * Routes player errors to handlePlayError, which picks between the no-network overlay and the
     * wait dialog.
     */
    public static class ErrorListener implements IAliyunVodPlayer.OnErrorListener {

        private WeakReference<ChairVideoPlayerActivity> activityRef;

        public ErrorListener(ChairVideoPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onError(int errorCode, int errorEvent, String errorMsg) {
            ChairVideoPlayerActivity activity = activityRef.get();
            activity.handlePlayError(errorCode, errorEvent, errorMsg);
        }
    }

    /**
     * Saves the screenshot bitmap the player hands over, using the activity as context.
     */
    public static class ScreenshotListener implements BaseVideoPlayerView.ScreenShotClickListener {

        private WeakReference<ChairVideoPlayerActivity> activityRef;

        public ScreenshotListener(ChairVideoPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @SuppressLint("CheckResult")
        @Override
        public void onClick(Bitmap bitmap) {
            ChairVideoPlayerActivity activity = activityRef.get();
            ImageSaver.save(activity, bitmap);
        }
    }

    /**
     * Translates NetworkMonitor transitions into the activity's handle methods, which update
     * netAvailable and the overlay.
     */
    public static class NetworkStateHandler implements NetworkMonitor.NetworkStateListener {
        private WeakReference<ChairVideoPlayerActivity> activityRef;

        public NetworkStateHandler(ChairVideoPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onWifiTo4G() {
            ChairVideoPlayerActivity owner = activityRef.get();
            owner.handleWifiTo4G();
        }

        @Override
        public void on4GToWifi() {
            ChairVideoPlayerActivity owner = activityRef.get();
            owner.handle4GToWifi();
        }

        @Override
        public void onNetDisconnected() {
            ChairVideoPlayerActivity owner = activityRef.get();
            owner.handleNetDisconnected();
        }
    }


    /**
     * Builds a new popup on each click. The first listener switches between crop-to-fill and fit
     * scaling and records the choice in cropScreen. The second maps list positions 0 to 4 to
     * speeds (for example position 2 gives OneQuartern); any other position changes nothing.
     */
    private void showMorePopup(View view) {

        morePopup = new SpeedPop(view,mVideoView,cropScreen,new SpeedPop.SpeedActionListener() {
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
            public void onItemClick(String speed, int position) {
                switch (position) {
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
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 读取网络类型并设置点击事件
     * */
    private void initViews() {
        // Takes its first value from isMobileNetwork; see the netAvailable field.
        netAvailable = NetworkUtils2.isMobileNetwork(this);
        returnImg.setOnClickListener(this);
        refreshTv.setOnClickListener(this);
        recoverTv.setOnClickListener(this);
        noNetLayout.setOnClickListener(this);
    }

    /**
     * The no-network recovery runs in three steps: refresh checks the connection and swaps in the
     * recover button, recover restarts and reloads the current item, and tapping the surrounding
     * layout opens the system network settings.
     */
    @Override
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.return_img:
                // The player is released before finishing; onDestroy's null check on mVideoView
                // still applies afterwards.
                mVideoView.release();
                finish();
                break;
            case R.id.refresh_tv:
                boolean network = NetworkUtils2.isNetworkConnected(this);
                if(network) {
                    showRecoverLayout();
                }else {
                    showToast("当前网络不可用，请检查网络设置");
                }
                break;

            case R.id.recover_tv:
                mVideoView.start();
                hideNoNetLayout();
                playUrl(lifeModels.get(index).life_vedio_url);
                break;
            case R.id.no_net_layout:
                WindowUtils.openNetworkSettings(this);
                break;
        }
    }

    /**
     * 注册 网络状态 广播接收器
     * */
    private void registerNetReceiver(){
        // Registers a NetBroadcastReceiver for connectivity broadcasts; NetworkMonitor separately
        // delivers the wifi/4G/disconnect callbacks handled here.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        netReceiver = new NetBroadcastReceiver();
        registerReceiver(netReceiver, intentFilter);
    }

    private void unregisterNetReceiver() {
        // The noisy listener is unregistered here too, so onDestroy detaches it through this
        // method.
        noisyHelper.unregister();
        // netReceiver stays null when onCreate finishes early, so onDestroy must not pass it to
        // unregisterReceiver.
        if (netReceiver == null) {
            return;
        }
        unregisterReceiver(netReceiver);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, so the player is resized again after rotation or after
        // returning from another window.
        adjustLayoutForOrientation();
    }

    /**
     * 根据屏幕方向，调整layout布局
     */
    private void adjustLayoutForOrientation() {
        if (mVideoView == null) return;

        // Portrait restores the system UI and sizes the player to a 16:9 strip; landscape hides
        // the system UI and makes the player fill the screen.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 调整回来
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mVideoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            // The cast assumes the player sits in a FrameLayout parent.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
            // Height is width * 9 / 16, truncated: a 1080 px wide screen gives 607.5, stored as
            // 607.
            params.height = (int) (ScreenUtils2.getScreenWidth(this) * 9.0F / 16.0F);
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowUtils.hideSystemUi(getWindow(), mVideoView);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        }
    }

    private void checkNetworkAndPlay() {
        // Plays directly when BaseApplication.startupDone is set or the connection isn't mobile.
        // Otherwise the dialog decides: accepting plays the current item and cancelling finishes
        // the activity.
        if (BaseApplication.startupDone || !netAvailable) {
            if (shouldAutoPlay) {
                playUrl(lifeModels.get(index).life_vedio_url);                //开始播放视频
            }
        } else {
            // The dialog is built once and reused on later 4G switches.
            if (replaceNetworkDialog == null) {
                replaceNetworkDialog =
                        new ReplaceNetworkdialog(this, new ReplaceNetworkdialog.MobilePlayListener() {
                            @Override
                            public void onMobilePlay() {
                                playUrl(lifeModels.get(index).life_vedio_url);
                            }
                        }, new ReplaceNetworkdialog.CancelListener() {
                            @Override
                            public void onCancel() {
                                finish();
                            }
                        });
            }
            replaceNetworkDialog.show();
        }
    }

    private void handleWifiTo4G() {
        netAvailable = true;
        noNetLayout.setVisibility(View.GONE);
        // Calling checkNetworkAndPlay first shows the dialog, and only then is a running video
        // paused while the user chooses.
        checkNetworkAndPlay();
        if (mVideoView.isPlaying() && !BaseApplication.startupDone) {
            mVideoView.pause();  // 由于需要显示替换网络对话框，所以先暂停
        }
    }

    /**
     * Dismisses any pending mobile-data dialog; the recheck reloads only if the first prepare
     * never happened, since shouldAutoPlay is cleared after it.
     */
    private void handle4GToWifi() {
        netAvailable = false;
        noNetLayout.setVisibility(View.GONE);
        if (replaceNetworkDialog != null) {
            replaceNetworkDialog.dismiss();
        }
        checkNetworkAndPlay();
    }

    /**
     * Shows the tappable no-network layout and records the state but leaves the player running.
     */
    private void handleNetDisconnected() {
        playState = DisplayState.UnConnectInternet;
        netAvailable = false;
        noNetLayout.setVisibility(View.VISIBLE);
    }

    private void handlePlayError(int errorCode, int errorEvent, String errorMsg) {
        OkHttpLogger.error("errorCode=" + errorCode + "===errorEvent=" + errorEvent + "===errorMsg=" + errorMsg);
        // Only a loading timeout without a connection saves the position and shows the overlay, so
        // the next prepare resumes from the saved point. Every other error, including a timeout
        // while still connected, goes to showNetErrorDialog.
        if (errorCode == AliyunErrorCode.ALIVC_ERROR_LOADING_TIMEOUT.getCode() && !NetworkMonitor.isNetworkConnected(this)) {
            seekRecord.setElapsed(mVideoView.getOnlineCurrentPosition());
            showNoNetLayout();
        } else {
            showNetErrorDialog();
        }
    }

    /**
     * Finishing on completion closes the player after one video; nothing advances index.
     */
    private void onPlayCompleted() {
        finish();
        noisyHelper.unregister();
    }

    /**
     * Any LessonPlaceholder event posted on the bus closes this player.
     */
    public void onEventMainThread(LessonPlaceholder ph) {
        finish();
    }

    /**
     * 显示 无网络点击层
     * */
    private void showNoNetLayout(){
        // Returns early if the overlay is already up, so repeated timeouts don't reset a recover
        // button the user has already reached.
        if(noNetFullScreenLayout.getVisibility()==View.VISIBLE){
            return;
        }
        noNetFullScreenLayout.setVisibility(View.VISIBLE);
        noNetRelativeLayout.setVisibility(View.VISIBLE);
        recoverTv.setVisibility(View.GONE);
    }

    /**
     * 显示恢复
     * */
    private void showRecoverLayout(){
        noNetFullScreenLayout.setVisibility(View.VISIBLE);
        noNetRelativeLayout.setVisibility(View.GONE);
        recoverTv.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏 无网络点击层
     * */
    private void hideNoNetLayout(){
        // Restores the inner block to visible so the next showNoNetLayout starts from the message
        // state.
        noNetFullScreenLayout.setVisibility(View.GONE);
        noNetRelativeLayout.setVisibility(View.VISIBLE);
        recoverTv.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player and restarts network watching; onStop stops both, so callbacks don't
        // arrive while the activity is hidden.
        if(mVideoView != null) {
            mVideoView.resume();
        }
        if(networkWatcher != null) {
            networkWatcher.startWatch();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mVideoView == null) return ;
        mVideoView.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if(mVideoView != null) {
            mVideoView.stop();
        }

        if(networkWatcher != null) {
            networkWatcher.stopWatch();
        }
    }

    /**
     * With no connection it only shows a toast. It also shows nothing when
     * AndroidLifecycleUtils.canLoadImage returns false for this activity. Otherwise it offers to
     * quit or wait: confirming reloads the current item and cancelling finishes.
     */
    private void showNetErrorDialog() {
        if (!NetworkUtils2.isNetworkConnected(this)) {
            showToast("没有网络");
            return;
        }

        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this))
            return;

        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("网络环境不佳，是否继续等待?");
        dialog.setButtonTexts("退出", "等待");
        dialog.setConfirmListener((CommonTipsDialog.ConfirmListener) this);
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int buttonId) {
                try {
                    // Any exception from the reload is swallowed, so the dialog's confirm never
                    // propagates a failure.
                    playUrl(lifeModels.get(index).life_vedio_url);
                } catch (Exception e) {
                }
            }
        });
        dialog.setCancelListener(new CommonTipsDialog.CancelListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    @Override
    public void onNoisy() {
        if(mVideoView == null) return ;

        // Pauses only a playing video, so a noisy event while paused changes nothing.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The bus and receivers are detached before the player is released, so no callback reaches
        // a released view.
        EventBus.getDefault().unregister(this);
        unregisterNetReceiver();

        if(mVideoView != null) {
            mVideoView.release();
            // Clearing the field makes the null guards in onPause, onStop and
            // adjustLayoutForOrientation skip any later call.
            mVideoView = null;
        }

        if(networkWatcher != null) {
            networkWatcher.stopWatch();
        }
        networkWatcher = null;

        super.onDestroy();
    }

    private void onQualityChanged(final String finalQuality) {
    }
}
