/*
 * Binds the eight view fields of an AsanasVideoActivity from a source view and clears them again,
 * using ButterKnife's Unbinder contract. The constructor looks up each required view by id and
 * type and assigns it to the activity. unbind() then sets every one of those fields back to null.
 * It may run only once, because a second call throws.
 */
package com.lanvonia.lanvonia.wake.practice.asanas.player;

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

public class AsanasVideoActivity_ViewBinding<T extends AsanasVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AsanasVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or wrong view type fails here; the quoted string
    // names the field in the error message.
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
    // Clearing this.target below is what makes a second unbind() call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoView = null;
    target.returnImg = null;
    target.nonetTv = null;
    target.refreshTv = null;
    target.noNetFullScreenLayout = null;
    target.noNetLayout = null;
    target.noNetRelativeLayout = null;
    target.recoverTv = null;


    // Dropping the target reference also releases the activity from this binding object.
    this.target = null;
  }
}
