/*
 * Binds and clears the activity's single player view: the constructor looks up the required view
 * by id and assigns it to the target, and unbind nulls that field and the target reference, so a
 * second unbind call throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.ui.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.BaseVideoPlayerView;

public class DownloadedPlayerActivity_ViewBinding<T extends DownloadedPlayerActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DownloadedPlayerActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'mVideoView'", BaseVideoPlayerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mVideoView = null;

        this.target = null;
    }
}
