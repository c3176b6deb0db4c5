/*
 * Binds ExchangeRecordAct's title, top layout, list and refresh layout by id, and sends
 * back-button taps through a debouncing listener to onViewClicked(View). unbind clears the four
 * fields and that listener, and throws on a second call.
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

public class ExchangeRecordAct_ViewBinding <T extends ExchangeRecordAct> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the back button's listener.
   */
  private View view2131363594;

  @UiThread
  public ExchangeRecordAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.energyRecycle = Utils.findRequiredViewAsType(source, R.id.energyRecycle, "field 'energyRecycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MyRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onViewClicked'");
    view2131363594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and onViewClicked finishes the activity when its id is
        // left_button.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing twice is rejected because target is already null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.topLayout = null;
    target.energyRecycle = null;
    target.refresh = null;

    view2131363594.setOnClickListener(null);
    view2131363594 = null;

    this.target = null;
  }
}
