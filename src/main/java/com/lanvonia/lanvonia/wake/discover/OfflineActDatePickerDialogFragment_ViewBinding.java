/*
 * Binds OfflineActDatePickerDialogFragment's layout. The date list goes into listDate, and clicks
 * on the OK row go to onClick through a debouncing listener. unbind removes that listener, nulls
 * listDate and clears target; calling it twice throws.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class OfflineActDatePickerDialogFragment_ViewBinding<T extends OfflineActDatePickerDialogFragment> implements Unbinder {
  protected T target;

  private View okView;

  public OfflineActDatePickerDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listDate = Utils.findRequiredViewAsType(source, R.id.list_date, "field 'listDate'", ListView.class);
    // The OK row has no field in the fragment, so the view is kept only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.text_ok, "method 'onClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listDate = null;

    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
