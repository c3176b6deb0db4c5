/*
 * Binds the player screen's views onto a BaseVideoPlayerActivity (or subclass) and clears them
 * again. The constructor looks up twelve views by resource id in the given root and stores each in
 * a field of the target. unbind nulls those same fields, and a second call throws, so each binding
 * is released exactly once.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player;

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
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.AdView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.BaseVideoPlayerView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.CompleteView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.Video321;

public class BaseVideoPlayerActivity_ViewBinding<T extends BaseVideoPlayerActivity> implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each lookup is required: if an id is missing from source, or the view has another type, the
   * call throws and names the field in its message. Source must therefore be the inflated layout
   * that holds all twelve ids.
   */
  @UiThread
  public BaseVideoPlayerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.adView = Utils.findRequiredViewAsType(source, R.id.adview, "field 'adView'", AdView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", BaseVideoPlayerView.class);
    target.imageBuyVip = Utils.findRequiredViewAsType(source, R.id.image_buy_vip, "field 'imageBuyVip'", ImageView.class);
    target.completeView = Utils.findRequiredViewAsType(source, R.id.complete_view, "field 'completeView'", CompleteView.class);
    target.video321 = Utils.findRequiredViewAsType(source, R.id.video321, "field 'video321'", Video321.class);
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
    // Guards against a double unbind, since target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adView = null;
    target.mVideoView = null;
    target.imageBuyVip = null;
    target.completeView = null;
    target.video321 = null;
    target.returnImg = null;
    target.nonetTv = null;
    target.refreshTv = null;
    target.noNetFullScreenLayout = null;
    target.noNetLayout = null;
    target.noNetRelativeLayout = null;
    target.recoverTv = null;

    // Drops the activity reference so this binding no longer keeps it alive.
    this.target = null;
  }
}
