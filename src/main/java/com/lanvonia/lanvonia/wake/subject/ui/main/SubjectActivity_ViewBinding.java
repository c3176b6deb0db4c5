/*
 * Connects SubjectActivity's view fields to its layout: the constructor finds each id in the
 * source view, checks the view's class and assigns it to the target field, and unbind sets every
 * one of those fields back to null.
 */
package com.lanvonia.lanvonia.wake.subject.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CustomToolbar;

public class SubjectActivity_ViewBinding<T extends SubjectActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SubjectActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or the view has a
        // different class; the quoted text names the field in that failure.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
        target.subjectErrorBackTv = Utils.findRequiredViewAsType(source, R.id.subject_error_back_tv, "field 'subjectErrorBackTv'", TextView.class);
        target.subjectErrorLayout = Utils.findRequiredViewAsType(source, R.id.subject_error_layout, "field 'subjectErrorLayout'", LinearLayout.class);
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", RelativeLayout.class);
        target.titleBarLayout2 = Utils.findRequiredViewAsType(source, R.id.titleBarLayout2, "field 'titleBarLayout2'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because target is cleared at the end, a second call to unbind throws here instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, the activity's view fields are null; its scroll listener checks toolbar for
        // exactly that case.
        target.recycler = null;
        target.refreshLayout = null;
        target.toolbar = null;
        target.subjectErrorBackTv = null;
        target.subjectErrorLayout = null;
        target.titleBarLayout = null;
        target.titleBarLayout2 = null;

        this.target = null;
    }
}
