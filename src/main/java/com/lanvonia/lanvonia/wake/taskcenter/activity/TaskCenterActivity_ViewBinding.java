/*
 * Wires a TaskCenterActivity to its inflated layout. The constructor looks up eight child views by
 * resource id and stores them in the activity's fields, then attaches click listeners to the left
 * and right buttons, and both forward to the activity's onViewClicked. The two button views are
 * kept in fields so unbind can detach their listeners later. unbind reverses all of this and
 * clears target, so it can run only once per instance; a second call throws.
 */
package com.lanvonia.lanvonia.wake.taskcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.MyRefreshLayout;
import com.lanvonia.lanvonia.views.ObservableScrollview;
import com.lanvonia.lanvonia.wake.taskcenter.views.TaskCenterBottom;
import com.lanvonia.lanvonia.wake.taskcenter.views.TaskCenterHeader;
import com.lanvonia.lanvonia.wake.taskcenter.views.TaskCenterList;

/**
 * Typed on T, so any subclass of TaskCenterActivity can be bound. The target reference is held
 * until unbind sets it to null.
 */
public class TaskCenterActivity_ViewBinding<T extends TaskCenterActivity> implements Unbinder {
    protected T target;

    private View view2131363594;
    private View view2131365877;

    @UiThread
    public TaskCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is missing from
        // source or the view has another type. A layout change therefore fails at bind time rather
        // than as a later null.
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.topLayout2 = Utils.findRequiredViewAsType(source, R.id.top_layout2, "field 'topLayout2'", RelativeLayout.class);
        target.taskCenterHeader = Utils.findRequiredViewAsType(source, R.id.taskCenterHeader, "field 'taskCenterHeader'", TaskCenterHeader.class);
        target.dailyTask = Utils.findRequiredViewAsType(source, R.id.dailyTask, "field 'dailyTask'", TaskCenterList.class);
        target.challengeTask = Utils.findRequiredViewAsType(source, R.id.challengeTask, "field 'challengeTask'", TaskCenterList.class);
        target.taskCenterBottom = Utils.findRequiredViewAsType(source, R.id.taskCenterBottom, "field 'taskCenterBottom'", TaskCenterBottom.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollview.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MyRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.left_button, "method 'onViewClicked'");
        view2131363594 = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_button, "method 'onViewClicked'");
        view2131365877 = view;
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
        // A null target means unbind already ran. The stored button views are null by then, so
        // this check reports the repeated call instead of letting setOnClickListener fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topLayout = null;
        target.topLayout2 = null;
        target.taskCenterHeader = null;
        target.dailyTask = null;
        target.challengeTask = null;
        target.taskCenterBottom = null;
        target.scrollview = null;
        target.refreshLayout = null;

        view2131363594.setOnClickListener(null);
        view2131363594 = null;

        view2131365877.setOnClickListener(null);
        view2131365877 = null;

        this.target = null;
    }
}
