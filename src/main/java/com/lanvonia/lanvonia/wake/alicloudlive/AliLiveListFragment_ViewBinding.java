/*
 * Binds the fragment's recycler and refresh layout by id into its fields. Binding fails at once if
 * either view is missing or has the wrong type, and unbind clears both fields again.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class AliLiveListFragment_ViewBinding<T extends AliLiveListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AliLiveListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.refresh = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'refresh'", RecyclerRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already nulled and throws rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerContent = null;
    target.refresh = null;

    this.target = null;
  }
}
