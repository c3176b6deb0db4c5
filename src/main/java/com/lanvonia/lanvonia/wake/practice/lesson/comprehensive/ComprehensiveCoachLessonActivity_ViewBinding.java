/*
 * Binds the coach lesson activity's back button, title, list and refresh layout from the given
 * view, and clears those fields again on unbind. Each lookup uses findRequiredViewAsType, which
 * fails at bind time if an id is missing from the layout or has a different view type.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.VerticalSwipeRefreshLayout;

public class ComprehensiveCoachLessonActivity_ViewBinding<T extends ComprehensiveCoachLessonActivity> implements Unbinder {
    protected T target;

    public ComprehensiveCoachLessonActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
        // The refresh field needs the custom VerticalSwipeRefreshLayout here, not a plain
        // SwipeRefreshLayout.
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", VerticalSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind may run only once, because target is cleared at the end and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftButton = null;
        target.title = null;
        target.recyclerView = null;
        target.refresh = null;

        this.target = null;
    }
}
