/*
 * Wraps one AliyunVodPlayer in a frame of three layers: a SurfaceView the player draws on, a
 * centred ProgressBar, and PlayerControlView on top. Control-bar buttons and the player's loading
 * events are passed to listeners the host sets. A source comes from setLocalSource or setVidSts;
 * each clears the other and starts an async prepare. screenMode, speed and the rotate and everyDay
 * flags are kept here and read by changeScreenMode and showDebugInfo. Many public methods are
 * aliases for one another. The host calls onStop, onResume and onDestroy from its own lifecycle,
 * and onDestroy releases the player.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.example.aliyunplayer.config.PlayerSettings;
import com.example.aliyunplayer.constants.ScreenMode;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.PlaySource;

/**
 * Video player view (stands in for the player demo's AliyunVodPlayerView): an AliyunVodPlayer drawing
 * on a SurfaceView, with PlayerControlView (controlView) and a loading indicator on top. It plays the
 * local source or the vid + STS source it is given, switches small / full screen (rotating the
 * activity unless told not to), changes speed and quality, and passes the player's events on.
 */
public class BaseVideoPlayerView extends FrameLayout {

    private static final String TAG = "BaseVideoPlayerView";

    public interface FullBackClickListener {
        void onFullBackClick();
    }

    /**
     * The On... interfaces add no methods to the plain ones, so either kind can be passed to the
     * setters, which take the plain type.
     */
    public interface OnFullBackClickListener extends FullBackClickListener {
    }

    public interface OrientationChangeListener {
        void orientationChange(boolean from, ScreenMode currentMode);
    }

    public interface OnOrientationChangeListener extends OrientationChangeListener {
    }

    public interface PanelClickListener {
        void onPanelClick(View view);
    }

    public interface OnQualityListener extends PanelClickListener {
    }

    public interface ScreenShotClickListener {
        void onClick(Bitmap bitmap);
    }

    public interface OnScreenShortClickListener extends ScreenShotClickListener {
    }

    public interface ShowMoreClickListener {
        void showMore(View view);
    }

    public interface OnShowMoreClickListener extends ShowMoreClickListener {
    }

    public interface TvClickListener {
        void onTvClick();
    }

    public interface OnTvClickListener extends TvClickListener {
    }

    /**
     * controlView and controllerView are the same object, assigned once in the constructor.
     */
    public PlayerControlView controlView;
    public PlayerControlView controllerView;

    private final AliyunVodPlayer player;
    private final SurfaceView surfaceView;
    private final ProgressBar loadingView;

    /**
     * After either source setter, at most one of localSource and vidSts is non-null; prepare and
     * showDebugInfo use whichever is set.
     */
    private AliyunLocalSource localSource;
    private AliyunVidSts vidSts;
    /**
     * Only stored and returned; the int overload of setPlayMode changes the control bar instead
     * and leaves this field alone.
     */
    private PlaySource playMode;
    /**
     * Starts as Small; setDefaultScreenMode overwrites it without rotating or calling the
     * listener.
     */
    private ScreenMode screenMode = ScreenMode.Small;
    /**
     * Kept here because getCurrentSpeed returns this value instead of asking the player.
     */
    private float speed = 1f;
    /**
     * changeScreenMode requests an activity orientation only when rotate is true and everyDay is
     * false.
     */
    private boolean rotate;
    private boolean everyDay;
    private boolean debug;
    /**
     * Set only when onStop pauses a playing video and cleared by start, so onResume restarts only
     * playback that the stop interrupted.
     */
    private boolean pausedByStop;

    private FullBackClickListener fullBackClickListener;
    private OrientationChangeListener orientationChangeListener;
    private PanelClickListener qualityListener;
    private ScreenShotClickListener screenShotClickListener;
    private ShowMoreClickListener showMoreClickListener;
    private TvClickListener tvClickListener;
    /**
     * The host's loading listener is kept here and not given to the player, because the
     * constructor's own listener on the player drives the ProgressBar and must stay in place.
     */
    private IAliyunVodPlayer.OnLoadingListener loadingListener;

    public BaseVideoPlayerView(Context context) {
        this(context, null);
    }

    public BaseVideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        player = new AliyunVodPlayer(context);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The player gets the surface when it is created and is detached from it when it is
        // destroyed.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                player.setDisplay(null);
            }
        });
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        // Added after the surface, so the indicator is drawn over the video; the control view is
        // added last and lies above both.
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        controlView = new PlayerControlView(context);
        controllerView = controlView;
        addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Tapping the video shows or hides the controls.
        surfaceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlView.toggle();
            }
        });
        controlView.setQualityListener(new PlayerControlView.ButtonListener() {
            @Override
            public void onButton(View view) {
                if (qualityListener != null) {
                    qualityListener.onPanelClick(view);
                }
            }
        });
        controlView.setTvListener(new PlayerControlView.ButtonListener() {
            @Override
            public void onButton(View view) {
                if (tvClickListener != null) {
                    tvClickListener.onTvClick();
                }
            }
        });
        controlView.setMoreListener(new PlayerControlView.ButtonListener() {
            @Override
            public void onButton(View view) {
                if (showMoreClickListener != null) {
                    showMoreClickListener.showMore(view);
                }
            }
        });
        // The back button follows the same rules as onBackPressed, so in full screen it leaves
        // full screen before leaving the screen.
        controlView.setBackListener(new PlayerControlView.ButtonListener() {
            @Override
            public void onButton(View view) {
                onBackPressed();
            }
        });
        controlView.setScreenModeListener(new PlayerControlView.ButtonListener() {
            @Override
            public void onButton(View view) {
                toggleFullScreen();
            }
        });
        // Each loading event first shows or hides the indicator and then goes to the host's
        // listener, if one is set.
        player.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
            @Override
            public void onLoadStart() {
                showLoading();
                if (loadingListener != null) {
                    loadingListener.onLoadStart();
                }
            }

            @Override
            public void onLoadEnd() {
                hideLoading();
                if (loadingListener != null) {
                    loadingListener.onLoadEnd();
                }
            }

            @Override
            public void onLoadProgress(int percent) {
                if (loadingListener != null) {
                    loadingListener.onLoadProgress(percent);
                }
            }
        });
    }

    // ---- sources and playback ----

    public void setLocalSource(AliyunLocalSource source) {
        // Clearing vidSts makes a later prepare() reload this local source.
        localSource = source;
        vidSts = null;
        player.prepareAsync(source);
    }

    public void setVidSts(AliyunVidSts source) {
        vidSts = source;
        localSource = null;
        player.prepareAsync(source);
    }

    public void prepare() {
        // Prepares the last source set again; with none set, nothing happens.
        if (localSource != null) {
            player.prepareAsync(localSource);
        } else if (vidSts != null) {
            player.prepareAsync(vidSts);
        }
    }

    public void setPlayMode(PlaySource playMode) {
        this.playMode = playMode;
    }

    /**
     * Mode 1 is a live stream: the bottom control bar (quality, screen mode, lock) is hidden.
     */
    public void setPlayMode(int mode) {
        // Any mode other than 1 shows the control bar again.
        controlView.setControlBarVisible(mode != 1);
    }

    public PlaySource getPlayMode() {
        return playMode;
    }

    public void setAutoPlay(boolean autoPlay) {
        player.setAutoPlay(autoPlay);
    }

    public void start() {
        // Clearing the flag means that once playback has been started directly, a later onResume
        // does not restart a video the user paused after that.
        pausedByStop = false;
        player.start();
    }

    public void play() {
        // play, resume, resumePlayer and resumeAfterSeek all go through start, so each also clears
        // pausedByStop.
        start();
    }

    public void resume() {
        start();
    }

    public void resumePlayer() {
        start();
    }

    public void resumeAfterSeek() {
        start();
    }

    public void pause() {
        player.pause();
    }

    public void pausePlayer() {
        pause();
    }

    public void pausePlayback() {
        pause();
    }

    public void stop() {
        player.stop();
    }

    public void stopPlayer() {
        stop();
    }

    public void rePlay() {
        player.replay();
    }

    public void seekTo(int position) {
        // seekTo does not hide the indicator itself; onSeekFinished or the player's load-end event
        // does.
        showLoading();
        player.seekTo(position);
    }

    public void onSeekFinished() {
        hideLoading();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public IAliyunVodPlayer.PlayerState getPlayerState() {
        return player.getPlayerState();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getOnlineCurrentPosition() {
        // Narrows the player's long position to an int for callers that need one.
        return (int) player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public void changeQuality(String quality) {
        player.changeQuality(quality);
        // The control view shows the new quality at once, without waiting for the player to report
        // the change.
        controlView.setCurrentQuality(quality);
    }

    public void setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode mode) {
        player.setVideoScalingMode(mode);
    }

    public void changeSpeed(PlayerSettings.PlaySpeed playSpeed) {
        // Maps the enum to a rate, e.g. OneHalf gives 1.5f; any value not listed, the normal speed
        // among them, gives 1f. The rate is stored in speed before it is applied.
        switch (playSpeed) {
            case HalfOne:
                speed = 0.5f;
                break;
            case OneQuartern:
                speed = 1.25f;
                break;
            case OneHalf:
                speed = 1.5f;
                break;
            case Twice:
                speed = 2f;
                break;
            default:
                speed = 1f;
                break;
        }
        player.setPlaySpeed(speed);
    }

    public void setPlaySpeed(PlayerSettings.PlaySpeed playSpeed) {
        changeSpeed(playSpeed);
    }

    public float getCurrentSpeed() {
        return speed;
    }

    // ---- cache and logging ----

    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
        player.setPlayingCache(enable, saveDir, maxDuration, maxSize);
    }

    public void setCacheConfig(boolean enable, String saveDir, int maxDuration, long maxSize) {
        // setCacheConfig and enableCache are aliases that pass the same four values to
        // setPlayingCache.
        setPlayingCache(enable, saveDir, maxDuration, maxSize);
    }

    public void enableCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
        setPlayingCache(enable, saveDir, maxDuration, maxSize);
    }

    public void enableNativeLog() {
        player.enableNativeLog();
    }

    public void disableNativeLog() {
        player.disableNativeLog();
    }

    public void enableDebugMode() {
        // Apart from turning on native logging, debug only adds the "(debug)" mark to
        // showDebugInfo's output.
        debug = true;
        enableNativeLog();
    }

    public void showDebugInfo() {
        // The source shown is the local source's path if one is set, otherwise the vid, otherwise
        // null.
        Log.d(TAG, "state=" + player.getPlayerState() + " position=" + player.getCurrentPosition()
                + " duration=" + player.getDuration() + " speed=" + speed + " mode=" + screenMode
                + " source=" + (localSource != null ? localSource.getSource() : vidSts != null ? vidSts.getVid() : null)
                + (debug ? " (debug)" : ""));
    }

    // ---- loading ----

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    // ---- screen mode ----

    public void setIsRotate(boolean rotate) {
        this.rotate = rotate;
    }

    public void setIsEveryDay(boolean everyDay) {
        this.everyDay = everyDay;
    }

    public void setDefaultScreenMode(ScreenMode mode) {
        screenMode = mode;
    }

    public ScreenMode getScreenMode() {
        return screenMode;
    }

    public void changeScreenMode(ScreenMode mode) {
        // Asking for the current mode does nothing: no rotation and no listener call.
        if (mode == screenMode) {
            return;
        }
        // Read before screenMode is overwritten, so the listener learns the old mode. Example:
        // Small to Full gives fromFull = false.
        boolean fromFull = screenMode == ScreenMode.Full;
        screenMode = mode;
        Context context = getContext();
        // Rotation needs an Activity context; without one, only the listener is told. Example:
        // rotate true, everyDay false, mode Full requests landscape.
        if (rotate && !everyDay && context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(mode == ScreenMode.Full
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The listener is called whether or not a rotation was requested.
        if (orientationChangeListener != null) {
            orientationChangeListener.orientationChange(fromFull, mode);
        }
    }

    public void toggleFullScreen() {
        changeScreenMode(screenMode == ScreenMode.Full ? ScreenMode.Small : ScreenMode.Full);
    }

    public void toggleVerticalFullScreen() {
        // everyDay is set to true only for this toggle, so the mode changes and the listener is
        // told, but no orientation is requested; the old value is put back afterwards.
        boolean wasEveryDay = everyDay;
        everyDay = true;
        toggleFullScreen();
        everyDay = wasEveryDay;
    }

    public void exitFullScreen() {
        changeScreenMode(ScreenMode.Small);
    }

    public void onBackPressed() {
        // In full screen, a host listener decides what back does; without one, the view leaves
        // full screen; in small mode, back goes to the hosting activity.
        if (screenMode == ScreenMode.Full && fullBackClickListener != null) {
            fullBackClickListener.onFullBackClick();
        } else if (screenMode == ScreenMode.Full) {
            exitFullScreen();
        } else if (getContext() instanceof Activity) {
            ((Activity) getContext()).onBackPressed();
        }
    }

    public void takeScreenShot() {
        // Needs a listener and a laid-out view, because the fallback bitmap below takes the view's
        // width and height.
        if (screenShotClickListener == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = player.snapShot();
        // When the player returns no snapshot, the view hierarchy is drawn into a bitmap of the
        // view's size instead.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            draw(new Canvas(bitmap));
        }
        screenShotClickListener.onClick(bitmap);
    }

    // ---- life cycle ----

    public void onResume() {
        // Restarts only if onStop paused the video and the player is still Paused.
        if (pausedByStop && player.getPlayerState() == IAliyunVodPlayer.PlayerState.Paused) {
            start();
        }
    }

    public void onStop() {
        // Only a playing video is paused and flagged, so one the user had paused stays paused
        // after onResume.
        if (player.isPlaying()) {
            pausedByStop = true;
            player.pause();
        }
    }

    public void onDestroy() {
        // The player is stopped before it is released; destroy and release both come here.
        player.stop();
        player.release();
    }

    public void destroy() {
        onDestroy();
    }

    public void release() {
        onDestroy();
    }

    // ---- listeners ----

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        // These listener setters pass straight to the player, unlike setOnLoadingListener, which
        // only stores its listener.
        player.setOnPreparedListener(listener);
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        player.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(IAliyunVodPlayer.OnErrorListener listener) {
        player.setOnErrorListener(listener);
    }

    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener listener) {
        player.setOnFirstFrameStartListener(listener);
    }

    public void setOnStoppedListener(IAliyunVodPlayer.OnStoppedListener listener) {
        player.setOnStoppedListener(listener);
    }

    public void setOnSeekCompleteListener(IAliyunVodPlayer.OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(listener);
    }

    public void setOnUrlTimeExpiredListener(IAliyunVodPlayer.OnUrlTimeExpiredListener listener) {
        player.setOnUrlTimeExpiredListener(listener);
    }

    public void setOnChangeQualityListener(IAliyunVodPlayer.OnChangeQualityListener listener) {
        player.setOnChangeQualityListener(listener);
    }

    public void setOnLoadingListener(IAliyunVodPlayer.OnLoadingListener listener) {
        loadingListener = listener;
    }

    public void setOnFullBackClickListener(FullBackClickListener listener) {
        fullBackClickListener = listener;
    }

    public void setOrientationChangeListener(OrientationChangeListener listener) {
        orientationChangeListener = listener;
    }

    public void setOnQualityListener(PanelClickListener listener) {
        // Called from the quality button through the bridge set up in the constructor; with no
        // listener set, the button does nothing.
        qualityListener = listener;
    }

    public void setOnScreenShortClickListener(ScreenShotClickListener listener) {
        screenShotClickListener = listener;
    }

    public void setOnShowMoreClickListener(ShowMoreClickListener listener) {
        showMoreClickListener = listener;
    }

    public void setOnTvClickListener(TvClickListener listener) {
        // Called from the control view's TV button; with no listener set, the button does nothing.
        tvClickListener = listener;
    }
}
