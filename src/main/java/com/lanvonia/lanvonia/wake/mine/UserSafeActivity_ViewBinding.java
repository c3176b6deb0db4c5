/*
 * Assigns each @BindView field of UserSafeActivity from the given root view, requiring every id to
 * exist with the field's type, and clears the same fields in unbind. unbind runs once; a second
 * call finds the target already null and throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class UserSafeActivity_ViewBinding<T extends UserSafeActivity> implements Unbinder {
    protected T target;

    /**
     * The layout must contain all seven ids; a missing one fails here with a message naming the
     * field.
     */
    public UserSafeActivity_ViewBinding(T target, View view) {
        this.target = target;

        target.leftButton = Utils.findRequiredViewAsType(view, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.bindNumberLayout = Utils.findRequiredViewAsType(view, R.id.bind_number_layout, "field 'bindNumberLayout'", LinearLayout.class);
        target.changeBindedNumberLayout = Utils.findRequiredViewAsType(view, R.id.change_binded_number_layout, "field 'changeBindedNumberLayout'", LinearLayout.class);
        target.bindedUserNumber = Utils.findRequiredViewAsType(view, R.id.binded_user_number, "field 'bindedUserNumber'", TextView.class);
        target.numberLayout = Utils.findRequiredViewAsType(view, R.id.number_layout, "field 'numberLayout'", LinearLayout.class);
        target.changePasswordlayout = Utils.findRequiredViewAsType(view, R.id.change_password_layout, "field 'changePasswordlayout'", RelativeLayout.class);
        target.changeNumberLayout = Utils.findRequiredViewAsType(view, R.id.change_number_layout, "field 'changeNumberLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftButton = null;
        target.bindNumberLayout = null;
        target.changeBindedNumberLayout = null;
        target.bindedUserNumber = null;
        target.numberLayout = null;
        target.changePasswordlayout = null;
        target.changeNumberLayout = null;

        // Clearing the target both frees the activity and makes a repeated unbind throw.
        this.target = null;
    }
}
