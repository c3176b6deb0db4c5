/*
 * Connects the six views of a WBJoinAdapter row to its holder fields when constructed. On unbind
 * it nulls every one of them, so the holder no longer references the row's views.
 */
package com.lanvonia.lanvonia.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;

public class WBJoinAdapter$ViewHolder_ViewBinding<T extends WBJoinAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public WBJoinAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call looks the id up in source and fails, naming the quoted
        // field, if the view is absent or has another type.
        target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", RelativeLayout.class);
        target.cuserHead = Utils.findRequiredViewAsType(source, R.id.cuser_head, "field 'cuserHead'", CircleImageView.class);
        target.isCoach = Utils.findRequiredViewAsType(source, R.id.isCoach, "field 'isCoach'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userSingle = Utils.findRequiredViewAsType(source, R.id.user_single, "field 'userSingle'", TextView.class);
        target.guanzhuCb = Utils.findRequiredViewAsType(source, R.id.guanzhu_cb, "field 'guanzhuCb'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.item_layout = null;
        target.cuserHead = null;
        target.isCoach = null;
        target.userName = null;
        target.userSingle = null;
        target.guanzhuCb = null;

        // Dropping the target reference is also what marks these bindings as cleared.
        this.target = null;
    }
}
