/*
 * Binds the nine views of a teacher-category row, including the circular coach avatar, into its
 * holder and releases them later. The constructor resolves each id under the source row with a
 * type check. unbind nulls the same fields in the same order, then the target, so it may run only
 * once.
 */
package com.lanvonia.lanvonia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;

public class LessonCategoryActivity_OtherAdapter$ViewHolder_teacher_ViewBinding<T extends LessonCategoryActivity_OtherAdapter.ViewHolder_teacher> implements Unbinder {
  protected T target;

  public LessonCategoryActivity_OtherAdapter$ViewHolder_teacher_ViewBinding(T target,
      View source) {
    this.target = target;

    target.imageLessonBg = Utils.findRequiredViewAsType(source, R.id.image_lesson_bg, "field 'imageLessonBg'", ImageView.class);
    target.textLessonTitle = Utils.findRequiredViewAsType(source, R.id.text_lesson_name, "field 'textLessonTitle'", TextView.class);
    // The avatar must be the app's CircleImageView at this id, because the lookup casts to that
    // class.
    target.imageCoachIconUrl = Utils.findRequiredViewAsType(source, R.id.image_coach_icon_url, "field 'imageCoachIconUrl'", CircleImageView.class);
    target.textLessonCoachFullname = Utils.findRequiredViewAsType(source, R.id.text_lesson_coach_fullname, "field 'textLessonCoachFullname'", TextView.class);
    target.textLessonCoachSpecialty = Utils.findRequiredViewAsType(source, R.id.text_lesson_coach_specialty, "field 'textLessonCoachSpecialty'", TextView.class);
    // Uses the same tv_flag_practiced id as the meditation row, though the field here has a
    // different name.
    target.textviewFlagPracticed = Utils.findRequiredViewAsType(source, R.id.tv_flag_practiced, "field 'textviewFlagPracticed'", TextView.class);
    target.imageViewVip = Utils.findRequiredViewAsType(source, R.id.image_for_vip, "field 'imageViewVip'", ImageView.class);
    target.imageNew = Utils.findRequiredViewAsType(source, R.id.image_new, "field 'imageNew'", ImageView.class);
    target.textLessonUserHas = Utils.findRequiredViewAsType(source, R.id.text_lesson_user_has, "field 'textLessonUserHas'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageLessonBg = null;
    target.textLessonTitle = null;
    target.imageCoachIconUrl = null;
    target.textLessonCoachFullname = null;
    target.textLessonCoachSpecialty = null;
    target.textviewFlagPracticed = null;
    target.imageViewVip = null;
    target.imageNew = null;
    target.textLessonUserHas = null;

    // Dropping the target last makes any later unbind throw the "already cleared" exception above.
    this.target = null;
  }
}
