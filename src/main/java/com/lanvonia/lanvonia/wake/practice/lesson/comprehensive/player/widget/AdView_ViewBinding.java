/*
 * Wires AdView's two image views and their click handlers. The constructor finds each required
 * view, casts it into the target's field and routes clicks through a debouncing listener to
 * onAdClick or onCloseClick. unbind undoes this. The views are kept in fields only so their
 * listeners can be removed at that point.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class AdView_ViewBinding<T extends AdView> implements Unbinder {
  protected T target;

  private View adIvView;

  private View adCloseView;

  @UiThread
  public AdView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same view fills the adIv field and receives the click handler, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.ad_iv, "field 'adIv' and method 'onAdClick'");
    target.adIv = Utils.castView(view, R.id.ad_iv, "field 'adIv'", ImageView.class);
    adIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ad_close_iv, "field 'adCloseIv' and method 'onCloseClick'");
    target.adCloseIv = Utils.castView(view, R.id.ad_close_iv, "field 'adCloseIv'", ImageView.class);
    adCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adIv = null;
    target.adCloseIv = null;

    // Removing the click listeners stops the views from calling back into a target that is being
    // released.
    adIvView.setOnClickListener(null);
    adIvView = null;

    adCloseView.setOnClickListener(null);
    adCloseView = null;

    this.target = null;
  }
}
