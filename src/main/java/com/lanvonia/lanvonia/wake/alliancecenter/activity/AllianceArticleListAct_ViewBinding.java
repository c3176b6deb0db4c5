/*
 * Fills the five view fields of AllianceArticleListAct from an inflated layout and clears them
 * again. The constructor looks up each id in source and casts it to the field's type, failing with
 * a message that names the field if the view is missing or of another type. unbind() nulls the
 * same fields and then its own target reference, so a second unbind() throws.
 */
package com.lanvonia.lanvonia.wake.alliancecenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class AllianceArticleListAct_ViewBinding<T extends AllianceArticleListAct> implements Unbinder {
    /**
     * Non-null from construction until unbind(); null means the bindings have already been
     * cleared.
     */
    protected T target;

    @UiThread
    public AllianceArticleListAct_ViewBinding(T target, View source) {
        this.target = target;

        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftButton = null;
        target.title = null;
        target.topLayout = null;
        target.recycler = null;
        target.refresh = null;

        this.target = null;
    }
}
