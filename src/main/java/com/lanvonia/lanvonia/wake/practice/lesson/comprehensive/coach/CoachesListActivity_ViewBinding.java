/*
 * Binds the five views of the coach grid screen onto a CoachesListActivity and clears them again.
 * The constructor finds each view by id under source and assigns it, cast to the field's type.
 * unbind nulls the same fields and drops the target.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.coach;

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

public class CoachesListActivity_ViewBinding<T extends CoachesListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CoachesListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Any id missing from source, or holding a view of another type, makes the lookup throw,
    // naming the field.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", RecyclerRefreshLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.leftButton = null;
    target.recycle = null;
    target.title = null;
    target.swipeRefresh = null;
    target.topLayout = null;
    // With target cleared, a second unbind throws at the guard above.
    this.target = null;
  }
}
