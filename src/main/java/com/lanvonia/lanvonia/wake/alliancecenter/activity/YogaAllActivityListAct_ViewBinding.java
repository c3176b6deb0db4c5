/*
 * Binds the five view fields of YogaAllActivityListAct from a root view by id, and clears them
 * again. The constructor looks up each required view and casts it to the field's type; unbind
 * nulls each field and then drops the target, so it can succeed only once.
 */
package com.lanvonia.lanvonia.wake.alliancecenter.activity;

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

public class YogaAllActivityListAct_ViewBinding<T extends YogaAllActivityListAct> implements Unbinder {
    protected T target;

    @UiThread
    public YogaAllActivityListAct_ViewBinding(T target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name appears in that error message.
        target.leftButton = Utils.findRequiredViewAsType(view, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(view, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.recycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.leftButton = null;
        target.title = null;
        target.topLayout = null;
        target.recycler = null;
        target.refresh = null;

        // Clearing target is what marks these bindings as released.
        this.target = null;
    }
}
