// Stand-in for the PLDroidPlayer PLMediaPlayer (not served by any registry): a player that keeps the state a real one has
// (idle -> preparing -> prepared -> playing/paused -> completed), its position on the clock and its listeners, without
// decoding anything. A local file that does not exist is reported as an error; a local file's duration is read from its
// metadata; a network source has an unknown duration (0) and plays until stopped. Listeners are called on the main thread.
package com.pili.pldroid.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public class PLMediaPlayer {
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START;
    public static final int MEDIA_INFO_BUFFERING_START = PLOnInfoListener.MEDIA_INFO_BUFFERING_START;
    public static final int MEDIA_INFO_BUFFERING_END = PLOnInfoListener.MEDIA_INFO_BUFFERING_END;
    static final int ERROR_CODE_IO_ERROR = -5;

    public interface OnPreparedListener {
        default void onPrepared(PLMediaPlayer mp) {
        }

        default void onPrepared(PLMediaPlayer mp, int preparedTime) {
            onPrepared(mp);
        }
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer mp, int errorCode);
    }

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer mp, int what, int extra);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(PLMediaPlayer mp);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    /**
     * The options are stored and never read, so settings passed here (timeouts, decoder choice and
     * the like) have no effect in this stub. The real player applies them.
     */
    private AVOptions options;
    private String dataSource;
    private PlayerState state = PlayerState.IDLE;
    private boolean startWhenPrepared;
    private long duration;
    private long position;
    private long playingSince;
    private int bufferPercentage;

    private PLOnPreparedListener onPrepared;
    private PLOnCompletionListener onCompletion;
    private PLOnErrorListener onError;
    private PLOnInfoListener onInfo;
    private PLOnSeekCompleteListener onSeekComplete;
    private PLOnBufferingUpdateListener onBufferingUpdate;
    private OnPreparedListener oldOnPrepared;
    private OnCompletionListener oldOnCompletion;
    private OnErrorListener oldOnError;
    private OnInfoListener oldOnInfo;
    private OnSeekCompleteListener oldOnSeekComplete;

    public PLMediaPlayer(Context context) {
        this(context, new AVOptions());
    }

    public PLMediaPlayer(Context context, AVOptions options) {
        this.options = options;
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setDataSource(String path) throws IOException {
        if (path == null) {
            throw new IOException("no data source");
        }
        if (state != PlayerState.IDLE && state != PlayerState.DESTROYED) {
            stop();
        }
        dataSource = path;
        duration = 0;
        position = 0;
        bufferPercentage = 0;
        state = PlayerState.IDLE;
    }

    public void prepareAsync() {
        if (dataSource == null || state == PlayerState.DESTROYED) {
            return;
        }
        state = PlayerState.PREPARING;
        final String source = dataSource;
        final long begin = SystemClock.elapsedRealtime();
        main.post(() -> {
            if (state != PlayerState.PREPARING || !source.equals(dataSource)) {
                return;
            }
            File local = localFile(source);
            // Only existence is checked. An existing file that is not playable media still reaches
            // PREPARED, with duration 0 when its metadata cannot be read, and no error is
            // reported. The real player reports an error for it.
            if (local != null && !local.isFile()) {
                fail(ERROR_CODE_IO_ERROR);
                return;
            }
            duration = local != null ? readDuration(local) : 0;
            // The buffer level is fixed, 100 for a local file and 0 for a network source, and it
            // is reported once, here. The real player updates it as data arrives.
            bufferPercentage = local != null ? 100 : 0;
            state = PlayerState.PREPARED;
            int preparedTime = (int) (SystemClock.elapsedRealtime() - begin);
            if (onPrepared != null) {
                onPrepared.onPrepared(preparedTime);
            }
            if (oldOnPrepared != null) {
                oldOnPrepared.onPrepared(this, preparedTime);
            }
            if (onBufferingUpdate != null) {
                onBufferingUpdate.onBufferingUpdate(bufferPercentage);
            }
            if (startWhenPrepared && state == PlayerState.PREPARED) {
                start();
            }
        });
    }

    public void start() {
        if (state == PlayerState.IDLE || state == PlayerState.PREPARING) {
            startWhenPrepared = true;
            return;
        }
        if (state != PlayerState.PREPARED && state != PlayerState.PAUSED && state != PlayerState.COMPLETED) {
            return;
        }
        boolean first = state == PlayerState.PREPARED;
        if (state == PlayerState.COMPLETED) {
            position = 0;
        }
        startWhenPrepared = false;
        state = PlayerState.PLAYING;
        playingSince = SystemClock.elapsedRealtime();
        scheduleCompletion();
        if (first) {
            // Rendering start is the only info event this stub sends, and only on the first start
            // after preparing. Buffering start and end are never reported, even for a network
            // source.
            info(MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (state != PlayerState.PLAYING) {
            return;
        }
        position = getCurrentPosition();
        state = PlayerState.PAUSED;
        main.removeCallbacks(completion);
    }

    public void stop() {
        main.removeCallbacksAndMessages(null);
        startWhenPrepared = false;
        position = 0;
        if (state != PlayerState.DESTROYED) {
            state = PlayerState.IDLE;
        }
    }

    public void release() {
        stop();
        state = PlayerState.DESTROYED;
        onPrepared = null;
        onCompletion = null;
        onError = null;
        onInfo = null;
        onSeekComplete = null;
        onBufferingUpdate = null;
        oldOnPrepared = null;
        oldOnCompletion = null;
        oldOnError = null;
        oldOnInfo = null;
        oldOnSeekComplete = null;
    }

    public void seekTo(long target) {
        if (state == PlayerState.IDLE || state == PlayerState.PREPARING || state == PlayerState.ERROR
                || state == PlayerState.DESTROYED) {
            return;
        }
        long clamped = Math.max(0, duration > 0 ? Math.min(target, duration) : target);
        position = clamped;
        if (state == PlayerState.COMPLETED && (duration <= 0 || clamped < duration)) {
            state = PlayerState.PAUSED;
        }
        if (state == PlayerState.PLAYING) {
            playingSince = SystemClock.elapsedRealtime();
            scheduleCompletion();
        }
        main.post(() -> {
            if (onSeekComplete != null) {
                onSeekComplete.onSeekComplete();
            }
            if (oldOnSeekComplete != null) {
                oldOnSeekComplete.onSeekComplete(this);
            }
        });
    }

    public long getCurrentPosition() {
        if (state != PlayerState.PLAYING) {
            return position;
        }
        long now = position + SystemClock.elapsedRealtime() - playingSince;
        return duration > 0 ? Math.min(now, duration) : now;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isPlaying() {
        return state == PlayerState.PLAYING;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public int getBufferPercentage() {
        return bufferPercentage;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        oldOnPrepared = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        oldOnCompletion = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        onError = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        oldOnError = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        onInfo = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        oldOnInfo = listener;
    }

    public void setOnSeekCompleteListener(PLOnSeekCompleteListener listener) {
        onSeekComplete = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        oldOnSeekComplete = listener;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
        onBufferingUpdate = listener;
    }

    private void scheduleCompletion() {
        main.removeCallbacks(completion);
        if (duration > 0) {
            main.postDelayed(completion, Math.max(0, duration - position));
        }
    }

    private void complete() {
        if (state != PlayerState.PLAYING) {
            return;
        }
        position = duration;
        state = PlayerState.COMPLETED;
        if (onCompletion != null) {
            onCompletion.onCompletion();
        }
        if (oldOnCompletion != null) {
            oldOnCompletion.onCompletion(this);
        }
    }

    private void fail(int errorCode) {
        state = PlayerState.ERROR;
        startWhenPrepared = false;
        if (onError != null) {
            onError.onError(errorCode);
        }
        if (oldOnError != null) {
            oldOnError.onError(this, errorCode);
        }
    }

    private void info(int what, int extra) {
        if (onInfo != null) {
            onInfo.onInfo(what, extra);
        }
        if (oldOnInfo != null) {
            oldOnInfo.onInfo(this, what, extra);
        }
    }

    private static File localFile(String source) {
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

    private static long readDuration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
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
