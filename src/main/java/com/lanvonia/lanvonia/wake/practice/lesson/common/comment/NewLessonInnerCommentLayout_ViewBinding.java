/*
 * Implements ButterKnife's Unbinder for the comment layout. The constructor looks up six required
 * child views in the source view and writes them into the target's fields. unbind later clears
 * those fields and its own target reference, so each binding can be unbound only once.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.common.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class NewLessonInnerCommentLayout_ViewBinding<T extends NewLessonInnerCommentLayout> implements Unbinder {
    protected T target;

    @UiThread
    public NewLessonInnerCommentLayout_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error if the id is absent or the view has another
        // type. The quoted text names the field in that error.
        target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recyclerComment'", RecyclerView.class);
        // recyFooter is taken as a plain View, so no type check is done.
        target.recyFooter = Utils.findRequiredView(source, R.id.recy_footer, "field 'recyFooter'");
        target.lessonCommentAmountTv = Utils.findRequiredViewAsType(source, R.id.lesson_comment_amount_tv, "field 'lessonCommentAmountTv'", TextView.class);
        target.lessonHasCommentsLayout = Utils.findRequiredViewAsType(source, R.id.lesson_has_comments_layout, "field 'lessonHasCommentsLayout'", LinearLayout.class);
        target.lessonNoCommentsLayout = Utils.findRequiredViewAsType(source, R.id.lesson_no_comments_layout, "field 'lessonNoCommentsLayout'", LinearLayout.class);
        target.rlSend = Utils.findRequiredViewAsType(source, R.id.rl_send, "field 'rlSend'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target was cleared at the end of the first unbind, so a second call always throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerComment = null;
        target.recyFooter = null;
        target.lessonCommentAmountTv = null;
        target.lessonHasCommentsLayout = null;
        target.lessonNoCommentsLayout = null;
        target.rlSend = null;

        // Dropping the reference marks this binding as spent and releases the target layout.
        this.target = null;
    }
}
