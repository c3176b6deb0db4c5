/*
 * Wires the views of VipDetailActivity's layout into its annotated fields and hooks the share
 * button to onShareClick, then undoes all of it on unbind. The constructor needs a source view
 * that already holds the layout. unbind may run only once, since it clears the target and a second
 * call throws.
 */
package com.lanvonia.lanvonia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VipDetailActivity_ViewBinding<T extends VipDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the share click listener after the activity's field has been
     * cleared.
     */
    private View shareClickView;

    @UiThread
    public VipDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field if the view is absent or
        // of another type, so layout IDs and field types must match.
        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.button_share, "field 'buttonShare' and method 'onShareClick'");
        target.buttonShare = Utils.castView(view, R.id.button_share, "field 'buttonShare'", ImageButton.class);
        shareClickView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // calls onShareClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onShareClick(clickedView);
            }
        });
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.imgVipLunbo = Utils.findRequiredViewAsType(source, R.id.img_vip_lunbo, "field 'imgVipLunbo'", ImageView.class);
        target.imgReceive = Utils.findRequiredViewAsType(source, R.id.img_receive, "field 'imgReceive'", ImageView.class);
        target.tbColumn = Utils.findRequiredViewAsType(source, R.id.tb_column, "field 'tbColumn'", TabLayout.class);
        target.vpLunbo = Utils.findRequiredViewAsType(source, R.id.vp_lunbo, "field 'vpLunbo'", ViewPager.class);
        target.lineZixun = Utils.findRequiredViewAsType(source, R.id.line_zixun, "field 'lineZixun'", LinearLayout.class);
        target.lineJoin = Utils.findRequiredViewAsType(source, R.id.line_join, "field 'lineJoin'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftButton = null;
        target.tvTitle = null;
        target.buttonShare = null;
        target.topLayout = null;
        target.imgVipLunbo = null;
        target.imgReceive = null;
        target.tbColumn = null;
        target.vpLunbo = null;
        target.lineZixun = null;
        target.lineJoin = null;

        // Removing the listener drops the anonymous listener's reference to the target activity.
        shareClickView.setOnClickListener(null);
        shareClickView = null;

        this.target = null;
    }
}
