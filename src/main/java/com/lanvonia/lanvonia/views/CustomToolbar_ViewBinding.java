/*
 * Links CustomToolbar's annotated fields to its child views. The constructor finds each id under
 * source and assigns the view to the target's field. unbind clears those fields and the target
 * reference. A second unbind call throws IllegalStateException, because target is already null.
 */
package com.lanvonia.lanvonia.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CustomToolbar_ViewBinding<T extends CustomToolbar> implements Unbinder {
    protected T target;

    @UiThread
    public CustomToolbar_ViewBinding(T target, View source) {
        this.target = target;

        // Throws when the id is not found or the view has a different type.
        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
        target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", ImageButton.class);
        target.rightActionTv = Utils.findRequiredViewAsType(source, R.id.right_aciton_tv, "field 'rightActionTv'", TextView.class);
        // bottomLine is a plain View, so no type cast is needed.
        target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftButton = null;
        target.titleTextView = null;
        target.rightButton = null;
        target.rightActionTv = null;
        target.bottomLine = null;

        // Clearing target is what makes a second unbind fail.
        this.target = null;
    }
}
