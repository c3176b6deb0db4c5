/*
 * Connects AppointmenPrivateAct's view fields to the views under a root view and later releases
 * them. The constructor looks up each id with Utils.findRequiredViewAsType and stores the view in
 * the target's field, including the hour counter and price views that adjustClassHour reads and
 * writes. unbind nulls all of those fields and then the stored target, and throws if called again
 * after that.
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
import com.lanvonia.lanvonia.views.ClearEditText;

public class AppointmenPrivateAct_ViewBinding<T extends AppointmenPrivateAct> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public AppointmenPrivateAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup's label names the field and is used in the error raised when the id is absent or
    // the view's class does not match.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", ImageButton.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.tvYogaLessonName = Utils.findRequiredViewAsType(source, R.id.tv_yoga_lesson_name, "field 'tvYogaLessonName'", TextView.class);
    target.tvYogaTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_yoga_teacher_name, "field 'tvYogaTeacherName'", TextView.class);
    target.tvYogagymAddress = Utils.findRequiredViewAsType(source, R.id.tv_yogagym_address, "field 'tvYogagymAddress'", TextView.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edtPhoneNumber'", ClearEditText.class);
    target.tvLessonPrice = Utils.findRequiredViewAsType(source, R.id.tv_lesson_price, "field 'tvLessonPrice'", TextView.class);
    target.tvDecrease = Utils.findRequiredViewAsType(source, R.id.tv_decrease, "field 'tvDecrease'", TextView.class);
    // The hour counter's text is the only store of the hour count, so this view must be bound
    // before any increase or decrease tap.
    target.tvClassHour = Utils.findRequiredViewAsType(source, R.id.tv_class_hour, "field 'tvClassHour'", TextView.class);
    target.tvIncrease = Utils.findRequiredViewAsType(source, R.id.tv_increase, "field 'tvIncrease'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvLessonReservation = Utils.findRequiredViewAsType(source, R.id.tv_lesson_reservation, "field 'tvLessonReservation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes unbind single-use: a second call throws rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's references to its views.
    target.leftButton = null;
    target.title = null;
    target.rightButton = null;
    target.topLayout = null;
    target.tvYogaLessonName = null;
    target.tvYogaTeacherName = null;
    target.tvYogagymAddress = null;
    target.edtPhoneNumber = null;
    target.tvLessonPrice = null;
    target.tvDecrease = null;
    target.tvClassHour = null;
    target.tvIncrease = null;
    target.tvTotalPrice = null;
    target.tvLessonReservation = null;

    // Cleared last so the guard above detects any later call.
    this.target = null;
  }
}
