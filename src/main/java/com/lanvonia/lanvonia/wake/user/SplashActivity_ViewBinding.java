package com.lanvonia.lanvonia.wake.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

/**
 * Wires the three splash views by id onto the activity's fields. Utils.findRequiredViewAsType
 * fails if a view is missing or has the wrong type. unbind nulls those fields and then the target,
 * so a second unbind call throws IllegalStateException.
 */
public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
    target.upgradeLayout = Utils.findRequiredViewAsType(source, R.id.upgrade_layout, "field 'upgradeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressbar = null;
    target.progressTv = null;
    target.upgradeLayout = null;

    this.target = null;
  }
}
