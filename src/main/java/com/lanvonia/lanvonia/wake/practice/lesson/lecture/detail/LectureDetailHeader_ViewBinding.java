/*
 * Connects LectureDetailHeader's view fields to the views in an inflated layout and later clears
 * them again. The constructor looks up each id in the source view and assigns the result to the
 * matching field. unbind() sets every one of those fields back to null and drops its reference to
 * the target. It may run only once per binding.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.lecture.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonEnergyView;

public class LectureDetailHeader_ViewBinding<T extends LectureDetailHeader> implements Unbinder {
  protected T target;

  @UiThread
  public LectureDetailHeader_ViewBinding(T target, View source) {
    this.target = target;

    // The required lookup fails with an exception naming the field if the id is absent from the
    // layout, or if the found view is not of the requested class.
    target.lessonTitleTv = Utils.findRequiredViewAsType(source, R.id.lesson_title_tv, "field 'lessonTitleTv'", TextView.class);
    target.actionSum = Utils.findRequiredViewAsType(source, R.id.action_sum, "field 'actionSum'", TextView.class);
    target.lessonTimes = Utils.findRequiredViewAsType(source, R.id.lesson_times, "field 'lessonTimes'", TextView.class);
    target.lessonMember = Utils.findRequiredViewAsType(source, R.id.lesson_member, "field 'lessonMember'", TextView.class);
    target.showLessonImg = Utils.findRequiredViewAsType(source, R.id.show_lesson_img, "field 'showLessonImg'", ImageView.class);
    target.lessonEnergyView = Utils.findRequiredViewAsType(source, R.id.lesson_energy_view, "field 'lessonEnergyView'", LessonEnergyView.class);
    target.lessonDescTv = Utils.findRequiredViewAsType(source, R.id.lesson_desc_tv, "field 'lessonDescTv'", TextView.class);
    // These two fields are declared as plain View, so the lookup checks only that the id is
    // present, with no type check.
    target.lessonDescLayout = Utils.findRequiredView(source, R.id.lesson_desc_layout, "field 'lessonDescLayout'");
    target.downloadTv = Utils.findRequiredView(source, R.id.download_tv, "field 'downloadTv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call lands here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lessonTitleTv = null;
    target.actionSum = null;
    target.lessonTimes = null;
    target.lessonMember = null;
    target.showLessonImg = null;
    target.lessonEnergyView = null;
    target.lessonDescTv = null;
    target.lessonDescLayout = null;
    target.downloadTv = null;

    // Clearing target is what makes the check above reject a repeated unbind().
    this.target = null;
  }
}
