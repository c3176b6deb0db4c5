/*
 * Connects the activity's bound fields to views in the inflated layout. The constructor looks up
 * each view by id in the source view, checks its type and assigns it to the target. unbind clears
 * those fields and the target reference.
 */
package com.lanvonia.lanvonia.wake.chair.video.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.BaseVideoPlayerView;

public class ChairVideoPlayerActivity_ViewBinding<T extends ChairVideoPlayerActivity> implements Unbinder {

    protected T target;

    @UiThread
    public ChairVideoPlayerActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception that names the field when the id is absent
        // from the layout or the view has another type.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'mVideoView'", BaseVideoPlayerView.class);
        target.returnImg = Utils.findRequiredViewAsType(source, R.id.return_img, "field 'returnImg'", ImageView.class);
        target.nonetTv = Utils.findRequiredViewAsType(source, R.id.nonet_tv, "field 'nonetTv'", TextView.class);
        target.refreshTv = Utils.findRequiredViewAsType(source, R.id.refresh_tv, "field 'refreshTv'", TextView.class);
        target.noNetFullScreenLayout = Utils.findRequiredViewAsType(source, R.id.no_net_fullscreen_layout, "field 'noNetFullScreenLayout'", RelativeLayout.class);
        target.noNetLayout = Utils.findRequiredViewAsType(source, R.id.no_net_layout, "field 'noNetLayout'", LinearLayout.class);
        target.noNetRelativeLayout = Utils.findRequiredViewAsType(source, R.id.no_net_relativelayout, "field 'noNetRelativeLayout'", RelativeLayout.class);
        target.recoverTv = Utils.findRequiredViewAsType(source, R.id.recover_tv, "field 'recoverTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mVideoView = null;
        target.returnImg = null;
        target.nonetTv = null;
        target.refreshTv = null;
        target.noNetFullScreenLayout = null;
        target.noNetLayout = null;
        target.noNetRelativeLayout = null;
        target.recoverTv = null;

        // Clearing the target is what lets a repeat unbind be detected.
        this.target = null;
    }
}
