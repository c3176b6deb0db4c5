/*
 * Fills AdView's two image fields from its inflated layout and routes taps on them to onAdClick
 * and onCloseClick. unbind nulls the fields, removes both click listeners and clears the target;
 * calling it twice throws.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class AdView_ViewBinding<T extends AdView> implements Unbinder {
  protected T target;

  private View adIvView;

  private View adCloseIvView;

  public AdView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, if ad_iv is absent or is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ad_iv, "field 'adIv' and method 'onAdClick'");
    target.adIv = Utils.castView(view, R.id.ad_iv, "field 'adIv'", ImageView.class);
    adIvView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick burst of taps reports a single
    // ad click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ad_close_iv, "field 'adCloseIv' and method 'onCloseClick'");
    target.adCloseIv = Utils.castView(view, R.id.ad_close_iv, "field 'adCloseIv'", ImageView.class);
    adCloseIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adIv = null;
    target.adCloseIv = null;

    adIvView.setOnClickListener(null);
    adIvView = null;
    adCloseIvView.setOnClickListener(null);
    adCloseIvView = null;

    this.target = null;
  }
}
