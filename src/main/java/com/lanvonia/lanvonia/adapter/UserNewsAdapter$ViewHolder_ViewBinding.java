/*
 * Binds the image and parent layout of a UserNewsAdapter row holder by resource id, and clears
 * them again on unbind.
 */
package com.lanvonia.lanvonia.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class UserNewsAdapter$ViewHolder_ViewBinding<T extends UserNewsAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public UserNewsAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name when the view is missing from source or is
        // not of the requested type.
        target.showImg = Utils.findRequiredViewAsType(source, R.id.show_img, "field 'showImg'", ImageView.class);
        target.llayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'llayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind is rejected, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.showImg = null;
        target.llayout = null;

        this.target = null;
    }
}
