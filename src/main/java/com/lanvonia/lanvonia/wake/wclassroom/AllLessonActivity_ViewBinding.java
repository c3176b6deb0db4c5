/*
 * Wires AllLessonActivity's annotated fields to views looked up by id in the given root, and
 * clears them again on unbind. Required lookups stop with an error if a view is absent or has the
 * wrong type.
 */
package com.lanvonia.lanvonia.wake.wclassroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class AllLessonActivity_ViewBinding<T extends AllLessonActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AllLessonActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each field is filled from the view with the matching id; a missing view or a type
        // mismatch makes the lookup throw, naming the field in the message.
        target.teLessonname = Utils.findRequiredViewAsType(source, R.id.te_lessonname, "field 'teLessonname'", TextView.class);
        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", RecyclerRefreshLayout.class);
        target.recycleDifficult = Utils.findRequiredViewAsType(source, R.id.recycle_difficult, "field 'recycleDifficult'", RecyclerView.class);
        target.recycleDuration = Utils.findRequiredViewAsType(source, R.id.recycle_duration, "field 'recycleDuration'", RecyclerView.class);
        target.recycleFeatures = Utils.findRequiredViewAsType(source, R.id.recycle_features, "field 'recycleFeatures'", RecyclerView.class);
        target.recycleLesson = Utils.findRequiredViewAsType(source, R.id.recycle_lesson, "field 'recycleLesson'", RecyclerView.class);
        // layoutEmptyview and view are plain View fields, so they use the untyped lookup with no
        // cast.
        target.layoutEmptyview = Utils.findRequiredView(source, R.id.layout_empty_view, "field 'layoutEmptyview'");
        target.featuresLayout = Utils.findRequiredViewAsType(source, R.id.features_layout, "field 'featuresLayout'", LinearLayout.class);
        target.recycleHealthManager = Utils.findRequiredViewAsType(source, R.id.recycle_health_manager, "field 'recycleHealthManager'", RecyclerView.class);
        target.lineHealthManager = Utils.findRequiredViewAsType(source, R.id.line_health_manager, "field 'lineHealthManager'", LinearLayout.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field drops the activity's references to its views; the activity must not
        // touch them afterwards.
        target.teLessonname = null;
        target.leftButton = null;
        target.refreshLayout = null;
        target.recycleDifficult = null;
        target.recycleDuration = null;
        target.recycleFeatures = null;
        target.recycleLesson = null;
        target.layoutEmptyview = null;
        target.featuresLayout = null;
        target.recycleHealthManager = null;
        target.lineHealthManager = null;
        target.view = null;

        this.target = null;
    }
}
