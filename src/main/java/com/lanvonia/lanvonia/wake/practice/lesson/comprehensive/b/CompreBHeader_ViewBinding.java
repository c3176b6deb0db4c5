/*
 * Wires CompreBHeader's view fields to the views in a source layout by id, and clears them again
 * on unbind. The constructor looks up each view with Utils.findRequiredView or
 * findRequiredViewAsType, which throw when an id is missing or the view has the wrong type. unbind
 * nulls every field and the stored target, so a second call throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.b;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CompreBHeader_ViewBinding<T extends CompreBHeader> implements Unbinder {
  /**
   * Kept so that unbind can reach the fields; set to null once the bindings are cleared.
   */
  protected T target;

  @UiThread
  public CompreBHeader_ViewBinding(T target, View source) {
    this.target = target;

    // tvLessonName is taken from R.id.lesson_member, matching the annotation on the field. The
    // string names the field in the error message if the lookup fails.
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.lesson_member, "field 'tvLessonName'", TextView.class);
    target.tvLessonAbs = Utils.findRequiredViewAsType(source, R.id.tv_lesson_abs, "field 'tvLessonAbs'", TextView.class);
    target.tvLessonZhouqi = Utils.findRequiredViewAsType(source, R.id.tv_lesson_zhouqi, "field 'tvLessonZhouqi'", TextView.class);
    target.tvLessonMember = Utils.findRequiredViewAsType(source, R.id.tv_lesson_member, "field 'tvLessonMember'", TextView.class);
    target.tvLessonWatch = Utils.findRequiredViewAsType(source, R.id.tv_lesson_watch, "field 'tvLessonWatch'", TextView.class);
    target.recyclerTidbit = Utils.findRequiredViewAsType(source, R.id.recycler_tidbit, "field 'recyclerTidbit'", RecyclerView.class);
    target.tvTidbit = Utils.findRequiredViewAsType(source, R.id.tv_recycler_tidbit, "field 'tvTidbit'", TextView.class);
    target.showLessonImg = Utils.findRequiredViewAsType(source, R.id.img_live_detail_top_pic, "field 'showLessonImg'", ImageView.class);
    // view is looked up without a type check, since the field is a plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvJoined = Utils.findRequiredViewAsType(source, R.id.tv_joined, "field 'tvJoined'", TextView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.backToA = Utils.findRequiredViewAsType(source, R.id.tv_back_to_a, "field 'backToA'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLessonName = null;
    target.tvLessonAbs = null;
    target.tvLessonZhouqi = null;
    target.tvLessonMember = null;
    target.tvLessonWatch = null;
    target.recyclerTidbit = null;
    target.tvTidbit = null;
    target.showLessonImg = null;
    target.view = null;
    target.tvJoined = null;
    target.tvLength = null;
    target.backToA = null;

    // Dropping the target is what makes any later unbind fail at the check above.
    this.target = null;
  }
}
