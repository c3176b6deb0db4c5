/*
 * Wires the five @BindView fields of the detail activity. The constructor looks up each id in the
 * source view and assigns it to the target, throwing if a view is missing or has another type.
 * unbind nulls those fields again and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.b;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.common.bottom.LessonBottomLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonToolbar;

public class ComprehensiveBLessonDetailActivity_ViewBinding<T extends ComprehensiveBLessonDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ComprehensiveBLessonDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The description string names the field in the exception message when a lookup fails.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", RecyclerRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.lessonToolbar = Utils.findRequiredViewAsType(source, R.id.lesson_toolbar, "field 'lessonToolbar'", LessonToolbar.class);
        target.lessonBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_action_layout, "field 'lessonBottomLayout'", LessonBottomLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.refreshLayout = null;
        target.recycler = null;
        target.lessonToolbar = null;
        target.lessonBottomLayout = null;
        target.rootLayout = null;

        this.target = null;
    }
}
