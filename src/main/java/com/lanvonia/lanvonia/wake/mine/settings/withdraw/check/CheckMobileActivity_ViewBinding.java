/*
 * Binds CheckMobileActivity's view fields by id and releases them. The constructor fills each
 * field from the source view; unbind sets them all to null and clears the target, so calling it
 * twice throws.
 */
package com.lanvonia.lanvonia.wake.mine.settings.withdraw.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CheckMobileActivity_ViewBinding<T extends CheckMobileActivity> implements Unbinder {
	protected T target;

	@UiThread
	public CheckMobileActivity_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws, naming the field, if its id is absent from the layout or the view is
		// not of the stated type.
		target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
		target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
		target.getAuthCodeButton = Utils.findRequiredViewAsType(source, R.id.get_auth_code_button, "field 'getAuthCodeButton'", Button.class);
		target.okButton = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'okButton'", Button.class);
		target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
		target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// Guards against a second unbind after the target has been cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.leftButton = null;
		target.editCode = null;
		target.getAuthCodeButton = null;
		target.okButton = null;
		target.mobileTv = null;
		target.topLayout = null;

		// Dropping the target releases the activity and arms the guard above.
		this.target = null;
	}
}
