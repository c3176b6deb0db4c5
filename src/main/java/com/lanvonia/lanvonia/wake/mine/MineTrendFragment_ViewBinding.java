/*
 * ButterKnife binding for MineTrendFragment, matching its @BindView fields. The constructor looks
 * up each view by id in the inflated layout and assigns it to the fragment, and unbind clears
 * every field again. Each lookup is required, so a missing id or wrong type fails during binding
 * rather than later.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.RatioImageView;

public class MineTrendFragment_ViewBinding<T extends MineTrendFragment> implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null so a second unbind is detected.
     */
    protected T target;

    @UiThread
    public MineTrendFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The message string names the field in the error thrown when the view is absent or of
        // another type.
        target.showFollow = Utils.findRequiredViewAsType(source, R.id.show_follow, "field 'showFollow'", ListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
        target.showImgShare = Utils.findRequiredViewAsType(source, R.id.show_img_share, "field 'showImgShare'", RatioImageView.class);
        target.userHeadShare = Utils.findRequiredViewAsType(source, R.id.user_head_share, "field 'userHeadShare'", CircleImageView.class);
        target.userNameShare = Utils.findRequiredViewAsType(source, R.id.user_name_share, "field 'userNameShare'", TextView.class);
        target.shareView = Utils.findRequiredViewAsType(source, R.id.get_cache_view, "field 'shareView'", ScrollView.class);
        // rLempty is stored as a plain View, so no type cast is checked.
        target.rLempty = Utils.findRequiredView(source, R.id.rl_empty, "field 'rLempty'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.showFollow = null;
        target.refresh = null;
        target.showImgShare = null;
        target.userHeadShare = null;
        target.userNameShare = null;
        target.shareView = null;
        target.rLempty = null;

        this.target = null;
    }
}
