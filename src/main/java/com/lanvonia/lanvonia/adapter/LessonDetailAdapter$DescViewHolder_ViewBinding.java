/*
 * Connects the four text fields of the lesson description holder to views in the description
 * layout, and clears them again on unbind. ButterKnife.bind in DescViewHolder's constructor
 * creates it.
 */
package com.lanvonia.lanvonia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class LessonDetailAdapter$DescViewHolder_ViewBinding<T extends LessonDetailAdapter.DescViewHolder> implements Unbinder {
  protected T target;

  public LessonDetailAdapter$DescViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every view is required, so the description layout must contain all four ids with TextView
    // types.
    target.tvLessonAbs = Utils.findRequiredViewAsType(source, R.id.tv_lesson_abs, "field 'tvLessonAbs'", TextView.class);
    target.tvLessonZhouqi = Utils.findRequiredViewAsType(source, R.id.tv_lesson_zhouqi, "field 'tvLessonZhouqi'", TextView.class);
    target.tvLessonMember = Utils.findRequiredViewAsType(source, R.id.tv_lesson_member, "field 'tvLessonMember'", TextView.class);
    target.tvLessonWatch = Utils.findRequiredViewAsType(source, R.id.tv_lesson_watch, "field 'tvLessonWatch'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLessonAbs = null;
    target.tvLessonZhouqi = null;
    target.tvLessonMember = null;
    target.tvLessonWatch = null;

    this.target = null;
  }
}
