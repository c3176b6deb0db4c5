/*
 * Fills the six view fields of ComprehensiveCategoryAdapter.ViewHolder_GroupView from an inflated
 * group row, and nulls them in unbind. It binds no click handling.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.ImpactTextView;

public class ComprehensiveCategoryAdapter$ViewHolder_GroupView_ViewBinding<T extends ComprehensiveCategoryAdapter.ViewHolder_GroupView>
    implements Unbinder {
  protected T target;

  public ComprehensiveCategoryAdapter$ViewHolder_GroupView_ViewBinding(T target, View view) {
    // Every lookup is required, so a group layout lacking any of these ids fails at row creation.
    this.target = target;

    target.lessonItemImgHint = Utils.findRequiredViewAsType(view, R.id.lesson_item_img_hint, "field 'lessonItemImgHint'", ImageView.class);
    target.isNewLesson = Utils.findRequiredViewAsType(view, R.id.is_new_lesson, "field 'isNewLesson'", ImageView.class);
    target.lessonGroupName = Utils.findRequiredViewAsType(view, R.id.lesson_group_name, "field 'lessonGroupName'", TextView.class);
    target.lessonGroupDes = Utils.findRequiredViewAsType(view, R.id.lesson_group_des, "field 'lessonGroupDes'", TextView.class);
    // The count view must be an ImpactTextView to match the holder field.
    target.lessonGroupNumber = Utils.findRequiredViewAsType(view, R.id.lesson_group_number, "field 'lessonGroupNumber'", ImpactTextView.class);
    target.lessonGroupNumberHint = Utils.findRequiredViewAsType(view, R.id.lesson_group_number_hint, "field 'lessonGroupNumberHint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lessonItemImgHint = null;
    target.isNewLesson = null;
    target.lessonGroupName = null;
    target.lessonGroupDes = null;
    target.lessonGroupNumber = null;
    target.lessonGroupNumberHint = null;

    this.target = null;
  }
}
