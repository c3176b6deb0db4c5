/*
 * Connects ten widgets of the friend-selection layout to the matching fields of a
 * VipBuyForFriendActivity, then releases them later. The constructor looks up each view by id
 * under the given root and casts it to the field's declared type. unbind nulls every one of those
 * fields and then the stored target, so the activity no longer holds the views.
 */
package com.lanvonia.lanvonia.wake.mine.vip;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class VipBuyForFriendActivity_ViewBinding<T extends VipBuyForFriendActivity> implements Unbinder {
    protected T target;

    public VipBuyForFriendActivity_ViewBinding(T t, View view) {
        this.target = t;
        // Lookups run in this order. The first view that is absent or of the wrong type stops
        // binding with an exception that names the field, and the fields after it stay unset.
        t.leftButton = Utils.findRequiredViewAsType(view, R.id.left_button, "field 'leftButton'", ImageButton.class);
        t.topLayout = Utils.findRequiredViewAsType(view, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        t.recycle = Utils.findRequiredViewAsType(view, R.id.recycle, "field 'recycle'", RecyclerView.class);
        t.refresh = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        t.btnNext = Utils.findRequiredViewAsType(view, R.id.btnNext, "field 'btnNext'", Button.class);
        t.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        t.tvAddFriends = Utils.findRequiredViewAsType(view, R.id.tv_add_friends, "field 'tvAddFriends'", TextView.class);
        t.inputName = Utils.findRequiredViewAsType(view, R.id.input_name, "field 'inputName'", EditText.class);
        t.searchIcon = Utils.findRequiredViewAsType(view, R.id.search_icon, "field 'searchIcon'", ImageView.class);
        t.frameLayoutAddFriend = Utils.findRequiredViewAsType(view, R.id.layout_frame_add_friend, "field 'frameLayoutAddFriend'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        // A repeated unbind finds the target already cleared and throws, so each binding can be
        // released only once.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.leftButton = null;
        t.topLayout = null;
        t.recycle = null;
        t.refresh = null;
        t.btnNext = null;
        t.tvTitle = null;
        t.tvAddFriends = null;
        t.inputName = null;
        t.searchIcon = null;
        t.frameLayoutAddFriend = null;
        // The target is cleared last, after all fields are nulled; this is what makes a second
        // unbind reach the exception above.
        this.target = null;
    }
}
