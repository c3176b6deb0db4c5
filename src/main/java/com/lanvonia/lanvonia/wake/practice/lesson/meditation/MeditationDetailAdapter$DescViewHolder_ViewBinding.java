/*
 * Looks up the four description text views of a DescViewHolder in its item view and assigns them
 * to the holder's fields, then clears them in unbind. unbind works once; a second call finds
 * target already null and throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.meditation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class MeditationDetailAdapter$DescViewHolder_ViewBinding<T extends MeditationDetailAdapter.DescViewHolder> implements Unbinder {
    protected T target;

    public MeditationDetailAdapter$DescViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup pairs a layout id with the holder field it fills. The quoted field name only
        // labels the failure raised when a required view is missing or has the wrong type.
        target.tvLessonAbs = Utils.findRequiredViewAsType(source, R.id.tv_lesson_abs, "field 'tvLessonAbs'", TextView.class);
        target.tvLessonZhouqi = Utils.findRequiredViewAsType(source, R.id.tv_lesson_zhouqi, "field 'tvLessonZhouqi'", TextView.class);
        target.tvLessonMember = Utils.findRequiredViewAsType(source, R.id.tv_lesson_member, "field 'tvLessonMember'", TextView.class);
        target.tvLessonWatch = Utils.findRequiredViewAsType(source, R.id.tv_lesson_watch, "field 'tvLessonWatch'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLessonAbs = null;
        target.tvLessonZhouqi = null;
        target.tvLessonMember = null;
        target.tvLessonWatch = null;

        this.target = null;
    }
}
