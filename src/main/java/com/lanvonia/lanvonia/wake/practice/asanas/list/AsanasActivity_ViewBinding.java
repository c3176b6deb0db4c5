/*
 * Wires AsanasActivity's view fields to the inflated layout and clears them again. The constructor
 * looks up each id in the source view and assigns it to the matching field on the target. unbind
 * nulls every one of those fields and then drops the target reference, so it can run only once.
 */
package com.lanvonia.lanvonia.wake.practice.asanas.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.BetterRecyclerView;
import com.lanvonia.lanvonia.views.SideBar;

public class AsanasActivity_ViewBinding<T extends AsanasActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AsanasActivity_ViewBinding(T target, View source) {
        // The target is kept only so that unbind can null the same fields later.
        this.target = target;

        // A required lookup fails with an exception naming the field if the id is missing from the
        // layout or the view is not of the given class, so a layout change surfaces at bind time.
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'titleLayout'", RelativeLayout.class);
        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.searchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", ImageView.class);
        target.recyclerAsanas = Utils.findRequiredViewAsType(source, R.id.recycler_asanas, "field 'recyclerAsanas'", BetterRecyclerView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", SideBar.class);
        target.recycleDifficult = Utils.findRequiredViewAsType(source, R.id.recycle_difficult, "field 'recycleDifficult'", RecyclerView.class);
        target.recycleEffect = Utils.findRequiredViewAsType(source, R.id.recycle_effect, "field 'recycleEffect'", RecyclerView.class);
        target.recycleAsana = Utils.findRequiredViewAsType(source, R.id.recycle_asana, "field 'recycleAsana'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.appbarLayout = null;
        target.titleLayout = null;
        target.leftButton = null;
        target.searchImg = null;
        target.recyclerAsanas = null;
        target.sideBar = null;
        target.recycleDifficult = null;
        target.recycleEffect = null;
        target.recycleAsana = null;
        target.toolbar = null;

        // Cleared last, after all fields are nulled, which makes any further unbind call fail at
        // the guard above.
        this.target = null;
    }
}
