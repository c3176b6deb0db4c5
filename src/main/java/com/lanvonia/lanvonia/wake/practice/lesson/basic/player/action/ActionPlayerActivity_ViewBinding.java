/*
 * Binds the views of an ActionPlayerActivity layout to the activity's fields and sends clicks on
 * ten views to its onViewClick method, then undoes all of it on unbind. The constructor looks up
 * each view in source by resource id and stores it on target. For each clickable view it also
 * keeps its own reference, so unbind can detach the listener even after the activity's field is
 * cleared. target is the state both methods share: the constructor sets it, and unbind clears the
 * activity's fields and the listeners and then nulls it. The order is construct once on the UI
 * thread, then unbind once; a second unbind throws.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic.player.action;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.BaseVideoPlayerView;

/**
 * T lets the binding write straight into the package-visible fields of ActionPlayerActivity or a
 * subclass without a cast.
 */
public class ActionPlayerActivity_ViewBinding<T extends ActionPlayerActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled at the end of unbind; a null here is how unbind detects
     * that it has already run.
     */
    protected T target;
    /**
     * Each of these private fields holds a clicked view only so unbind can remove its listener;
     * two of them (dialog close and shadow) have no matching field on the activity.
     */
    private View viewIcGoNetSetting;
    private View viewIcFullGoNetSetting;
    private View viewNextActionImg;
    private View viewLastActionImg;
    private View viewImageNonetworkerToggle;
    private View viewRefreshTv;
    private View viewReturnImg;
    private View viewRecoverTv;
    private View viewDialogCloseImage;
    private View viewShadow;

    @UiThread
    public ActionPlayerActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException when the id is absent from source or
        // the view has the wrong class; the quoted text names the field in that message.
        target.layoutVideoContent = Utils.findRequiredViewAsType(source, R.id.layout_video_content, "field 'layoutVideoContent'", FrameLayout.class);
        target.layoutVideoContainer = Utils.findRequiredViewAsType(source, R.id.layout_video_container, "field 'layoutVideoContainer'", RelativeLayout.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", BaseVideoPlayerView.class);
        target.layoutBusinessLoading = Utils.findRequiredView(source, R.id.layout_business_loading, "field 'layoutBusinessLoading'");
        target.action_title_tv = Utils.findRequiredViewAsType(source, R.id.action_title_tv, "field 'action_title_tv'", TextView.class);
        target.topLayout = Utils.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
        target.bottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
        // The description mentions both the field and the method because this one view is used for
        // both, so a missing view is reported against each.
        View view = Utils.findRequiredView(source, R.id.ic_go_netsetting, "field 'icGonetsetting' and method 'onViewClick'");
        target.icGonetsetting = view;
        this.viewIcGoNetSetting = view;
        // DebouncingOnClickListener drops a click that comes too quickly after the last one it
        // handled, so a fast double tap calls onViewClick once; the anonymous class captures the
        // final target parameter rather than this.target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view goes to the same onViewClick, which has to tell them apart
                // from v.
                target.onViewClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.ic_full_go_netsetting, "field 'icFullgonetsetting' and method 'onViewClick'");
        target.icFullgonetsetting = view2;
        this.viewIcFullGoNetSetting = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.icdNonetworke = Utils.findRequiredView(source, R.id.icd_nonetworke, "field 'icdNonetworke'");
        target.icFullnonetwork = Utils.findRequiredView(source, R.id.ic_full_nonetwork, "field 'icFullnonetwork'");
        target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.next_action_img, "field 'nextActionImg' and method 'onViewClick'");
        // The view is found first as a plain View for the listener, then castView checks that it
        // really is an ImageView before the typed field is assigned.
        target.nextActionImg = Utils.castView(view3, R.id.next_action_img, "field 'nextActionImg'", ImageView.class);
        this.viewNextActionImg = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.last_action_img, "field 'lastActionImg' and method 'onViewClick'");
        target.lastActionImg = Utils.castView(view4, R.id.last_action_img, "field 'lastActionImg'", ImageView.class);
        this.viewLastActionImg = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.image_nonetworker_toggle, "field 'imageNonetworkerToggle' and method 'onViewClick'");
        target.imageNonetworkerToggle = Utils.castView(view5, R.id.image_nonetworker_toggle, "field 'imageNonetworkerToggle'", ImageView.class);
        this.viewImageNonetworkerToggle = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.refresh_tv, "field 'refreshTv' and method 'onViewClick'");
        target.refreshTv = Utils.castView(view6, R.id.refresh_tv, "field 'refreshTv'", TextView.class);
        this.viewRefreshTv = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Plain lookup with no listener, so there is no private field for it and unbind only nulls
        // the activity field.
        target.noNetRelativelayout = Utils.findRequiredViewAsType(source, R.id.no_net_relativelayout, "field 'noNetRelativelayout'", RelativeLayout.class);
        View view7 = Utils.findRequiredView(source, R.id.return_img, "field 'returnImg' and method 'onViewClick'");
        target.returnImg = Utils.castView(view7, R.id.return_img, "field 'returnImg'", ImageView.class);
        this.viewReturnImg = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.recover_tv, "field 'reCovertv' and method 'onViewClick'");
        target.reCovertv = Utils.castView(view8, R.id.recover_tv, "field 'reCovertv'", TextView.class);
        this.viewRecoverTv = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Only the method is bound here, so the view reaches no activity field and the private
        // field is its only reference.
        View view9 = Utils.findRequiredView(source, R.id.dialog_close_image, "method 'onViewClick'");
        this.viewDialogCloseImage = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Like the dialog close image, this view only forwards clicks to onViewClick.
        View view10 = Utils.findRequiredView(source, R.id.shadow, "method 'onViewClick'");
        this.viewShadow = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // Detects a repeated unbind: target is nulled on the last line, so a second call throws
        // instead of failing with a NullPointerException further down.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the activity's fields stops it from holding views of a layout that is no longer
        // in use; any later access to them in the activity sees null.
        t.layoutVideoContent = null;
        t.layoutVideoContainer = null;
        t.videoView = null;
        t.layoutBusinessLoading = null;
        t.action_title_tv = null;
        t.topLayout = null;
        t.bottomLayout = null;
        t.icGonetsetting = null;
        t.icFullgonetsetting = null;
        t.icdNonetworke = null;
        t.icFullnonetwork = null;
        t.actionLayout = null;
        t.nextActionImg = null;
        t.lastActionImg = null;
        t.imageNonetworkerToggle = null;
        t.refreshTv = null;
        t.noNetRelativelayout = null;
        t.returnImg = null;
        t.reCovertv = null;
        // Removing the listener drops the anonymous class, which holds target, so the view cannot
        // keep the activity reachable through it.
        this.viewIcGoNetSetting.setOnClickListener(null);
        this.viewIcGoNetSetting = null;
        this.viewIcFullGoNetSetting.setOnClickListener(null);
        this.viewIcFullGoNetSetting = null;
        this.viewNextActionImg.setOnClickListener(null);
        this.viewNextActionImg = null;
        this.viewLastActionImg.setOnClickListener(null);
        this.viewLastActionImg = null;
        this.viewImageNonetworkerToggle.setOnClickListener(null);
        this.viewImageNonetworkerToggle = null;
        this.viewRefreshTv.setOnClickListener(null);
        this.viewRefreshTv = null;
        this.viewReturnImg.setOnClickListener(null);
        this.viewReturnImg = null;
        this.viewRecoverTv.setOnClickListener(null);
        this.viewRecoverTv = null;
        this.viewDialogCloseImage.setOnClickListener(null);
        this.viewDialogCloseImage = null;
        this.viewShadow.setOnClickListener(null);
        this.viewShadow = null;
        // Cleared last, after the fields and listeners, so the guard above only trips once all
        // cleanup has run.
        this.target = null;
    }
}
