/*
 * Fills the base activity's bound fields from a view hierarchy and links the select-all and delete
 * views to onActionSelectAllClick and onActionDelClick. The ids match the @BindView annotations on
 * the activity, with the list looked up as R.id.recycler. Every lookup is required, so a layout
 * lacking any of them fails during construction. unbind clears the fields and listeners and can
 * run only once.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.BetterRecyclerView;
import com.lanvonia.lanvonia.wake.download.widget.DownloadToolbar;

public class BaseLessonDownloadedActivity_ViewBinding<T extends BaseLessonDownloadedActivity> implements Unbinder {
    protected T target;
    /**
     * Held so the listeners can still be detached after the target's fields are cleared.
     */
    private View actionSelectAllView;
    private View actionDelView;

    @UiThread
    public BaseLessonDownloadedActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.downloadingActionLayout = Utils.findRequiredViewAsType(source, R.id.downloading_action_layout, "field 'downloadingActionLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.action_select_all_tv, "field 'actionSelectAllTv' and method 'onActionSelectAllClick'");
        target.actionSelectAllTv = Utils.castView(view, R.id.action_select_all_tv, "field 'actionSelectAllTv'", TextView.class);
        actionSelectAllView = view;
        // DebouncingOnClickListener suppresses a repeat tap that arrives before the first has been
        // handled, so a double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionSelectAllClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.action_del_tv, "field 'actionDelTv' and method 'onActionDelClick'");
        target.actionDelTv = Utils.castView(view, R.id.action_del_tv, "field 'actionDelTv'", TextView.class);
        actionDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionDelClick();
            }
        });
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", BetterRecyclerView.class);

        target.downloadToolbar = Utils.findRequiredViewAsType(source, R.id.download_toolbar, "field 'downloadToolbar'", DownloadToolbar.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.downloadingActionLayout = null;
        target.actionSelectAllTv = null;
        target.actionDelTv = null;
        target.recycler = null;
        target.downloadToolbar = null;
        target.rootLayout = null;

        // Listener removal goes through the saved views because target.actionSelectAllTv and
        // actionDelTv are already null at this point.
        actionSelectAllView.setOnClickListener(null);
        actionSelectAllView = null;
        actionDelView.setOnClickListener(null);
        actionDelView = null;

        // Clearing target last marks this binding as used up for the check above.
        this.target = null;
    }
}
