/*
 * Connects LessonAdView's three image fields to views found by id in the source view. Clicks on
 * the ad image go to onClick and clicks on the close image go to onCloseClick. findRequiredView
 * throws when an id is missing, and the message names the field. unbind clears the fields and the
 * listeners, and a second call throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class LessonAdView_ViewBinding<T extends LessonAdView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the ad image's click listener.
   */
  private View firstClickView;

  /**
   * Kept so unbind can remove the close image's click listener.
   */
  private View closeClickView;

  @UiThread
  public LessonAdView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lesson_ad_image, "field 'lessonAdImage' and method 'onClick'");
    target.lessonAdImage = Utils.castView(view, R.id.lesson_ad_image, "field 'lessonAdImage'", ImageView.class);
    this.firstClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lesson_ad_close_image, "field 'lessonCloseImage' and method 'onCloseClick'");
    target.lessonCloseImage = Utils.castView(view, R.id.lesson_ad_close_image, "field 'lessonCloseImage'", ImageView.class);
    this.closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick(v);
      }
    });
    target.lessonAdTipsImage = Utils.findRequiredViewAsType(source, R.id.lesson_ad_tips_image, "field 'lessonAdTipsImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lessonAdImage = null;
    target.lessonCloseImage = null;
    target.lessonAdTipsImage = null;

    this.firstClickView.setOnClickListener(null);
    this.firstClickView = null;
    this.closeClickView.setOnClickListener(null);
    this.closeClickView = null;

    this.target = null;
  }
}
