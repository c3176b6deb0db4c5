/*
 * Connects EnergyDetailActivity's annotated view fields and its back-button handler to the
 * inflated layout, and undoes that in unbind. The constructor fills each field by id and puts a
 * debouncing click listener on left_button that calls onViewClicked. unbind nulls the seven
 * fields, removes that listener and may be called only once.
 */
package com.lanvonia.lanvonia.wake.taskcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.MyRefreshLayout;
import com.lanvonia.lanvonia.views.pageIndicator.MyMagicIndicator;

public class EnergyDetailActivity_ViewBinding <T extends EnergyDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back button so that unbind can remove its click listener later.
   */
  private View view2131363594;

  @UiThread
  public EnergyDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type; the
    // message names the field being bound.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.tvEnergyValue = Utils.findRequiredViewAsType(source, R.id.tv_energy_value, "field 'tvEnergyValue'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MyMagicIndicator.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.energyRecycle = Utils.findRequiredViewAsType(source, R.id.energyRecycle, "field 'energyRecycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MyRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onViewClicked'");
    view2131363594 = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // fast double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once, because a second call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.topLayout = null;
    target.tvEnergyValue = null;
    target.magicIndicator = null;
    target.appbarLayout = null;
    target.energyRecycle = null;
    target.refresh = null;

    view2131363594.setOnClickListener(null);
    view2131363594 = null;

    this.target = null;
  }
}
