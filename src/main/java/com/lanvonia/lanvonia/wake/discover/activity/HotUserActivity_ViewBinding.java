/*
 * Binds the four views of the recommended-user screen into a HotUserActivity's fields by id, and
 * clears them again in unbind. Calling unbind twice throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class HotUserActivity_ViewBinding<T extends HotUserActivity> implements Unbinder {

    protected T target;

    /**
     * Each view must exist in source with the listed type, or the lookup throws. The field name in
     * the message points to the failing view.
     */
    @UiThread
    public HotUserActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", TextView.class);
        target.showHotUser = Utils.findRequiredViewAsType(source, R.id.show_hot_user, "field 'showHotUser'", ListView.class);
        target.guanzhuCb = Utils.findRequiredViewAsType(source, R.id.guanzhu_cb, "field 'guanzhuCb'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rightButton = null;
        target.showHotUser = null;
        target.guanzhuCb = null;
        target.topLayout = null;

        // Dropping the target reference marks the binding as cleared for the guard above.
        this.target = null;
    }
}
