/*
 * Implements ButterKnife's Unbinder for LessonFooter. The constructor fills the four bound fields
 * from the source view. unbind nulls them and its own target, after which any further unbind call
 * throws.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.common.footer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.common.comment.NewLessonInnerCommentLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.common.recommend.RecommendLayout;

public class LessonFooter_ViewBinding<T extends LessonFooter> implements Unbinder {
    protected T target;

    @UiThread
    public LessonFooter_ViewBinding(T target, View source) {
        this.target = target;

        // The more row and its text are fetched as plain Views with no type check.
        target.moreLayout = Utils.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
        // These two must have the exact custom types, or the lookup fails with an error naming the
        // field.
        target.lessonInnerCommentLayout = Utils.findRequiredViewAsType(source, R.id.lesson_inner_comment_layout, "field 'lessonInnerCommentLayout'", NewLessonInnerCommentLayout.class);
        target.lessonRecommendLayout = Utils.findRequiredViewAsType(source, R.id.lesson_recommend_layout, "field 'lessonRecommendLayout'", RecommendLayout.class);
        target.more_tv = Utils.findRequiredView(source, R.id.more_tv, "field 'more_tv'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind reaches this line with a null target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.moreLayout = null;
        target.lessonInnerCommentLayout = null;
        target.lessonRecommendLayout = null;
        target.more_tv = null;

        this.target = null;
    }
}
