// Stand-in for the Aliyun VOD player AliyunVodPlayer (not served by any registry): keeps the state a real player has
// (idle -> prepared -> started/paused -> stopped/completed), its position on the clock, speed, scaling mode and listeners,
// without decoding anything. A local file that does not exist is reported as an error; a local file's duration is read from
// its metadata, a network source's from the metadata its URL gives; a VOD (vid + STS) source or one without metadata has an
// unknown duration (0) and plays until stopped. With auto play the
// source starts when prepared; with circle play it starts over at its end. Listeners are called on the main thread.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.downloader.AliyunRefreshStsCallback;

import java.io.File;

/**
 * The context passed in is ignored, and the surface and scaling mode are only stored, so nothing
 * is ever drawn, unlike the Aliyun player, which renders the video into that surface scaled by
 * that mode. setPlayingCache keeps its flag and folder but writes no cache and ignores both
 * limits, and the native log switches only flip a flag. changeQuality on a vid source stores the
 * new quality and reports success at once without switching any stream, where the Aliyun player
 * fetches the other rendition. The info and URL-expiry listeners and the STS refresh callback are
 * stored but never called.
 */
public class AliyunVodPlayer implements IAliyunVodPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::reachEnd;
    private PlayerState state = PlayerState.Idle;
    private boolean autoPlay;
    private boolean circlePlay;
    private boolean firstFrameShown;
    private long duration;
    private long position;
    private long playingSince;
    private float speed = 1f;
    private AliyunLocalSource localSource;
    private AliyunVidSts vidSts;
    private Surface surface;
    private VideoScalingMode scalingMode = VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private boolean nativeLog;
    private boolean playingCache;
    private String cacheDir;

    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private OnSeekCompleteListener onSeekComplete;
    private OnRePlayListener onRePlay;
    private OnStoppedListener onStopped;
    private OnFirstFrameStartListener onFirstFrameStart;
    private OnLoadingListener onLoading;
    private OnUrlTimeExpiredListener onUrlTimeExpired;
    private OnChangeQualityListener onChangeQuality;
    private AliyunRefreshStsCallback refreshStsCallback;

    public AliyunVodPlayer(Context context) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setDisplay(SurfaceHolder holder) {
        this.surface = holder == null ? null : holder.getSurface();
    }

    public void setVideoScalingMode(VideoScalingMode mode) {
        this.scalingMode = mode;
    }

    public void setPlaySpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        if (state == PlayerState.Started) {
            position = getCurrentPosition();
            playingSince = SystemClock.elapsedRealtime();
        }
        this.speed = speed;
        if (state == PlayerState.Started) {
            scheduleEnd();
        }
    }

    public void setPlayingCache(boolean enable, String dir, int maxDuration, long maxSize) {
        this.playingCache = enable;
        this.cacheDir = dir;
    }

    public void enableNativeLog() {
        nativeLog = true;
    }

    public void disableNativeLog() {
        nativeLog = false;
    }

    public void setRefreshStsCallback(AliyunRefreshStsCallback callback) {
        this.refreshStsCallback = callback;
    }

    public void prepareAsync(AliyunLocalSource source) {
        localSource = source;
        vidSts = null;
        prepare(autoPlay);
    }

    public void prepareAsync(AliyunVidSts source) {
        vidSts = source;
        localSource = null;
        prepare(autoPlay);
    }

    public void start() {
        if (state != PlayerState.Prepared && state != PlayerState.Paused) {
            return;
        }
        state = PlayerState.Started;
        playingSince = SystemClock.elapsedRealtime();
        scheduleEnd();
        if (!firstFrameShown) {
            firstFrameShown = true;
            main.post(() -> {
                if (onFirstFrameStart != null) {
                    onFirstFrameStart.onFirstFrameStart();
                }
            });
        }
    }

    public void pause() {
        if (state != PlayerState.Started) {
            return;
        }
        position = getCurrentPosition();
        state = PlayerState.Paused;
        main.removeCallbacks(completion);
    }

    public void stop() {
        main.removeCallbacksAndMessages(null);
        if (state == PlayerState.Idle || state == PlayerState.Stopped) {
            return;
        }
        position = 0;
        state = PlayerState.Stopped;
        main.post(() -> {
            if (onStopped != null) {
                onStopped.onStopped();
            }
        });
    }

    public void replay() {
        if (localSource == null && vidSts == null) {
            return;
        }
        main.removeCallbacksAndMessages(null);
        prepare(true);
        main.post(() -> {
            if (onRePlay != null) {
                onRePlay.onReplaySuccess();
            }
        });
    }

    public void release() {
        main.removeCallbacksAndMessages(null);
        state = PlayerState.Idle;
        surface = null;
    }

    public void seekTo(int target) {
        if (state == PlayerState.Idle || state == PlayerState.Error || state == PlayerState.Stopped) {
            return;
        }
        position = Math.max(0, duration > 0 ? Math.min(target, duration) : target);
        if (state == PlayerState.Completed && (duration <= 0 || position < duration)) {
            state = PlayerState.Paused;
        }
        if (state == PlayerState.Started) {
            playingSince = SystemClock.elapsedRealtime();
            scheduleEnd();
        }
        main.post(() -> {
            if (onSeekComplete != null) {
                onSeekComplete.onSeekComplete();
            }
        });
    }

    public void changeQuality(final String quality) {
        main.post(() -> {
            if (onChangeQuality == null) {
                return;
            }
            if (vidSts != null) {
                vidSts.setQuality(quality);
                onChangeQuality.onChangeQualitySuccess(quality);
            } else {
                onChangeQuality.onChangeQualityFail(-1, "a local source has a single quality");
            }
        });
    }

    public long getCurrentPosition() {
        if (state != PlayerState.Started) {
            return position;
        }
        long now = position + (long) ((SystemClock.elapsedRealtime() - playingSince) * speed);
        return duration > 0 ? Math.min(now, duration) : now;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isPlaying() {
        return state == PlayerState.Started;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    /** The frame on screen; this stand-in decodes none, so there is none. */
    public android.graphics.Bitmap snapShot() {
        return null;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekComplete = listener;
    }

    public void setOnRePlayListener(OnRePlayListener listener) {
        onRePlay = listener;
    }

    public void setOnStoppedListener(OnStoppedListener listener) {
        onStopped = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        onFirstFrameStart = listener;
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
        onLoading = listener;
    }

    public void setOnUrlTimeExpiredListener(OnUrlTimeExpiredListener listener) {
        onUrlTimeExpired = listener;
    }

    public void setOnChangeQualityListener(OnChangeQualityListener listener) {
        onChangeQuality = listener;
    }

    private void prepare(final boolean startWhenPrepared) {
        main.removeCallbacks(completion);
        state = PlayerState.Idle;
        position = 0;
        duration = 0;
        firstFrameShown = false;
        final AliyunLocalSource local = localSource;
        final AliyunVidSts vid = vidSts;
        if (onLoading != null) {
            onLoading.onLoadStart();
        }
        main.post(() -> {
            if (local != localSource || vid != vidSts) {
                return;
            }
            if (local != null) {
                File file = localFile(local.getSource());
                if (local.getSource() == null || (file != null && !file.isFile())) {
                    fail(AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE.getCode(), "no input file: " + local.getSource());
                    return;
                }
                duration = readDuration(file != null ? file.getPath() : local.getSource(), file == null);
            }
            state = PlayerState.Prepared;
            if (onLoading != null) {
                onLoading.onLoadProgress(100);
                onLoading.onLoadEnd();
            }
            if (onPrepared != null) {
                onPrepared.onPrepared();
            }
            if (startWhenPrepared && state == PlayerState.Prepared) {
                start();
            }
        });
    }

    private void scheduleEnd() {
        main.removeCallbacks(completion);
        if (duration > 0) {
            main.postDelayed(completion, (long) (Math.max(0, duration - position) / speed));
        }
    }

    private void reachEnd() {
        if (state != PlayerState.Started) {
            return;
        }
        if (circlePlay) {
            position = 0;
            playingSince = SystemClock.elapsedRealtime();
            scheduleEnd();
            return;
        }
        position = duration;
        state = PlayerState.Completed;
        if (onCompletion != null) {
            onCompletion.onCompletion();
        }
    }

    private void fail(int code, String message) {
        state = PlayerState.Error;
        if (onLoading != null) {
            onLoading.onLoadEnd();
        }
        if (onError != null) {
            onError.onError(code, 0, message);
        }
    }

    private static File localFile(String source) {
        if (source == null) {
            return null;
        }
        Uri uri = Uri.parse(source);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return new File(source);
        }
        if ("file".equals(scheme)) {
            return new File(uri.getPath());
        }
        return null;
    }

    private static long readDuration(String source, boolean network) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (network) {
                retriever.setDataSource(source, new java.util.HashMap<String, String>());
            } else {
                retriever.setDataSource(source);
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
    }
}
