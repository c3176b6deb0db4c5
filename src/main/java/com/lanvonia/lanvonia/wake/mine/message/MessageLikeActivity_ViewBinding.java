/*
 * Binds `MessageLikeActivity`'s annotated view fields to the views found by id under `source`, and
 * clears them again on `unbind`. The constructor does every lookup at once. `unbind` nulls each
 * field and then drops the target, so the binding can be released only once.
 */
package com.lanvonia.lanvonia.wake.mine.message;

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

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class MessageLikeActivity_ViewBinding<T extends MessageLikeActivity> implements Unbinder {
    /**
     * Held from construction until `unbind`; null means the bindings were already cleared.
     */
    protected T target;

    @UiThread
    public MessageLikeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is a required one: a missing id, or a view of another type, makes
        // ButterKnife throw here instead of leaving the field null.
        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.listBase = Utils.findRequiredViewAsType(source, R.id.list_base, "field 'listBase'", RecyclerView.class);
        target.imgQuexing = Utils.findRequiredViewAsType(source, R.id.img_quexing, "field 'imgQuexing'", ImageView.class);
        target.teMsg = Utils.findRequiredViewAsType(source, R.id.te_msg, "field 'teMsg'", TextView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", RecyclerRefreshLayout.class);
        // `rlEmpty` is declared as a plain `View`, so it is looked up without a type cast.
        target.rlEmpty = Utils.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second `unbind` finds the target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftButton = null;
        target.mTitle = null;
        target.listBase = null;
        target.imgQuexing = null;
        target.teMsg = null;
        target.swipeLayout = null;
        target.rlEmpty = null;
        target.topLayout = null;

        this.target = null;
    }
}
