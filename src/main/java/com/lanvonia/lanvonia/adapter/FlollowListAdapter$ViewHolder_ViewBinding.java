/*
 * Copies the four child views of a follow-list row into the fields of a
 * FlollowListAdapter.ViewHolder and later clears them. The constructor looks each view up by id
 * inside the inflated row and casts it to the field's type. Utils.findRequiredViewAsType throws
 * when an id is absent, and the quoted field name labels that error. unbind nulls the same fields
 * and then the stored target, so each binding can be released only once.
 */
package com.lanvonia.lanvonia.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.VipStatusView;

public class FlollowListAdapter$ViewHolder_ViewBinding<T extends FlollowListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public FlollowListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.cuserHead = Utils.findRequiredViewAsType(source, R.id.cuser_head, "field 'cuserHead'", CircleImageView.class);
        target.cuserName = Utils.findRequiredViewAsType(source, R.id.cuser_name, "field 'cuserName'", TextView.class);
        target.isCoache = Utils.findRequiredViewAsType(source, R.id.is_coache, "field 'isCoache'", ImageView.class);
        target.vipStatusView = Utils.findRequiredViewAsType(source, R.id.vip_status_view, "field 'vipStatusView'", VipStatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target already null and throws rather than returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cuserHead = null;
        target.cuserName = null;
        target.isCoache = null;
        target.vipStatusView = null;

        // Clearing target is what marks this binding as released for the check above.
        this.target = null;
    }
}
