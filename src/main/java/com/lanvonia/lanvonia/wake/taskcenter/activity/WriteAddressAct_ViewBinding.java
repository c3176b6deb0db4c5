/*
 * Binds WriteAddressAct's title, top layout and three input fields from the inflated view. It also
 * routes taps on the back button and the submit button to onViewClicked, which tells them apart by
 * view id. The two clicked views are kept so unbind can remove their listeners. unbind then nulls
 * the activity's fields and the target, and a second call throws.
 */
package com.lanvonia.lanvonia.wake.taskcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.ClearEditText;

public class WriteAddressAct_ViewBinding<T extends WriteAddressAct> implements Unbinder {
    protected T target;

    private View view2131363594;
    private View view2131365785;

    @UiThread
    public WriteAddressAct_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.edtInputName = Utils.findRequiredViewAsType(source, R.id.edt_input_name, "field 'edtInputName'", ClearEditText.class);
        target.edtInputPhone = Utils.findRequiredViewAsType(source, R.id.edt_input_phone, "field 'edtInputPhone'", ClearEditText.class);
        target.edtInputAddress = Utils.findRequiredViewAsType(source, R.id.edt_input_address, "field 'edtInputAddress'", ClearEditText.class);
        // Both listeners call the same method with the tapped view, whose id is what onViewClicked
        // switches on. A new button bound here therefore also needs a matching case there.
        view = Utils.findRequiredView(source, R.id.left_button, "method 'onViewClicked'");
        view2131363594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lesson_reservation, "method 'onViewClicked'");
        view2131365785 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After the first unbind the stored views are null, so this check turns a repeated call
        // into an IllegalStateException with a clear message.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.topLayout = null;
        target.edtInputName = null;
        target.edtInputPhone = null;
        target.edtInputAddress = null;

        view2131363594.setOnClickListener(null);
        view2131363594 = null;

        view2131365785.setOnClickListener(null);
        view2131365785 = null;

        this.target = null;
    }
}
