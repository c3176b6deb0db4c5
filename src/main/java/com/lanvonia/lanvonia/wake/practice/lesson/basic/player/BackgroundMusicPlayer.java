/*
 * Plays the BgmPlaylist tracks on one MediaPlayerWrapper that loops each track and starts it as
 * soon as it is prepared. restart, playNext and playPrevious move the playlist and then report the
 * current file name; pause, resume and stop go straight to the playlist and report nothing.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic.player;

import android.media.MediaPlayer;

import com.lanvonia.lanvonia.wake.practice.lesson.player.BgmPlaylist;
import com.lanvonia.lanvonia.wake.practice.lesson.player.MediaPlayerWrapper;

/**
 * Background music of the basic lesson player: the BgmPlaylist tracks on one MediaPlayerWrapper,
 * each looping until the user switches; the listener hears the file name of every track started.
 */
public class BackgroundMusicPlayer {

    public interface TrackListener {
        void onTrackChanged(String name);
    }

    private final MediaPlayerWrapper player = new MediaPlayerWrapper();
    private final BgmPlaylist playlist = new BgmPlaylist(player);
    private TrackListener listener;

    public BackgroundMusicPlayer() {
        // Looping and start-on-prepare are set on the wrapper here, before the playlist loads any
        // track on it.
        player.setLooping(true);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
    }

    public void setListener(TrackListener listener) {
        this.listener = listener;
    }

    public void restart() {
        playlist.playCurrent();
        notifyTrack();
    }

    public void playNext() {
        playlist.playNext();
        notifyTrack();
    }

    public void playPrevious() {
        playlist.playPrevious();
        notifyTrack();
    }

    public void pause() {
        playlist.pause();
    }

    public void resume() {
        playlist.play();
    }

    public void stop() {
        playlist.stop();
    }

    public boolean isPlaying() {
        // The wrapper can return no MediaPlayer; that counts as not playing.
        MediaPlayer mp = player.getPlayer();
        return mp != null && mp.isPlaying();
    }

    /**
     * Runs after the playlist call, so the name reported is that of the track just chosen.
     */
    private void notifyTrack() {
        if (listener != null) {
            listener.onTrackChanged(playlist.getCurrentFileName());
        }
    }
}
