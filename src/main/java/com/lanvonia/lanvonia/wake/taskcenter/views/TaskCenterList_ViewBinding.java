/*
 * Looks up the three required views of a TaskCenterList by id and stores them in the target's
 * fields; a missing or wrongly typed view makes the constructor throw. unbind clears those fields
 * and then the target reference, so a second call throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.taskcenter.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class TaskCenterList_ViewBinding<T extends TaskCenterList> implements Unbinder {
  protected T target;

  @UiThread
  public TaskCenterList_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.taskRecycler = Utils.findRequiredViewAsType(source, R.id.taskRecycler, "field 'taskRecycler'", RecyclerView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTaskTitle = null;
    target.taskRecycler = null;
    target.llList = null;

    // Clearing target last is what makes the already-cleared check fire on a second call.
    this.target = null;
  }
}
