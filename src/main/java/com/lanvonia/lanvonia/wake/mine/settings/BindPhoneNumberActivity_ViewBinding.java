/*
 * Fills BindPhoneNumberActivity's seven annotated fields from a source view, including the three
 * input fields and the code and submit buttons, and nulls them on unbind.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

/**
 * Generic over the activity type so subclasses reuse the same field assignments.
 */
public class BindPhoneNumberActivity_ViewBinding<T extends BindPhoneNumberActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BindPhoneNumberActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a widget of the wrong class fails here, and the message names the field,
        // instead of causing a null or cast failure later in the activity.
        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
        target.getAuthCodeButton = Utils.findRequiredViewAsType(source, R.id.get_auth_code_button, "field 'getAuthCodeButton'", Button.class);
        target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
        target.okButton = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'okButton'", Button.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftButton = null;
        target.editNumber = null;
        target.editCode = null;
        target.getAuthCodeButton = null;
        target.editPassword = null;
        target.okButton = null;
        target.topLayout = null;

        // Clearing the target releases the activity; the field nulling above must happen first,
        // while the reference is still held.
        this.target = null;
    }
}
