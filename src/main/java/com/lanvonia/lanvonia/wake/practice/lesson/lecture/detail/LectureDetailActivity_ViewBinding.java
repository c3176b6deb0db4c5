/*
 * Connects LectureDetailActivity's bound view fields to views in its layout and later disconnects
 * them. The constructor resolves each id to a view of the expected class and stores it on the
 * target. unbind sets every field back to null and drops the target, so it can run only once.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.lecture.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.DraggingLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonAdView;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonToolbar;

public class LectureDetailActivity_ViewBinding<T extends LectureDetailActivity> implements Unbinder {

    protected T target;

    @UiThread
    public LectureDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when a view is missing or has another class, so a layout
        // lacking any of these seven ids cannot be bound; the quoted field name goes into that
        // error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
        target.lessonAdLayout = Utils.findRequiredViewAsType(source, R.id.lesson_ad_layout, "field 'lessonAdLayout'", DraggingLayout.class);
        target.lessonAdView = Utils.findRequiredViewAsType(source, R.id.lesson_ad_view, "field 'lessonAdView'", LessonAdView.class);
        target.lectureBottomView = Utils.findRequiredViewAsType(source, R.id.lecture_bottom_view, "field 'lectureBottomView'", LectureBottomView.class);
        target.lessonToolbar = Utils.findRequiredViewAsType(source, R.id.lesson_toolbar, "field 'lessonToolbar'", LessonToolbar.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.refresh = null;
        target.lessonAdLayout = null;
        target.lessonAdView = null;
        target.lectureBottomView = null;
        target.lessonToolbar = null;
        target.rootLayout = null;

        this.target = null;
    }
}
