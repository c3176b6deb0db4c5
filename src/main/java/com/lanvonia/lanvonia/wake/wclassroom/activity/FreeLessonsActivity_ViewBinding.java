/*
 * ButterKnife unbinder for FreeLessonsActivity. The constructor looks up the four @BindView views
 * in source by id and stores them in the activity's fields; findRequiredViewAsType throws if a
 * view is missing or has the wrong type. unbind nulls those fields and drops the target, and a
 * second unbind throws.
 */
package com.lanvonia.lanvonia.wake.wclassroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class FreeLessonsActivity_ViewBinding<T extends FreeLessonsActivity> implements Unbinder
{
  protected T target;

  @UiThread
  public FreeLessonsActivity_ViewBinding(T target, View source)
  {
    // The target is kept so that unbind can clear the same activity's fields later.
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", RecyclerRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind()
  {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topLayout = null;
    target.leftButton = null;
    target.recyclerView = null;
    target.swipeRefresh = null;

    // Clearing the target marks these bindings as done and lets the activity be released.
    this.target = null;
  }
}
