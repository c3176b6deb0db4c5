/*
 * Connects the comment row's views to the holder's fields and later releases them. The constructor
 * looks up each view by its id in the row view and stores it in the matching holder field. unbind
 * sets the same fields to null and drops the holder reference, so each binding can be released
 * only once.
 */
package com.lanvonia.lanvonia.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.VipStatusView;

public class DiscoverCommentAdapter$ViewHolder_ViewBinding<T extends DiscoverCommentAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DiscoverCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required and checks the view's class; the quoted text names the holder
        // field in the library's error message when the lookup fails.
        target.cuserHead = Utils.findRequiredViewAsType(source, R.id.cuser_head, "field 'cuserHead'", CircleImageView.class);
        target.isCoach = Utils.findRequiredViewAsType(source, R.id.isCoach, "field 'isCoach'", ImageView.class);
        target.cuserHeadLayout = Utils.findRequiredViewAsType(source, R.id.cuser_head_layout, "field 'cuserHeadLayout'", RelativeLayout.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.updateTimes = Utils.findRequiredViewAsType(source, R.id.update_times, "field 'updateTimes'", TextView.class);
        target.deleteOrJubao = Utils.findRequiredViewAsType(source, R.id.delete_or_jubao, "field 'deleteOrJubao'", ImageView.class);
        target.userLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", RelativeLayout.class);
        target.userSay = Utils.findRequiredViewAsType(source, R.id.user_say, "field 'userSay'", TextView.class);
        target.vipStatusView = Utils.findRequiredViewAsType(source, R.id.vip_status_view, "field 'vipStatusView'", VipStatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target already null and throws here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cuserHead = null;
        target.isCoach = null;
        target.cuserHeadLayout = null;
        target.userName = null;
        target.updateTimes = null;
        target.deleteOrJubao = null;
        target.userLayout = null;
        target.userSay = null;
        target.vipStatusView = null;

        // Clearing the reference makes this binding the guard for the check above.
        this.target = null;
    }
}
