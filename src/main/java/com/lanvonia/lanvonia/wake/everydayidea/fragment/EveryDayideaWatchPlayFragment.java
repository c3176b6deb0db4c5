/*
 * Plays a daily-idea video inside EveryDayIdeaClassDetailActivity and handles the screens around
 * it: network overlays, popups for speed, scaling and quality, and switching between small and
 * full screen. onActivityCreated finds the views, configures the player and creates the network
 * monitor; bind then supplies the URL and the item data, and togglePlay starts playback through a
 * local source. The prepared flag, errorSeekPending/errorPosition and
 * definitionSwitched/switchPosition are shared between the click, error and quality handlers and
 * the player's onPrepared callback, which seeks back to a saved position after a reload. The
 * static listener classes reach the fragment through weak references.
 */
package com.lanvonia.lanvonia.wake.everydayidea.fragment;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.example.aliyunplayer.config.PlayerSettings;
import com.example.aliyunplayer.config.state.DisplayState;
import com.example.aliyunplayer.constants.ScreenMode;
import com.example.aliyunplayer.network.NetworkMonitor;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.ImageSaveUtils;
import com.lanvonia.lanvonia.utils.LogUtils;
import com.lanvonia.lanvonia.utils.NetworkUtils;
import com.lanvonia.lanvonia.utils.SystemUtils;
import com.lanvonia.lanvonia.views.ReplaceNetworkdialog;
import com.lanvonia.lanvonia.wake.everydayidea.EverydayIdeaApi;
import com.lanvonia.lanvonia.wake.everydayidea.activity.EveryDayIdeaClassDetailActivity;
import com.lanvonia.lanvonia.wake.everydayidea.bean.DailySimpleVO;
import com.lanvonia.lanvonia.wake.everydayidea.event.ShareClickEvent;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.BaseVideoPlayerView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.PlayerControlView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.pop.PanelPop;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.pop.SpeedPop;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class EveryDayideaWatchPlayFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "EverydayideaWatchPlayFragment";

    View goNetSettingView;  //流量网络设置
    View noNetworkView;  //无网络
    TextView refreshView;  //刷新
    RelativeLayout noNetLayout; //无网络的布局
    TextView recoverView;  //恢复播放
    private ImageView backButton;
    private ImageView shareButton;

    /**
     * Set in onActivityCreated by casting getActivity(). The fragment calls onSmallScreen,
     * onFullScreen and switchQuality on it and reads playStarted, so the host activity must be
     * EveryDayIdeaClassDetailActivity or the cast throws.
     */
    private EveryDayIdeaClassDetailActivity detailActivity;


    public static EveryDayideaWatchPlayFragment newInstance() {
        return new EveryDayideaWatchPlayFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root's layout_ attributes are not
        // resolved against container.
        return inflater.inflate(R.layout.everydayidea_play_fragment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        detailActivity = (EveryDayIdeaClassDetailActivity) getActivity();

        goNetSettingView = getView().findViewById(R.id.ic_full_go_netsetting);
        goNetSettingView.setOnClickListener(this);

        noNetworkView = getView().findViewById(R.id.ic_full_nonetwork);
        refreshView = (TextView) getView().findViewById(R.id.refresh_tv);
        refreshView.setOnClickListener(this);
        noNetLayout = (RelativeLayout) getView().findViewById(R.id.no_net_relativelayout);
        noNetLayout.setOnClickListener(this);
        backButton = (ImageView) getView().findViewById(R.id.image_action_back);
        backButton.setOnClickListener(this);
        shareButton = (ImageView) getView().findViewById(R.id.image_share);
        shareButton.setOnClickListener(this);
        recoverView = (TextView) getView().findViewById(R.id.recover_tv);
        recoverView.setOnClickListener(this);
        // playerView must be looked up before initPlayer, which configures it and dereferences it
        // right away.
        playerView = (BaseVideoPlayerView) getView().findViewById(R.id.player_view);

        initPlayer();

        // The monitor is only created here; onResume, which runs after this, starts watching, and
        // onStop stops it.
        initNetMonitor();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (netStateMonitor != null) {
            netStateMonitor.startWatch();
        }

        if (playerView != null) {
            playerView.onResume();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Going back to portrait hides the go-to-settings and recover views, which are only meant
        // for the other layout.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            goNetSettingView.setVisibility(View.GONE);
            recoverView.setVisibility(View.GONE);
        }

        updateLayoutForOrientation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is only paused here; the player is released in onDestroy.
        if (hasPlayer()) {
            //暂停播放
            playerView.pause();
        }
    }

    @Override
    public void onStop() {
        if (netStateMonitor != null) {
            netStateMonitor.stopWatch();
        }
        super.onStop();
    }




    private NetworkMonitor netStateMonitor;    //网络监听

    private void initNetMonitor() {
        netStateMonitor = new NetworkMonitor(getActivity());
        netStateMonitor.setNetworkStateListener(new WeakNetListener(this));
    }

    /**
     * Sent to the server by reportPlayed each time the player reports prepared.
     */
    private int dailyItemId;

    public BaseVideoPlayerView playerView;
    public String playUrl;  //播放地址



    /**
     * Requires daily.videoVO.playInfoList to have at least two entries, because the video size is
     * read from index 1. Clearing prepared makes the togglePlay at the end call play() and build a
     * new source, instead of pausing or resuming the old one.
     */
    public void bind(String url, DailySimpleVO daily) {
        this.playUrl = url;

        this.dailyItemId = daily.getDailyItemId();
        this.dailyVO = daily;
        prepared = false;

        // For example, a 720x1280 entry gives height > width, so setIsEveryDay(true) is passed and
        // toggleScreenMode later uses vertical full screen.
        videoWidth = daily.videoVO.playInfoList.get(1).width;
        videoHeight = daily.videoVO.playInfoList.get(1).height;

        if (playerView != null) {
            playerView.setIsEveryDay(videoHeight > videoWidth);
        }
        //加载清晰度
        loadDefinitions();
        // loadDefinitions must run first, because pickDefaultDefinition reads the list that it
        // fills.
        setQualityText(pickDefaultDefinition());

        togglePlay();

    }

    /**
     * Replaces the URL and clears prepared, so togglePlay reloads the source. A pending
     * definitionSwitched seek is then applied in the next onPrepared.
     */
    public void switchSource(String url) {
        this.playUrl = url;
        prepared = false;
        this.togglePlay();
    }

    private void initPlayer() {
        playerView.setIsRotate(true);
        playerView.controlView.setShareVisible(false);
        playerView.controlView.setBackVisible(false);
        playerView.controlView.setIsshowShare(false);

        playerView.setDefaultScreenMode(ScreenMode.Small);
        playerView.setKeepScreenOn(true);

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";

        // The cache path is built on external storage; the flag and the two numbers are passed to
        // the player as they stand.
        playerView.setCacheConfig(false, path, 3600, 300L);
        playerView.setAutoPlay(true);// 是否自动播放

        playerView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);


        playerView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener(){

            @Override
            public void onCompletion() {
                // 播放完成
                if (playerView.getScreenMode() == ScreenMode.Full) {
                    toggleScreenMode();
                }
            }
        });

        playerView.setOnErrorListener(new WeakErrorListener(this));

        playerView.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                // Hides the loading indicator that onPrepared shows before it seeks to a saved
                // position.
                playerView.hideLoading();
            }
        });

        playerView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                playerView.hideLoading();
                // Once prepared is true, togglePlay pauses or resumes instead of rebuilding the
                // source.
                prepared = true;
                //这里处理系统的Error,重新seek
                if (errorSeekPending && 0 != errorPosition) {
                    errorSeekPending = false;
                    playerView.showLoading();
                    playerView.seekTo(errorPosition);
                    errorPosition = 0;
                    //处理分辨率的切换，重新seek
                } else if (definitionSwitched && 0 != switchPosition) {
                    definitionSwitched = false;
                    playerView.showLoading();
                    playerView.seekTo(switchPosition);
                    switchPosition = 0;
                }
                // This runs on every prepare, including reloads after an error or a quality
                // switch, so one item can be reported more than once.
                reportPlayed();
            }
        });

        playerView.setOrientationChangeListener(new WeakOrientationListener(this));

        playerView.setOnShowMoreClickListener(new BaseVideoPlayerView.ShowMoreClickListener() {
            @Override
            public void showMore(View view) {
                showMoreMenu(view);
            }
        });

        playerView.setOnScreenShortClickListener(new WeakScreenShotListener(this));
        playerView.setOnErrorListener(new WeakErrorListener(this));

        playerView.setOnQualityListener(new WeakQualityListener(this));

        // When the controls appear, back is always shown and share only in small mode. When they
        // hide in full mode, both buttons go. Open quality and speed popups are closed each time
        // the controls hide.
        playerView.controlView.setOnControlViewShoeOrHideListener(new PlayerControlView.ControlVisibilityListener() {
            @Override
            public void onShow() {
                backButton.setVisibility(View.VISIBLE);

                if(playerView == null){
                    return;
                }
                if(playerView.getScreenMode() == ScreenMode.Small){
                    shareButton.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onHide() {

                if(playerView == null){
                    return;
                }
                if (playerView.getScreenMode() == ScreenMode.Full) {
                    backButton.setVisibility(View.GONE);
                    shareButton.setVisibility(View.GONE);
                }
                if (panelPop != null && panelPop.isShowing()) {
                    panelPop.dismiss();
                }
                if (settingsPop != null && settingsPop.isShowing()) {
                    settingsPop.dismiss();
                }
            }
        });

    }




    /**
     * Sends dailyItemId to loadDailyItem. parseNetworkResponse returns null and both callbacks are
     * empty, so the result and any error are ignored.
     */
    private void reportPlayed() {

        EverydayIdeaApi.loadDailyItem(dailyItemId, TAG, new HttpCallback() {
            @Override
            public void onResponse(Object response) {

            }

            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });

    }



    /**
     * 旋转的监听
     */
    private static class WeakOrientationListener implements BaseVideoPlayerView.OrientationChangeListener {
        private final WeakReference<EveryDayideaWatchPlayFragment> fragmentRef;

        public WeakOrientationListener(EveryDayideaWatchPlayFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Passes the new screen mode to onScreenModeChanged on the fragment.
         */
        @Override
        public void orientationChange(boolean from, ScreenMode currentMode) {
            //竖屏和横屏
            fragmentRef.get().onScreenModeChanged(from, currentMode);
        }
    }



    private ScreenMode lastScreenMode;

    /**
     * 屏幕模式切换后的界面处理：切换到小屏显示分享按钮，全屏则隐藏
     */
    private void onScreenModeChanged(boolean from, ScreenMode current) {
        //切换到小屏时如果有弹出的设置Panel，则Panel需要消失
        if (settingsPop != null && current == ScreenMode.Small) {
            // The speed popup is closed only when switching to small mode; in full mode it stays
            // open.
            settingsPop.dismiss();
            lastScreenMode = current;
        }
        //竖屏
        if (current == ScreenMode.Small) {
            // The host activity adjusts its own layout for the mode, and the share button follows:
            // shown in small mode, hidden in full.
            detailActivity.onSmallScreen();
            shareButton.setVisibility(View.VISIBLE);
        } else if (current == ScreenMode.Full) {
            //横屏
            detailActivity.onFullScreen();
            shareButton.setVisibility(View.GONE);
        }
    }



    private SpeedPop settingsPop;  //播放速度
    /**
     * Remembers the chosen scaling mode between menus, so each new SpeedPop opens with the current
     * choice. A quality switch resets it to fit.
     */
    private boolean cropScreen = false;
    /**
     * Every call builds a new SpeedPop and replaces the reference, so onHide and
     * onScreenModeChanged only ever close the most recent one.
     */
    private void showMoreMenu(View view) {
        //弹出播放速度、画面比例设置
        settingsPop = new SpeedPop(view, playerView, cropScreen, new SpeedPop.SpeedActionListener() {
            @Override
            public void OnPavedScreenClick() {

                cropScreen = true;
                playerView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            }

            @Override
            public void OnOneHundredClick() {
                cropScreen = false;
                playerView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }
        }, new SpeedPop.SpeedSelectListener() {
            @Override
            public void onItemClick(String content, int position) {
                // The list index maps to a fixed speed; any index outside 0 to 4 leaves the speed
                // unchanged.
                switch (position) {
                    case 0: // 0.5x
                        playerView.setPlaySpeed(PlayerSettings.PlaySpeed.HalfOne);
                        break;
                    case 1: // 1.0x
                        playerView.setPlaySpeed(PlayerSettings.PlaySpeed.One);
                        break;
                    case 2: // 1.25x
                        playerView.setPlaySpeed(PlayerSettings.PlaySpeed.OneQuartern);
                        break;
                    case 3: // 1.5x
                        playerView.setPlaySpeed(PlayerSettings.PlaySpeed.OneHalf);
                        break;
                    case 4: // 2x
                        playerView.setPlaySpeed(PlayerSettings.PlaySpeed.Twice);
                        break;

                }
            }
        });
    }




    /**
     * Each callback checks that the fragment is still alive before acting, so a monitor event
     * after the fragment is collected does nothing.
     */
    private static class WeakNetListener implements NetworkMonitor.NetworkStateListener {

        private WeakReference<EveryDayideaWatchPlayFragment> activityRef;

        public WeakNetListener(EveryDayideaWatchPlayFragment activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onWifiTo4G() {
            EveryDayideaWatchPlayFragment activity = activityRef.get();
            if (activity != null) {
                activity.showMobileDialog();
            }
        }

        @Override
        public void on4GToWifi() {
            EveryDayideaWatchPlayFragment activity = activityRef.get();
            if (activity != null) {
                activity.hideNetSettings();
            }
        }

        @Override
        public void onNetDisconnected() {
            EveryDayideaWatchPlayFragment activity = activityRef.get();
            if (activity != null) {
                activity.onNetDisconnected2();
            }
        }
    }

    /**
     * With no network, only a toast is shown. If the activity is missing or cannot load images,
     * nothing is shown. Otherwise a dialog offers to retry through togglePlay or to close the host
     * activity.
     */
    private void showNetworkTips() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToast("没有网络");
            return;
        }
        if (getActivity() == null || !me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(getActivity())) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(getActivity());
        dialog.setTip("网络环境不佳，是否继续等待?");
        dialog.setButtonTexts("退出", "等待");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int which) {
                togglePlay();
            }
        });
        dialog.setCancelListener(new CommonTipsDialog.CancelListener() {
            @Override
            public void onCancel() {
                getActivity().finish();
            }
        });
    }

    private DisplayState networkState = DisplayState.Normal;
    private void onNetDisconnected2() {
        networkState = DisplayState.UnConnectInternet;
        // The go-to-settings overlay is shown only once the host activity reports that playback
        // has started; before that, a disconnect only records the state.
        if (detailActivity.playStarted) {
            goNetSettingView.setVisibility(View.VISIBLE);
        }
    }

    private void hideNetSettings() {
        goNetSettingView.setVisibility(View.GONE);
    }


    private ReplaceNetworkdialog netDialog;
    /**
     * Dismissing the mobile-data dialog closes the whole host activity.
     */
    ReplaceNetworkdialog.CancelListener cancelListener = new ReplaceNetworkdialog.CancelListener() {
        @Override
        public void onCancel() {
            getActivity().finish();
        }
    };
    ReplaceNetworkdialog.MobilePlayListener mobilePlayListener = new ReplaceNetworkdialog.MobilePlayListener() {
        @Override
        public void onMobilePlay() {
            // showMobileDialog pauses the player before the dialog opens, so accepting usually
            // resumes it. Any other state rebuilds the source through play().
            if (playerView.getPlayerState() == IAliyunVodPlayer.PlayerState.Paused) {
                playerView.start();
            } else {
                play();
            }
        }
    };

    private void showMobileDialog() {
        // When mobile playback is already allowed for the app, nothing is paused and playback
        // continues on mobile data.
        if (!BaseApplication.allowMobilePlay) {
            playerView.pause();
            netDialog = new ReplaceNetworkdialog(getActivity(), mobilePlayListener, cancelListener);
            netDialog.show();
        }
    }


    public void updateLayoutForOrientation() {
        if (playerView == null) {
            return;
        }
        // Only landscape is handled here. The window goes full screen, and the player's layout
        // params are set to fill both directions; portrait leaves them as they are.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 设置window为全屏以及是否隐藏状态栏
            SystemUtils.setFullScreen(getActivity().getWindow(), playerView);
            android.widget.RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
    }




    private PanelPop panelPop;
    /**
     * The quality shown as current in PanelPop, updated whenever the user picks one.
     */
    private String definition = "LD";
    private void showPanel(View view) {

        panelPop = new PanelPop(view, 0, definition, getDefinitions(), new PanelPop.PanelSelectListener() {
            @Override
            public void onQualitySelected(String quality, int moduleType) {
                // The current position is saved and definitionSwitched is set before the activity
                // switches quality. The reload's onPrepared then seeks back there. Scaling is also
                // reset to plain fit.
                definitionSwitched = true;
                definition = quality;
                cropScreen = false;
                playerView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                switchPosition = playerView.getOnlineCurrentPosition();

                // moduleType from the panel is passed to the host activity, which performs the
                // actual switch.
                detailActivity.switchQuality(moduleType);

            }
        });
    }



    private int errorPosition;
    private boolean errorSeekPending;

    public void onPlayError(int errorCode, int errorEvent, String errorMsg) {
        LogUtils.e("errorCode=" + errorCode + "===errorEvent=" + errorEvent + "===errorMsg=" + errorMsg);
        // A loading timeout while the device has no network saves the position and shows the
        // no-network overlay, so recovering can resume from it. Every other error shows the
        // wait-or-exit dialog.
        if (AliyunErrorCode.ALIVC_ERROR_LOADING_TIMEOUT.getCode() == errorCode && !NetworkMonitor.isNetworkAvailable(getActivity())) {
            //播放超时引起的播放失败
            errorSeekPending = true;
            errorPosition = playerView.getOnlineCurrentPosition();
            showNoNetwork();
        } else {
            showNetworkTips();
        }
    }

    private void showNoNetwork() {
        // Returning early when the overlay is already visible keeps repeated errors from resetting
        // the layout.
        if (noNetworkView.getVisibility() == View.VISIBLE) {
            return;
        }
        noNetworkView.setVisibility(View.VISIBLE);
        noNetLayout.setVisibility(View.VISIBLE);
        recoverView.setVisibility(View.GONE);

    }

    public static class WeakErrorListener implements IAliyunVodPlayer.OnErrorListener {

        private WeakReference<EveryDayideaWatchPlayFragment> fragmentRef;

        public WeakErrorListener(EveryDayideaWatchPlayFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onError(int errorCode, int errorEvent, String errorMsg) {
            EveryDayideaWatchPlayFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onPlayError(errorCode, errorEvent, errorMsg);
            }
        }
    }

    public static class WeakScreenShotListener implements BaseVideoPlayerView.ScreenShotClickListener {
        private WeakReference<EveryDayideaWatchPlayFragment> fragmentRef;

        public WeakScreenShotListener(EveryDayideaWatchPlayFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        @SuppressLint("CheckResult")
        public void onClick(Bitmap bitmap) {
            // Saves the screenshot bitmap using the fragment's context.
            ImageSaveUtils.saveBitmap(fragmentRef.get().getContext(), bitmap);
        }
    }

    public static class WeakQualityListener implements BaseVideoPlayerView.PanelClickListener {
        private WeakReference<EveryDayideaWatchPlayFragment> fragmentRef;

        public WeakQualityListener(EveryDayideaWatchPlayFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onPanelClick(View panelAnchor) {
            // Opens the quality panel anchored to the view the player passes in.
            fragmentRef.get().showPanel(panelAnchor);
        }
    }

    /**
     * The quality control is shown only when the item has more than one definition.
     */
    public boolean hasMultipleDefinitions() {
        return getDefinitions() != null && getDefinitions().size() > 1;
    }
    public void setQualityText(String x) {
        if (hasControlView()) {
            playerView.controlView.setQualityText(x);
        }
    }

    private boolean hasControlView() {
        return playerView != null && playerView.controlView != null;
    }

    private boolean hasPlayer() {
        return playerView != null && playerView.controlView != null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
        }
        if (netStateMonitor != null) {
            netStateMonitor.stopWatch();
        }
        netStateMonitor = null;
    }

    /**
     * Builds an AliyunLocalSource from playUrl and hands it to the player. For an rtmp URL an
     * empty title is also set.
     */
    private void startLocalPlay() {
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        alsb.setSource(playUrl);

        Uri parse = Uri.parse(playUrl);
        if ("rtmp".equals(parse.getScheme())) {
            alsb.setTitle("");
        }

        AliyunLocalSource localSource = alsb.build();

        if (hasPlayer()) {
            playerView.setLocalSource(localSource);
        }

        if (hasControlView()) {
            // The quality button is shown again on each new source, according to the current
            // definition list.
            playerView.controlView.setIsshowQuality(hasMultipleDefinitions());
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Recover rebuilds the source and hides the no-network, go-to-settings and recover views.
        if (id == R.id.recover_tv) { //恢复播放
            this.play();
            noNetLayout.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
            goNetSettingView.setVisibility(View.GONE);
            recoverView.setVisibility(View.GONE);

        } else if (id == R.id.refresh_tv) {  //刷新
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                showToast("当前网络不可用，请检查网络设置");
                return;
            }
            // Before playback has started, refresh starts playing at once. After it has started,
            // refresh only swaps the overlay for the recover button, and the user restarts from
            // there.
            if (!detailActivity.playStarted) {
                this.play();
                noNetworkView.setVisibility(View.GONE);
                goNetSettingView.setVisibility(View.GONE);
            } else {
                recoverView.setVisibility(View.VISIBLE);
                noNetLayout.setVisibility(View.GONE);
                goNetSettingView.setVisibility(View.GONE);
            }
        } else if (id == R.id.ic_full_go_netsetting) {//去网络设置
            SystemUtils.openNetworkSettings(getActivity());
        }else if(id == R.id.image_action_back){
            toggleScreenMode();
        } else if(id == R.id.image_share){
            EventBus.getDefault().post(new ShareClickEvent());
        }
    }


    public void play() {
        if (!TextUtils.isEmpty(playUrl)) {
            startLocalPlay();
        }
    }

    /**
     * Before prepare, this builds the source. After prepare, it pauses or resumes the current
     * source.
     */
    public void togglePlay() {
        if (!prepared) {
            //还在准备
            this.play();
        } else {
            //已经prepared
            if (playerView.isPlaying()) {
                playerView.pause();
            } else {
                playerView.start();
            }
        }
    }


    private boolean definitionSwitched;
    private int switchPosition;
    private boolean prepared = false;
    private int videoWidth;
    private int videoHeight;
    private List<String> definitions = new ArrayList<>();
    private DailySimpleVO dailyVO;
    /**
     * Rebuilds the list in playInfoList order; the list stays empty when the item has no play
     * info.
     */
    private void loadDefinitions(){
        if(definitions != null){
            definitions.clear();
        }
        if(dailyVO != null && dailyVO.videoVO != null && dailyVO.videoVO.playInfoList != null){
            for(int i=0;i<dailyVO.videoVO.playInfoList.size();i++){
                definitions.add(dailyVO.videoVO.playInfoList.get(i).definition);
            }

        }
    }

    /**
     * Priority is LD, then FD, then SD, then HD. For example, ["HD","SD"] gives "SD". An empty
     * list, or one with none of these four, gives "".
     */
    private String pickDefaultDefinition() {

        if(definitions != null && definitions.size() > 0){

            if (definitions.contains("LD")) {
                return "LD";
            } else if (definitions.contains("FD")) {
                return "FD";
            } else if (definitions.contains("SD")) {
                return "SD";
            } else if (definitions.contains("HD")) {
                return "HD";
            }
        }

        return "";
    }


    private List<String> getDefinitions() {
        return definitions;
    }

    /**
     * The fullscreen style follows the bound video's shape: portrait-shaped videos (height >
     * width) use vertical full screen, others the normal toggle.
     */
    public void toggleScreenMode() {
        if(videoHeight > videoWidth){
            playerView.toggleVerticalFullScreen();
        }else{
            playerView.toggleFullScreen();
        }

    }
}
