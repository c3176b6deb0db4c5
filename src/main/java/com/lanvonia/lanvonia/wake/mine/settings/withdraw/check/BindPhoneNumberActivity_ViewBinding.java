/*
 * Connects BindPhoneNumberActivity's annotated view fields to views in the inflated layout and
 * clears them again. The constructor assigns every field by id; unbind nulls them and then drops
 * the target, so a second unbind throws.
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

public class BindPhoneNumberActivity_ViewBinding<T extends BindPhoneNumberActivity> implements Unbinder {
	protected T target;

	@UiThread
	public BindPhoneNumberActivity_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws an exception naming the field if the id is missing or the
		// view has another type, so a layout change surfaces here.
		target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
		target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
		target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
		target.getAuthCodeButton = Utils.findRequiredViewAsType(source, R.id.get_auth_code_button, "field 'getAuthCodeButton'", Button.class);
		target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextBtn'", Button.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// A null target means unbind already ran, so a repeated call fails here instead of passing
		// silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.leftButton = null;
		target.editNumber = null;
		target.editCode = null;
		target.getAuthCodeButton = null;
		target.nextBtn = null;
		target.title = null;
		target.topLayout = null;

		// Clearing the target last is what lets the guard above detect a repeat call.
		this.target = null;
	}
}
