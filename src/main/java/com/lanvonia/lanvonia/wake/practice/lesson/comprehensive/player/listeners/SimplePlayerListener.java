/*
 * Implements every player callback as a no-op, so subclasses override only the events they care
 * about.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.listeners;

public class SimplePlayerListener implements PlayerEventListener {
    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public boolean onError(int errorCode) {
        // The default returns false, while overrides such as the one in BaseVideoView return true
        // for the codes they process.
        return false;
    }

    @Override
    public void onImageCaptured(byte[] bytes) {

    }

    @Override
    public void onInfo(int what, int extra) {

    }

    @Override
    public void onPrepared(int preparedTime) {

    }

    @Override
    public void onSeekComplete() {

    }
}
