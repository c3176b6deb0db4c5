/*
 * Looks up the five views of AppointmentResultAct in the given root view and assigns them to the
 * activity's fields, then clears those fields again on unbind. Each lookup is required, so a
 * missing id or a view of the wrong class fails at bind time instead of leaving a null field.
 */
package com.lanvonia.lanvonia.wake.yogagym;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class AppointmentResultAct_ViewBinding<T extends AppointmentResultAct> implements Unbinder {
  protected T target;

  @UiThread
  public AppointmentResultAct_ViewBinding(T target, View source) {
    this.target = target;

    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvAppointmentResult = Utils.findRequiredViewAsType(source, R.id.tv_appointment_result, "field 'tvAppointmentResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once: a second call finds target already null and throws rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.title = null;
    target.topLayout = null;
    target.tvClose = null;
    target.tvAppointmentResult = null;

    this.target = null;
  }
}
