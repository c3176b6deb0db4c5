/*
 * Assigns LectureCategoryActivity's toolbar, recycler and swipeLayout fields from a source view by
 * id, and unbind sets them back to null. Each lookup throws if its view is missing or of another
 * type. unbind throws if the bindings were already cleared.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.lecture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CustomToolbar;

public class LectureCategoryActivity_ViewBinding<T extends LectureCategoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LectureCategoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", RecyclerRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recycler = null;
    target.swipeLayout = null;

    this.target = null;
  }
}
