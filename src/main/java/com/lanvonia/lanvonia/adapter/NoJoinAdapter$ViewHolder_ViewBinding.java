/*
 * Fills the four row views of a NoJoinAdapter.ViewHolder by id on construction and clears them on
 * unbind. ButterKnife.bind on the holder finds this class through the holder's binary name plus
 * _ViewBinding.
 */
package com.lanvonia.lanvonia.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class NoJoinAdapter$ViewHolder_ViewBinding<T extends NoJoinAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public NoJoinAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is missing from the row or the view has another type; the field text
        // only names the field in that error.
        target.tvXing = Utils.findRequiredViewAsType(source, R.id.tv_xing, "field 'tvXing'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.inTv = Utils.findRequiredViewAsType(source, R.id.in_tv, "field 'inTv'", TextView.class);
        target.itemlayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemlayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because target is set to null at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvXing = null;
        target.userName = null;
        target.inTv = null;
        target.itemlayout = null;

        this.target = null;
    }
}
