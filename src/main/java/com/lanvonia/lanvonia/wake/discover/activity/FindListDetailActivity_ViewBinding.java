/*
 * Binds the detail list screen's views into a FindListDetailActivity. The constructor looks up
 * each view by id in the given root and stores it in the target's fields, and unbind clears those
 * fields again. The constructor must run before any code on the target uses these fields.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.discover.widget.FindListLayout;

public class FindListDetailActivity_ViewBinding<T extends FindListDetailActivity> implements Unbinder {

    protected T target;

    /**
     * Each lookup throws, naming the field, if its id is missing from source or the view has
     * another type, so a layout lacking any of these five ids cannot be bound.
     */
    @UiThread
    public FindListDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.findList = Utils.findRequiredViewAsType(source, R.id.find_list, "field 'findList'", FindListLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftButton = null;
        target.title = null;
        target.findList = null;
        target.refresh = null;
        target.topLayout = null;

        this.target = null;
    }
}
