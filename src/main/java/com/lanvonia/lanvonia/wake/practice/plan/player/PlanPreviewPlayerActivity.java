/*
 * Shows a preview player for a list of plan actions that arrives through an Intent, playing one
 * action's video at a time with previous and next buttons. Calling launch packs the list and start
 * index, and onCreate reads them back before wiring the network monitor, the player and a
 * connectivity receiver. playAction is the hub: it sets the button states, records the index,
 * fills the title texts and hands the URL to the player. Network callbacks and player errors
 * switch between a portrait and a landscape set of no-network views, and a loading timeout stores
 * the position so the next prepare can seek back to it. Orientation changes run through
 * setFullScreen and updateLayoutForOrientation, keyed on isLandscape.
 */
package com.lanvonia.lanvonia.wake.practice.plan.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.example.aliyunplayer.utils.NetworkMonitor;
import com.example.aliyunplayer.utils.ScreenUtils2;
import com.example.aliyunplayer.config.PlayerSettings.PlaySpeed;
import com.example.aliyunplayer.constants.ScreenMode;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.receiver.NetBroadcastReceiver;
import com.lanvonia.lanvonia.utils.ImageSaver;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.utils.OkHttpLogger;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.views.ReplaceNetworkdialog;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.BaseVideoPlayerView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.pop.SpeedPop;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 计划动作预览播放界面
 */

public class PlanPreviewPlayerActivity extends BaseActivity {

    /**
     * Player view that every playback call goes through; onDestroy sets it to null, which is why
     * onResume, onPause and updateLayoutForOrientation check for null.
     */
    @BindView(R.id.video_view)
    BaseVideoPlayerView videoView;
    @BindView(R.id.layout_video_container)
    RelativeLayout layoutVideoContainer;

    /**
     * Container for the no-network views; recover_tv makes it visible again, and refresh_tv hides
     * it when it shows the recover text.
     */
    @BindView(R.id.no_net_relativelayout)
    RelativeLayout noNetRelativelayout;

    /**
     * Landscape twin of icGonetsetting; onConfigurationChanged hands visibility between each
     * portrait view and its full-screen twin so that only the set for the current orientation
     * shows.
     */
    @BindView(R.id.ic_full_go_netsetting)
    View icFullgonetsetting;
    @BindView(R.id.ic_full_nonetwork)
    View icFullnonetwork;
    /**
     * Portrait button that opens network settings; showNetSettingIcons shows it and
     * onNetworkRestored hides it when not in landscape.
     */
    @BindView(R.id.ic_go_netsetting)
    View icGonetsetting;
    /**
     * Portrait no-network view; when rotating back to portrait it is only shown again if
     * NetworkUtils2 still reports no connection.
     */
    @BindView(R.id.icd_nonetworke)
    View icdNonetworke;
    @BindView(R.id.recover_tv)
    TextView reCovertv;

    /**
     * Filled only by readIntentExtras from the "actions" extra, and always indexed through
     * currentIndex.
     */
    private ArrayList<AppLesson> lessons; //动作列表


    @BindView(R.id.image_nonetworker_toggle)
    ImageView imageNonetworkerToggle;//横竖屏切换按钮

    //视频播放相关
    private SpeedPop popMenu;

    /**
     * Set both by onConfigurationChanged and by the player's screen-mode callback; it decides
     * which of the paired no-network views each network handler toggles.
     */
    private boolean isLandscape = false;

    private NetworkMonitor networkMonitor;
    /**
     * playAction writes this before bindLessonInfo runs, so the day label shows the new index plus
     * one.
     */
    private int currentIndex; // 当前动作序号


    /**
     * Playback position saved when loading times out with no network; zero means nothing is
     * pending, so onPrepared skips the seek.
     */
    private long pendingSeekPosition = 0L;
    /**
     * Starts true and becomes false after the first onPrepared; until then, a network restore or a
     * switch to mobile with startupDone set restarts the current action.
     */
    private boolean isPreparing = true;
    /**
     * Passed into SpeedPop so the menu can reflect the current scaling; the crop and 1:1 callbacks
     * keep it in step with the scaling mode they set.
     */
    private boolean isCropped = false;

    /**
     * Registered in initUploadManager and unregistered in onDestroy, so the two calls stay paired
     * for the life of the activity.
     */
    private NetBroadcastReceiver netReceiver;

    //获取传递过来的Intent数据
    public void readIntentExtras() {
        Intent intent = getIntent();
        // Unchecked cast of the Serializable extra; the result is null if the Intent came without
        // an "actions" list.
        lessons = (ArrayList<AppLesson>) intent.getSerializableExtra("actions");
        currentIndex = intent.getIntExtra("position", 0);
    }


    //Activity启动入口
    public static void launch(Context context,
                              ArrayList<AppLesson> lesson, //动作序列
                              int currentIndex //初始播放动作索引

    ) {

        // Does nothing when the list is empty or the video URL at the start index is empty, so the
        // activity is only started with something to play.
        if (lesson == null || lesson.size() == 0 || TextUtils.isEmpty(lesson.get(currentIndex).lesson_share_vedio_url)) {
            return;
        }

        Intent intent = new Intent(context, PlanPreviewPlayerActivity.class);
        // The list travels as a Serializable extra, so AppLesson has to serialize for this to
        // work.
        intent.putExtra("actions", lesson);
        intent.putExtra("position", currentIndex);

        context.startActivity(intent);
    }

    /**
     * Ignores the requested resource and picks the style by platform level: only API 26 exactly
     * gets ActionPlayerStyle_No2, and every other level gets ActionPlayerStyle.
     */
    @Override
    public void setTheme(int resid) {
        //Android 8.0 使用单独的主题
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            super.setTheme(R.style.ActionPlayerStyle_No2);
        } else {
            super.setTheme(R.style.ActionPlayerStyle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_preview_player);
        //允许屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Binding comes after setContentView and before the init calls, because those calls use
        // the @BindView fields.
        ButterKnife.bind(this);

        // The extras must be read before anything that calls playAction, since that method reads
        // lessons and currentIndex.
        readIntentExtras();
        initNetworkMonitor();
        initVideoView();
        initUploadManager();
    }

    private void initUploadManager() {
        // Listens for the legacy connectivity broadcast; it is registered at runtime, so it only
        // receives events while this activity is between onCreate and onDestroy.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        netReceiver = new NetBroadcastReceiver();
        this.registerReceiver(netReceiver, filter);
    }

    //初始化播放器
    private void initVideoView() {
        videoView.setIsRotate(true);
        // Turns off the player's own controls and share button; this screen's previous, next,
        // close and menu views stand in for them.
        videoView.controllerView.setControlEnabled(false);
        videoView.controllerView.setIsshowShare(false);
        videoView.setDefaultScreenMode(ScreenMode.Small);
        videoView.setKeepScreenOn(true);
        String cachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        // Per the argument names, caching is turned off, so the path and limits are passed but
        // have no effect while the first argument stays false.
        videoView.setPlayingCache(false, cachePath, 3600, 300L);
        videoView.setAutoPlay(true);
        videoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        videoView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
            }
        });
        // The error listener is a static nested class holding the activity weakly, so the player
        // keeping the listener does not keep a destroyed activity alive.
        videoView.setOnErrorListener(new PlayerErrorListener(this));
        videoView.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                videoView.hideLoading();
            }
        });
        videoView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // The first prepare hides the business loading overlay and clears isPreparing, so
                // later network callbacks do not restart playback.
                layoutBusinessLoading.setVisibility(View.GONE);
                isPreparing = false;
                videoView.hideLoading();
                //断网后恢复时跳回记录的播放位置
                if (pendingSeekPosition != 0L) {
                    videoView.showLoading();
                    videoView.seekTo((int) pendingSeekPosition);
                    pendingSeekPosition = 0L;
                }
            }
        });
        // The listener keeps isLandscape in step with the player's own full-screen toggle,
        // separately from configuration changes.
        videoView.setOrientationChangeListener(new OrientationListener(this));
        videoView.setOnScreenShortClickListener(new ScreenShotListener(this));
        videoView.setOnShowMoreClickListener(new BaseVideoPlayerView.ShowMoreClickListener() {
            @Override
            public void showMore(View view) {
                showMoreMenu(view);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Monitoring starts on every resume; it is only stopped in onDestroy.
        if (networkMonitor != null) {
            networkMonitor.startMonitoring();
        }

        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }


    //退出时暂停播放
    @Override
    public void onStop() {
        // Pauses only if playing; onPause has already called pause before onStop runs.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        super.onStop();
    }

    @OnClick({R.id.dialog_close_image,
            R.id.return_img,
            R.id.last_action_img,
            R.id.next_action_img,
            R.id.refresh_tv,
            R.id.image_nonetworker_toggle,
            R.id.recover_tv,
            R.id.ic_full_go_netsetting,
            R.id.ic_go_netsetting,
            R.id.shadow
    })
    public void onViewClick(View view) {

        // Returns early when the base class's isClickAllowed check fails, so rapid taps do not
        // trigger these actions twice.
        if (!isClickAllowed()) {
            return;
        }

        //这里由于会有不同的View切换显示，所以统一成一个点击事件来监听
        switch (view.getId()) {
            case R.id.dialog_close_image: //左上角的X按钮
            case R.id.shadow: //点击屏幕
                finish();
                // The slide-down transition must come right after finish so it replaces the
                // default exit animation.
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
                break;
            case R.id.ic_full_go_netsetting:
                WindowUtils.openNetworkSettings(this);
                break;
            case R.id.ic_go_netsetting: //跳转至网络设置
                WindowUtils.openNetworkSettings(this);
                break;
            case R.id.image_nonetworker_toggle: //横竖屏切换
                // Toggles by the current configuration, not by isLandscape: portrait requests
                // landscape, and anything else requests portrait.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.return_img: //全屏时返回竖屏
                // Acts only in landscape; in portrait this button does nothing.
                if (isLandscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.last_action_img: //左边跳转到上一个动作
                if (NetworkUtils2.isNetworkConnected(this)) {
                    // playAction ignores negative indexes, so tapping previous on the first action
                    // does nothing even if the button is still enabled.
                    playAction(currentIndex - 1);
                } else {
                    showToast("网络连接失败，请检查网络设置");
                }
                break;
            case R.id.next_action_img: //右边跳到下一个动作
                if (NetworkUtils2.isNetworkConnected(this)) {
                    playAction(currentIndex + 1);
                } else {
                    showToast("网络连接失败，请检查网络设置");
                }
                break;
            case R.id.recover_tv: //等待播放
                // Retries the current action and resets the no-network views to their waiting
                // state: the container is shown, and the full-screen icons and the recover text
                // are hidden.
                this.videoView.showLoading();
                playAction(currentIndex);
                noNetRelativelayout.setVisibility(View.VISIBLE);
                icFullnonetwork.setVisibility(View.GONE);
                icFullgonetsetting.setVisibility(View.GONE);
                reCovertv.setVisibility(View.GONE);
                break;
            case R.id.refresh_tv:
                // The recover text is offered only when the full-screen settings button is hidden;
                // otherwise a toast asks the user to check the network.
                if (icFullgonetsetting.getVisibility() == View.GONE) {
                    reCovertv.setVisibility(View.VISIBLE);
                    noNetRelativelayout.setVisibility(View.GONE);
                    icFullgonetsetting.setVisibility(View.GONE);
                } else {
                    showToast("当前网络不可用，请检查网络设置");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 监听屏幕转动事件
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each branch moves any visible no-network view to its twin for the new orientation, then
        // the shared layout update resizes the player.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            isLandscape = true;
            setFullScreen(true);
            if (icGonetsetting.getVisibility() == View.VISIBLE) {
                icGonetsetting.setVisibility(View.GONE);
                icFullgonetsetting.setVisibility(View.VISIBLE);
            }

            if (icdNonetworke.getVisibility() == View.VISIBLE) {
                icdNonetworke.setVisibility(View.GONE);
                icFullnonetwork.setVisibility(View.VISIBLE);
            }

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
            setFullScreen(false);
            if (icFullgonetsetting.getVisibility() == View.VISIBLE) {
                icFullgonetsetting.setVisibility(View.GONE);
                icGonetsetting.setVisibility(View.VISIBLE);
            }
            if (icFullnonetwork.getVisibility() == View.VISIBLE) {
                icFullnonetwork.setVisibility(View.GONE);
                // The portrait no-network view is restored only if the network is still down, so a
                // restore during landscape does not leave it on screen.
                if (!NetworkUtils2.isNetworkConnected(this)) { //没网络
                    icdNonetworke.setVisibility(View.VISIBLE);
                }
            }
        }
        updateLayoutForOrientation();
    }

    /**
     * Switches between immersive full screen, with the shadow, top and bottom overlays hidden, and
     * normal windowed mode, with those overlays shown again.
     */
    private void setFullScreen(boolean isFull) {
        if (isFull) {
            getWindow()
                    .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
            View decorView = getWindow().getDecorView();
            decorView.invalidate();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // The system UI flags hide both the status and navigation bars, and immersive mode
                // keeps them hidden until the user swipes them in.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            shadow.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clears only the fullscreen bit and keeps the other window flags, then also drops
            // FLAG_LAYOUT_NO_LIMITS in case it was set.
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow()
                    .clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            shadow.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//监听返回键
            // Uses the requested orientation, so back only leaves full screen after
            // setRequestedOrientation asked for landscape; in every other case the default back
            // handling runs.
            switch (getRequestedOrientation()) {
                case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE://全屏时
                    exitFullScreen();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //退出全屏
    public void exitFullScreen() {
        videoView.exitFullScreen();
    }


    @BindView(R.id.layout_video_content)
    FrameLayout layoutVideoContent;

    @BindView(R.id.bottom_layout)
    View bottomLayout;

    @BindView(R.id.top_layout)
    View topLayout;

    /**
     * Forwards the player's full-screen changes through a weak reference, like the other nested
     * listeners in this class.
     */
    private static class OrientationListener implements BaseVideoPlayerView.OrientationChangeListener {
        private final WeakReference<PlanPreviewPlayerActivity> activityRef;

        public OrientationListener(PlanPreviewPlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void orientationChange(boolean fullScreen, ScreenMode currentMode) {
            activityRef.get().onScreenModeChanged(fullScreen, currentMode);
        }
    }

    @BindView(R.id.last_action_img)
    ImageView lastActionImg;

    @BindView(R.id.next_action_img)
    ImageView nextActionImg;
    @BindView(R.id.return_img)
    ImageView returnImg;

    @BindView(R.id.shadow)
    View shadow;


    @BindView(R.id.action_layout)
    LinearLayout actionLayout;
    @BindView(R.id.layout_business_loading)
    View layoutBusinessLoading;

    //初始化网络环境监听
    private void initNetworkMonitor() {
        networkMonitor = new NetworkMonitor(this);
        networkMonitor.setListener(new NetworkListener(this));
    }

    /**
     * Maps monitor events to the activity: Wi-Fi to mobile, mobile to Wi-Fi, and disconnect. Each
     * callback does nothing once the activity has been collected.
     */
    private static class NetworkListener implements NetworkMonitor.NetworkStateListener {

        private WeakReference<PlanPreviewPlayerActivity> activityRef;

        public NetworkListener(PlanPreviewPlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onWifiTo4G() {
            PlanPreviewPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onSwitchedToMobile();
            }
        }

        @Override
        public void on4GToWifi() {
            PlanPreviewPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onNetworkRestored();
            }
        }

        @Override
        public void onNetDisconnected() {
            PlanPreviewPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.showNetSettingIcons();
            }
        }
    }

    /**
     * With 5 actions, index 4 greys out next, index 0 greys out last, and index 2 enables both.
     * With one action, both are greyed. Negative indexes, a null list or an empty list change
     * nothing.
     */
    private void playAction(int index) {
        if (this.lessons != null && this.lessons.size() > 0 && index >= 0) {
            if (index >= lessons.size() - 1) { //已经到最后一个
                nextActionImg.setImageResource(R.drawable.next_action_grey);
                nextActionImg.setEnabled(false);
            } else {
                nextActionImg.setImageResource(R.drawable.ic_lesson_next_action);
                nextActionImg.setEnabled(true);
            }

            if (index <= 0) { //已经是第一个
                lastActionImg.setImageResource(R.drawable.last_action_grey);
                lastActionImg.setEnabled(false);
            } else {
                lastActionImg.setImageResource(R.drawable.ic_lesson_last_action);
                lastActionImg.setEnabled(true);
            }

            this.currentIndex = index;
            AppLesson lesson = lessons.get(index);

            bindLessonInfo(lesson);

            // Playback starts here only after the buttons, the index and the texts are updated, so
            // the UI already shows the action being loaded.
            playUrl(lesson.lesson_share_vedio_url);
        }
    }

    /**
     * 播放视频
     */

    private void playUrl(String originUrl) {
        //播放本地视频
        if (TextUtils.isEmpty(originUrl)) {
            // An action with no video URL closes the screen instead of leaving an empty player.
            finish();
            return;
        }

        if (null != videoView && null != videoView.controllerView) {
            AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
            String url = originUrl;
            asb.setSource(url);
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // For rtmp streams the title is set to empty; other schemes keep the builder's default
            // title.
            if ("rtmp".equals(scheme)) {
                asb.setTitle("");
            }

            AliyunLocalSource mVidSource = asb.build();
            // The player was set to autoplay in initVideoView, so setting the source is enough to
            // start loading; onPrepared later hides the loading shown here.
            videoView.setLocalSource(mVidSource);
            videoView.controllerView.setIsshowQuality(false);
            videoView.showLoading();
        }
    }

    //屏幕切换类型
    private void onScreenModeChanged(boolean isScreenLarge, ScreenMode screenMode) {
        // The speed menu is dismissed on a return to small mode; any other mode leaves it open.
        if (null != popMenu && screenMode == ScreenMode.Small) {
            popMenu.dismiss();
        }

        if (screenMode == ScreenMode.Small) {
            this.isLandscape = false;
        } else if (screenMode == ScreenMode.Full) {
            this.isLandscape = true;
        }
    }

    @BindView(R.id.refresh_tv)
    TextView refreshTv;


    public static class ScreenShotListener implements BaseVideoPlayerView.ScreenShotClickListener {

        private WeakReference<PlanPreviewPlayerActivity> activityRef;

        public ScreenShotListener(PlanPreviewPlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }


        @SuppressLint("CheckResult")
        @Override
        public void onClick(Bitmap bitmap) {
            // Saves the captured frame using whatever activity the weak reference still holds.
            ImageSaver.save(activityRef.get(), bitmap);
        }

    }

    //总播放错误监听类
    public static class PlayerErrorListener implements IAliyunVodPlayer.OnErrorListener {

        private WeakReference<PlanPreviewPlayerActivity> activityRef;

        public PlayerErrorListener(PlanPreviewPlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onError(int errorCode, int errorEvent, String errorMsg) {
            PlanPreviewPlayerActivity activity = activityRef.get();
            // Every player error is routed to onPlayerError on the activity.
            activity.onPlayerError(errorCode, errorEvent, errorMsg);
        }
    }

    //更多按钮
    private void showMoreMenu(View view) {
        // A new menu is built on each tap and kept in popMenu so onScreenModeChanged can dismiss
        // it.
        popMenu = new SpeedPop(view, videoView, isCropped, new SpeedPop.SpeedActionListener() {

            @Override
            public void OnPavedScreenClick() {//裁剪填充
                isCropped = true;
                videoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            }

            @Override
            public void OnOneHundredClick() {//1:1原始
                isCropped = false;
                videoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }

        }, new SpeedPop.SpeedSelectListener() {//倍速选择监听
            @Override
            public void onItemClick(String mSpeedTextView, int position) {

                // Menu positions 0 to 4 map in order to HalfOne, One, OneQuartern, OneHalf and
                // Twice; any other position leaves the speed unchanged.
                switch (position) {
                    case 0:
                        videoView.setPlaySpeed(PlaySpeed.HalfOne);
                        break;
                    case 1:
                        videoView.setPlaySpeed(PlaySpeed.One);
                        break;
                    case 2:
                        videoView.setPlaySpeed(PlaySpeed.OneQuartern);
                        break;
                    case 3:
                        videoView.setPlaySpeed(PlaySpeed.OneHalf);
                        break;
                    case 4:
                        videoView.setPlaySpeed(PlaySpeed.Twice);
                        break;
                }
            }

        });
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes also re-run the layout pass, so the player size is applied again after
        // dialogs or system UI take focus.
        updateLayoutForOrientation();
    }

    /**
     * 根据屏幕方向刷新布局
     */
    public void updateLayoutForOrientation() {
        if (null == videoView) {
            return;
        }
        int orientation = getResources().getConfiguration().orientation;
        //布局定义所有请在这里写,vidoeview和刷新界面的widget
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoView.setSystemUiVisibility(View.VISIBLE);
            //videoView
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoView.getLayoutParams();
            int width = ScreenUtils2.getScreenWidth(this);
            // Portrait keeps a 16:9 box across the full width; for example, a width of 1080 gives
            // 1080 * 9 / 16 = 607.5, cast down to 607 pixels.
            int height = (int) (width * 9.0f / 16);
            params.height = (int) (height);
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            //全屏显示
            WindowUtils.adjustWindowForVideo(getWindow(), videoView);

            //videoView
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoView.getLayoutParams();
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;

        }
    }


    //播放错误
    public void onPlayerError(int errorCode, int errorEvent, String errorMsg) {
        //当断网的时候，首次回调超时错误，需要记录记录当前播放位置
        OkHttpLogger.error("errorCode=" + errorCode + "===" + "errorEvent=" + errorEvent + "===" + "errorMsg=" + errorMsg);
        // Only a loading timeout while the monitor reports no network counts as a network drop; it
        // saves the position and shows the no-network views for the current orientation. Any other
        // error goes to showNetworkTips.
        if (errorCode == AliyunErrorCode.ALIVC_ERROR_LOADING_TIMEOUT.getCode() && !NetworkMonitor.isNetworkAvailable(this)) {
            pendingSeekPosition = videoView.getOnlineCurrentPosition();
            if (!isLandscape) {
                icFullgonetsetting.setVisibility(View.GONE);
                icFullnonetwork.setVisibility(View.GONE);
                icdNonetworke.setVisibility(View.VISIBLE);
                icGonetsetting.setVisibility(View.VISIBLE);
            } else {
                icFullgonetsetting.setVisibility(View.VISIBLE);
                icFullnonetwork.setVisibility(View.VISIBLE);
                icdNonetworke.setVisibility(View.GONE);
                icGonetsetting.setVisibility(View.GONE);
            }
        } else {
            showNetworkTips();
        }
    }

    //错误提示框
    private void showNetworkTips() {
        // The dialog only appears when there is a connection and the AndroidLifecycleUtils check
        // passes; otherwise the method returns quietly.
        if (!NetworkUtils2.isNetworkConnected(this)) {
            return;
        } else {
            if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
                return;
            }
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("网络环境不佳，是否继续等待?");
        // The first label, quit, is wired to the cancel listener that finishes, and wait is wired
        // to the confirm listener that replays the current action.
        dialog.setButtonTexts("退出", "等待");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int buttonId) {
                try {
                    playAction(currentIndex);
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

    @BindView(R.id.plan_day_text)
    TextView planDayText;

    @BindView(R.id.plan_title_text)
    TextView planTitleText;

    @BindView(R.id.plan_desc_text)
    TextView planDescText;

    private void bindLessonInfo(AppLesson lesson) {
        planTitleText.setText(lesson.lesson_name);
        planDescText.setText(lesson.lesson_description);
        // Shows the one-based position; for example, currentIndex 0 shows "1".
        planDayText.setText(String.valueOf(currentIndex + 1));
    }

    //显示网络异常相关按钮
    private void showNetSettingIcons() {
        // Shows only the settings button for the current orientation; the matching no-network view
        // is left as it was.
        if (!isLandscape) {
            icGonetsetting.setVisibility(View.VISIBLE);
        } else {
            icFullgonetsetting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created at most once per activity, by onSwitchedToMobile, because it is never reset to null;
     * onNetworkRestored dismisses it but keeps the reference.
     */
    private ReplaceNetworkdialog networkDialog;

    private void onNetworkRestored() {
        if (networkDialog != null) {
            networkDialog.dismiss();
        }

        if (!isLandscape) {
            icGonetsetting.setVisibility(View.GONE);
            icdNonetworke.setVisibility(View.GONE);
        } else {
            icFullgonetsetting.setVisibility(View.GONE);
        }
        // Restarts playback only if the first prepare has not finished yet; a stream that is
        // already prepared is left to the player.
        if (isPreparing) {
            playAction(currentIndex);
        }
    }

    // 使用2G/3/4G播放的监听器
    ReplaceNetworkdialog.MobilePlayListener mMobilePlayListener = new ReplaceNetworkdialog.MobilePlayListener() {
        @Override
        public void onMobilePlay() {
            playAction(currentIndex);
        }
    };

    ReplaceNetworkdialog.CancelListener mCancelListener = new ReplaceNetworkdialog.CancelListener() {
        @Override
        public void onCancel() {//点击取消按钮的操作
            finish();
        }
    };

    private void onSwitchedToMobile() {
        if (!isLandscape) {
            icGonetsetting.setVisibility(View.GONE);
            icdNonetworke.setVisibility(View.GONE);
        } else {
            icFullgonetsetting.setVisibility(View.GONE);
        }
        // While BaseApplication.startupDone is false, mobile data pauses playback and asks the
        // user through the dialog; once it is true, playback goes on, restarting only if nothing
        // has prepared yet.
        if (!BaseApplication.startupDone) {
            if (videoView.isPlaying()) {
                videoView.pause();
            }
            if (networkDialog == null) {
                networkDialog = new ReplaceNetworkdialog(this, mMobilePlayListener, mCancelListener);
                networkDialog.show();
            }
        } else {
            if (isPreparing) {
                playAction(currentIndex);
            }
        }
    }


    @Override
    protected void onDestroy() {
        if (videoView != null) {

            // The player is released before super.onDestroy and then set to null, so any late
            // lifecycle call sees null and skips it.
            videoView.release();
            videoView = null;
        }
        if (networkMonitor != null) {
            networkMonitor.stopMonitoring();
        }
        networkMonitor = null;

        // This pairs with registerReceiver in onCreate; Android throws IllegalArgumentException
        // when a receiver that is not registered is unregistered.
        this.unregisterReceiver(netReceiver);

        super.onDestroy();
    }

}
