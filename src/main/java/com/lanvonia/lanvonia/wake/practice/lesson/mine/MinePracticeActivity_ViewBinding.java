/*
 * Finds the five views of MinePracticeActivity by id inside the given source view and assigns them
 * to the activity's package-visible fields. Each lookup is required, so a missing view or wrong
 * type fails while binding rather than later. unbind nulls those fields and then the stored
 * target, which allows it to run only once per binding.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class MinePracticeActivity_ViewBinding<T extends MinePracticeActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public MinePracticeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The string argument names the field for the error raised when the id is absent or the
        // view has another type.
        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageView.class);
        target.imgAddAllLesson = Utils.findRequiredViewAsType(source, R.id.img_add_all_lesson, "field 'imgAddAllLesson'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_lesson, "field 'recyclerView'", RecyclerView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftButton = null;
        target.imgAddAllLesson = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.topLayout = null;

        // Cleared last, after the fields, so the null check above can detect a repeat call.
        this.target = null;
    }
}
