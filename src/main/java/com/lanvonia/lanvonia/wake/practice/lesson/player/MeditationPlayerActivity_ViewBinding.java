/*
 * Butterknife binding for MeditationPlayerActivity. The constructor looks up each view in the
 * layout, stores it in the activity's fields, and attaches debounced click handlers that forward
 * to the activity's click methods. unbind reverses this by nulling the fields, detaching the
 * listeners and dropping the target. It may be called only once.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.player.widget.MeditationSeekbar;

/**
 * The type parameter T lets the same binding serve MeditationPlayerActivity and its subclasses.
 */
public class MeditationPlayerActivity_ViewBinding<T extends MeditationPlayerActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds a clickable view so that unbind can detach its listener without
   * looking the view up again.
   */
  private View viewBtnPlay;

  private View viewBtnNext;

  private View viewBtnPrev;

  private View viewBtnDownload;

  private View viewBtnCountdown;

  private View viewBackImage;

  private View viewBtnMusic;

  @UiThread
  public MeditationPlayerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and goes into the error raised when the view is absent or
    // has another type.
    target.aNameTv = Utils.findRequiredViewAsType(source, R.id.a_name_tv, "field 'aNameTv'", TextView.class);
    target.bNameTv = Utils.findRequiredViewAsType(source, R.id.b_name_tv, "field 'bNameTv'", TextView.class);
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutImage'", FrameLayout.class);
    target.ALessonImage = Utils.findRequiredViewAsType(source, R.id.a_lesson_image, "field 'ALessonImage'", ImageView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", FrameLayout.class);
    // For views with handlers, the view is found once, cast into the activity field, remembered
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onBtnPlayClick'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageView.class);
    viewBtnPlay = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap calls
    // onBtnPlayClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnPlayClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onBtnNextClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnNextClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_prev, "field 'btnPrev' and method 'onBtnPrevClick'");
    target.btnPrev = Utils.castView(view, R.id.btn_prev, "field 'btnPrev'", ImageView.class);
    viewBtnPrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnPrevClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onBtnDownloadClick'");
    target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", ImageView.class);
    viewBtnDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnDownloadClick(clickedView);
      }
    });
    // The seek bar and mainView are bound without click handlers.
    target.meditationSeekbar = Utils.findRequiredViewAsType(source, R.id.meditation_seekbar, "field 'meditationSeekbar'", MeditationSeekbar.class);
    view = Utils.findRequiredView(source, R.id.btn_countdown, "field 'btnCountdown' and method 'onCountDownClick'");
    target.btnCountdown = Utils.castView(view, R.id.btn_countdown, "field 'btnCountdown'", ImageView.class);
    viewBtnCountdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCountDownClick(clickedView);
      }
    });
    target.mainView = Utils.findRequiredView(source, R.id.mainview, "field 'mainView'");
    // back_image and btn_music are looked up only to attach handlers; the activity has no field
    // for them.
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onViewClick'");
    viewBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_music, "method 'onBtnMusicClick'");
    viewBtnMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnMusicClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the views be collected even if the activity object
    // outlives its layout.
    target.aNameTv = null;
    target.bNameTv = null;
    target.layoutImage = null;
    target.ALessonImage = null;
    target.layoutProgress = null;
    target.btnPlay = null;
    target.btnNext = null;
    target.btnPrev = null;
    target.btnDownload = null;
    target.meditationSeekbar = null;
    target.btnCountdown = null;
    target.mainView = null;

    // Listeners are cleared before the references, because they hold the target and would keep it
    // reachable from the views.
    viewBtnPlay.setOnClickListener(null);
    viewBtnPlay = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnPrev.setOnClickListener(null);
    viewBtnPrev = null;
    viewBtnDownload.setOnClickListener(null);
    viewBtnDownload = null;
    viewBtnCountdown.setOnClickListener(null);
    viewBtnCountdown = null;
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewBtnMusic.setOnClickListener(null);
    viewBtnMusic = null;

    // Clearing target marks this binding as used up for the check at the top of unbind.
    this.target = null;
  }
}
