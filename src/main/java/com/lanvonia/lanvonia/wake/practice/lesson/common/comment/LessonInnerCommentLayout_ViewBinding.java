/*
 * Connects a LessonInnerCommentLayout to its inflated views. The constructor looks up five
 * required views by id, casts each to its field type and assigns it to the target. unbind nulls
 * those fields and then the target, and throws if called a second time.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.common.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class LessonInnerCommentLayout_ViewBinding<T extends LessonInnerCommentLayout> implements Unbinder {
  /**
   * Nulled by unbind; null means the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public LessonInnerCommentLayout_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.lessonCommentAmountTv = Utils.findRequiredViewAsType(source, R.id.lesson_comment_amount_tv, "field 'lessonCommentAmountTv'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.lessonHasCommentsLayout = Utils.findRequiredViewAsType(source, R.id.lesson_has_comments_layout, "field 'lessonHasCommentsLayout'", LinearLayout.class);
    target.lessonNoCommentsLayout = Utils.findRequiredViewAsType(source, R.id.lesson_no_comments_layout, "field 'lessonNoCommentsLayout'", LinearLayout.class);
    target.lessonCommentMoreTv = Utils.findRequiredViewAsType(source, R.id.lesson_comment_more_tv, "field 'lessonCommentMoreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lessonCommentAmountTv = null;
    target.recycler = null;
    target.lessonHasCommentsLayout = null;
    target.lessonNoCommentsLayout = null;
    target.lessonCommentMoreTv = null;

    this.target = null;
  }
}
