/*
 * Looks up five views of a WellChooseFragment's layout by id and assigns them to the fragment's
 * fields: the list, its refresh layout, two text views and the empty-state layout. unbind clears
 * the fields again. The constructor runs on the UI thread against the inflated root. unbind can
 * run only once per binding.
 */
package com.lanvonia.lanvonia.wake.wclassroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class WellChooseFragment_ViewBinding<T extends WellChooseFragment> implements Unbinder {
    protected T target;

    @UiThread
    public WellChooseFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is missing from
        // source or the view is of another class. A layout edit that drops or retypes one of these
        // views therefore fails here, at construction.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
        target.refreshTx = Utils.findRequiredViewAsType(source, R.id.refresh_tx, "field 'refreshTx'", TextView.class);
        target.toSettingTx = Utils.findRequiredViewAsType(source, R.id.to_setting_tx, "field 'toSettingTx'", TextView.class);
        target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After the first unbind, target is null, so a second call throws here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler = null;
        target.refresh = null;
        target.refreshTx = null;
        target.toSettingTx = null;
        target.layoutEmptyView = null;

        this.target = null;
    }
}
