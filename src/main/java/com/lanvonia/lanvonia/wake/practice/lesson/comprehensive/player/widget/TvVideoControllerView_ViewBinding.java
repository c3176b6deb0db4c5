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
import butterknife.a.e;

import com.lanvonia.lanvonia.R;

/**
 * Fills the view fields of TvVideoControllerView from the views with these ids under source.
 * unbind nulls every one of them, so the two lists must stay in step when a field is added.
 */
public class TvVideoControllerView_ViewBinding<T extends TvVideoControllerView> implements Unbinder {
  protected T target;

  @UiThread
  public TvVideoControllerView_ViewBinding(T target, View source) {
    this.target = target;

    target.imagePausePlay = e.b(source, R.id.image_pause_play, "field 'imagePausePlay'", ImageView.class);
    target.seekbarVideo = e.b(source, R.id.seekbar_video, "field 'seekbarVideo'", SeekBar.class);
    target.imageMainClose = e.b(source, R.id.image_main_close, "field 'imageMainClose'", ImageView.class);
    target.textCurrentAction = e.b(source, R.id.text_current_action, "field 'textCurrentAction'", TextView.class);
    target.imageScale = e.b(source, R.id.image_scale, "field 'imageScale'", ImageView.class);
    target.textCurrentTime = e.b(source, R.id.text_current_time, "field 'textCurrentTime'", TextView.class);
    target.textTotalTime = e.b(source, R.id.text_total_time, "field 'textTotalTime'", TextView.class);
    target.videoQuality = e.b(source, R.id.video_quality, "field 'videoQuality'", TextView.class);
    // layoutMainTop and layoutMainBottom are declared as plain View, so they are the only fields
    // bound without a type argument.
    target.layoutMainTop = e.a(source, R.id.layout_main_top, "field 'layoutMainTop'");
    target.layoutMainBottom = e.a(source, R.id.layout_main_bottom, "field 'layoutMainBottom'");
    target.layoutMain = e.b(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
    target.layoutRoot = e.b(source, R.id.layout_root, "field 'layoutRoot'", FrameLayout.class);
    target.imageTv = e.b(source, R.id.image_tv, "field 'imageTv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding is one-shot. A repeated call throws rather than clearing fields a second time.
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
