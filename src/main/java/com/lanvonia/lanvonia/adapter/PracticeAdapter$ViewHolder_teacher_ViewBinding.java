/*
 * Binds the seven view fields of a teacher-row holder to views in its row layout, and clears them
 * again on unbind. The constructor resolves each id under source and throws if one is missing or
 * has the wrong class. unbind nulls every field and then target, so only the first unbind
 * succeeds.
 */
package com.lanvonia.lanvonia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;

public class PracticeAdapter$ViewHolder_teacher_ViewBinding<T extends PracticeAdapter
        .ViewHolder_teacher>
        implements Unbinder {
    protected T target;

    public PracticeAdapter$ViewHolder_teacher_ViewBinding(T target, View source) {
        this.target = target;

        target.imageLessonBg = Utils.findRequiredViewAsType(source, R.id.image_lesson_bg, "field 'imageLessonBg'", ImageView.class);
        target.textLessonTitle = Utils.findRequiredViewAsType(source, R.id.text_lesson_name, "field 'textLessonTitle'", TextView.class);
        // The coach icon is bound as the app's CircleImageView, so the row layout must use that
        // class for image_coach_icon_url or the type check throws.
        target.imageCoachIconUrl = Utils.findRequiredViewAsType(source, R.id.image_coach_icon_url, "field 'imageCoachIconUrl'", CircleImageView.class);
        target.textLessonCoachFullname = Utils.findRequiredViewAsType(source, R.id.text_lesson_coach_fullname, "field 'textLessonCoachFullname'", TextView.class);
        target.textLessonCoachSpecialty = Utils.findRequiredViewAsType(source, R.id.text_lesson_coach_specialty, "field 'textLessonCoachSpecialty'", TextView.class);
        target.textviewFlagPracticed = Utils.findRequiredViewAsType(source, R.id.tv_flag_practiced, "field 'textviewFlagPracticed'", TextView.class);
        target.imageForVip = Utils.findRequiredViewAsType(source, R.id.image_for_vip, "field 'imageForVip'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageLessonBg = null;
        target.textLessonTitle = null;
        target.imageCoachIconUrl = null;
        target.textLessonCoachFullname = null;
        target.textLessonCoachSpecialty = null;
        target.textviewFlagPracticed = null;
        target.imageForVip = null;

        // From here on the holder's view fields stay null, and bindTeacherView would throw
        // NullPointerException if it used this holder again.
        this.target = null;
    }
}
