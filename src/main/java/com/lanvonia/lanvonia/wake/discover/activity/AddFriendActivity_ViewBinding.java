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
import butterknife.a.e;

import com.lanvonia.lanvonia.R;

/**
 * Binds each view field of AddFriendActivity by id from the given root view. unbind() clears the
 * same fields again.
 */
public class AddFriendActivity_ViewBinding<T extends AddFriendActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AddFriendActivity_ViewBinding(T target, View source) {
        // The target is kept so unbind can clear the fields it set.
        this.target = target;

        target.leftButton = e.b(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.searchIcon = e.b(source, R.id.search_icon, "field 'searchIcon'", ImageView.class);
        target.phoneLayout = e.b(source, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
        target.wbLayout = e.b(source, R.id.wb_layout, "field 'wbLayout'", RelativeLayout.class);
        target.wxLayout = e.b(source, R.id.wx_layout, "field 'wxLayout'", RelativeLayout.class);
        target.qqLayout = e.b(source, R.id.qq_layout, "field 'qqLayout'", RelativeLayout.class);
        target.listview = e.b(source, R.id.show_tj_list, "field 'listview'", RecyclerView.class);
        target.tvwx_line = e.b(source, R.id.wx_line, "field 'tvwx_line'", TextView.class);
        target.tvqq_line = e.b(source, R.id.qq_line, "field 'tvqq_line'", TextView.class);
        target.topHint = e.b(source, R.id.top_hint, "field 'topHint'", TextView.class);
        target.teChange = e.b(source, R.id.te_change, "field 'teChange'", TextView.class);
        target.topLayout = e.b(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling the fields drops the activity's references to its views once the bindings are
        // cleared.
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

        // Marks this binding as used up, so the check above fails on any later call.
        this.target = null;
    }
}
