/*
 * Connects AllNewLessonsActivity's five view fields to their views by id and clears them again.
 * The constructor fills every field from source; unbind nulls them and the stored target, so a
 * second unbind throws.
 */
package com.lanvonia.lanvonia.wake.wclassroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class AllNewLessonsActivity_ViewBinding<T extends AllNewLessonsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AllNewLessonsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view has a different class.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so this check catches a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.recycler = null;
        target.refresh = null;
        target.leftButton = null;
        target.title = null;
        target.topLayout = null;
        this.target = null;
    }
}
