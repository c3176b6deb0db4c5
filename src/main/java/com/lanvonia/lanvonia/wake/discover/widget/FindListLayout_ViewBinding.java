/*
 * Assigns recyFindList from the inflated view by its id and clears it again on unbind.
 */
package com.lanvonia.lanvonia.wake.discover.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.MyRecyclerView;

public class FindListLayout_ViewBinding<T extends FindListLayout> implements Unbinder {
  protected T target;

  @UiThread
  public FindListLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.recyFindList = Utils.findRequiredViewAsType(source, R.id.recy_find_list, "field 'recyFindList'", MyRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call throws instead of clearing the
    // field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyFindList = null;

    this.target = null;
  }
}
