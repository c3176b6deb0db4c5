/*
 * Binds the recommended-lesson card holder's image and title views by id and sets them back to
 * null on unbind. A missing id or wrong view type makes the constructor fail.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class ComprehensiveDetailAdapter2$ItemHolder_ViewBinding<T extends ComprehensiveDetailAdapter2.ItemHolder> implements Unbinder {
    protected T target;

    public ComprehensiveDetailAdapter2$ItemHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.image = null;
        target.textTitle = null;

        this.target = null;
    }
}
