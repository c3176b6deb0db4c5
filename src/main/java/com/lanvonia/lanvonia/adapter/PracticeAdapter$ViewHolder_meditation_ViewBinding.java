/*
 * Fills the four view fields of a meditation-row holder by looking up each id in the inflated row
 * and casting the view to the field's type, and clears them again on unbind. A second unbind
 * throws IllegalStateException because target is already null by then.
 */
package com.lanvonia.lanvonia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class PracticeAdapter$ViewHolder_meditation_ViewBinding<T extends PracticeAdapter
        .ViewHolder_meditation>
        implements Unbinder {
    protected T target;

    public PracticeAdapter$ViewHolder_meditation_ViewBinding(T target, View source) {
        this.target = target;

        target.imageLessonBg = Utils.findRequiredViewAsType(source, R.id.image_lesson_bg, "field 'imageLessonBg'", ImageView.class);
        // textLessonTitle is filled from the view with id text_lesson_name, the same id that
        // ViewHolder_teacher uses for its title.
        target.textLessonTitle = Utils.findRequiredViewAsType(source, R.id.text_lesson_name, "field 'textLessonTitle'", TextView.class);
        target.textLessonInfo = Utils.findRequiredViewAsType(source, R.id.text_lesson_info, "field 'textLessonInfo'", TextView.class);
        target.textviewFlagPracticed = Utils.findRequiredViewAsType(source, R.id.tv_flag_practiced, "field 'textviewFlagPracticed'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageLessonBg = null;
        target.textLessonTitle = null;
        target.textLessonInfo = null;
        target.textviewFlagPracticed = null;

        this.target = null;
    }
}
