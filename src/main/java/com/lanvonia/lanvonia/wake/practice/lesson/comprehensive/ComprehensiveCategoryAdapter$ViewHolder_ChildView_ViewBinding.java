/*
 * Fills the nine view fields of ComprehensiveCategoryAdapter.ViewHolder_ChildView from one
 * inflated child row, and clears them again in unbind. It binds no click listeners.
 * ButterKnife.bind in the holder's constructor creates this binding.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;

public class ComprehensiveCategoryAdapter$ViewHolder_ChildView_ViewBinding<T extends ComprehensiveCategoryAdapter.ViewHolder_ChildView>
    implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so a child layout missing any of these ids throws while the row is
   * created.
   */
  public ComprehensiveCategoryAdapter$ViewHolder_ChildView_ViewBinding(T target, View view) {
    this.target = target;

    target.imageLessonBg = Utils.findRequiredViewAsType(view, R.id.image_lesson_bg, "field 'imageLessonBg'", ImageView.class);
    target.textLessonName = Utils.findRequiredViewAsType(view, R.id.text_lesson_name, "field 'textLessonName'", TextView.class);
    target.tvFlagPracticed = Utils.findRequiredViewAsType(view, R.id.tv_flag_practiced, "field 'tvFlagPracticed'", TextView.class);
    target.imageForVip = Utils.findRequiredViewAsType(view, R.id.image_for_vip, "field 'imageForVip'", ImageView.class);
    // The coach icon view must be a CircleImageView, since the holder field has that type.
    target.imageCoachIconUrl = Utils.findRequiredViewAsType(view, R.id.image_coach_icon_url, "field 'imageCoachIconUrl'", CircleImageView.class);
    target.textLessonCoachFullName = Utils.findRequiredViewAsType(view, R.id.text_lesson_coach_fullname, "field 'textLessonCoachFullName'", TextView.class);
    target.textLessonCoachSpecialty = Utils.findRequiredViewAsType(view, R.id.text_lesson_coach_specialty, "field 'textLessonCoachSpecialty'", TextView.class);
    target.textLessonUserHas = Utils.findRequiredViewAsType(view, R.id.text_lesson_user_has, "field 'textLessonUserHas'", TextView.class);
    target.imageNew = Utils.findRequiredViewAsType(view, R.id.image_new, "field 'imageNew'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageLessonBg = null;
    target.textLessonName = null;
    target.tvFlagPracticed = null;
    target.imageForVip = null;
    target.imageCoachIconUrl = null;
    target.textLessonCoachFullName = null;
    target.textLessonCoachSpecialty = null;
    target.textLessonUserHas = null;
    target.imageNew = null;

    // Clearing target marks this binding as spent.
    this.target = null;
  }
}
