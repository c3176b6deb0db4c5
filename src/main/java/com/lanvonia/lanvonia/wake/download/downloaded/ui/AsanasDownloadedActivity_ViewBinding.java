/*
 * Binds views from the given source hierarchy into the target activity's fields and routes taps on
 * the select-all and delete views to the target's handler methods. Every lookup is required, so
 * construction fails if the layout lacks any of these ids. unbind reverses all of it and works
 * only once.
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
import com.lanvonia.lanvonia.views.SideBar;
import com.lanvonia.lanvonia.wake.download.widget.DownloadToolbar;

public class AsanasDownloadedActivity_ViewBinding<T extends AsanasDownloadedActivity> implements Unbinder {
    protected T target;
    /**
     * Kept apart from the target's fields so that unbind can still detach the click listeners
     * after those fields have been nulled.
     */
    private View actionSelectAllView;
    private View actionDelView;

    @UiThread
    public AsanasDownloadedActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.downloadingActionLayout = Utils.findRequiredViewAsType(source, R.id.downloading_action_layout, "field 'downloadingActionLayout'", LinearLayout.class);
        // One lookup serves both the field and the click handler, and the description string names
        // both, so a missing view reports each use.
        view = Utils.findRequiredView(source, R.id.action_select_all_tv, "field 'actionSelectAllTv' and method 'onActionSelectAllClick'");
        target.actionSelectAllTv = Utils.castView(view, R.id.action_select_all_tv, "field 'actionSelectAllTv'", TextView.class);
        actionSelectAllView = view;
        // DebouncingOnClickListener suppresses a repeat tap that arrives before the first has been
        // handled, so a quick double tap calls onActionSelectAllClick once.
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
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_asanas, "field 'recycler'", BetterRecyclerView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", SideBar.class);
        target.downloadToolbar = Utils.findRequiredViewAsType(source, R.id.download_toolbar, "field 'downloadToolbar'", DownloadToolbar.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.downloadingActionLayout = null;
        target.actionSelectAllTv = null;
        target.actionDelTv = null;
        target.recycler = null;
        target.sideBar = null;
        target.downloadToolbar = null;
        target.rootLayout = null;

        actionSelectAllView.setOnClickListener(null);
        actionSelectAllView = null;
        actionDelView.setOnClickListener(null);
        actionDelView = null;

        // Clearing target last marks this binding as used up for the check above.
        this.target = null;
    }
}
