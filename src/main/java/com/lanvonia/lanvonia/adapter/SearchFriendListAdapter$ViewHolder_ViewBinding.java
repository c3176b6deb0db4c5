/*
 * Binds the six views of a SearchFriendListAdapter.ViewHolder by id when constructed and nulls
 * them in unbind. ButterKnife.bind on the holder locates this class from the holder's binary name
 * with the _ViewBinding suffix.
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

public class SearchFriendListAdapter$ViewHolder_ViewBinding<T extends SearchFriendListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SearchFriendListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has the wrong type, naming the
        // field in the message. The row layout must therefore contain all six ids.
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
        // Guards against a second unbind, detected by target having been cleared at the end of the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.item_layout = null;
        target.cuserHead = null;
        target.isCoach = null;
        target.userName = null;
        target.userSingle = null;
        target.guanzhuCb = null;

        this.target = null;
    }
}
