/*
 * Binds OfflineActApplyActivity's layout. It looks up the six input fields and the description
 * counter by id and stores them in the activity's fields, then routes clicks on the back button
 * and the submit button to onButtonClick through debouncing listeners. The two button views are
 * kept so unbind can detach their listeners. unbind also nulls every field it set and clears
 * target, after which another unbind call throws.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class OfflineActApplyActivity_ViewBinding<T extends OfflineActApplyActivity> implements Unbinder {
  protected T target;

  private View leftButtonView;

  private View submitButtonView;

  public OfflineActApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if an id is absent or the view is not of the expected
    // class, so the layout and these fields must stay in step.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editWechat = Utils.findRequiredViewAsType(source, R.id.edit_wechat, "field 'editWechat'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCity = Utils.findRequiredViewAsType(source, R.id.edit_city, "field 'editCity'", EditText.class);
    target.editTotal = Utils.findRequiredViewAsType(source, R.id.edit_total, "field 'editTotal'", EditText.class);
    target.editDesc = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'editDesc'", EditText.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    // Both buttons share one handler, and onButtonClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onButtonClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit, "method 'onButtonClick'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editName = null;
    target.editWechat = null;
    target.editPhone = null;
    target.editCity = null;
    target.editTotal = null;
    target.editDesc = null;
    target.count = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the activity.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    this.target = null;
  }
}
