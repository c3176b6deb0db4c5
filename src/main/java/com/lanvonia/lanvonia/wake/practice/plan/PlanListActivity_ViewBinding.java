/*
 * Fills PlanListActivity's bound view fields from the given root view and sends back-button clicks
 * to onViewClicked through a debouncing listener. unbind nulls those fields and detaches the
 * listener, and calling it twice throws.
 */
package com.lanvonia.lanvonia.wake.practice.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class PlanListActivity_ViewBinding<T extends PlanListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View ibBackView;

  @UiThread
  public PlanListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // text names the field in that error.
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'titleLayout'", RelativeLayout.class);
    target.ivPlanPic = Utils.findRequiredViewAsType(source, R.id.ivPlanPic, "field 'ivPlanPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Looked up as a plain View first because it serves both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.ibBack, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    ibBackView = view;
    // Repeated rapid taps are filtered before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appbarLayout = null;
    target.titleLayout = null;
    target.ivPlanPic = null;
    target.tvTitle = null;
    target.refresh = null;
    target.recyclerView = null;
    target.toolbar = null;
    target.ibBack = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // class.
    ibBackView.setOnClickListener(null);
    ibBackView = null;

    this.target = null;
  }
}
