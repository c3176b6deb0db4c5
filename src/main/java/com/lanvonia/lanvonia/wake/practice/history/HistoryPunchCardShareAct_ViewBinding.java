/*
 * Adds the back button to the base share binding. Its click reaches onViewClicked through a
 * debouncing listener, and unbind detaches that listener after the base bindings are cleared.
 */
package com.lanvonia.lanvonia.wake.practice.history;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.activity.CardingShareBaseAct_ViewBinding;

public class HistoryPunchCardShareAct_ViewBinding<T extends HistoryPunchCardShareAct> extends CardingShareBaseAct_ViewBinding<T> {
  private View leftButton;

  @UiThread
  public HistoryPunchCardShareAct_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Throws if left_button is missing, naming the bound method in the message.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onViewClicked'");
    leftButton = view;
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

    leftButton.setOnClickListener(null);
    leftButton = null;
  }
}
