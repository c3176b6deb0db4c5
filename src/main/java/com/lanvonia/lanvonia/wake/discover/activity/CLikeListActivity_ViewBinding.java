/*
 * Butter Knife binding for CLikeListActivity. The constructor looks up each annotated view by id
 * in source and stores it on the target, and unbind clears those fields and the target reference.
 * findRequiredViewAsType throws when the id is missing or the view has another type.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class CLikeListActivity_ViewBinding<T extends CLikeListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CLikeListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.clickList = Utils.findRequiredViewAsType(source, R.id.click_list, "field 'clickList'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftButton = null;
        target.topLayout = null;
        target.clickList = null;
        target.refresh = null;
        target.rootLayout = null;

        // Removes this binding's reference to the activity and makes later unbind calls hit the
        // guard.
        this.target = null;
    }
}
