/*
 * Binds VideoTypePop's recyclerView to the view with id recycler in the inflated source, failing
 * if that view is missing or of another type, and clears the field again on unbind.
 */
package com.lanvonia.lanvonia.wake.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class VideoTypePop_ViewBinding<T extends VideoTypePop> implements Unbinder {
  protected T target;

  @UiThread
  public VideoTypePop_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
