/*
 * Fills the six @BindView fields of a PlanCategoryActivity from the given view tree, and unbind
 * sets them back to null. Each lookup throws an exception naming the field if the id is missing or
 * the view has another type, so layout ids and field types must stay in step.
 */
package com.lanvonia.lanvonia.wake.practice.plan.category;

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

public class PlanCategoryActivity_ViewBinding<T extends PlanCategoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PlanCategoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'backButton'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is treated as an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.refresh = null;
    target.backButton = null;
    target.title = null;
    target.topLayout = null;
    target.rootLayout = null;

    // Clearing target is what lets a repeated unbind be detected above.
    this.target = null;
  }
}
