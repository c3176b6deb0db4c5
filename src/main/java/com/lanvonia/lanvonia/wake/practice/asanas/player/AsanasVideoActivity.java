/*
 * Plays the video of one asana chosen from a list passed in the launching intent. Playback starts
 * only when showReplaceNetworkDialog or the poor-network dialog calls playAt, which asks YogaApi
 * for the file's URL. The callback then prefers a downloaded local file, run through
 * VideoCryptoTask before use, and falls back to the online URL. Network callbacks, player errors
 * and the no-network overlays move the screen between playing, asking about mobile data and
 * waiting for the network, and seekPosition carries the last position across a reload. Listeners
 * hold the activity only through weak references, and onDestroy cancels requests and releases the
 * player.
 */
package com.lanvonia.lanvonia.wake.practice.asanas.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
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
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.example.aliyunplayer.config.PlayerSettings;
import com.example.aliyunplayer.constants.ScreenMode;
import com.example.aliyunplayer.utils.NetworkMonitor;
import com.example.aliyunplayer.utils.ScreenUtils2;
import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.lesson.AsanasEntity;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.BaseCallback;
import com.lanvonia.lanvonia.utils.ImageSaver;
import com.lanvonia.lanvonia.utils.JsonUtils;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.utils.OkHttpLogger;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.utils.task.VideoCryptoTask;
import com.lanvonia.lanvonia.views.ReplaceNetworkdialog;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.practice.helper.NoisyHelper;
import com.lanvonia.lanvonia.wake.practice.lebo.LeboActivity;
import com.lanvonia.lanvonia.wake.practice.lebo.LessonPlaceholder;
import com.lanvonia.lanvonia.wake.practice.lesson.TimeCounter;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.BaseVideoPlayerView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.PlayerControlView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.pop.SpeedPop;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AsanasVideoActivity extends AppCompatActivity implements View.OnClickListener , NoisyHelper.NoisyListener {

    /**
     * Intent keys that readIntent reads back; start writes the list as a Serializable extra.
     */
    public static final String EXTRA_ASANAS_LIST = "asanas_list";
    public static final String EXTRA_POSITION = "position";
    private ArrayList<AsanasEntity> asanasList;
    /**
     * Index of the asana being played. playAt, playSource and the URL callback all read the entry
     * at this index, and readIntent ensures it lies inside the list.
     */
    private int position;
    @BindView(R.id.texture_view)
    BaseVideoPlayerView mVideoView;
    @BindView(R.id.return_img)
    ImageView returnImg;
    @BindView(R.id.refresh_tv)
    TextView refreshTv;
    @BindView(R.id.no_net_layout)
    LinearLayout noNetLayout;
    @BindView(R.id.recover_tv)
    TextView recoverTv;

    private SpeedPop popupMenu;

    /**
     * Holds the playback position saved when a load times out offline. restorePlayback seeks there
     * after the next prepare, and both it and a finished seek reset it.
     */
    private TimeCounter seekPosition = new TimeCounter();
    private NoisyHelper noisyHelper = new NoisyHelper(this, this);
    /**
     * Set true on a switch to mobile data, and false on a switch to Wi-Fi or a disconnect.
     * Together with BaseApplication.startupDone, it decides whether showReplaceNetworkDialog asks
     * before playing.
     */
    private boolean offline = false;
    /**
     * True until the first prepare finishes. While it is true, showReplaceNetworkDialog starts
     * playback directly, so later network switches do not restart a video that is already playing.
     */
    private boolean pendingPlay = true;
    private NetworkMonitor networkMonitor;

    private ReplaceNetworkdialog replaceNetworkDialog;
    // 是否为整屏模式
    private boolean cropMode = false;

    /**
     * Online URL, set only by a successful URL request. It is used for the cast screen and for the
     * replay after the network returns.
     */
    private String videoUrl;

    /**
     * 无网络全屏界面
     */
    @BindView(R.id.no_net_fullscreen_layout)
    RelativeLayout noNetFullScreenLayout;
    @BindView(R.id.no_net_relativelayout)
    RelativeLayout noNetRelativeLayout;
    @BindView(R.id.nonet_tv)
    TextView nonetTv;


    /**
     * Launches the player at the given entry; a missing list or an out-of-range position makes
     * onCreate finish at once.
     */
    public static void start(Context context, ArrayList<AsanasEntity> asanasList, int position) {
        Intent intent = new Intent(context, AsanasVideoActivity.class);
        intent.putExtra(EXTRA_ASANAS_LIST, asanasList);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_asanas_video);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // EventBus is registered before this check, and the early finish still reaches onDestroy,
        // which unregisters it. The player is set up only for a valid list and index.
        if (!readIntent()) {
            finish();
            return;
        }
        setupPlayer();
        initNetworkMonitor();
        bindClickListeners();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Network callbacks stop while the screen is hidden; onResume registers the monitor again.
        if (mVideoView != null) {
            mVideoView.onStop();
        }
        if (networkMonitor != null) {
            networkMonitor.unregister();
        }
    }

    private void initNetworkMonitor() {
        networkMonitor = new NetworkMonitor(this);
        networkMonitor.setNetworkStateListener(new WifiStateListener(this));
    }

    /**
     * Runs when a video completes. It unregisters the noisy listener that restorePlayback
     * registered, then closes the screen.
     */
    private void exitPlayer() {
        noisyHelper.unregister();
        finish();
    }

    /**
     * Forwards network changes to the activity: moving to mobile data, moving back to Wi-Fi, or
     * losing the connection. The weak reference keeps the monitor from holding the activity alive.
     */
    public static class WifiStateListener implements NetworkMonitor.NetworkStateListener {
        private WeakReference<AsanasVideoActivity> activityRef;

        public WifiStateListener(AsanasVideoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }


        @Override
        public void onWifiTo4G() {
            activityRef.get().onSwitchedToMobile();
        }

        @Override
        public void on4GToWifi() {
            activityRef.get().onSwitchedToWifi();
        }

        @Override
        public void onNetDisconnected() {
            activityRef.get().showOfflineLayout();
        }
    }

    public static class ErrorListener implements IAliyunVodPlayer.OnErrorListener {

        private WeakReference<AsanasVideoActivity> activityRef;

        public ErrorListener(AsanasVideoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onError(int errorCode, int errorEvent, String errorMsg) {
            AsanasVideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPlayerError(errorCode, errorEvent, errorMsg);
            }
        }
    }

    public void onPlayerError(int errorCode, int errorEvent, String s) {
        OkHttpLogger.error("errorCode=" + errorCode + "===errorEvent=" + errorEvent + "===errorMsg=" + s);
        // A loading timeout with no connection saves the current position in seekPosition and
        // shows the full-screen offline view, so playback can resume there. Any other error offers
        // the wait-or-exit dialog.
        if (errorCode == AliyunErrorCode.ALIVC_ERROR_LOADING_TIMEOUT.getCode()
                && !NetworkMonitor.isNetworkConnected(this)) {
            seekPosition.setElapsed(mVideoView.getOnlineCurrentPosition());
            showNoNetFullscreen();
        } else {
            showNetworkTips();
        }
    }


    /**
     * Resumes playback through restorePlayback once the player has prepared a source.
     */
    private static class PreparedListener implements IAliyunVodPlayer.OnPreparedListener {
        private WeakReference<AsanasVideoActivity> activityRef;

        public PreparedListener(AsanasVideoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            AsanasVideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.restorePlayback();
            }
        }
    }

    /**
     * Closes the player when the video reaches its end.
     */
    private static class CompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        private WeakReference<AsanasVideoActivity> activityRef;

        public CompletionListener(AsanasVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            AsanasVideoActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.exitPlayer();
            }
        }
    }

    /**
     * Runs on every prepare. If a position is saved, for example 83000 after a timeout at 83 s, it
     * seeks there and clears it so the next prepare starts normally. It then resumes, registers
     * the noisy listener and marks the first play as done.
     */
    private void restorePlayback() {
        if (seekPosition.hasElapsed()) {
            Logger.i("seek to error postion %s", seekPosition.getElapsed());
            mVideoView.seekTo((int) seekPosition.getElapsed());
            seekPosition.reset();
        }
        mVideoView.resume();
        noisyHelper.register();
        pendingPlay = false;
    }

    /**
     * Hides the no-network layout and asks whether to keep using mobile data. Playback is paused
     * only while BaseApplication.startupDone is false, which is the same condition under which the
     * dialog appears.
     */
    private void onSwitchedToMobile() {
        offline = true;
        noNetLayout.setVisibility(View.GONE);
        showReplaceNetworkDialog();
        if (mVideoView.isPlaying() && !BaseApplication.startupDone) {
            mVideoView.pause();
        }
    }

    /**
     * Dismisses any mobile-data dialog. With offline now false, showReplaceNetworkDialog starts
     * playback if nothing has played yet.
     */
    private void onSwitchedToWifi() {
        offline = false;
        noNetLayout.setVisibility(View.GONE);
        if (replaceNetworkDialog != null) {
            replaceNetworkDialog.dismiss();
        }
        showReplaceNetworkDialog();
    }

    /**
     * Shows the tappable no-network layout; tapping it opens the system network settings.
     */
    private void showOfflineLayout() {
        offline = false;
        noNetLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the URL request sent by playAt. On success, the cast button is shown and a
     * downloaded file is still preferred over streaming. On failure, the cast button is hidden and
     * only a downloaded file can play; otherwise nothing starts.
     */
    BaseCallback urlCallback = new ApiNewCallback() {

        @Override
        public void onSuccess(String response) {
            videoUrl = JsonUtils.getStringFromJson(response, "url");
            if (mVideoView != null && mVideoView.controlView != null) {
                mVideoView.controlView.setTvVisible(true);
            }

            File localAsana = DownloadPaths.AsanaFiles.getAsanaFile(asanasList.get(position));
            if (localAsana.exists()) {
                cacheAndPlay(localAsana.getAbsolutePath());
            } else {
                playSource(videoUrl);
            }
        }

        @Override
        public void onError(Exception e) {
            super.onError(e);
            if (mVideoView != null && mVideoView.controlView != null) {
                mVideoView.controlView.setTvVisible(false);
            }
            File localAsana = DownloadPaths.AsanaFiles.getAsanaFile(asanasList.get(position));
            if (localAsana.exists()) {
                cacheAndPlay(localAsana.getAbsolutePath());
            }
        }
    };

    private String localPath;

    /**
     * The path is kept so onDestroy can run a mode-1 VideoCryptoTask on the same file. Here a
     * mode-2 task runs and is handed the runnable that starts playback.
     */
    private void cacheAndPlay(final String path) {
        localPath = path;
        new VideoCryptoTask(2, new Runnable() {
            @Override
            public void run() {
                playSource(path);
            }
        }).execute(path);
    }

    private void openLebo() {
        // The player position is in milliseconds and the cast screen takes whole seconds, so 83500
        // becomes 83.
        int second = mVideoView.getOnlineCurrentPosition() / 1000;
        if (videoUrl == null || videoUrl.equals(""))
            ToastUtils.show("地址错误，请重试");
        else
            LeboActivity.start(this, null, false, second, videoUrl, 0, "", 0, null, null, null);

    }

    /**
     * Builds the speed and scaling popup. cropMode is passed in so the popup reflects the current
     * scaling choice, and the two scaling actions update it.
     */
    private void showPlaybackMenu(View anchor) {
        popupMenu = new SpeedPop(anchor, mVideoView, cropMode, new SpeedPop.SpeedActionListener() {
            @Override
            public void OnPavedScreenClick() {
                cropMode = true;
                mVideoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            }

            @Override
            public void OnOneHundredClick() {
                cropMode = false;
                mVideoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }
        }, new SpeedPop.SpeedSelectListener() {
            @Override
            public void onItemClick(String playSpeed, int position) {
                // Menu indexes 0 to 4 map in order to the five PlayerSettings speeds; any other
                // index leaves the speed unchanged.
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
     * Returns false when the list is missing or the index lies outside it, for example position 3
     * with three entries.
     */
    private boolean readIntent() {
        asanasList = (ArrayList<AsanasEntity>) getIntent().getSerializableExtra(EXTRA_ASANAS_LIST);
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        return asanasList != null && position >= 0 && position < asanasList.size();
    }

    /**
     * Configures the player view and wires its callbacks. Playback does not begin here; it begins
     * when a URL arrives through playAt.
     */
    private void setupPlayer() {
        mVideoView.controlView.setScreenModeVisible(false);
        mVideoView.setDefaultScreenMode(ScreenMode.Full);
        mVideoView.setKeepScreenOn(true);

        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String cacheUrl = sdDir + "/test_save_cache";
        mVideoView.setCacheConfig(false, cacheUrl, 3600, 300L);
        mVideoView.setAutoPlay(true);
        mVideoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);

        /**设置事件监听**/
        mVideoView.setOnPreparedListener(new PreparedListener(this));
        mVideoView.setOnCompletionListener(new CompletionListener(this));

        mVideoView.setOnErrorListener(new ErrorListener(this));
        mVideoView.setOnScreenShortClickListener(new ScreenShotListener(this));
        mVideoView.setOnTvClickListener(new BaseVideoPlayerView.TvClickListener() {
            @Override
            public void onTvClick() {
                openLebo();
            }
        });

        // A finished seek clears the saved position, so a later prepare does not seek again.
        mVideoView.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                mVideoView.onSeekFinished();
                seekPosition.reset();
            }
        });

        mVideoView.controlView.setOnShowMoreClickListener(new PlayerControlView.MoreClickListener() {
            @Override
            public void onMoreClick(View anchor) {
                showPlaybackMenu(anchor);
            }
        });

        if ("release".equals("debug")) {
            mVideoView.enableDebugMode();
        }
    }

    private void bindClickListeners() {
        // Starting on mobile data sets offline, so the first showReplaceNetworkDialog call asks
        // before playing.
        offline = NetworkUtils2.isMobileNetwork(this);
        returnImg.setOnClickListener(this);
        refreshTv.setOnClickListener(this);
        recoverTv.setOnClickListener(this);
        noNetLayout.setOnClickListener(this);
    }

    /**
     * Stops the current video and requests the URL. The tag lets onDestroy cancel the request.
     */
    private void playAt(int position) {
        mVideoView.stop();
        YogaApi.loadFileUrl(asanasList.get(position).asanas_vedio_filename, "AsanasVideoActivity", urlCallback);
    }

    /**
     * Guards against calls that arrive after onDestroy has cleared mVideoView.
     */
    private void playSource(String videoUrl) {
        if (mVideoView == null || mVideoView.controlView == null) return;
        mVideoView.controlView.setQualityVisible(false);
        mVideoView.controlView.setTitle(asanasList.get(position).asanas_name);
        AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();

        asb.setSource(videoUrl);
        if ("rtmp".equals(Uri.parse(videoUrl).getScheme())) {
            asb.setTitle("");
        }
        AliyunLocalSource mSource = asb.build();
        mVideoView.setLocalSource(mSource);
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
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
        if (networkMonitor != null) {
            networkMonitor.register();
        }
    }

    @Override
    public void onNoisy() {
        if (mVideoView == null) {
            return;
        }
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_img:
                mVideoView.release();
                finish();
                break;
            // Refresh only shows the recover button once the network is back; the replay itself
            // waits for a tap on recover_tv.
            case R.id.refresh_tv:

                if (NetworkUtils2.isNetworkAvailable(this)) {

                    showRecoverPrompt();

                } else {
                    ToastUtils.show("当前网络不可用，请检查网络设置");
                }

                break;
            case R.id.no_net_layout:
                WindowUtils.openNetworkSettings(this);
                break;
            // Replays the online URL from the start; the prepare callback then seeks to the
            // position saved in onPlayerError.
            case R.id.recover_tv:
                hideNoNetOverlay();
                mVideoView.stop();
                playSource(videoUrl);
                break;
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        adjustOrientationLayout();
    }

    /**
     * Portrait gives the video a 16:9 box across the screen width, so a 1080 px width gives 607 px
     * of height. Landscape makes the window full screen and fills it.
     */
    private void adjustOrientationLayout() {
        if (mVideoView == null) return;
        Configuration config = getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mVideoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
            int height = (int) (ScreenUtils2.getScreenWidth(this) *9.0f / 16);
            layoutParams.height = height;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowUtils.setFullScreen(getWindow(), mVideoView);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Skips the dialog when there is no connection or when canLoadImage says the activity cannot
     * show it. Wait retries the same entry, and Exit closes the player.
     */
    private void showNetworkTips() {
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            return;
        }
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }
        CommonTipsDialog cDialog = CommonTipsDialog.show(this);
        cDialog.setTip("网络环境不佳，是否继续等待?");
        cDialog.setButtonTexts("退出", "等待");
        cDialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int which) {
                try {
                    playAt(position);
                } catch (Exception e) {
                }

            }
        });
        cDialog.setCancelListener(new CommonTipsDialog.CancelListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    /**
     * The mobile-data dialog is built once and shown again on later switches. Choosing to play
     * requests the current entry, and cancelling closes the player. When no prompt is needed, the
     * first call before any prepare starts playback directly.
     */
    private void showReplaceNetworkDialog() {
        if (!BaseApplication.startupDone && offline) {
            if (replaceNetworkDialog == null) {
                replaceNetworkDialog = new ReplaceNetworkdialog(this, new ReplaceNetworkdialog.MobilePlayListener() {
                    @Override
                    public void onMobilePlay() {
                        playAt(position);
                    }
                }, new ReplaceNetworkdialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
                replaceNetworkDialog.show();
            } else {
                replaceNetworkDialog.show();
            }
        } else if (pendingPlay) {
            playAt(position);
        }

    }

    /**
     * EventBus delivers this on the main thread, and any LessonPlaceholder event closes the
     * player.
     */
    public void onEventMainThread(LessonPlaceholder placeholder) {
        finish();
    }

    /**
     * Cancels pending URL requests using the tag from playAt. It then runs a mode-1
     * VideoCryptoTask on localPath, which is null unless a local file was played, and releases the
     * player before unregistering from EventBus.
     */
    @Override
    protected void onDestroy() {
        HttpClient.getInstance().cancelByTag("AsanasVideoActivity");
        noisyHelper.unregister();
        new VideoCryptoTask(1, null).execute(localPath);
        if (networkMonitor != null) {
            networkMonitor.unregister();
        }
        networkMonitor = null;
        if (mVideoView != null) {
            mVideoView.release();
            mVideoView = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Saves a screenshot bitmap from the player through ImageSaver.
     */
    public static class ScreenShotListener implements BaseVideoPlayerView.ScreenShotClickListener {

        private WeakReference<AsanasVideoActivity> activityRef;

        public ScreenShotListener(AsanasVideoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        @SuppressLint("CheckResult")
        public void onClick(Bitmap bitmap) {
            ImageSaver.save(this.activityRef.get(), bitmap);
        }
    }

    /**
     * 显示无网络全屏view
     */
    private void showNoNetFullscreen() {

        // Shows the offline message with the recover button hidden; an overlay that is already
        // visible is left unchanged.
        if (noNetFullScreenLayout.getVisibility() == View.VISIBLE) {

            return;
        }

        noNetFullScreenLayout.setVisibility(View.VISIBLE);

        noNetRelativeLayout.setVisibility(View.VISIBLE);
        recoverTv.setVisibility(View.GONE);

    }


    /**
     * 当前网络恢复可用给出提示
     */

    private void showRecoverPrompt() {

        // Reuses the full-screen overlay but swaps the offline message for the recover button.
        noNetFullScreenLayout.setVisibility(View.VISIBLE);

        noNetRelativeLayout.setVisibility(View.GONE);
        recoverTv.setVisibility(View.VISIBLE);
    }


    /**
     * Restores the overlay's default state: hidden, with the message visible and the recover
     * button gone, so the next offline showing starts correctly.
     */
    private void hideNoNetOverlay() {
        noNetFullScreenLayout.setVisibility(View.GONE);

        noNetRelativeLayout.setVisibility(View.VISIBLE);
        recoverTv.setVisibility(View.GONE);
    }
}
