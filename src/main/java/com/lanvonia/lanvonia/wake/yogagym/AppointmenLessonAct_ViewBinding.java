/*
 * Connects AppointmenLessonAct's view fields to the views under a root view and later releases
 * them. The constructor looks up each id with Utils.findRequiredViewAsType and assigns the result
 * to the matching field on the target. unbind sets every one of those fields and the stored target
 * to null, so the same binding cannot be cleared twice.
 */
package com.lanvonia.lanvonia.wake.yogagym;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.ClearEditText;

public class AppointmenLessonAct_ViewBinding<T extends AppointmenLessonAct> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public AppointmenLessonAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes a label naming the field, which is used in the error raised when the id
    // is missing or the view has a different class.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", ImageButton.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.tvYogaLessonName = Utils.findRequiredViewAsType(source, R.id.tv_yoga_lesson_name, "field 'tvYogaLessonName'", TextView.class);
    target.tvLessonBookTime = Utils.findRequiredViewAsType(source, R.id.tv_lesson_book_time, "field 'tvLessonBookTime'", TextView.class);
    target.tvYogagymAddress = Utils.findRequiredViewAsType(source, R.id.tv_yogagym_address, "field 'tvYogagymAddress'", TextView.class);
    // The phone field must be a ClearEditText in the layout, because the activity calls
    // getmRealNumber on it.
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edtPhoneNumber'", ClearEditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tvLessonReservation = Utils.findRequiredViewAsType(source, R.id.tv_lesson_reservation, "field 'tvLessonReservation'", TextView.class);
    target.tvBookedNumber = Utils.findRequiredViewAsType(source, R.id.tv_booked_number, "field 'tvBookedNumber'", TextView.class);
    target.tvBookedInfo = Utils.findRequiredViewAsType(source, R.id.tv_booked_info, "field 'tvBookedInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes unbind single-use: a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.leftButton = null;
    target.title = null;
    target.rightButton = null;
    target.topLayout = null;
    target.tvYogaLessonName = null;
    target.tvLessonBookTime = null;
    target.tvYogagymAddress = null;
    target.edtPhoneNumber = null;
    target.radioGroup = null;
    target.tvLessonReservation = null;
    target.tvBookedNumber = null;
    target.tvBookedInfo = null;

    // Cleared last, so the guard above sees null on any later call.
    this.target = null;
  }
}
