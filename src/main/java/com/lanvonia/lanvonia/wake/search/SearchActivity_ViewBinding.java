/*
 * Connects SearchActivity's nine @BindView fields to views looked up by id under a source view,
 * and nulls them again in unbind. The constructor does every lookup at once. unbind works once per
 * instance, because it clears target and a later call throws.
 */
package com.lanvonia.lanvonia.wake.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SearchActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: Butter Knife's Utils.findRequiredViewAsType throws when the id
        // is absent or the view has another type, and names the field in its message.
        target.searchBeforeLayout = Utils.findRequiredViewAsType(source, R.id.search_before, "field 'searchBeforeLayout'", LinearLayout.class);
        target.toplayout = Utils.findRequiredViewAsType(source, R.id.toplayout, "field 'toplayout'", RelativeLayout.class);
        target.searchAfterLayout = Utils.findRequiredViewAsType(source, R.id.search_after, "field 'searchAfterLayout'", LinearLayout.class);
        target.noResultLayout = Utils.findRequiredViewAsType(source, R.id.noresult_layout, "field 'noResultLayout'", RelativeLayout.class);
        target.recyclerViewBefore = Utils.findRequiredViewAsType(source, R.id.recycler_search_before, "field 'recyclerViewBefore'", RecyclerView.class);
        target.recyclerViewAfter = Utils.findRequiredViewAsType(source, R.id.recycler_search_after, "field 'recyclerViewAfter'", RecyclerView.class);
        target.cancleBtn = Utils.findRequiredViewAsType(source, R.id.cancle_search, "field 'cancleBtn'", TextView.class);
        target.searchEd = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'searchEd'", EditText.class);
        target.delImg = Utils.findRequiredViewAsType(source, R.id.del_img, "field 'delImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null after the first unbind, so a repeated call fails here instead of touching
        // the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.searchBeforeLayout = null;
        target.toplayout = null;
        target.searchAfterLayout = null;
        target.noResultLayout = null;
        target.recyclerViewBefore = null;
        target.recyclerViewAfter = null;
        target.cancleBtn = null;
        target.searchEd = null;
        target.delImg = null;

        // Cleared last, after all fields, so the guard above catches any later call.
        this.target = null;
    }
}
