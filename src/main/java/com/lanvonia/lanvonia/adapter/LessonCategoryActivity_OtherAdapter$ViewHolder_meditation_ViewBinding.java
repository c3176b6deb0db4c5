/*
 * Binds the five views of a meditation-category row into its holder and releases them. Each lookup
 * requires a view of the stated type at the id under the source row. unbind nulls the same five
 * fields, then the target, and throws if it is called again.
 */
package com.lanvonia.lanvonia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class LessonCategoryActivity_OtherAdapter$ViewHolder_meditation_ViewBinding<T extends LessonCategoryActivity_OtherAdapter.ViewHolder_meditation> implements Unbinder {
  protected T target;

  public LessonCategoryActivity_OtherAdapter$ViewHolder_meditation_ViewBinding(T target,
      View source) {
    this.target = target;

    target.imageLessonBg = Utils.findRequiredViewAsType(source, R.id.image_lesson_bg, "field 'imageLessonBg'", ImageView.class);
    // The title field is read from the text_lesson_name id, whose name differs from the field's,
    // so layout changes must keep that id.
    target.textLessonTitle = Utils.findRequiredViewAsType(source, R.id.text_lesson_name, "field 'textLessonTitle'", TextView.class);
    target.textLessonInfo = Utils.findRequiredViewAsType(source, R.id.text_lesson_info, "field 'textLessonInfo'", TextView.class);
    target.textLessonUserHas = Utils.findRequiredViewAsType(source, R.id.text_lesson_user_has, "field 'textLessonUserHas'", TextView.class);
    target.tvFlagPracticed = Utils.findRequiredViewAsType(source, R.id.tv_flag_practiced, "field 'tvFlagPracticed'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageLessonBg = null;
    target.textLessonTitle = null;
    target.textLessonInfo = null;
    target.textLessonUserHas = null;
    target.tvFlagPracticed = null;

    this.target = null;
  }
}
