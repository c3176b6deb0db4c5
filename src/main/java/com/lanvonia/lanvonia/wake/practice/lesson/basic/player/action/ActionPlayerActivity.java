/*
 * Plays the video for one action out of a list of lesson actions passed in by Intent, and lets the
 * user step to the previous or next action. onCreate reads the extras, builds the network monitor
 * and configures the player. showAction(position) then uses a downloaded file when one exists, or
 * fetches a URL through YogaApi, and hands either path to setVideoSource, whose prepare leads to
 * onPrepared and playback. In this class showAction is reached only from clicks, dialog callbacks
 * and network-state callbacks, and not from onCreate. Player errors, network changes and rotation
 * all switch between a portrait and a full-screen copy of the offline and settings overlays, keyed
 * on the shared isFullScreen flag. hasLocalFile, pendingPlay and resumePosition carry state
 * between these callbacks.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic.player.action;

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
import android.view.ViewGroup;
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
import com.example.aliyunplayer.b.NetworkMonitor;
import com.example.aliyunplayer.b.ScreenUtils2;
import com.example.aliyunplayer.c.PlayerSettings;
import com.example.aliyunplayer.constants.ScreenMode;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.lesson.AppLessonAcResource;
import com.lanvonia.lanvonia.bean.lesson.AppLessonAction;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.receiver.NetBroadcastReceiver;
import com.lanvonia.lanvonia.utils.ImageSaver;
import com.lanvonia.lanvonia.utils.JsonUtils;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.utils.OkHttpLogger;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.views.ReplaceNetworkdialog;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.BaseVideoPlayerView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.pop.SpeedPop;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Views below are injected by ButterKnife.bind in onCreate, so they are null before that call.
 */
public class ActionPlayerActivity extends BaseActivity {
    @BindView(R.id.top_layout)
    View                   topLayout;
    @BindView(R.id.bottom_layout)
    View                   bottomLayout;
    @BindView(R.id.action_title_tv)
    TextView               action_title_tv;
    @BindView(R.id.video_view)
    BaseVideoPlayerView    videoView;
    @BindView(R.id.action_layout)
    LinearLayout           actionLayout;
    @BindView(R.id.next_action_img)
    ImageView              nextActionImg;
    @BindView(R.id.last_action_img)
    ImageView              lastActionImg;
    @BindView(R.id.layout_business_loading)
    View                   layoutBusinessLoading;
    @BindView(R.id.refresh_tv)
    TextView               refreshTv;
    @BindView(R.id.recover_tv)
    TextView               reCovertv;
    @BindView(R.id.return_img)
    ImageView              returnImg;
    @BindView(R.id.layout_video_container)
    RelativeLayout         layoutVideoContainer;
    /**
     * Read from the Intent and never modified here; null if the extra was absent, in which case
     * showAction does nothing.
     */
    private ArrayList<AppLessonAction> actions;
    /**
     * Used as an index into actions. showAction writes it only after its lower bound check passes.
     */
    private int                        position;   //当前视频的播放位置
    private ScreenMode         screenMode;
    private NetworkMonitor     netMonitor;
    @BindView(R.id.no_net_relativelayout)
    RelativeLayout             noNetRelativelayout;
    @BindView(R.id.ic_go_netsetting)
    View                       icGonetsetting;
    @BindView(R.id.ic_full_nonetwork)
    View                       icFullnonetwork;
    @BindView(R.id.ic_full_go_netsetting)
    View                       icFullgonetsetting;
    @BindView(R.id.icd_nonetworke)
    View                       icdNonetworke;
    @BindView(R.id.image_nonetworker_toggle)
    ImageView                  imageNonetworkerToggle;
    @BindView(R.id.layout_video_content)
    FrameLayout                layoutVideoContent;
    /**
     * True while landscape or full-screen mode is active. onConfigurationChanged and
     * onScreenModeChanged set it, and the overlay code uses it to choose between the icFull* views
     * and the portrait views.
     */
    private boolean isFullScreen     = false;
    /**
     * Starts true and is cleared by the first onPrepared. Until then, the Wi-Fi and mobile-network
     * callbacks retry showAction so the current action still gets loaded.
     */
    private boolean pendingPlay      = true;
    private long    resumePosition   = 0;
    /**
     * Set by every showAction call. When true, the network callbacks return early, since a local
     * file plays without a connection.
     */
    private boolean hasLocalFile;
    /**
     * Tracks the scaling mode chosen in SpeedPop, so a newly built popup opens with the current
     * choice.
     */
    private boolean cropScaling = false;
    private NetBroadcastReceiver      netReceiver;
    /**
     * Created at most once in onSwitchTo4G and never reset, so the mobile-data prompt appears only
     * once per activity instance.
     */
    private ReplaceNetworkdialog      networkDialog;
    /**
     * Runs when the user agrees to play over mobile data; it reloads the current action.
     */
    ReplaceNetworkdialog.MobilePlayListener mobilePlayListener = new ReplaceNetworkdialog.MobilePlayListener() {
        @Override
        public void onMobilePlay() {
            showAction(position);
        }
    };
    /**
     * Runs when the user refuses mobile playback; it closes the player.
     */
    ReplaceNetworkdialog.CancelListener     cancelListener     = new ReplaceNetworkdialog.CancelListener() {
        @Override
        public void onCancel() {
            finish();
        }
    };
    private SpeedPop popupWindow;

    /**
     * The "actions" and "position" keys must match those read in loadIntentExtras. The list
     * travels as a Serializable extra.
     */
    public static void launch(Context context, ArrayList<AppLessonAction> actions, int position) {
        Intent i = new Intent(context, ActionPlayerActivity.class);
        i.putExtra("actions", actions);
        i.putExtra("position", position);
        context.startActivity(i);
    }

    /**
     * position defaults to 0 when no extra is given. The unchecked cast depends on launch having
     * put an ArrayList under "actions".
     */
    public void loadIntentExtras() {
        Intent intent = getIntent();
        actions = (ArrayList<AppLessonAction>) intent.getSerializableExtra("actions");
        position = intent.getIntExtra("position", 0);
    }

    /**
     * The theme depends only on the API level: on API 26 exactly the ActionPlayerStyle_No variant
     * is used, and on every other level ActionPlayerStyle.
     */
    @Override
    public void setTheme(int resid) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            super.setTheme(R.style.ActionPlayerStyle_No);
        } else {
            super.setTheme(R.style.ActionPlayerStyle);
        }
    }

    /**
     * The order matters. bind must run before setupVideoPlayer because that method dereferences
     * videoView, and initNetMonitor builds the monitor that onResume registers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_player);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        loadIntentExtras();
        initNetMonitor();
        setupVideoPlayer();

        //开始接收网络变化的广播
        IntentFilter filter_net = new IntentFilter();
        // This receiver is paired with unregisterReceiver in onDestroy; unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        filter_net.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        netReceiver = new NetBroadcastReceiver();
        registerReceiver(netReceiver, filter_net);

    }

    /**
     * The monitor is registered on each resume and unregistered only in onDestroy. Playback
     * resumes whenever the view exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (netMonitor != null) {
            netMonitor.register();
        }
        if (videoView != null) {
            videoView.resumePlayer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // 暂停
            videoView.pausePlayer();
        }
    }

    /**
     * Pauses only if the video is actually playing, so a paused or unprepared player is left
     * untouched.
     */
    @Override
    public void onStop() {
        // 停止视频
        if (videoView.isPlaying()) {
            videoView.pausePlayer();
        }

        super.onStop();
    }

    /**
     * Dispatches on view id. shadow and dialog_close_image both close the screen with a slide-down
     * animation, and both settings links open the system network settings.
     */
    @OnClick({R.id.shadow, R.id.dialog_close_image, R.id.ic_full_go_netsetting, R.id.ic_go_netsetting, R.id.image_nonetworker_toggle, R.id.last_action_img, R.id.next_action_img, R.id.recover_tv, R.id.refresh_tv, R.id.return_img})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.shadow:
                finish();
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
                break;
            case R.id.dialog_close_image:
                finish();
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
                break;
            case R.id.ic_full_go_netsetting:
                WindowUtils.openNetworkSettings(this);
                break;
            case R.id.ic_go_netsetting:
                WindowUtils.openNetworkSettings(this);
                break;
            // Only leaves landscape; in portrait this button does nothing.
            case R.id.return_img:
                if (isFullScreen) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            // Flips the requested orientation based on the current configuration. The resulting
            // rotation reaches onConfigurationChanged, which swaps the layout.
            case R.id.image_nonetworker_toggle:
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            // Stepping is refused with a toast while offline. At the list ends, showAction has
            // already disabled the matching button, and it ignores negative indexes.
            case R.id.last_action_img:
                if (NetworkUtils2.isNetworkConnected(this)) {
                    showAction(position - 1);
                } else {
                    showToast("网络连接失败，请检查网络设置");
                }
                break;
            case R.id.next_action_img:
                if (NetworkUtils2.isNetworkConnected(this)) {
                    showAction(position + 1);
                } else {
                    showToast("网络连接失败，请检查网络设置");
                }
                break;
            // Re-prepares the player and reloads the current action. It then brings back the
            // no-network container and hides the full-screen offline views and this recover
            // button.
            case R.id.recover_tv:
                videoView.prepare();
                showAction(position);
                noNetRelativelayout.setVisibility(View.VISIBLE);
                icFullnonetwork.setVisibility(View.GONE);
                icFullgonetsetting.setVisibility(View.GONE);
                reCovertv.setVisibility(View.GONE);
                break;
            // While the full-screen settings link is hidden, this swaps the refresh state for the
            // recover button. Otherwise it only shows a toast.
            case R.id.refresh_tv:
                if (icFullgonetsetting.getVisibility() == View.GONE) {
                    reCovertv.setVisibility(View.VISIBLE);
                    noNetRelativelayout.setVisibility(View.GONE);
                    icFullgonetsetting.setVisibility(View.GONE);
                } else {
                    showToast("当前网络不可用，请检查网络设置");
                }
                break;
        }
    }

    /**
     * On rotation, moves each visible overlay to its counterpart for the new orientation. When
     * returning to portrait, the offline notice is shown again only if the network is still down.
     * The video size is then recomputed for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true;
            setFullScreenLayout(true);
            if (icGonetsetting.getVisibility() == View.VISIBLE) {
                icGonetsetting.setVisibility(View.GONE);
                icFullgonetsetting.setVisibility(View.VISIBLE);
            }
            if (icdNonetworke.getVisibility() == View.VISIBLE) {
                icdNonetworke.setVisibility(View.GONE);
                icFullnonetwork.setVisibility(View.VISIBLE);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false;
            setFullScreenLayout(false);
            if (icFullgonetsetting.getVisibility() == View.VISIBLE) {
                icFullgonetsetting.setVisibility(View.GONE);
                icGonetsetting.setVisibility(View.VISIBLE);
            }
            if (icFullnonetwork.getVisibility() == View.VISIBLE) {
                icFullnonetwork.setVisibility(View.GONE);
                if (!NetworkUtils2.isNetworkConnected(this)) {
                    icdNonetworke.setVisibility(View.VISIBLE);
                }
            }
        }
        adjustVideoLayout();
    }

    /**
     * Full-screen mode sets FLAG_FULLSCREEN plus sticky immersive flags and hides the top and
     * bottom bars. Leaving it clears FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS and shows the bars
     * again.
     */
    private void setFullScreenLayout(boolean fullScreen) {
        if (fullScreen) {

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().invalidate();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            topLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            topLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Checks the requested orientation, not the current configuration. Back is consumed only when
     * landscape was explicitly requested, and the player's own back handling leaves full screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            exitFullScreen();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出全屏
     */
    public void exitFullScreen() {
        videoView.onBackPressed();
    }

    /**
     * Example with 3 actions: position 2 greys out and disables next, position 0 disables
     * previous, and position 1 enables both.
     */
    private void showAction(int position) {
        if (actions == null || actions.size() <= 0 || position < 0) {
            return;
        }
        if (position >= actions.size() - 1) {
            nextActionImg.setImageResource(R.drawable.next_action_grey);
            nextActionImg.setEnabled(false);
        } else {
            nextActionImg.setImageResource(R.drawable.ic_lesson_next_action);
            nextActionImg.setEnabled(true);
        }
        if (position <= 0) {
            lastActionImg.setImageResource(R.drawable.last_action_grey);
            lastActionImg.setEnabled(false);
        } else {
            lastActionImg.setImageResource(R.drawable.ic_lesson_last_action);
            lastActionImg.setEnabled(true);
        }
        this.position = position;
        AppLessonAction action = actions.get(position);
        action_title_tv.setText(action.lessonac_name);
        List<AppLessonAcResource> resources = action.resources;
        // Reads each resource's duration into a local variable; nothing else happens in the loop.
        if (resources != null && !resources.isEmpty()) {
            for (int i = 0; i < resources.size(); i++) {
                double duration = resources.get(i).lessonac_resource_duration;
            }
        }

        // A downloaded file is preferred because it plays without a network request.
        File file = DownloadPaths.AsanaFiles.getActionFile(action);
        if (file.exists()) {
            //如果存在本地文件
            hasLocalFile = true;
            setVideoSource(file.getAbsolutePath());
        } else {
            hasLocalFile = false;
            // The tag lets onDestroy cancel this request. On success, the "url" field of the JSON
            // result becomes the video source.
            YogaApi.loadFileUrl(action.asanas_vedio_filename, "ActionPlayerActivity", new ApiNewCallback() {
                @Override
                protected void onSuccess(final String result) {
                    String url = JsonUtils.getStringFromJson(result, "url");
                    setVideoSource(url);
                }
            });
        }
    }

    /**
     * Does nothing for an empty path or before the player and its control view exist, which also
     * covers callbacks that arrive after onDestroy has nulled videoView.
     */
    private void setVideoSource(final String filepath) {
        if (TextUtils.isEmpty(filepath)) {
            return;
        }
        if (videoView == null || videoView.controlView == null) {
            return;
        }
        AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        asb.setSource(filepath);

        Uri uri = Uri.parse(filepath);
        // For rtmp streams the title is set to an empty string; other schemes, including local
        // file paths, keep the builder's default.
        if (("rtmp").equals(uri.getScheme())) {
            asb.setTitle("");
        }
        AliyunLocalSource aliyunlocalsource = asb.build();
        videoView.setLocalSource(aliyunlocalsource);
        videoView.controlView.setIsshowQuality(false);
        // Playback starts once onPrepared fires, not here.
        videoView.prepare();

    }

    /**
     * Configures the player once from onCreate. The listeners below drive the loading overlay,
     * seeking, errors, rotation, screenshots and the more menu.
     */
    private void setupVideoPlayer() {
        //设置屏幕可以旋转
        videoView.setIsRotate(true);
        videoView.controlView.setBackVisible(false);
        videoView.controlView.setIsshowShare(false);
        // 设置屏幕模式：全屏，小窗，模式。
        videoView.setDefaultScreenMode(ScreenMode.Small);
        videoView.setKeepScreenOn(true);//设置屏幕常亮
        String confPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "test_save_cache";
        // 设置缓存大小和地址
        videoView.setCacheConfig(false, confPath, 3600, 300L);
        videoView.setAutoPlay(true);
        videoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        videoView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
            }
        });
        videoView.setOnErrorListener(new ErrorListener(this));
        // Restarts playback after each seek, including the seek onPrepared makes to restore
        // resumePosition.
        videoView.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                videoView.play();
            }
        });
        // Hides the loading overlay and clears pendingPlay, so later network changes no longer
        // reload the action.
        videoView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                layoutBusinessLoading.setVisibility(View.GONE);
                pendingPlay = false;
                videoView.play();
                // resumePosition is set only by onPlayerError when loading times out offline. It
                // is consumed once here: seek back, then reset to 0 so the next prepare
                // starts from the beginning.
                if (resumePosition != 0) {
                    videoView.seekTo((int) resumePosition);
                    resumePosition = 0;
                }
            }
        });

        videoView.setOrientationChangeListener(new OrientationListener(this));
        videoView.setOnScreenShortClickListener(new ScreenShotListener(this));
        videoView.setOnShowMoreClickListener(new BaseVideoPlayerView.ShowMoreClickListener() {
            @Override
            public void showMore(View v) {
                showPopupMenu(v);
            }
        });
    }

    /**
     * A loading timeout while offline records the online position for the next onPrepared and
     * shows the overlay set for the current mode. Any other error, or a timeout while still
     * connected, goes to showNetworkTipDialog.
     */
    public void onPlayerError(int errorCode, int errorEvent, String errorMsg) {
        OkHttpLogger.error("errorCode=" + errorCode + "===errorEvent=" + errorEvent + "===errorMsg=" + errorMsg);
        //网络不可用错误
        if (errorCode == AliyunErrorCode.ALIVC_ERROR_LOADING_TIMEOUT.getCode() && !NetworkMonitor.isNetworkConnected(this)) {
            resumePosition = videoView.getOnlineCurrentPosition();
            if (!isFullScreen) {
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
            showNetworkTipDialog();
        }
    }


    /**
     * Shows the dialog only while connected and while the photopicker lifecycle check allows it.
     * Wait reloads the current action, discarding any exception, and Exit finishes the activity.
     */
    private void showNetworkTipDialog() {
        if (!NetworkUtils2.isNetworkConnected(this)) return;
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) return;
        final CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("网络环境不佳，是否继续等待？");
        dialog.setButtonTexts("退出", "等待");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int confirmResultType) {
                try {
                    showAction(position);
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

    /**
     * Switching to Small dismisses an open speed popup and records the mode; screenMode is not
     * written in any other case. Small and Full also update isFullScreen, and other modes leave it
     * unchanged.
     */
    private void onScreenModeChanged(boolean orientationLandscape, ScreenMode screenMode) {
        if (popupWindow != null && screenMode == ScreenMode.Small) {
            popupWindow.dismiss();
            this.screenMode = screenMode;
        }
        if (screenMode == ScreenMode.Small) {
            isFullScreen = false;
        } else if (screenMode == ScreenMode.Full) {
            isFullScreen = true;
        }
    }

    /**
     * A new SpeedPop is built on each tap and replaces the earlier reference. cropScaling chooses
     * between crop-to-fill and fit scaling.
     */
    private void showPopupMenu(View v) {
        popupWindow = new SpeedPop(v, videoView, cropScaling, new SpeedPop.SpeedActionListener() {
            @Override
            public void OnPavedScreenClick() {//铺满屏幕
                cropScaling = true;
                videoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            }

            @Override
            public void OnOneHundredClick() {
                cropScaling = false;
                videoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }
        }, new SpeedPop.SpeedSelectListener() {
            @Override
            public void onItemClick(String speed, int key) {
                // Keys 0 to 4 select increasing speeds from HalfOne to Twice; any other key leaves
                // the speed unchanged.
                switch (key) {
                    case 0:
                        videoView.setPlaySpeed(PlayerSettings.PlaySpeed.HalfOne);
                        break;
                    case 1:
                        videoView.setPlaySpeed(PlayerSettings.PlaySpeed.One);
                        break;
                    case 2:
                        videoView.setPlaySpeed(PlayerSettings.PlaySpeed.OneQuartern);
                        break;
                    case 3:
                        videoView.setPlaySpeed(PlayerSettings.PlaySpeed.OneHalf);
                        break;
                    case 4:
                        videoView.setPlaySpeed(PlayerSettings.PlaySpeed.Twice);
                        break;
                }
            }
        });
    }

    /**
     * Holds the activity weakly so the player does not keep it alive; errors arriving after it is
     * collected are dropped.
     */
    public static class ErrorListener implements IAliyunVodPlayer.OnErrorListener {

        private WeakReference<ActionPlayerActivity> activityRef;

        public ErrorListener(ActionPlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onError(int errorCode, int errorEvent, String errorMsg) {
            ActionPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPlayerError(errorCode, errorEvent, errorMsg);
            }
        }
    }

    /**
     * Forwards the player's rotation and screen-mode changes to onScreenModeChanged through a weak
     * reference.
     */
    private static class OrientationListener implements BaseVideoPlayerView.OrientationChangeListener {

        private final WeakReference<ActionPlayerActivity> activityRef;

        public OrientationListener(ActionPlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void orientationChange(boolean orientationLandscape, ScreenMode screenMode) {
            activityRef.get().onScreenModeChanged(orientationLandscape, screenMode);
        }
    }

    /**
     * Saves each screenshot bitmap from the player through ImageSaver, using the weakly held
     * activity as context.
     */
    public static class ScreenShotListener implements BaseVideoPlayerView.ScreenShotClickListener {

        private WeakReference<ActionPlayerActivity> activityRef;

        public ScreenShotListener(ActionPlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @SuppressLint("CheckResult")
        @Override
        public void onClick(Bitmap bitmap) {
            ActionPlayerActivity activity = activityRef.get();
            ImageSaver.save(activity, bitmap);
        }
    }

    /**
     * Maps the monitor's three transitions to onSwitchTo4G, onSwitchToWifi and onNetDisconnected4,
     * skipping them if the activity has been collected.
     */
    private static class NetStateListener implements NetworkMonitor.NetworkStateListener {

        private WeakReference<ActionPlayerActivity> activityRef;

        public NetStateListener(ActionPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onWifiTo4G() {
            ActionPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onSwitchTo4G();
            }
        }

        @Override
        public void on4GToWifi() {
            ActionPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onSwitchToWifi();
            }
        }

        @Override
        public void onNetDisconnected() {
            ActionPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onNetDisconnected4();
            }
        }
    }

    /**
     * Only builds the monitor and attaches the listener; callbacks start after onResume registers
     * it.
     */
    private void initNetMonitor() {
        netMonitor = new NetworkMonitor(this);
        netMonitor.setNetworkStateListener(new NetStateListener(this));
    }

    /**
     * Runs on every focus change, for example after returning from network settings, so the video
     * size matches the current orientation.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        adjustVideoLayout();
    }

    /**
     * Portrait uses full width and a height derived from the screen width. Landscape hands the
     * window to WindowUtils and fills the parent.
     */
    public void adjustVideoLayout() {
        if (videoView == null) {
            return;
        }
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
            // Portrait height is 9/16 of the screen width. For example, 1080 px gives a height of
            // 607 px at full width.
            layoutparams.height = (int) (ScreenUtils2.getScreenWidth(this) * 9f / 16f);
            layoutparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowUtils.setFullScreenVideo(this.getWindow(), videoView);
            FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
            layoutparams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Offline with no local file: shows the network-settings link that matches the current mode.
     */
    private void onNetDisconnected4() {
        if (hasLocalFile) {
            return;
        }
        if (!isFullScreen) {
            icGonetsetting.setVisibility(View.VISIBLE);
        } else {
            icFullgonetsetting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dismisses any mobile-data prompt and hides the offline views for the current mode. It
     * reloads the action only if nothing has been prepared yet.
     */
    private void onSwitchToWifi() {
        if (hasLocalFile) {
            return;
        }

        if (networkDialog != null) {
            networkDialog.dismiss();
        }

        if (!isFullScreen) {
            icGonetsetting.setVisibility(View.GONE);
            icdNonetworke.setVisibility(View.GONE);
        } else {
            icFullgonetsetting.setVisibility(View.GONE);
        }
        if (pendingPlay) {
            showAction(position);
        }
    }

    /**
     * Hides the offline views first. When BaseApplication.startupDone is false, playback pauses
     * and the one-time mobile-data prompt decides whether to continue; otherwise it continues as
     * on Wi-Fi.
     */
    private void onSwitchTo4G() {
        if (hasLocalFile) {
            return;
        }
        if (!isFullScreen) {
            icGonetsetting.setVisibility(View.GONE);
            icdNonetworke.setVisibility(View.GONE);
        } else {
            icFullgonetsetting.setVisibility(View.GONE);
        }

        if (!BaseApplication.startupDone) {
            if (videoView.isPlaying()) {
                videoView.pausePlayer();
            }

            if (networkDialog == null) {
                networkDialog = new ReplaceNetworkdialog(ActionPlayerActivity.this, mobilePlayListener, cancelListener);
                // 弹窗，仅显示一次
                networkDialog.show();
            }
        } else {
            // 继续播放
            if (pendingPlay) {
                showAction(position);
            }
        }
    }

    /**
     * Cancels the URL request first so no late callback reaches the player, then releases and
     * nulls the player. Afterwards it unregisters the monitor and the connectivity receiver
     * registered in onCreate.
     */
    @Override
    protected void onDestroy() {

        HttpClient.getInstance().cancelByTag("ActionPlayerActivity");

        if (videoView != null) {
            videoView.release();
            videoView = null;
        }

        if (netMonitor != null) {
            netMonitor.unregister();
        }
        netMonitor = null;

        unregisterReceiver(netReceiver);

        super.onDestroy();
    }
}
