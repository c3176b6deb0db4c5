/*
 * Adds the comment container view to the base fragment binding. The constructor lets the base bind
 * its views first. unbind reads the target before the base clears its state, then nulls
 * layoutComment.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.meditation;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.common.BaseLessonDetailFragment_ViewBinding;

public class MeditationDetailFragment_ViewBinding<T extends MeditationDetailFragment> extends BaseLessonDetailFragment_ViewBinding<T> {
  public MeditationDetailFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MeditationDetailFragment target = this.target;

    super.unbind();

    target.layoutComment = null;
  }
}
