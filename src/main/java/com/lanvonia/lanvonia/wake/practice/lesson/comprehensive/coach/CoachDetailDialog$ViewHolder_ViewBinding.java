/*
 * Binds the six views of the coach detail dialog layout onto a CoachDetailDialog.ViewHolder and
 * clears them again. The constructor finds each view by id under source and stores it on the
 * target, cast to the field's type. unbind nulls those same fields and then drops the target, so a
 * second unbind throws.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.coach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CoachDetailDialog$ViewHolder_ViewBinding<T extends CoachDetailDialog.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CoachDetailDialog$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view has another type.
    target.dialogCloseImage = Utils.findRequiredViewAsType(source, R.id.dialog_close_image, "field 'dialogCloseImage'", ImageView.class);
    target.coachImageTv = Utils.findRequiredViewAsType(source, R.id.coach_image_tv, "field 'coachImageTv'", ImageView.class);
    target.coachNameTv = Utils.findRequiredViewAsType(source, R.id.coach_name_tv, "field 'coachNameTv'", TextView.class);
    target.coachSpecialtyTv = Utils.findRequiredViewAsType(source, R.id.coach_specialty_tv, "field 'coachSpecialtyTv'", TextView.class);
    target.coachDescTv = Utils.findRequiredViewAsType(source, R.id.coach_desc_tv, "field 'coachDescTv'", TextView.class);
    target.goDetail = Utils.findRequiredViewAsType(source, R.id.coach_go_detail_tv, "field 'goDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.dialogCloseImage = null;
    target.coachImageTv = null;
    target.coachNameTv = null;
    target.coachSpecialtyTv = null;
    target.coachDescTv = null;
    target.goDetail = null;
    // Clearing target arms the guard above for any later call.
    this.target = null;
  }
}
