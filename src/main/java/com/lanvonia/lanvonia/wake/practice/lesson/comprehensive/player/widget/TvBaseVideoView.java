/*
 * Hosts a PLDroid texture video view with a loading layout, a seek overlay and an attachable
 * controller, in a variant tied to the controller's TV mode. Unlike BaseVideoView, it does not
 * configure the player, register player listeners or pass the player to the controller. Touch
 * handling depends on the TV flag: in TV mode, down is not consumed and double tap returns false.
 * Scrolls always return false. setControllerView must be called before any down or double-tap
 * event, because setupGesture reads the controller.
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

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.lanvonia.lanvonia.R;

public class TvBaseVideoView extends GestureControlView {

    @BindView(R.id.texture_view)
    PLVideoTextureView plVideoTextureView;
    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;
    @BindView(R.id.video_progress_overlay)
    VideoProgressOverlay videoProgressOverlay;

    private TvVideoControllerView controllerView;

    public TvBaseVideoView setControllerView(TvVideoControllerView v) {
        controllerView = v;
        // Inserted at child index 1, so the controller is drawn after the first child of the
        // inflated layout. No media player is handed to this controller.
        addView(controllerView, 1);
        return this;
    }

    public boolean setupGesture() {
        // Reads the controller's TV flag on each call; true means touch gestures are refused.
        return controllerView.isTvMode();
    }


    public TvBaseVideoView(Context context) {
        super(context);
        initView();
    }

    public TvBaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TvBaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.comprehensive_video_view, this);
        ButterKnife.bind(this, this);
    }


    public void onRetryRequired() {
        // Only paints the video area black; no loading view is shown here.
        plVideoTextureView.setBackgroundResource(R.color.black);
    }





    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The tap is passed straight to the parent and does not toggle the controls.
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Consumes the double tap only outside TV mode. No playback state changes in either case.
        return !setupGesture();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (setupGesture()) return false;
        return super.onDown(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Scrolls are never handed to the parent handler and never reported as consumed.
        return false;
    }

    @Override
    protected void onBrightnessChanged(int dDistance, int dProgress) {

    }

    @Override
    protected void onGestureEnd(int gestureMode) {
        // Mode 1 moves the player to the overlay's target and resets the overlay. No player
        // listener is registered in this class, so nothing here restarts playback afterward. Modes
        // 2 and 3 only log.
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
        // Nothing in this class registers an image-capture listener, so the frame goes only where
        // the caller registered one.
        plVideoTextureView.captureImage(0);
    }

    public void setAspectRatio(int ratio) {
        plVideoTextureView.setDisplayAspectRatio(ratio);
    }

    public long getDuration() {
        return plVideoTextureView.getDuration();
    }

}
