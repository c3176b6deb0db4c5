/*
 * Binds WeimobFragment's views and routes clicks on the back, share and refresh buttons to
 * onViewClicked through debouncing listeners. The three clickable views are held so unbind can
 * remove their listeners as well as clear the fragment's view fields; refresh has no field in the
 * fragment and is held only for that.
 */
package com.lanvonia.lanvonia.wake.wclassroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class WeimobFragment_ViewBinding<T extends WeimobFragment> implements Unbinder {
  protected T target;

  private View leftButtonView;

  private View shareButtonView;

  private View refreshButtonView;

  @UiThread
  public WeimobFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.webContainer = Utils.findRequiredViewAsType(source, R.id.webContainer, "field 'webContainer'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'onViewClicked'");
    target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", ImageButton.class);
    leftButtonView = view;
    // The debouncing listener ignores a repeat click that comes right after another, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_share, "field 'buttonShare' and method 'onViewClicked'");
    target.buttonShare = Utils.castView(view, R.id.button_share, "field 'buttonShare'", ImageButton.class);
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Only a listener is attached here, since the fragment keeps no field for the refresh button.
    view = Utils.findRequiredView(source, R.id.button_refresh, "method 'onViewClicked'");
    refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webContainer = null;
    target.leftButton = null;
    target.tvTitle = null;
    target.buttonShare = null;
    target.progressBar = null;

    // Each listener holds the fragment through target, so removing them drops that reference from
    // the views.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;

    this.target = null;
  }
}
