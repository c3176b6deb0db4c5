package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.listeners;

/**
 * A no-op base, so subclasses override only the callbacks they need.
 */
public class SimplePlayerListener implements PlayerEventListener {
    @Override
    public void onBufferingUpdate(int i) {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public boolean onError(int i) {
        // Unless a subclass overrides it, every error is reported as not handled.
        return false;
    }

    @Override
    public void onImageCaptured(byte[] bytes) {

    }

    @Override
    public void onInfo(int i, int i1) {

    }

    @Override
    public void onPrepared(int i) {

    }

    @Override
    public void onSeekComplete() {

    }
}
