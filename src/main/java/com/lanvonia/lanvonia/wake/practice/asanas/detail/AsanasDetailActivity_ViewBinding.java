/*
 * Connects an AsanasDetailActivity's annotated view fields to the views in a layout. The
 * constructor looks up each id under source, checks its type and stores it on the target. It also
 * routes the share button's clicks to onShareClick through a debouncing listener. unbind reverses
 * this by nulling every field and the share listener, and it can succeed only once per binding.
 */
package com.lanvonia.lanvonia.wake.practice.asanas.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.DownloadStatusView;
import com.lanvonia.lanvonia.views.MyScrollView;

public class AsanasDetailActivity_ViewBinding<T extends AsanasDetailActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View shareView;

    @UiThread
    public AsanasDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has a different type. The
        // quoted text names the field in that error.
        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        View view;
        view = Utils.findRequiredView(source, R.id.image_share, "field 'imageShare' and method 'onShareClick'");
        target.imageShare = Utils.castView(view, R.id.image_share, "field 'imageShare'", ImageView.class);
        shareView = view;
        // The debouncing listener ignores repeat clicks in quick succession, so rapid taps do not
        // open several share dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onShareClick(view);
            }
        });
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.asanasImage = Utils.findRequiredViewAsType(source, R.id.asanas_image, "field 'asanasImage'", ImageView.class);
        target.downloadStatusView = Utils.findRequiredViewAsType(source, R.id.download_status_view, "field 'downloadStatusView'", DownloadStatusView.class);
        target.planDesc1Text = Utils.findRequiredViewAsType(source, R.id.plan_desc_1_text, "field 'planDesc1Text'", TextView.class);
        target.planDesc2Text = Utils.findRequiredViewAsType(source, R.id.plan_desc_2_text, "field 'planDesc2Text'", TextView.class);
        target.planDesc3Text = Utils.findRequiredViewAsType(source, R.id.plan_desc_3_text, "field 'planDesc3Text'", TextView.class);
        target.planDesc4Text = Utils.findRequiredViewAsType(source, R.id.plan_desc_4_text, "field 'planDesc4Text'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", MyScrollView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftButton = null;
        target.imageShare = null;
        target.topLayout = null;
        target.asanasImage = null;
        target.downloadStatusView = null;
        target.planDesc1Text = null;
        target.planDesc2Text = null;
        target.planDesc3Text = null;
        target.planDesc4Text = null;
        target.refreshLayout = null;
        target.scrollView = null;
        target.rootLayout = null;

        // Detaching the listener drops its captured reference to target, so the share view no
        // longer keeps the activity reachable.
        shareView.setOnClickListener(null);
        shareView = null;

        // Clearing target last makes any further unbind fail the check above.
        this.target = null;
    }
}
