/*
 * Wires the left_button click to PunchCardShareActivity.onViewClicked on top of the base class's
 * bindings, and removes that listener again in unbind.
 */
package com.lanvonia.lanvonia.wake.practice.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class PunchCardShareActivity_ViewBinding<T extends PunchCardShareActivity> extends CardingShareBaseAct_ViewBinding<T> {
  /**
   * Kept so that unbind can clear the listener from the same view it was set on.
   */
  private View view2131363594;

  @UiThread
  public PunchCardShareActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onViewClicked'");
    view2131363594 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before onViewClicked is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    view2131363594.setOnClickListener(null);
    view2131363594 = null;
  }
}
