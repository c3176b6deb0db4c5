// Stand-in for what PLDroidPlayer's two video views share (not served by any registry): a FrameLayout around the render view
// that drives a PLMediaPlayer (no decoding), shows the buffering indicator while preparing, hooks up the media controller
// (shown/hidden on touch) and captures the current frame as a JPEG.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnImageCapturedListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PlayerState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class PLVideoFrame extends FrameLayout implements IMediaController.MediaPlayerControl {
    public static final int ASPECT_RATIO_ORIGIN = 0;
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;
    public static final int ASPECT_RATIO_16_9 = 3;
    public static final int ASPECT_RATIO_4_3 = 4;

    private final PLMediaPlayer player;
    private IMediaController mediaController;
    private View bufferingIndicator;
    private PLOnPreparedListener preparedListener;
    private PLMediaPlayer.OnPreparedListener oldPreparedListener;
    private PLOnErrorListener errorListener;
    private PLMediaPlayer.OnErrorListener oldErrorListener;
    private PLOnImageCapturedListener imageCapturedListener;
    private int displayAspectRatio = ASPECT_RATIO_FIT_PARENT;

    protected PLVideoFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        player = new PLMediaPlayer(context);
        player.setOnPreparedListener((PLOnPreparedListener) time -> {
            showBuffering(false);
            if (mediaController != null) {
                mediaController.setEnabled(true);
            }
            if (preparedListener != null) {
                preparedListener.onPrepared(time);
            }
        });
        player.setOnPreparedListener(new PLMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(PLMediaPlayer mp, int preparedTime) {
                if (oldPreparedListener != null) {
                    oldPreparedListener.onPrepared(mp, preparedTime);
                }
            }
        });
        player.setOnErrorListener((PLOnErrorListener) code -> {
            showBuffering(false);
            return errorListener != null && errorListener.onError(code);
        });
        player.setOnErrorListener((PLMediaPlayer.OnErrorListener) (mp, code) ->
                oldErrorListener != null && oldErrorListener.onError(mp, code));
    }

    public void setAVOptions(AVOptions options) {
        player.setAVOptions(options);
    }

    public void setVideoPath(String path) {
        try {
            player.setDataSource(path);
        } catch (IOException e) {
            return;
        }
        if (mediaController != null) {
            mediaController.setEnabled(false);
        }
        showBuffering(true);
        player.prepareAsync();
    }

    public void stopPlayback() {
        player.stop();
        showBuffering(false);
    }

    public PlayerState getPlayerState() {
        return player.getPlayerState();
    }

    /**
     * The ratio is only stored here and a layout requested; the render view always stays
     * MATCH_PARENT, whereas the library resizes its render view to fit the chosen ratio.
     */
    public void setDisplayAspectRatio(int ratio) {
        displayAspectRatio = ratio;
        requestLayout();
    }

    public int getDisplayAspectRatio() {
        return displayAspectRatio;
    }

    public void setBufferingIndicator(View indicator) {
        bufferingIndicator = indicator;
        showBuffering(player.getPlayerState() == PlayerState.PREPARING);
    }

    public void setMediaController(IMediaController controller) {
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
            PlayerState state = player.getPlayerState();
            controller.setEnabled(state != PlayerState.IDLE && state != PlayerState.PREPARING && state != PlayerState.ERROR);
        }
    }

    /**
     * This stub draws the view itself into an ARGB bitmap of at least 1×1 px and hands it over as
     * a JPEG at quality 90, so the image holds whatever the child views draw, not a decoded video
     * frame as the library delivers; if no listener is set when the delay ends, nothing is
     * captured.
     */
    public void captureImage(long delayMs) {
        postDelayed(() -> {
            if (imageCapturedListener == null) {
                return;
            }
            Bitmap frame = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            draw(new Canvas(frame));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            imageCapturedListener.onImageCaptured(out.toByteArray());
        }, delayMs);
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnPreparedListener(PLMediaPlayer.OnPreparedListener listener) {
        oldPreparedListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener listener) {
        oldErrorListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        player.setOnCompletionListener(listener);
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener listener) {
        player.setOnCompletionListener(listener);
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        player.setOnInfoListener(listener);
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener listener) {
        player.setOnInfoListener(listener);
    }

    public void setOnSeekCompleteListener(PLOnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(listener);
    }

    public void setOnSeekCompleteListener(PLMediaPlayer.OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(listener);
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener(listener);
    }

    public void setOnImageCapturedListener(PLOnImageCapturedListener listener) {
        imageCapturedListener = listener;
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public void seekTo(long position) {
        player.seekTo(position);
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return player.getBufferPercentage();
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mediaController != null) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
            return true;
        }
        return handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        player.pause();
    }

    private void showBuffering(boolean show) {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
