/*
 * Binds ParticipatePeopleListActivity's four view fields from a source view by id and expected
 * type, and fails with the library's error if an id is missing or has the wrong type. unbind nulls
 * those fields and the stored target, and throws IllegalStateException if called a second time. No
 * click listeners are set here; the activity registers its own.
 */
package com.lanvonia.lanvonia.wake.selectedevents;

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

public class ParticipatePeopleListActivity_ViewBinding<T extends ParticipatePeopleListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ParticipatePeopleListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.recyclerPeopleList = Utils.findRequiredViewAsType(source, R.id.recycler_people_list, "field 'recyclerPeopleList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", RecyclerRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topLayout = null;
    target.recyclerPeopleList = null;
    target.swipeLayout = null;

    this.target = null;
  }
}
