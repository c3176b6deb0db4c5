/*
 * Wires the six view fields of a ChoiceFriendAdapter.ViewHold to views found by id inside the
 * row's root view, and clears them again on unbind. The constructor must run before any field is
 * read. unbind may run only once per binding, because it drops its target reference after nulling
 * the fields.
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

public class ChoiceFriendAdapter$ViewHold_ViewBinding<T extends ChoiceFriendAdapter.ViewHold>
        implements Unbinder {
    protected T target;

    @UiThread
    public ChoiceFriendAdapter$ViewHold_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted string
        // names the field in that error.
        target.cuserHead = Utils.findRequiredViewAsType(source, R.id.cuser_head, "field 'cuserHead'", CircleImageView.class);
        target.isCoache = Utils.findRequiredViewAsType(source, R.id.is_coache, "field 'isCoache'", ImageView.class);
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
        target.cuserName = Utils.findRequiredViewAsType(source, R.id.cuser_name, "field 'cuserName'", TextView.class);
        target.imageStateChoice = Utils.findRequiredViewAsType(source, R.id.image_state_choice, "field 'imageStateChoice'", ImageView.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call lands here, because target was set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cuserHead = null;
        target.isCoache = null;
        target.headLayout = null;
        target.cuserName = null;
        target.imageStateChoice = null;
        target.parentLayout = null;

        this.target = null;
    }
}
