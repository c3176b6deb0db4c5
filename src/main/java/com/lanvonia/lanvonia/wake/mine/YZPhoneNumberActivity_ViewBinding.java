/*
 * Connects five widgets of the phone-number screen's layout to the matching fields of a
 * YZPhoneNumberActivity, then releases them later. The constructor looks up each view by id under
 * the given root and casts it to the field's type, and it fails when a view is absent or of
 * another type. unbind nulls those fields and the stored target.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class YZPhoneNumberActivity_ViewBinding<T extends YZPhoneNumberActivity> implements Unbinder {
    protected T target;

    public YZPhoneNumberActivity_ViewBinding(T t, View view) {
        this.target = t;
        t.leftButton = Utils.findRequiredViewAsType(view, R.id.left_button, "field 'leftButton'", ImageButton.class);
        t.editCode = Utils.findRequiredViewAsType(view, R.id.edit_code, "field 'editCode'", EditText.class);
        t.getAuthCodeButton = Utils.findRequiredViewAsType(view, R.id.get_auth_code_button, "field 'getAuthCodeButton'", Button.class);
        t.okButton = Utils.findRequiredViewAsType(view, R.id.ok_button, "field 'okButton'", Button.class);
        t.textTips = Utils.findRequiredViewAsType(view, R.id.text_tips, "field 'textTips'", TextView.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        // The target is cleared at the end of the first unbind, so a second call lands here and
        // throws; each binding can be released only once.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.leftButton = null;
        t.editCode = null;
        t.getAuthCodeButton = null;
        t.okButton = null;
        t.textTips = null;
        this.target = null;
    }
}
