/*
 * Binds the prize-record screen's title, top bar, list and refresh layout into the activity and
 * sends back-button taps to its onViewClicked handler. unbind() clears those fields and the
 * listener, and a second call throws because target is already null.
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

public class PrizedRecordAct_ViewBinding<T extends PrizedRecordAct> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can remove the click listener.
   */
  private View viewLeftButton;

  @UiThread
  public PrizedRecordAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    // Missing or wrongly typed views fail here at bind time, so the activity can use these fields
    // without null checks after ButterKnife.bind.
    target.energyRecycle = Utils.findRequiredViewAsType(source, R.id.energyRecycle, "field 'energyRecycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MyRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onViewClicked'");
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind() after the fields were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.topLayout = null;
    target.energyRecycle = null;
    target.refresh = null;

    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;

    this.target = null;
  }
}
