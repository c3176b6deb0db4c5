/*
 * Links the @BindView fields of DownloadMaxCountDialog to views in its inflated layout;
 * ButterKnife.bind in the dialog's onCreate finds this class by the target's class name plus the
 * _ViewBinding suffix. The constructor fills count1, count2, count3 and dialogCancel, and unbind
 * sets them back to null.
 */
package com.lanvonia.lanvonia.wake.download.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class DownloadMaxCountDialog_ViewBinding<T extends DownloadMaxCountDialog> implements Unbinder {
    protected T target;

    @UiThread
    public DownloadMaxCountDialog_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view is not a
        // TextView, so a layout change fails at bind time with the quoted field name in the
        // message.
        target.count1 = Utils.findRequiredViewAsType(source, R.id.count_1, "field 'count1'", TextView.class);
        target.count2 = Utils.findRequiredViewAsType(source, R.id.count_2, "field 'count2'", TextView.class);
        target.count3 = Utils.findRequiredViewAsType(source, R.id.count_3, "field 'count3'", TextView.class);
        target.dialogCancel = Utils.findRequiredViewAsType(source, R.id.dialog_cancel, "field 'dialogCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.count1 = null;
        target.count2 = null;
        target.count3 = null;
        target.dialogCancel = null;

        this.target = null;
    }
}
