/*
 * Fills the five view fields of the lesson-list screen by id from a root view, and sets them back
 * to null on unbind. Each lookup finds the view by id and casts it to the field's type, failing
 * with the quoted field name when the view is missing.
 */
package com.lanvonia.lanvonia.wake.practice;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.PinnedHeaderExpandableListView;
import com.lanvonia.lanvonia.views.VerticalSwipeRefreshLayout;

public class ALessonListActivity_ViewBinding<T extends ALessonListActivity> implements Unbinder {
    protected T target;

    /**
     * Every view is required; a missing id or a wrong view type throws here, and the message names
     * the field.
     */
    public ALessonListActivity_ViewBinding(T target, View view) {
        this.target = target;

        target.leftButton = Utils.findRequiredViewAsType(view, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        target.rightButton = Utils.findRequiredViewAsType(view, R.id.right_button, "field 'rightButton'", ImageButton.class);
        target.expandablelist = Utils.findRequiredViewAsType(view, R.id.expandablelist, "field 'expandablelist'", PinnedHeaderExpandableListView.class);
        target.refresh = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'refresh'", VerticalSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftButton = null;
        target.title = null;
        target.rightButton = null;
        target.expandablelist = null;
        target.refresh = null;

        // Clearing target marks the bindings as released, which the check above relies on.
        this.target = null;
    }
}
