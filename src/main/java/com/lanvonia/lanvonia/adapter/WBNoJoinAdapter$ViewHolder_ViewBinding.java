/*
 * Looks up the five views of a WBNoJoinAdapter row by id and stores them on the holder. On unbind
 * it clears each field and its own target reference; a repeated unbind throws
 * IllegalStateException.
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
import com.lanvonia.lanvonia.views.CircleImageView;

public class WBNoJoinAdapter$ViewHolder_ViewBinding<T extends WBNoJoinAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public WBNoJoinAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description when source lacks the id or holds a
        // different view type.
        target.tvXing = Utils.findRequiredViewAsType(source, R.id.tv_xing, "field 'tvXing'", CircleImageView.class);
        target.cuserHeadLayout = Utils.findRequiredViewAsType(source, R.id.cuser_head_layout, "field 'cuserHeadLayout'", RelativeLayout.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.inTv = Utils.findRequiredViewAsType(source, R.id.in_tv, "field 'inTv'", TextView.class);
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvXing = null;
        target.cuserHeadLayout = null;
        target.userName = null;
        target.inTv = null;
        target.itemLayout = null;

        // With target now null, the check at the top of unbind rejects any further call.
        this.target = null;
    }
}
