/*
 * Connects the header holder's six view fields to the views of an inflated header layout, then
 * clears them again. The constructor looks up each field by id and checks its type. A missing or
 * mismatched view makes it fail. unbind nulls every field and works only once.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.meditation;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class MeditationDetailFragment$HeaderViewHolder_ViewBinding<T extends MeditationDetailFragment.HeaderViewHolder> implements Unbinder {
  protected T target;

  public MeditationDetailFragment$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.showLessonImg = Utils.findRequiredViewAsType(source, R.id.show_lesson_img, "field 'showLessonImg'", ImageView.class);
    target.lessonActions = Utils.findRequiredViewAsType(source, R.id.lesson_actions, "field 'lessonActions'", TextView.class);
    target.lessonMember = Utils.findRequiredViewAsType(source, R.id.lesson_member, "field 'lessonMember'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.textHasIn = Utils.findRequiredViewAsType(source, R.id.lesson_has_in, "field 'textHasIn'", TextView.class);
    target.buttonAddLesson = Utils.findRequiredViewAsType(source, R.id.btn_add_lesson, "field 'buttonAddLesson'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call ended by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.showLessonImg = null;
    target.lessonActions = null;
    target.lessonMember = null;
    target.tabLayout = null;
    target.textHasIn = null;
    target.buttonAddLesson = null;

    this.target = null;
  }
}
