/*
 * Connects the views of the all-lessons layout to AllLessonActivity's fields and clears them
 * again. The constructor looks up each of the twelve ids in source and writes the cast view into
 * the matching field. unbind sets every field, and the stored target, back to null. The
 * constructor must run before any code reads those fields, and unbind may run only once.
 */
package com.lanvonia.lanvonia.wake.wclassroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.pageIndicator.MyMagicIndicator;


public class AllLessonActivity_ViewBinding<T extends AllLessonActivity> implements Unbinder {

    /**
     * Holds the bound activity; null marks that unbind has already run, which the check in unbind
     * relies on.
     */
    protected T target;

    @UiThread
    public AllLessonActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from source or the view has a different class,
        // so a layout mismatch shows up as soon as the screen binds.
        target.teLessonname = Utils.findRequiredViewAsType(source, R.id.te_lessonname, "field 'teLessonname'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", RecyclerRefreshLayout.class);
        target.recycleDifficult = Utils.findRequiredViewAsType(source, R.id.recycle_difficult, "field 'recycleDifficult'", RecyclerView.class);
        target.recycleDuration = Utils.findRequiredViewAsType(source, R.id.recycle_duration, "field 'recycleDuration'", RecyclerView.class);
        target.recycleFeatures = Utils.findRequiredViewAsType(source, R.id.recycle_features, "field 'recycleFeatures'", RecyclerView.class);
        target.recycleSect = Utils.findRequiredViewAsType(source, R.id.recycle_sect, "field 'recycleSect'", RecyclerView.class);
        target.recycleLesson = Utils.findRequiredViewAsType(source, R.id.recycle_lesson, "field 'recycleLesson'", RecyclerView.class);
        // A plain lookup is enough here because layoutEmptyview is declared as View, and the
        // activity only calls setVisibility on it.
        target.layoutEmptyview = Utils.findRequiredView(source, R.id.layout_empty_view, "field 'layoutEmptyview'");
        target.featuresLayout = Utils.findRequiredViewAsType(source, R.id.features_layout, "field 'featuresLayout'", LinearLayout.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MyMagicIndicator.class);

    }


    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call reaches this throw, since the first call nulled target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // From here on the activity's view fields are null, so callbacks arriving later must not
        // use them.
        target.teLessonname = null;
        target.refreshLayout = null;
        target.recycleDifficult = null;
        target.recycleDuration = null;
        target.recycleFeatures = null;
        target.recycleSect = null;
        target.recycleLesson = null;
        target.layoutEmptyview = null;
        target.featuresLayout = null;
        target.topLayout = null;
        target.appbarLayout = null;
        target.magicIndicator = null;

        this.target = null;
    }

}
