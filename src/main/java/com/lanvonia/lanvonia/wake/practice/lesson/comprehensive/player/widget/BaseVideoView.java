/*
 * Hosts a PLDroid texture video view with a loading layout, a seek overlay and an attachable
 * controller, and maps touch gestures to playback actions. One anonymous listener receives every
 * player event. It records the position when an error occurs, seeks back there once the stream is
 * prepared again, and clears the record when that seek completes, forwarding events to an optional
 * outside listener. setControllerView must be called before playback or touch handling, because
 * onPrepared, playUrl, releasePlayer and the gesture methods all dereference the controller. While
 * the controller is locked, double tap, down and scroll are ignored.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.TimeCounter;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.listeners.SimplePlayerListener;

public class BaseVideoView extends GestureControlView {

    @BindView(R.id.texture_view)
    PLVideoTextureView plVideoTextureView;
    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;
    @BindView(R.id.video_progress_overlay)
    VideoProgressOverlay videoProgressOverlay;

    /**
     * Holds the position where playback failed. A recorded value makes the next onPrepared seek
     * there, and onSeekComplete clears it.
     */
    private TimeCounter seekRecorder = new TimeCounter();
    private SimplePlayerListener simplePlListener;
    private VideoControllerView controllerView;
    /**
     * Registered for every player event in configurePlayer. It handles recovery itself and
     * forwards events to simplePlListener when one is set; onBufferingUpdate is not forwarded.
     */
    private SimplePlayerListener playerListener = new SimplePlayerListener() {
        @Override
        public void onCompletion() {
            if (simplePlListener != null) simplePlListener.onCompletion();

        }

        @Override
        public boolean onError(int errorCode) {
            // Code -3 records the position and hides the loading view without pausing. Code -4 is
            // consumed with no action. Any other code is logged, its position recorded, and the
            // player paused. Every path returns true, and only -4 skips the outside listener.
            switch (errorCode) {
                case -3:
                    seekRecorder.setElapsed(plVideoTextureView.getCurrentPosition());
                    hideLoading();
                    if (simplePlListener != null) simplePlListener.onError(errorCode);
                    return true;
                case -4:
                    return true;
                default:
                    Logger.e("error:%s:%s", errorCode, plVideoTextureView.getCurrentPosition());
                    seekRecorder.setElapsed(plVideoTextureView.getCurrentPosition());
                    plVideoTextureView.pause();
                    if (simplePlListener != null) simplePlListener.onError(errorCode);
            }
            return true;
        }

        @Override
        public void onImageCaptured(byte[] bytes) {
            if (simplePlListener != null) simplePlListener.onImageCaptured(bytes);
        }

        @Override
        public void onInfo(int what, int extra) {
            if (simplePlListener != null) simplePlListener.onInfo(what, extra);
        }

        @Override
        public void onPrepared(int preparedTime) {
            // Recovery after an error: if a position was recorded, for example 42000, the newly
            // prepared stream moves there before the outside listener is told.
            if (seekRecorder.hasElapsed()) {
                Logger.i("seek to error postion %s", seekRecorder.getElapsed());
                plVideoTextureView.seekTo(seekRecorder.getElapsed());
            }
            if (simplePlListener != null) simplePlListener.onPrepared(preparedTime);
            controllerView.updatePlayPauseImage();
            hideLoading();
        }

        @Override
        public void onSeekComplete() {
            // Every completed seek restarts playback and clears any recorded error position. This
            // includes seeks from the drag gesture and from seekTo.
            plVideoTextureView.start();
            seekRecorder.reset();
        }
    };
    /**
     * Set only when pausePlayback actually paused a playing video, so resumeIfPaused restarts only
     * what it stopped.
     */
    private boolean resumeAfterPause;

    public BaseVideoView(Context context) {
        super(context);
        initView();
    }

    public void setSimplePlListener(SimplePlayerListener simplePlListener) {
        this.simplePlListener = simplePlListener;
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public BaseVideoView setControllerView(VideoControllerView v) {
        controllerView = v;
        // Inserted at child index 1, so the controller is drawn after the first child of the
        // inflated layout and before any later children.
        addView(controllerView, 1);
        controllerView.setMediaPlayer(plVideoTextureView);
        return this;
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.comprehensive_video_view, this);
        ButterKnife.bind(this, this);
        //init player
        configurePlayer();
    }


    /**
     * Sets the timeout to 30 * 1000, turns live-streaming off and sets mediacodec to 0, then
     * registers the shared listener for all event types. playUrl runs this again for each new URL,
     * so every stream starts with the same options and listeners.
     */
    private void configurePlayer() {
        AVOptions avOptions = new AVOptions();
        avOptions.setInteger("timeout", 30 * 1000);
        avOptions.setInteger("live-streaming", 0);
        avOptions.setInteger("mediacodec", 0);
        plVideoTextureView.setAVOptions(avOptions);
        plVideoTextureView.setDisplayAspectRatio(1);
        plVideoTextureView.setOnCompletionListener(playerListener);
        plVideoTextureView.setOnErrorListener(playerListener);
        plVideoTextureView.setOnPreparedListener(playerListener);
        plVideoTextureView.setOnInfoListener(playerListener);
        plVideoTextureView.setOnBufferingUpdateListener(playerListener);
        plVideoTextureView.setOnImageCapturedListener(playerListener);
        plVideoTextureView.setOnSeekCompleteListener(playerListener);
        // layoutLoading is also controlled directly through onRetryRequired and hideLoading.
        plVideoTextureView.setBufferingIndicator(layoutLoading);
    }


    public void onRetryRequired() {
        layoutLoading.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        layoutLoading.setVisibility(GONE);
    }

    public void pausePlayback() {
        // Does nothing if the video is not playing, so resumeAfterPause stays false and
        // resumeIfPaused will not start it.
        if (plVideoTextureView.isPlaying()) {
            resumeAfterPause = true;
            plVideoTextureView.pause();
        }
    }

    public void stopVideo() {
        plVideoTextureView.stopPlayback();
    }

    public void startPlayback() {
        plVideoTextureView.start();
    }

    public void resumeIfPaused() {
        if (resumeAfterPause) {
            // Clearing the flag first means a second resumeIfPaused call, with no pause in
            // between, has no effect.
            resumeAfterPause = false;
            plVideoTextureView.start();
        }
    }

    public void releasePlayer() {
        plVideoTextureView.stopPlayback();
        // The controls are hidden after the stream stops.
        controllerView.hideControls();
    }

    public void playUrl(String url) {
        // The current stream is stopped and the options are reapplied before the new path is
        // loaded. A recorded error position is not cleared here, so it still applies on the next
        // onPrepared.
        plVideoTextureView.stopPlayback();
        configurePlayer();
        setVideoPath(url);
        controllerView.updatePlayPauseImage();
        hideLoading();
    }

    public void setVideoPath(String videoPath) {
        plVideoTextureView.setVideoPath(videoPath);
    }

    public PlayerState getPlayingState() {
        return plVideoTextureView.getPlayerState();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        controllerView.toggleControls();
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // While locked, the tap is left unconsumed and playback is not toggled.
        if (setupGesture()) return false;
        controllerView.togglePlayPause();
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false here while locked means the rest of the gesture sequence is not treated
        // as handled by this view.
        if(setupGesture()) return false;
        return super.onDown(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if(setupGesture()) return false;
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    /**
     * Whether the controller is locked; gestures are ignored while it is.
     */
    public boolean setupGesture() {
        // The lock is read on each call, so locking or unlocking takes effect on the next touch
        // event.
        return controllerView.isLocked();
    }

    /**
     * Volume and brightness gestures are accepted but change nothing in this view.
     */
    @Override
    protected void onVolumeChanged(int dDistance, int dProgress) {

    }

    @Override
    protected void onBrightnessChanged(int dDistance, int dProgress) {

    }

    @Override
    protected void onGestureEnd(int gestureMode) {
        // Mode 1 applies the seek previewed by onSeekDelta: the player jumps to the overlay's
        // target and the overlay is reset. The seek completion then restarts playback. Modes 2 and
        // 3 only log.
        switch (gestureMode) {
            case 1:
                Log.i("DDD", "endGesture: bottom");
                plVideoTextureView.seekTo(videoProgressOverlay.getTargetProgress());
                videoProgressOverlay.reset();
                break;
            case 2:
            case 3:
                Log.i("DDD", "endGesture: left right");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSeekDelta(int delta) {
        // Each drag step passes the delta together with the current position and duration, so the
        // overlay can show a target that onGestureEnd later applies.
        videoProgressOverlay.showProgress(delta, plVideoTextureView.getCurrentPosition(), plVideoTextureView.getDuration());
    }

    public long getCurrentPosition() {
        return plVideoTextureView.getCurrentPosition();
    }

    public void seekTo(long plTime) {
        plVideoTextureView.seekTo(plTime);
    }

    public boolean isPlaying() {
        return plVideoTextureView.isPlaying();
    }

    public void captureImage() {
        // The captured frame arrives through onImageCaptured and is passed on to the outside
        // listener.
        plVideoTextureView.captureImage(0);
    }

    public void setAspectRatio(int ratio) {
        plVideoTextureView.setDisplayAspectRatio(ratio);
    }

    public long getDuration() {
        return plVideoTextureView.getDuration();
    }

}
