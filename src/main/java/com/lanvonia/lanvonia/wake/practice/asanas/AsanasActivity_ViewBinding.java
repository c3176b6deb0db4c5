/*
 * Assigns each view field of an AsanasActivity from views found by id under a given root, and
 * later clears them. The constructor must run before the fields are used, and unbind may be called
 * only once.
 */
package com.lanvonia.lanvonia.wake.practice.asanas;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.SideBar;
import com.lanvonia.lanvonia.views.WrapLayout;

public class AsanasActivity_ViewBinding<T extends AsanasActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup fails with an exception whose message includes the quoted field description when
     * the id is missing or the view is not of the expected type, so a layout lacking any of these
     * ids cannot be bound.
     */
    public AsanasActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.poseRadioGroup = Utils.findRequiredViewAsType(source, R.id.pose_radio_group, "field 'poseRadioGroup'",
                RadioGroup.class);
        target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", CheckedTextView.class);
        target.tvDownloadTip1 = Utils.findRequiredViewAsType(source, R.id.tv_download_tip_1, "field 'tvDownloadTip1'",
                CheckedTextView.class);
        target.tvDownloadTip2 = Utils.findRequiredViewAsType(source, R.id.tv_download_tip_2, "field 'tvDownloadTip2'",
                CheckedTextView.class);
        target.tvDownloadTip3 = Utils.findRequiredViewAsType(source, R.id.tv_download_tip_3, "field 'tvDownloadTip3'",
                CheckedTextView.class);
        target.tagContainer = Utils.findRequiredViewAsType(source, R.id.tag_container, "field 'tagContainer'", WrapLayout.class);
        target.recyclerAsanas = Utils.findRequiredViewAsType(source, R.id.recycler_asanas, "field 'recyclerAsanas'",
                RecyclerView.class);
        target.radioPose0 = Utils.findRequiredViewAsType(source, R.id.radio_pose_0, "field 'radioPose0'", RadioButton.class);
        target.radioPose1 = Utils.findRequiredViewAsType(source, R.id.radio_pose_1, "field 'radioPose1'", RadioButton.class);
        target.radioPose2 = Utils.findRequiredViewAsType(source, R.id.radio_pose_2, "field 'radioPose2'", RadioButton.class);
        target.radioPose3 = Utils.findRequiredViewAsType(source, R.id.radio_pose_3, "field 'radioPose3'", RadioButton.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", SideBar.class);
        target.relativeLayoutTop = Utils.findRequiredViewAsType(source, R.id.relativeLayout_filter, "field 'relativeLayoutTop'",
                RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // All bound fields are nulled so the activity no longer holds its views.
        target.leftButton = null;
        target.poseRadioGroup = null;
        target.tvFilter = null;
        target.tvDownloadTip1 = null;
        target.tvDownloadTip2 = null;
        target.tvDownloadTip3 = null;
        target.tagContainer = null;
        target.recyclerAsanas = null;
        target.radioPose0 = null;
        target.radioPose1 = null;
        target.radioPose2 = null;
        target.radioPose3 = null;
        target.sideBar = null;
        target.relativeLayoutTop = null;

        // Dropping the stored target marks the binding as used and releases the activity
        // reference.
        this.target = null;
    }
}
