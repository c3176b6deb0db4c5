/*
 * Binds the thirteen views of TvVideoControllerView into its fields and releases them.
 * TvVideoControllerView calls ButterKnife.bind(this, this) after inflating, which creates this
 * binding with the view as both target and source. unbind() sets every field it filled to null and
 * forgets the target.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class TvVideoControllerView_ViewBinding<T extends TvVideoControllerView> implements Unbinder {
  protected T target;

  @UiThread
  public TvVideoControllerView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has another
    // class, so a layout that drops or retypes one of these views fails here, at construction.
    target.imagePausePlay = Utils.findRequiredViewAsType(source, R.id.image_pause_play, "field 'imagePausePlay'", ImageView.class);
    target.seekbarVideo = Utils.findRequiredViewAsType(source, R.id.seekbar_video, "field 'seekbarVideo'", SeekBar.class);
    target.imageMainClose = Utils.findRequiredViewAsType(source, R.id.image_main_close, "field 'imageMainClose'", ImageView.class);
    target.textCurrentAction = Utils.findRequiredViewAsType(source, R.id.text_current_action, "field 'textCurrentAction'", TextView.class);
    target.imageScale = Utils.findRequiredViewAsType(source, R.id.image_scale, "field 'imageScale'", ImageView.class);
    target.textCurrentTime = Utils.findRequiredViewAsType(source, R.id.text_current_time, "field 'textCurrentTime'", TextView.class);
    target.textTotalTime = Utils.findRequiredViewAsType(source, R.id.text_total_time, "field 'textTotalTime'", TextView.class);
    target.videoQuality = Utils.findRequiredViewAsType(source, R.id.video_quality, "field 'videoQuality'", TextView.class);
    // The two bar containers are bound as plain View, so any view type in the layout is accepted
    // for them.
    target.layoutMainTop = Utils.findRequiredView(source, R.id.layout_main_top, "field 'layoutMainTop'");
    target.layoutMainBottom = Utils.findRequiredView(source, R.id.layout_main_bottom, "field 'layoutMainBottom'");
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", FrameLayout.class);
    target.imageTv = Utils.findRequiredViewAsType(source, R.id.image_tv, "field 'imageTv'", ImageView.class);
  }

  /**
   * A subclass that overrides unbind must call this version so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imagePausePlay = null;
    target.seekbarVideo = null;
    target.imageMainClose = null;
    target.textCurrentAction = null;
    target.imageScale = null;
    target.textCurrentTime = null;
    target.textTotalTime = null;
    target.videoQuality = null;
    target.layoutMainTop = null;
    target.layoutMainBottom = null;
    target.layoutMain = null;
    target.layoutRoot = null;
    target.imageTv = null;

    this.target = null;
  }
}
