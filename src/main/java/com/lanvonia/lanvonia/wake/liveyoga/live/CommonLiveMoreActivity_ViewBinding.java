/*
 * Assigns the activity's four view fields from the inflated layout and clears them again on
 * unbind. findRequiredViewAsType looks up each view by ID and fails if it is absent or of another
 * type, naming the field in its message.
 */
package com.lanvonia.lanvonia.wake.liveyoga.live;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CommonLiveMoreActivity_ViewBinding<T extends CommonLiveMoreActivity> implements Unbinder {
    protected T target;

    public CommonLiveMoreActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_common_live, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftButton = null;
        target.recycleView = null;
        target.refresh = null;
        target.title = null;

        this.target = null;
    }
}
