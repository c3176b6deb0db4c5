/*
 * Connects ComprehensiveLessonFragment's list and refresh-layout fields to views found by id in
 * the fragment's root view, and sets both to null in unbind. After unbind the binding holds no
 * target, so a second call throws.
 */
package com.lanvonia.lanvonia.wake.wclassroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class ComprehensiveLessonFragment_ViewBinding<T extends ComprehensiveLessonFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ComprehensiveLessonFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing or the view is not of the expected type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", RecyclerRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefresh = null;

    this.target = null;
  }
}
