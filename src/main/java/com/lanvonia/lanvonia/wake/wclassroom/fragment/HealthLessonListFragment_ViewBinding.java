/*
 * Binds the fragment's healthRv field to the RecyclerView with id health_rv inside the given root
 * view, and sets that field back to null on unbind.
 */
package com.lanvonia.lanvonia.wake.wclassroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class HealthLessonListFragment_ViewBinding<T extends HealthLessonListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HealthLessonListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.healthRv = Utils.findRequiredViewAsType(source, R.id.health_rv, "field 'healthRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call already set target to null before
    // clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.healthRv = null;

  }
}
