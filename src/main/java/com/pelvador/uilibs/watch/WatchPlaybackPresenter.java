/*
 * Keeps the playback view, watch view and live-session record passed to the constructor, and hands
 * out the playback view's video widget on request.
 */
package com.pelvador.uilibs.watch;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;

public class WatchPlaybackPresenter  {
    private static final String TAG = "PlaybackPresenter";

    WatchContract.PlaybackView playbackView;
    WatchContract.WatchView watchView;
    /**
     * Playback position starts at zero.
     */
    private long pos = 0;
    private long playerDuration;
    private boolean getUrlSuccess;
    private boolean isFromStop;
  private   AppLive appLive;

    public WatchPlaybackPresenter(WatchContract.PlaybackView playbackView, WatchContract.WatchView watchView ,AppLive appLive) {
        this.playbackView = playbackView;
        this.watchView = watchView;
        this.appLive=appLive;
    }

    /**
     * Asks the playback view for its widget on each call rather than storing a copy here.
     */
    public PLVideoTextureView getWatchPlayback() {
        return playbackView.getVideoView();
    }

}
