/*
 * Fills AboutWake's four annotated view fields from a source view and nulls them again on unbind.
 * The target is held until unbind, and a second unbind is rejected.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class AboutWake_ViewBinding<T extends AboutWake> implements Unbinder {
    protected T target;

    @UiThread
    public AboutWake_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup takes a view id, a field description used in the failure message, and the
        // expected widget class; a missing or mistyped view fails here rather than later.
        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftButton = null;
        target.version = null;
        target.phone = null;
        target.topLayout = null;

        // Dropping the reference lets the activity be collected once its bindings are cleared.
        this.target = null;
    }
}
