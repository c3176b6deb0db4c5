/*
 * Wires AllNewLessonsActivity's five annotated views by id when constructed, and clears them on
 * unbind. The header views are not bound here, because the activity inflates them itself.
 */
package com.lanvonia.lanvonia.wake.wclassroom;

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

        // A missing view or a wrong type at any of these ids makes the lookup throw, naming the
        // field it was filling.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice fails fast, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these fields are cleared the activity must not use them.
        target.recycler = null;
        target.refresh = null;
        target.leftButton = null;
        target.title = null;
        target.topLayout = null;

        this.target = null;
    }
}
