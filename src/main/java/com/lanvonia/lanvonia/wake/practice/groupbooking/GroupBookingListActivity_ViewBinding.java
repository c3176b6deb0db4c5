/*
 * Fills the activity's five view fields by looking up each id in the given source view, and nulls
 * them again on unbind. Each lookup goes through Utils.findRequiredViewAsType, which fails with
 * the quoted field name in its message when a view is absent or has the wrong type.
 */
package com.lanvonia.lanvonia.wake.practice.groupbooking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class GroupBookingListActivity_ViewBinding<T extends GroupBookingListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public GroupBookingListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The string names the field so a failed lookup can report which binding broke.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", RecyclerRefreshLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
        target.mineGroupBooking = Utils.findRequiredViewAsType(source, R.id.mine_group_booking, "field 'mineGroupBooking'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler = null;
        target.swipeLayout = null;
        target.backBtn = null;
        target.mineGroupBooking = null;
        target.topLayout = null;

        // Clearing target marks the bindings as released and makes a repeated unbind detectable.
        this.target = null;
    }
}
