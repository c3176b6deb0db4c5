/*
 * Connects each view field of DailyLessonListActivity to the view with the matching id under
 * source, and clears those fields again in unbind. findRequiredViewAsType throws an exception
 * naming the field when a view is missing or has another type. titleLine is bound as a plain View,
 * so it needs no cast.
 */
package com.lanvonia.lanvonia.wake.wclassroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class DailyLessonListActivity_ViewBinding<T extends DailyLessonListActivity> implements Unbinder {

  protected T target;

  @UiThread
  public DailyLessonListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLine = Utils.findRequiredView(source, R.id.titleLine, "field 'titleLine'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", RecyclerRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is nulled before the target reference is dropped, so the activity keeps no
    // views after unbinding.
    target.title = null;
    target.titleLine = null;
    target.topLayout = null;
    target.leftButton = null;
    target.recyclerView = null;
    target.swipeRefresh = null;

    this.target = null;
  }
}
