/*
 * Connects a LessonToolbar's seven view fields to views found by id under a source view, and later
 * clears them. The constructor fills each field, and unbind() nulls them all and drops the target,
 * so unbind() can run only once.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class LessonToolbar_ViewBinding<T extends LessonToolbar> implements Unbinder {
  protected T target;

  @UiThread
  public LessonToolbar_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name appears in that error.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.lessonShareImage = Utils.findRequiredViewAsType(source, R.id.lesson_share_image, "field 'lessonShareImage'", ImageView.class);
    target.lessonDistShare = Utils.findRequiredViewAsType(source, R.id.lesson_dist_share, "field 'lessonDistShare'", TextView.class);
    target.lessonDeleteImage = Utils.findRequiredViewAsType(source, R.id.lesson_delete_image, "field 'lessonDeleteImage'", ImageView.class);
    target.imgCustomerService = Utils.findRequiredViewAsType(source, R.id.img_customer_service, "field 'imgCustomerService'", ImageView.class);
    target.imgJumpPlanDetail = Utils.findRequiredViewAsType(source, R.id.img_jump_plan_detail, "field 'imgJumpPlanDetail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here instead of doing nothing. Subclasses that override unbind must
    // call this one, as @CallSuper marks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImage = null;
    target.titleTv = null;
    target.lessonShareImage = null;
    target.lessonDistShare = null;
    target.lessonDeleteImage = null;
    target.imgCustomerService = null;
    target.imgJumpPlanDetail = null;

    this.target = null;
  }
}
