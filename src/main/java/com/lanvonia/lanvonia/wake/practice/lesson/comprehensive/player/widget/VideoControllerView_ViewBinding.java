/*
 * Connects a VideoControllerView to the child views of an inflated layout. The constructor looks
 * up each required view by its resource id inside source and stores it in the matching field of
 * the target. unbind later sets all those fields back to null and drops the target. The target's
 * fields are usable only between construction and unbind, and unbind works once per instance.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class VideoControllerView_ViewBinding<T extends VideoControllerView> implements Unbinder {
  /**
   * Holds the bound controller; it is non-null from construction until unbind clears it, and null
   * after that.
   */
  protected T target;

  /**
   * ButterKnife's required-view lookups throw if an id is not found under source or the view is
   * not of the requested class, so a layout missing any of these ids fails here rather than later.
   */
  @UiThread
  public VideoControllerView_ViewBinding(T target, View source) {
    this.target = target;

    target.imageMainClose = Utils.findRequiredViewAsType(source, R.id.image_main_close, "field 'imageMainClose'", ImageView.class);
    target.textCurrentAction = Utils.findRequiredViewAsType(source, R.id.text_current_action, "field 'textCurrentAction'", TextView.class);
    target.imageScale = Utils.findRequiredViewAsType(source, R.id.image_scale, "field 'imageScale'", ImageView.class);
    target.imagePausePlay = Utils.findRequiredViewAsType(source, R.id.image_pause_play, "field 'imagePausePlay'", ImageView.class);
    target.textCurrentTime = Utils.findRequiredViewAsType(source, R.id.text_current_time, "field 'textCurrentTime'", TextView.class);
    target.seekbarVideo = Utils.findRequiredViewAsType(source, R.id.seekbar_video, "field 'seekbarVideo'", SeekBar.class);
    target.textTotalTime = Utils.findRequiredViewAsType(source, R.id.text_total_time, "field 'textTotalTime'", TextView.class);
    target.imageVideoScreenShot = Utils.findRequiredViewAsType(source, R.id.image_video_screenshot, "field 'imageVideoScreenShot'", ImageView.class);
    target.videoQuality = Utils.findRequiredViewAsType(source, R.id.video_quality, "field 'videoQuality'", TextView.class);
    // layoutMainTop and layoutMainBottom are bound as plain View with no type check, so any view
    // class under these ids is accepted.
    target.layoutMainTop = Utils.findRequiredView(source, R.id.layout_main_top, "field 'layoutMainTop'");
    target.layoutMainBottom = Utils.findRequiredView(source, R.id.layout_main_bottom, "field 'layoutMainBottom'");
    // The lock control is looked up as a CheckBox, so the view behind image_lock must be a
    // CheckBox or a subclass.
    target.imageLock = Utils.findRequiredViewAsType(source, R.id.image_lock, "field 'imageLock'", CheckBox.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", FrameLayout.class);
    target.imageTv = Utils.findRequiredViewAsType(source, R.id.image_tv, "field 'imageTv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target marks a binding already released, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageMainClose = null;
    target.textCurrentAction = null;
    target.imageScale = null;
    target.imagePausePlay = null;
    target.textCurrentTime = null;
    target.seekbarVideo = null;
    target.textTotalTime = null;
    target.imageVideoScreenShot = null;
    target.videoQuality = null;
    target.layoutMainTop = null;
    target.layoutMainBottom = null;
    target.imageLock = null;
    target.layoutMain = null;
    target.layoutRoot = null;
    target.imageTv = null;

    // Dropping the reference lets the controller be collected and arms the guard above for any
    // later call.
    this.target = null;
  }
}
