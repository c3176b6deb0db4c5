/*
 * Connects each view field of AddFriendActivity to the view with the matching id inside a source
 * view, and later clears those fields again. The constructor performs all lookups at once, and
 * unbind releases them. The target reference is the shared state, and its being null marks the
 * bindings as already cleared.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class AddFriendActivity_ViewBinding<T extends AddFriendActivity> implements Unbinder {
    /**
     * Kept so unbind can null the same activity's fields, and it becomes null once unbind has run.
     */
    protected T target;

    @UiThread
    public AddFriendActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup finds the view by id and checks it against the expected class, and the
        // quoted field description is used in the failure message if that fails.
        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'searchIcon'", ImageView.class);
        target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
        target.wbLayout = Utils.findRequiredViewAsType(source, R.id.wb_layout, "field 'wbLayout'", RelativeLayout.class);
        target.wxLayout = Utils.findRequiredViewAsType(source, R.id.wx_layout, "field 'wxLayout'", RelativeLayout.class);
        target.qqLayout = Utils.findRequiredViewAsType(source, R.id.qq_layout, "field 'qqLayout'", RelativeLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.show_tj_list, "field 'listview'", RecyclerView.class);
        target.tvwx_line = Utils.findRequiredViewAsType(source, R.id.wx_line, "field 'tvwx_line'", TextView.class);
        target.tvqq_line = Utils.findRequiredViewAsType(source, R.id.qq_line, "field 'tvqq_line'", TextView.class);
        target.topHint = Utils.findRequiredViewAsType(source, R.id.top_hint, "field 'topHint'", TextView.class);
        target.teChange = Utils.findRequiredViewAsType(source, R.id.te_change, "field 'teChange'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling the view fields drops the activity's references to its view hierarchy.
        target.leftButton = null;
        target.searchIcon = null;
        target.phoneLayout = null;
        target.wbLayout = null;
        target.wxLayout = null;
        target.qqLayout = null;
        target.listview = null;
        target.tvwx_line = null;
        target.tvqq_line = null;
        target.topHint = null;
        target.teChange = null;
        target.topLayout = null;

        // Clearing the stored target is what makes any later unbind call throw.
        this.target = null;
    }
}
