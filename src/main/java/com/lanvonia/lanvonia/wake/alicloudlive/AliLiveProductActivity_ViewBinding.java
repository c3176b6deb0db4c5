/*
 * Binds the product screen's toolbar and progress bar by id into the activity's fields, each view
 * required and typed. On unbind it nulls both fields and releases the target, so a second call
 * throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CustomToolbar;

public class AliLiveProductActivity_ViewBinding<T extends AliLiveProductActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AliLiveProductActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.progressBar = null;

    this.target = null;
  }
}
