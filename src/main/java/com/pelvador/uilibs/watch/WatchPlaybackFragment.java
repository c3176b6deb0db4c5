/*
 * Plays back a recorded live lesson and gates it by entitlement: it fetches a stream URL once,
 * hands it to the player, and controls start, pause, seeking and the overlays shown when playback
 * ends. The fragment is its own once-a-second ticker (run) on the handler, which tracks position,
 * ends playback after the trial limit when LiveApiHelper.canPlayLive is false, and stops the
 * player when the network is gone. Position fields (stored, network-loss and saved-progress) are
 * written by the ticker, the error path and the resume dialog, then read once and cleared in the
 * prepared listener. Arguments from newInstance must be present before onActivityCreated, because
 * parseIntent reads them first.
 */
package com.pelvador.uilibs.watch;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.bumptech.glide.Glide;
import com.example.aliyunplayer.network.NetworkMonitor;
import com.example.aliyunplayer.player.PlayerSettings;
import com.example.aliyunplayer.constants.ScreenMode;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.VipDetailActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.network.sign.ShareUrlBuilder;
import com.lanvonia.lanvonia.user.AppInfoMapCache;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.utils.ImageSaver;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.JsonUtils;
import com.lanvonia.lanvonia.utils.OkHttpLogger;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.views.ReplaceNetworkdialog;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.wake.liveyoga.LiveApiHelper;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.liveyoga.live.CommonLiveShareActivity;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.BaseVideoPlayerView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.PlayerControlView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.pop.SpeedPop;
import com.lanvonia.lanvonia.wake.practice.lesson.LessonProgressStore;

import java.lang.ref.WeakReference;

/**
 * Implements Runnable so the fragment itself is the tick posted to handler; the dialog interfaces
 * let the mobile-data prompt call back onCancel and onMobilePlay.
 */
public class WatchPlaybackFragment extends Fragment implements View.OnClickListener, ReplaceNetworkdialog.CancelListener,
        ReplaceNetworkdialog.MobilePlayListener, Runnable {
    /**
     * When non-null, its id and media filename are used for the URL request; appLive is still used
     * for entitlement checks and progress keys.
     */
    private AppLive currentChild;
    private AppLive appLive;
    /**
     * A null value makes the share area fall back to the plain share icon instead of the
     * reward-share text.
     */
    private DistMarketing distMarketing;
    private BaseVideoPlayerView mVideoView;
    private ImageView imgLive_bac;
    private ImageView imgPlay;
    private TextView tvPliveDistShare;
    private ImageView imageShare;
    private ImageView image_complete_close;
    private RelativeLayout non_vip_finish_layout_full;
    private ImageView pelvador_tips_buy_live_vip;
    private RelativeLayout rlControl;
    private FrameLayout non_vip_finish_layout_small;
    private ImageView audioImage;
    private ImageView imageActionBack;
    private FrameLayout vip_finish_layout;
    private ImageView vipFinishIvSmall;
    private ImageView vipFinishIvFull;

    /**
     * Created in onActivityCreated, started on every onResume and stopped in onDestroy.
     */
    private NetworkMonitor mNetWatchdog;
    private ReplaceNetworkdialog replaceNetworkdialog;
    WatchContract.WatchView watchView;


    private WatchActivity mActivity;

    /**
     * The ticker is posted here; removeCallbacks(this) is the only way the loop is ended.
     */
    Handler handler = new Handler();

    View icFullgonetsetting;
    View icFullnonetwork;
    RelativeLayout noNetRelativelayout;

    //网络不可用时的界面，从网络恢复后显示播放
    ImageView returnImg;
    TextView reCovertv;
    TextView refreshTv;

    /**
     * Saved progress is keyed by appLive.id inside this store.
     */
    private LessonProgressStore videoRecorder = LessonProgressStore.create("live_playback");
    /**
     * Set by the resume dialog's confirm button and consumed once by the prepared listener.
     */
    private boolean shouldSeekToRecordPosition = false;

    private boolean hasPrepared = false;//是否已经首次初始化完毕
    /**
     * In milliseconds; refreshed by each tick while playing and on user pause, and saved as
     * progress in onDestroy.
     */
    private long playerCurrentPosition = 0;//播放进度
    /**
     * Captured when the ticker finds no network; a non-zero value makes startClick call startPlay
     * so a fresh prepare can seek back to it.
     */
    private long storageCurrentPosition = 0;

    /**
     * Null until the first successful request; once set, getUrl reuses it and skips the network
     * call.
     */
    private String url;
    /**
     * True after stopPlay or a user pause; changeVideoLayout uses it to redraw the finish overlay
     * after an orientation change.
     */
    private boolean isStop = false;
    private boolean isPavedsceen = false;

    /**
     * Set together with historyCurrentPosition when a loading timeout happens without network; the
     * prepared listener clears both after seeking.
     */
    private boolean isUnConnect;
    private int historyCurrentPosition;
    private SpeedPop pop;

    /**
     * The first argument is stored as "appLive" and the third as "currentChild", so argument order
     * matters to callers.
     */
    public static WatchPlaybackFragment newInstance(AppLive appLive, DistMarketing distMarketing, AppLive appLive2) {
        WatchPlaybackFragment fragment = new WatchPlaybackFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("currentChild", appLive2);
        bundle.putSerializable("appLive", appLive);
        bundle.putSerializable("distMarketing", distMarketing);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root layout params are not resolved against
        // the container.
        return inflater.inflate(R.layout.watch_playback_fragment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run first: extraSettings and the tip methods below read appLive and distMarketing.
        parseIntent();

        // The host must be a WatchActivity; isFullscreen and the orientation helpers are read from
        // it throughout.
        mActivity = (WatchActivity) getActivity();

        icFullgonetsetting = getView().findViewById(R.id.ic_full_go_netsetting);
        icFullgonetsetting.setOnClickListener(this);

        icFullnonetwork = getView().findViewById(R.id.ic_full_nonetwork);

        refreshTv = (TextView) getView().findViewById(R.id.refresh_tv);
        refreshTv.setOnClickListener(this);

        noNetRelativelayout = (RelativeLayout) getView().findViewById(R.id.no_net_relativelayout);
        noNetRelativelayout.setOnClickListener(this);

        returnImg = (ImageView) getView().findViewById(R.id.return_img);
        returnImg.setOnClickListener(this);

        reCovertv = (TextView) getView().findViewById(R.id.recover_tv);
        reCovertv.setOnClickListener(this);


        rlControl = (RelativeLayout) getView().findViewById(R.id.rl_control);

        vip_finish_layout = (FrameLayout) getView().findViewById(R.id.vip_finish_layout);
        vipFinishIvSmall = (ImageView) getView().findViewById(R.id.vip_finish_iv_small);
        vipFinishIvFull = (ImageView) getView().findViewById(R.id.vip_finish_iv_full);
        vipFinishIvSmall.setOnClickListener(this);
        vipFinishIvFull.setOnClickListener(this);

        non_vip_finish_layout_small = (FrameLayout) getView().findViewById(R.id.non_vip_finish_layout_small);
        non_vip_finish_layout_full = (RelativeLayout) getView().findViewById(R.id.non_vip_finish_layout_full);

        image_complete_close = (ImageView) getView().findViewById(R.id.image_complete_close);
        image_complete_close.setOnClickListener(this);

        imageShare = (ImageView) getView().findViewById(R.id.image_share);
        imageShare.setOnClickListener(this);

        tvPliveDistShare = (TextView) getView().findViewById(R.id.tv_plive_dist_share);
        tvPliveDistShare.setOnClickListener(this);

        audioImage = (ImageView) getView().findViewById(R.id.pelvador_live_audio_image);
        imgLive_bac = (ImageView) getView().findViewById(R.id.img_live_bac);
        imgPlay = (ImageView) getView().findViewById(R.id.img_play);
        imgPlay.setOnClickListener(this);
        getView().findViewById(R.id.text_restart).setOnClickListener(this);
        getView().findViewById(R.id.text_buy_vip).setOnClickListener(this);
        getView().findViewById(R.id.non_vip_finish_iv_replay).setOnClickListener(this);
        getView().findViewById(R.id.non_vip_finish_iv_buy_live_vip).setOnClickListener(this);

        pelvador_tips_buy_live_vip = (ImageView) getView().findViewById(R.id.pelvador_tips_buy_live_vip);
        pelvador_tips_buy_live_vip.setOnClickListener(this);

        imageActionBack = (ImageView) getView().findViewById(R.id.image_action_back);
        imageActionBack.setOnClickListener(this);

        mVideoView = (BaseVideoPlayerView) getView().findViewById(R.id.texture_view);


        // Player listeners are registered before anything can play; extraSettings picks an initial
        // share widget, and showTipsShareAppLive then overrides it according to screen size.
        initVideoView();
        initNetWatchdog();
        extraSettings();

        showTipsBuyLiveVip(LiveApiHelper.canPlayLive(appLive));
        showTipsShareAppLive();
        showControlViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarted on each resume; stopped only in onDestroy, so onPause leaves it running.
        if (mNetWatchdog != null) {
            mNetWatchdog.startWatch();
        }
        if (mVideoView != null) {
            mVideoView.onResume();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The go-to-settings and recover entries belong to the full-screen no-network view, so
        // they are hidden when returning to portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            icFullgonetsetting.setVisibility(View.GONE);
            reCovertv.setVisibility(View.GONE);
        }
        updatePlayerViewMode();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing does not end the ticker: with network present it keeps reposting through its
        // last branch.
        mVideoView.pause();
    }

    @Override
    public void onStop() {
        try {
            // Cancels HTTP requests tagged with this fragment, matching the tag getUrl passes to
            // uploadLiveFile, so a URL reply does not land after stop.
            HttpClient.getInstance().cancelByTag(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        super.onStop();

    }

    /**
     * Tick with three branches. Playing: record position and compare whole seconds with
     * NON_VIP_LIMIT_TIME, e.g. 299999 ms gives 299 and keeps going, 300500 ms gives 300 and,
     * without entitlement, calls stopPlay. Not playing and offline: keep the position in
     * storageCurrentPosition, end the loop, stop the player and show the no-network view. Not
     * playing but online (paused or buffering): poll again in a second.
     */
    @Override
    public void run() {
        if (mVideoView != null && mVideoView.isPlaying()) {
            playerCurrentPosition = mVideoView.getCurrentPosition();
            //试听，5分钟，获取不到vip，就停止播放
            if (playerCurrentPosition / 1000 >= NON_VIP_LIMIT_TIME) {
                if (LiveApiHelper.canPlayLive(appLive)) {
                    handler.postDelayed(this, 1000);
                    return;
                } else {
                    stopPlay();
                }
            }
            handler.postDelayed(this, 1000);
        } else if (!NetworkUtils2.isConnected(getActivity())) {
            //non net ，stopplay
            storageCurrentPosition = mVideoView.getCurrentPosition();
            handler.removeCallbacks(this);
            mVideoView.stop();
            icFullnonetwork.setVisibility(View.VISIBLE);
        } else {
            handler.postDelayed(this, 1000);
        }
    }

    /**
     * Cancelling the mobile-data prompt closes the whole host activity.
     */
    @Override
    public void onCancel() {
        getActivity().finish();
    }

    /**
     * After the user accepts mobile data, a paused player is simply resumed; any other state
     * fetches and sets the source again.
     */
    @Override
    public void onMobilePlay() {
        if (mVideoView.getPlayerState() == IAliyunVodPlayer.PlayerState.Paused) {
            mVideoView.start();
        } else {
            startPlay();
        }
    }

    /**
     * Before the first prepare this only starts the fetch; afterwards it toggles pause and resume,
     * stopping or restarting the ticker to match and keeping the position captured at pause for
     * progress saving.
     */
    public void onPlayClick() {
        if (!hasPrepared) {
            startPlay();
            return;
        }
        if (mVideoView.isPlaying()) {
            playerCurrentPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
            isStop = true;
            handler.removeCallbacks(this);
        } else {
            isStop = false;
            mVideoView.start();
            handler.post(this);
        }
    }

    /**
     * The runnable runs only after a URL is available. hideFinish also hides the audio image, so
     * the audio placeholder for layout 2 must be shown after it. hasPrepared stays false until the
     * prepared listener fires.
     */
    public void startPlay() {
        getUrl(new Runnable() {
            @Override
            public void run() {
                showTipsBuyLiveVip(LiveApiHelper.canPlayLive(appLive));
                hideFinish();
                if (appLive != null) {
                    if (appLive.live2_layout == 2) {
                        showAudioImage();
                    }
                }
                if (mVideoView != null) {
                    mVideoView.showLoading();
                }
                isStop = false;
            }
        });
    }

    /**
     * With a cached URL, play and the runnable run synchronously. Otherwise MyApiCallback stores
     * the URL and runs both on success; an empty URL in the reply runs neither.
     */
    private void getUrl(Runnable runnable) {
        if(!TextUtils.isEmpty(url)){
            play();
            runnable.run();
            return;
        }
        // A selected child overrides the parent's stream file and id.
        String media = currentChild == null ? appLive.live2_stream_media_filename : currentChild.live2_stream_media_filename;
        LiveApiHelper.uploadLiveFile(currentChild == null ? appLive.id : currentChild.id, media, this, new MyApiCallback(runnable));
    }

    /**
     * Wraps the URL in a local source; rtmp URLs get an empty title. Seeking and starting are left
     * to the prepared listener set in initVideoView.
     */
    private void play() {
        AliyunLocalSource.AliyunLocalSourceBuilder asdBuilder = new AliyunLocalSource.AliyunLocalSourceBuilder();
        asdBuilder.setSource(url);
        String scheme = Uri.parse(url).getScheme();
        if ("rtmp".equals(scheme)) {
            asdBuilder.setTitle("");


        }
        AliyunLocalSource as = asdBuilder.build();
        // The source is built before this check; if onDestroy has already nulled the view, it is
        // dropped.
        if (mVideoView == null)
            return;
        mVideoView.setLocalSource(as);
    }

    /**
     * Resets both positions so the next start begins at zero, and clears hasPrepared so the next
     * play click goes through startPlay. It chooses the VIP or non-VIP finish overlay by
     * entitlement. Only state, overlays and the ticker are touched here, not the player.
     */
    public void stopPlay() {
        playerCurrentPosition = 0;
        storageCurrentPosition = 0;

        isStop = true;
        hasPrepared = false;

        if (LiveApiHelper.canPlayLive(appLive)) {
            showVipFinish();
        } else {
            showNonVipFinish();
        }
        handler.removeCallbacks(this);
    }


    /**
     * In seconds: 5 * 60 = 300. The ticker compares it with the position divided by 1000.
     */
    public static final int NON_VIP_LIMIT_TIME = 5 * 60;


    /**
     * The listener holds only a weak reference, so the monitor does not keep the fragment
     * reachable.
     */
    private void initNetWatchdog() {
        mNetWatchdog = new NetworkMonitor(getActivity());

        mNetWatchdog.setNetChangeListener(new MyNetChangeListener(this));
    }



    /**
     * Forwards each network event while the fragment is still referenced; once it has been
     * collected, events are dropped.
     */
    private static class MyNetChangeListener implements NetworkMonitor.NetworkStateListener {

        private WeakReference<WatchPlaybackFragment> viewWeakReference;

        public MyNetChangeListener(WatchPlaybackFragment view) {
            viewWeakReference = new WeakReference<WatchPlaybackFragment>(view);
        }

        @Override
        public void onWifiTo4G() {
            WatchPlaybackFragment pelvadorBaseView = viewWeakReference.get();
            if (pelvadorBaseView != null)
                pelvadorBaseView.onWifiTo4G();
        }

        @Override
        public void on4GToWifi() {
            WatchPlaybackFragment pelvadorBaseView = viewWeakReference.get();
            if (pelvadorBaseView != null)
                pelvadorBaseView.on4GToWifi();
        }

        @Override
        public void onNetDisconnected() {
            WatchPlaybackFragment pelvadorBaseView = viewWeakReference.get();
            if (pelvadorBaseView != null)
                pelvadorBaseView.onNetUnConnected();
        }
    }

    /**
     * Only the full-screen settings shortcut is shown here; the small-screen offline case is
     * handled by the ticker and the error path.
     */
    private void onNetUnConnected() {
        if (mActivity.isFullscreen) {
            icFullgonetsetting.setVisibility(View.VISIBLE);
        }
    }

    private void on4GToWifi() {
        icFullgonetsetting.setVisibility(View.GONE);
    }

    //WiFi切换到4G
    private void onWifiTo4G() {
        // The pause and prompt happen only while BaseApplication.startupDone is false; the
        // dialog's two outcomes come back as onCancel and onMobilePlay.
        if (!BaseApplication.startupDone) {
            mVideoView.pause();
            replaceNetworkdialog = new ReplaceNetworkdialog(getActivity(), this, this);
            replaceNetworkdialog.show();
        }
    }

    /**
     * A loading timeout while offline keeps the online position for the prepared listener to seek
     * back to and shows the no-network layout. Any other error, or a timeout while online, goes to
     * showErrorDialog.
     */
    public void onErrorListener(int errorCode, int errorEvent, String errorMsg) {
        OkHttpLogger.e("errorCode=" + errorCode + "===errorEvent=" + errorEvent + "===errorMsg=" + errorMsg);
        if (errorCode == AliyunErrorCode.ALIVC_ERROR_LOADING_TIMEOUT.getCode() && !NetworkMonitor.isNetworkConnected(getActivity())) {
            //缓存超时，且网络不可用
            isUnConnect = true;
            historyCurrentPosition = mVideoView.getOnlineCurrentPosition();
            showNoNetLayout();
        } else {
            showErrorDialog();
        }
    }

    /**
     * The early return keeps repeated errors from resetting the view. The recover button is
     * hidden, so the user must tap refresh before recover appears.
     */
    private void showNoNetLayout() {
        if (icFullnonetwork.getVisibility() == View.VISIBLE)
            return;
        icFullnonetwork.setVisibility(View.VISIBLE);
        noNetRelativelayout.setVisibility(View.VISIBLE);
        reCovertv.setVisibility(View.GONE);

    }

    /**
     * Assumes arguments exist; only newInstance sets them.
     */
    private void parseIntent() {
        Bundle bundle = getArguments();
        appLive = (AppLive) bundle.getSerializable("appLive");
        currentChild = (AppLive) bundle.getSerializable("currentChild");
        distMarketing = (DistMarketing) bundle.getSerializable("distMarketing");
    }

    private void initVideoView() {
        mVideoView.setIsRotate(true);
        mVideoView.setDefaultScreenMode(ScreenMode.Small);
        mVideoView.controlView.setShowDownload(false);
        mVideoView.controlView.setShowShare(false);
        mVideoView.controlView.setIsshowQuality(false);
        //设置屏幕常亮
        mVideoView.setKeepScreenOn(true);
        String conf_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        mVideoView.setCacheConfig(false, conf_path, 3600, 300L);

        mVideoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        // The orientation returns to small screen first, so the isSmallScreen checks inside
        // changeVideoLayout and stopPlay pick the small overlays. stopPlay runs last, so the
        // finish overlay is drawn after the tips are refreshed.
        mVideoView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                if (mVideoView.getScreenMode() == ScreenMode.Full)
                {
                    mActivity.changeSmallOrientation();
                }
                mVideoView.changeScreenMode(ScreenMode.Small);
                showControlViews();//重新展示控制条
                changeVideoLayout();
                stopPlay();
            }
        });
        mVideoView.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                mVideoView.hideLoading();
            }
        });

        // Marks the player prepared and restarts the ticker. It applies the saved-progress seek if
        // requested, then at most one of the network-loss or stored-position seeks, with
        // network-loss taking precedence. Each value is cleared after use, so a later prepare does
        // not seek again.
        mVideoView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                hasPrepared = true;
                handler.post(WatchPlaybackFragment.this);
                mVideoView.hideLoading();

                //重定向过就不要重定向了
                if (shouldSeekToRecordPosition) {
                    shouldSeekToRecordPosition = false;

                    // Read then reset, so a saved position is offered only once.
                    long recordPosition = videoRecorder.getProgress(appLive.id);
                    // Positions are milliseconds; the int cast holds up to about 24.8 days.
                    mVideoView.seekTo((int) recordPosition);
                    mVideoView.showLoading();
                    videoRecorder.resetProgress(appLive.id);
                }
                //恢复断网前的播放位置
                if (isUnConnect && historyCurrentPosition != 0) {
                    // Cleared before seeking, so a second timeout starts a fresh capture.
                    isUnConnect = false;
                    mVideoView.seekTo(historyCurrentPosition);
                    mVideoView.showLoading();
                    historyCurrentPosition = 0;
                } else if (storageCurrentPosition != 0) {
                    mVideoView.seekTo((int) storageCurrentPosition);
                    storageCurrentPosition = 0;
                }

                mVideoView.start();
            }
        });
        mVideoView.setOnShowMoreClickListener(new BaseVideoPlayerView.ShowMoreClickListener() {
            @Override
            public void showMore(View view) {
                showMoreView(view);
            }
        });

        // On show, the back button returns and the share widget appears only for entitled viewers
        // on the small screen. On hide, overlays are removed only in full screen; the small screen
        // keeps them.
        mVideoView.controlView.setOnControlViewShoeOrHideListener(new PlayerControlView.ControlVisibilityListener() {
            @Override
            public void onShow() {
                showControlViews();
                if (LiveApiHelper.canPlayLive(appLive) && isSmallScreen()) {
                    showTipsShareAppLive();
                }
            }

            @Override
            public void onHide() {
                if (!isSmallScreen()) {
                    hideControlViews();
                }
            }
        });

        // The error, orientation and screenshot listeners each hold the fragment through a
        // WeakReference.
        mVideoView.setOnErrorListener(new MyErrorListener(this));

        mVideoView.setOrientationChangeListener(new MyOrientationChangeListener(this));

        mVideoView.setOnScreenShortClickListener(new MyScreenShortClickListener(this));
    }

    /**
     * Forwards player screen-mode switches to hideShowMoreDialog, which also applies orientation
     * and layout.
     */
    private static class MyOrientationChangeListener implements BaseVideoPlayerView.OrientationChangeListener {
        private final WeakReference<WatchPlaybackFragment> weakReference;

        public MyOrientationChangeListener(final WatchPlaybackFragment fragment) {
            weakReference = new WeakReference<WatchPlaybackFragment>(fragment);
        }

        @Override
        public void orientationChange(boolean from, ScreenMode currentMode) {
            WatchPlaybackFragment fragment = weakReference.get();
            fragment.hideShowMoreDialog(from, currentMode);
        }
    }

    /**
     * Saves the captured frame through ImageSaver, using the fragment's context.
     */
    public static class MyScreenShortClickListener implements BaseVideoPlayerView.ScreenShotClickListener {
        private WeakReference<WatchPlaybackFragment> watchPlayFragmentWeakReference;

        public MyScreenShortClickListener(WatchPlaybackFragment fragment) {
            watchPlayFragmentWeakReference = new WeakReference<>(fragment);
        }

        @SuppressLint("CheckResult")
        @Override
        public void onClick(Bitmap bitmap) {
            WatchPlaybackFragment fragment = watchPlayFragmentWeakReference.get();
            ImageSaver.save(fragment.getContext(), bitmap);
        }
    }

    public static class MyErrorListener implements IAliyunVodPlayer.OnErrorListener {

        private WeakReference<WatchPlaybackFragment> watchPlayFragmentWeakReference;

        public MyErrorListener(WatchPlaybackFragment fragment) {
            watchPlayFragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onError(int errorCode, int errorEvent, String errorMsg) {
            WatchPlaybackFragment fragment = watchPlayFragmentWeakReference.get();
            fragment.onErrorListener(errorCode, errorEvent, errorMsg);
        }
    }

    /**
     * Handles the big play button. Viewers without entitlement are never offered a resume point.
     * Entitled viewers with saved progress get the dialog. Otherwise a non-zero stored position
     * means the player was stopped offline, so startPlay sets the source again; anything else goes
     * to onPlayClick.
     */
    private void startClick() {
        //没有购买看的是试看视频，不能选择历史播放时间
        if (!LiveApiHelper.canPlayLive(appLive)) {
            if (storageCurrentPosition != 0)
                startPlay();
            else
                onPlayClick();
            return;
        }

        //只有购买看的直播，才能选择历史播放时间
        if (videoRecorder.hasProgress(appLive.id)) {
            showRecordDialog();
        } else {
            if (storageCurrentPosition != 0)
                startPlay();
            else
                onPlayClick();
        }
    }

    /**
     * Both buttons start playback the same way. Confirm sets the flag so the prepared listener
     * seeks to the saved progress; cancel discards the saved progress at once.
     */
    private void showRecordDialog() {
        videoRecorder.showResumeDialog(getActivity(), new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int which) {
                shouldSeekToRecordPosition = true;
                if (storageCurrentPosition != 0)
                    startPlay();
                else
                    onPlayClick();
            }
        }, new CommonTipsDialog.CancelListener() {
            @Override
            public void onCancel() {
                if (storageCurrentPosition != 0)
                    startPlay();
                else
                    onPlayClick();
                videoRecorder.resetProgress(appLive.id);
            }
        });
    }

    /**
     * Besides dismissing the speed popup on a return to small screen, this applies the activity
     * orientation, the control margins and share-widget visibility for the new mode.
     */
    private void hideShowMoreDialog(boolean from, ScreenMode currentMode) {
        //切换到小屏时，弹出的popupwindow要消失掉
        if (pop != null && currentMode == ScreenMode.Small) {
            pop.dismiss();
        }
        if (currentMode == ScreenMode.Small) {
            mActivity.changeSmallOrientation();
            setSmallLayout();
            showTipsShareAppLive();
        } else if (currentMode == ScreenMode.Full) {
            mActivity.changeFullOrientation();
            setFullLayout();
            imageShare.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the layout params wholesale with WRAP_CONTENT and zero margins, so any rules from
     * the layout XML are no longer on rlControl.
     */
    private void setSmallLayout() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        rlControl.setLayoutParams(layoutParams);

    }

    /**
     * Full screen keeps a 40dp right margin on the control row, converted to pixels for the
     * device.
     */
    private void setFullLayout() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, (int) DisplayUtil.dp2pxFloat(getContext(), 40), 0);
        rlControl.setLayoutParams(layoutParams);
    }

    /**
     * Offline it only shows a toast. It does nothing if the activity cannot host UI; otherwise a
     * non-cancelable dialog offers onPlayClick on confirm and finishing the activity on cancel.
     */
    protected void showErrorDialog() {
        //没有网络时不显示
        if (!NetworkUtils2.isConnected(getActivity())) {
            ToastUtils.show("没有网络");
            return;
        }
        if (getActivity() == null || !me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(getActivity())) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(getActivity());
        dialog.setTip("网络环境不佳，是否继续等待?");
        dialog.setCancelable(false);
        dialog.setButtonTexts("退出", "等待");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int which) {
                onPlayClick();
            }
        });
        dialog.setCancelListener(new CommonTipsDialog.CancelListener() {
            @Override
            public void onCancel() {
                getActivity().finish();
            }
        });
    }

    /**
     * The popup is kept in pop so an orientation change can dismiss it; isPavedsceen seeds its
     * current scaling choice and is updated by its two scaling buttons.
     */
    private void showMoreView(View view) {
        pop = new SpeedPop(view, mVideoView, isPavedsceen, new SpeedPop.SpeedActionListener() {
            @Override
            public void OnPavedScreenClick() {
                isPavedsceen = true;
                mVideoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            }

            @Override
            public void OnOneHundredClick() {
                isPavedsceen = false;
                mVideoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }
        }, new SpeedPop.SpeedSelectListener() {
            @Override
            public void onItemClick(String name, int position) {
                // Menu positions 0 to 4 map to the five speeds in order; any other position is
                // ignored.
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
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Acts only in landscape, setting full-screen window flags and changing the existing layout
     * params object to MATCH_PARENT.
     */
    public void updatePlayerViewMode() {
        if (mVideoView == null)
            return;
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowUtils.setFullScreen(getActivity().getWindow(), mVideoView);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Leaves full screen on the player and restores the zero-margin control layout.
     */
    public void backClick() {
        mVideoView.exitFullScreen();
        setSmallLayout();
    }

    /**
     * Used for audio-only lessons (live2_layout 2) to fill the video area with a static image
     * loaded through Glide.
     */
    public void showAudioImage() {
        if (mVideoView == null)
            return;
        audioImage.setVisibility(View.VISIBLE);

        Glide.with(this)
                .load(R.drawable.pelvador_live_audio_image_big)
                .into(audioImage);
    }

    private void extraSettings() {
        hideFinish();
        if (appLive != null) {
            if (appLive.live2_layout == 2) {
                showAudioImage();
            }
        }

        // The reward text is shown only when distribution is not hidden and marketing data exists;
        // otherwise the plain share icon is used.
        if (AppInfoMapCache.getInstance().getAppInfoMap().isDistHide() || distMarketing == null) {
            tvPliveDistShare.setVisibility(View.GONE);
            imageShare.setVisibility(View.VISIBLE);
        } else {
            tvPliveDistShare.setText("分享有赏");
            tvPliveDistShare.setVisibility(View.VISIBLE);
            imageShare.setVisibility(View.GONE);
        }
    }

    /**
     * hideFinish runs first, so only one finish image, chosen by screen size, is ever visible.
     */
    public void showVipFinish() {
        hideFinish();
        vip_finish_layout.setVisibility(View.VISIBLE);
        if (isSmallScreen()) {
            vipFinishIvSmall.setVisibility(View.VISIBLE);
        } else {
            vipFinishIvFull.setVisibility(View.VISIBLE);
        }
    }

    public void showNonVipFinish() {
        hideFinish();
        if (isSmallScreen()) {
            non_vip_finish_layout_small.setVisibility(View.VISIBLE);
        } else {
            non_vip_finish_layout_full.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Replay buttons all go through startPlay, which after stopPlay gets a fresh prepare. Refresh
     * in full screen does not restart playback; it reveals the recover button, and recover then
     * restarts.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.image_action_back) {
            getActivity().onBackPressed();
        } else if (i == R.id.img_play) {
            startClick();
        } else if (i == R.id.image_complete_close) {
            changeScreenOri();
        } else if (i == R.id.text_restart || i == R.id.non_vip_finish_iv_replay || i == R.id.vip_finish_iv_full || i == R.id.vip_finish_iv_small) {
            startPlay();
        } else if (i == R.id.text_buy_vip || i == R.id.non_vip_finish_iv_buy_live_vip) {
            VipDetailActivity.startActivity2(getContext());
        } else if (i == R.id.image_share) {
            // The share URL is rebuilt from the live id each time, overwriting the one in the
            // share bean.
            ShareBean shareBean = appLive.getLiveShareBean();
            shareBean.shareUrl = ShareUrlBuilder.liveDistributionShareUrl(String.valueOf(appLive.id));
            new ShareDialog(getActivity(), new ShareHelper(getActivity(), shareBean));
        } else if (i == R.id.pelvador_tips_buy_live_vip) {
            VipDetailActivity.startActivity2(getContext());
        } else if (i == R.id.tv_plive_dist_share) {
            CommonLiveShareActivity.startForLive(getActivity(), appLive, distMarketing);
        } else if (i == R.id.return_img) {
            if (mActivity.isFullscreen) {
                backClick();
            }
        } else if (i == R.id.recover_tv) {
            startPlay();
            noNetRelativelayout.setVisibility(View.VISIBLE);
            icFullnonetwork.setVisibility(View.GONE);
            icFullgonetsetting.setVisibility(View.GONE);
            reCovertv.setVisibility(View.GONE);
        } else if (i == R.id.refresh_tv) {
            if (!NetworkUtils2.isConnected(getActivity())) {
                ToastUtils.show("当前网络不可用，请检查网络设置");
                return;
            }
            if (!mActivity.isFullscreen) {
                startPlay();
                icFullnonetwork.setVisibility(View.GONE);
                icFullgonetsetting.setVisibility(View.GONE);
            } else {
                reCovertv.setVisibility(View.VISIBLE);
                noNetRelativelayout.setVisibility(View.GONE);
                icFullgonetsetting.setVisibility(View.GONE);
            }
        } else if (i == R.id.ic_full_go_netsetting) {
            WindowUtils.openNetworkSettings(getActivity());
        }
    }

    /**
     * Non-static, so it writes straight to the fragment's url field. On an empty URL the cover and
     * play button stay visible.
     */
    class MyApiCallback extends ApiCallback {

        private Runnable runnable;

        public MyApiCallback(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        protected void onSuccess(String data) {
            url = JsonUtils.getStringFromJson(data, "url");
            if (TextUtils.isEmpty(url)) {
                return;
            }
            imgLive_bac.setVisibility(View.GONE);
            imgPlay.setVisibility(View.GONE);
            play();
            if (runnable != null)
                runnable.run();
        }
    }

    /**
     * Resets every finish overlay and the audio image; callers show the one they need afterwards.
     */
    public void hideFinish() {
        vip_finish_layout.setVisibility(View.GONE);
        vipFinishIvFull.setVisibility(View.GONE);
        vipFinishIvSmall.setVisibility(View.GONE);
        non_vip_finish_layout_full.setVisibility(View.GONE);
        non_vip_finish_layout_small.setVisibility(View.GONE);
        audioImage.setVisibility(View.GONE);
    }

    //判断当前竖屏的还是横屏的播放器
    private boolean isSmallScreen() {
        // With no activity, the fragment is treated as small screen.
        if (getActivity() == null)
            return true;
        // The requested orientation is compared with Configuration.ORIENTATION_PORTRAIT; any other
        // value counts as full screen.
        if (getActivity().getRequestedOrientation() == Configuration.ORIENTATION_PORTRAIT)
            return true;
        else
            return false;
    }

    /**
     * Entitled viewers see no purchase tip; others get the small or full-screen tip image to match
     * the mode.
     */
    public void showTipsBuyLiveVip(boolean canPlayLive) {
        if (canPlayLive) {
            pelvador_tips_buy_live_vip.setVisibility(View.GONE);
        } else {
            pelvador_tips_buy_live_vip.setVisibility(View.VISIBLE);
            if (isSmallScreen()) {
                pelvador_tips_buy_live_vip.setImageResource(R.drawable.pelvador_tips_buy_live_vip_small);
            } else {
                pelvador_tips_buy_live_vip.setImageResource(R.drawable.pelvador_tips_buy_live_vip_full);
            }
        }
    }

    /**
     * Full screen hides both share widgets; small screen shows the reward amount text or the plain
     * icon by the same rule extraSettings uses.
     */
    public void showTipsShareAppLive() {
        if (isSmallScreen()) {
            if (!AppInfoMapCache.getInstance().getAppInfoMap().isDistHide() && distMarketing != null) {
                tvPliveDistShare.setText(String.format("分享赚%s元", distMarketing.getAmount()));
                tvPliveDistShare.setVisibility(View.VISIBLE);
                imageShare.setVisibility(View.GONE);
            } else {
                tvPliveDistShare.setVisibility(View.GONE);
                imageShare.setVisibility(View.VISIBLE);
            }
        } else {
            tvPliveDistShare.setVisibility(View.GONE);
            imageShare.setVisibility(View.GONE);
        }
    }


    private void showControlViews() {
        imageActionBack.setVisibility(View.VISIBLE);
    }

    /**
     * Only called in full screen from the control-hide callback, so small-screen share widgets
     * stay visible.
     */
    private void hideControlViews() {
        imageActionBack.setVisibility(View.GONE);
        tvPliveDistShare.setVisibility(View.GONE);
        imageShare.setVisibility(View.GONE);
    }


    /**
     * When playback is stopped, the finish overlay is redrawn for the current orientation, then
     * the purchase and share tips are refreshed.
     */
    public void changeVideoLayout() {
        if (isStop) {
            if (LiveApiHelper.canPlayLive(appLive)) {
                showVipFinish();
            } else {
                showNonVipFinish();
            }
        }
        showTipsBuyLiveVip(LiveApiHelper.canPlayLive(appLive));
        showTipsShareAppLive();
    }

    /**
     * Switches the activity to the opposite orientation and refreshes overlays; the return value
     * is always 0.
     */
    public int changeScreenOri() {
        ScreenMode currentMode = mVideoView.getScreenMode();
        if (currentMode == ScreenMode.Full) {
            mActivity.changeSmallOrientation();
        } else if (currentMode == ScreenMode.Small) {
            mActivity.changeFullOrientation();
        }
        changeVideoLayout();

        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Progress is saved only for entitled viewers whose player had prepared; the value is the
        // last tick's position, so it can be up to a second behind.
        if (LiveApiHelper.canPlayLive(appLive)) {
            if (mVideoView != null && hasPrepared) {
                videoRecorder.saveProgress(appLive.id, playerCurrentPosition);
            }
        }

        // Nulling the view turns the null-checked paths (play, showAudioImage,
        // updatePlayerViewMode, the ticker's first branch) into no-ops if they run afterwards.
        if (mVideoView != null) {
            mVideoView.destroy();
            mVideoView = null;
        }
        if (mNetWatchdog != null) {
            mNetWatchdog.stopWatch();
        }
        mNetWatchdog = null;

        // Removes the ticker and then every pending message on the handler.
        handler.removeCallbacks(this);
        handler.removeCallbacksAndMessages(null);

    }
}
