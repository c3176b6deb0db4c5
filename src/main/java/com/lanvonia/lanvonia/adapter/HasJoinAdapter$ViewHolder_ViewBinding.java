/*
 * Copies six child views of a joined-user row into a HasJoinAdapter.ViewHolder, including the row
 * layout, avatar, coach badge, name, signature and follow checkbox. Each view is found by id
 * inside the inflated source view and cast to its field's type, and a missing id throws. unbind
 * nulls the same six fields and then the target, so a binding is released once.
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

public class HasJoinAdapter$ViewHolder_ViewBinding<T extends HasJoinAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HasJoinAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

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
        // A repeat unbind sees the null target and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.item_layout = null;
        target.cuserHead = null;
        target.isCoach = null;
        target.userName = null;
        target.userSingle = null;
        target.guanzhuCb = null;

        // Nulling target last marks the binding as cleared for the check above.
        this.target = null;
    }
}
