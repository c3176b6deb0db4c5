/*
 * Owns one Android MediaPlayer that is created lazily and reused for every track. Callers set
 * listeners and looping first, then call prepare with a path, URL or asset descriptor. prepare
 * resets or creates the player and prepares it asynchronously, so playback begins from the
 * prepared listener or through start. release frees the player, and the next prepare builds a
 * fresh one.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.player;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.lanvonia.lanvonia.utils.TaggedLog;

import java.io.IOException;

/**
 * mp3播放器实例管理类，线程不安全
 */

public class MediaPlayerWrapper {
    private MediaPlayer player;

    /**
     * Listeners and looping are copied into the player only when it is created, so changing them
     * later has no effect until after release.
     */
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnBufferingUpdateListener bufferingListener;
    private MediaPlayer.OnInfoListener infoListener;

    private boolean looping = false;

    public MediaPlayerWrapper() {
    }

    public MediaPlayerWrapper setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public MediaPlayerWrapper setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
        return this;
    }

    public MediaPlayerWrapper setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
        return this;
    }

    public MediaPlayerWrapper setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    public MediaPlayerWrapper setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        this.bufferingListener = listener;
        return this;
    }

    public MediaPlayerWrapper setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        this.infoListener = listener;
        return this;
    }

    public void prepare(String url) {
        createPlayer();
        try {
            player.setDataSource(url);
            // Preparation is asynchronous: readiness is reported through the prepared listener,
            // not on return.
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            if (errorListener != null) {
                // IO failures during setup reach the same error listener as playback errors,
                // reported as MEDIA_ERROR_UNKNOWN with extra MEDIA_ERROR_IO.
                errorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    public void prepare(AssetFileDescriptor afd) {
        createPlayer();
        try {
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.prepareAsync();
        } catch (IOException e) {
            // Unlike the URL overload, failures here are only logged; no listener is told.
            TaggedLog.verboseDefault(e.getMessage());
        }
    }

    public void createPlayer() {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(preparedListener);
            player.setOnCompletionListener(completionListener);
            player.setOnErrorListener(errorListener);
            player.setOnInfoListener(infoListener);
            player.setOnBufferingUpdateListener(bufferingListener);
            player.setLooping(looping);
        } else {
            // reset returns the existing player to the idle state, which setDataSource requires.
            player.reset();
        }
    }

    public void start() {
        if (player == null) {
            return;
        }
        // The isPlaying checks make start and pause do nothing when the player is already in that
        // state.
        if (!player.isPlaying()) {
            player.start();
        }
    }

    public void pause() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        }
    }

    public void stop() {
        if (player == null) {
            return;
        }
        player.stop();
    }

    public void release() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * The value goes unchanged to MediaPlayer.seekTo, which reads milliseconds. Playback then
     * starts even if it was paused.
     */
    public void seekTo(int seconds) {
        if (player != null) {
            player.seekTo(seconds);
            player.start();
        }
    }

    public long getCurrentPosition() {
        // Both getters return milliseconds from MediaPlayer, or 0 when no player exists.
        return player == null ? 0 : player.getCurrentPosition();
    }

    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public MediaPlayer getPlayer() {
        return player;
    }
}
