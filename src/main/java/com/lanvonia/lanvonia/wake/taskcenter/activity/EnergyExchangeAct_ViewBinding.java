/*
 * Binds EnergyExchangeAct's views and sends taps on both the back button and the right title text
 * to onViewClicked(View), which tells them apart by id. unbind clears the five fields and both
 * listeners, and throws if called again.
 */
package com.lanvonia.lanvonia.wake.taskcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.MyRefreshLayout;

public class EnergyExchangeAct_ViewBinding <T extends EnergyExchangeAct> implements Unbinder {
  protected T target;

  /**
   * Keeps right_text so that unbind can detach its listener; the same view also fills the
   * rightText field.
   */
  private View view2131364774;

  /**
   * Keeps the back button for the same reason.
   */
  private View view2131363594;

  @UiThread
  public EnergyExchangeAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.energyRecycle = Utils.findRequiredViewAsType(source, R.id.energyRecycle, "field 'energyRecycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MyRefreshLayout.class);
    // right_text is looked up once and then used both as the rightText field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onViewClicked'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    view2131364774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onViewClicked'");
    view2131363594 = view;
    // Both listeners pass the clicked view through, so onViewClicked can switch on left_button or
    // right_text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.topLayout = null;
    target.energyRecycle = null;
    target.refresh = null;
    target.rightText = null;

    view2131364774.setOnClickListener(null);
    view2131364774 = null;
    view2131363594.setOnClickListener(null);
    view2131363594 = null;

    this.target = null;
  }
}
