/*
 * Owns one Aliyun VOD player, built lazily from the application context and reused for every
 * source. Listeners and looping are set first and copied in only when the player is created.
 * prepare stops any current playback, wraps the URL or path in a local source and prepares it
 * asynchronously. resume, pause and stop map onto the player's state, and release frees the player
 * so the next prepare creates another.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.player;

import android.net.Uri;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.blankj.utilcode.util.Utils;
import com.lanvonia.lanvonia.utils.OkHttpLogger;

/**
 * 阿里云播放器实例管理类
 */

public class VodPlayerWrapper {
    private AliyunVodPlayer player;

    /**
     * Changing a listener after the player exists has no effect until release, because
     * createPlayer copies the listeners only once.
     */
    private IAliyunVodPlayer.OnPreparedListener preparedListener;
    private IAliyunVodPlayer.OnCompletionListener completionListener;
    private IAliyunVodPlayer.OnErrorListener errorListener;
    private IAliyunVodPlayer.OnInfoListener infoListener;
    private IAliyunVodPlayer.OnRePlayListener rePlayListener;
    private IAliyunVodPlayer.OnSeekCompleteListener seekCompleteListener;
    private IAliyunVodPlayer.OnLoadingListener loadingListener;

    private boolean looping = false;

    public VodPlayerWrapper() {
    }

    public AliyunVodPlayer getPlayer() {
        return player;
    }

    public VodPlayerWrapper setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public VodPlayerWrapper setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
        return this;
    }

    public VodPlayerWrapper setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
        return this;
    }

    public VodPlayerWrapper setOnErrorListener(IAliyunVodPlayer.OnErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    public VodPlayerWrapper setOnLoadingListener(IAliyunVodPlayer.OnLoadingListener listener) {
        this.loadingListener = listener;
        return this;
    }

    /**
     * Unlike the other setters, this one and setOnSeekCompleteListener return nothing and cannot
     * be chained.
     */
    public void setOnRePlayListener(IAliyunVodPlayer.OnRePlayListener rePlayListener) {
        this.rePlayListener = rePlayListener;
    }

    public void setOnSeekCompleteListener(IAliyunVodPlayer.OnSeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    public VodPlayerWrapper setOnInfoListener(IAliyunVodPlayer.OnInfoListener listener) {
        this.infoListener = listener;
        return this;
    }

    public void prepare(String url) {
        createPlayer();
        try {
            AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
            alsb.setSource(url);
            // Only rtmp sources get a title, set to the empty string; all other sources are built
            // from their location alone.
            if ("rtmp".equals(Uri.parse(url).getScheme())) {
                alsb.setTitle("");
            }
            AliyunLocalSource localSource = alsb.build();
            if (player != null) {
                player.prepareAsync(localSource);
            }
        } catch (Exception e) {
            // Failures are printed and sent to OkHttpLogger; no listener is notified.
            e.printStackTrace();
            OkHttpLogger.error("播放冥想MP3异常：" + e.getMessage());
        }
    }

    public void createPlayer() {
        if (player == null) {
            player = new AliyunVodPlayer(Utils.getApp());
            // With auto-play on, a successful prepareAsync starts playback without any call to
            // start.
            player.setAutoPlay(true);
            player.setOnPreparedListener(preparedListener);
            player.setOnCompletionListener(completionListener);
            player.setOnErrorListener(errorListener);
            player.setOnInfoListener(infoListener);
            player.setOnRePlayListener(rePlayListener);
            player.setOnSeekCompleteListener(seekCompleteListener);
            player.setOnLoadingListener(loadingListener);
            player.setCirclePlay(looping);
        } else {
            // An existing player is stopped and reused rather than recreated, so its listeners
            // stay as they were first set.
            player.stop();
        }
    }

    public void resume() {
        if (player == null) return;
        IAliyunVodPlayer.PlayerState state = player.getPlayerState();
        // Paused, Prepared or already-playing states continue with start. Stopped and Completed go
        // through replay. Any other state, such as idle, is left alone.
        if (state == IAliyunVodPlayer.PlayerState.Paused
                || state == IAliyunVodPlayer.PlayerState.Prepared
                || player.isPlaying()) {
            player.start();

        } else if (state == IAliyunVodPlayer.PlayerState.Stopped) {
            player.replay();

        } else if (state == IAliyunVodPlayer.PlayerState.Completed) {
            player.replay();
        }
    }

    public void pause() {
        if (player == null) {
            return;
        }
        // Pauses only when the player is Started or playing, so in other states, such as Prepared,
        // this does nothing.
        if (player.getPlayerState() == IAliyunVodPlayer.PlayerState.Started ||
                player.isPlaying()) {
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

    public void seekTo(int seconds) {
        if (player != null) {
            // The value is passed unchanged to the Aliyun player. Unlike MediaPlayerWrapper, this
            // method does not start playback.
            player.seekTo(seconds);

        }
    }

    public long getCurrentPosition() {
        // Both getters return 0 while no player exists; otherwise they return the Aliyun player's
        // values.
        return player == null ? 0 : player.getCurrentPosition();
    }

    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

}
