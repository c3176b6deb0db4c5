/*
 * Fills the four view fields of VipHistoryActivity by id from the inflated layout and clears them
 * again on unbind. Each lookup is a required one, so the layout must contain every id with a view
 * of the declared type. unbind may run only once per binding.
 */
package com.lanvonia.lanvonia.wake.mine.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

/**
 * Assigns each annotated field of VipHistoryActivity from the inflated view (ButterKnife looks this
 * class up by name).
 */
public class VipHistoryActivity_ViewBinding<T extends VipHistoryActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is caught.
   */
  protected T target;

  @UiThread
  public VipHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.title = null;
    target.recycler = null;
    target.topLayout = null;

    this.target = null;
  }
}
