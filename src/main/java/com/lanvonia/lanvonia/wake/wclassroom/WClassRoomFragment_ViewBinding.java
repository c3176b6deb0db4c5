/*
 * Connects the fragment's annotated view fields to views in its inflated layout and later clears
 * them. The constructor looks up seventeen views by id and assigns each to a field of target. A
 * missing id or a wrong view type makes the lookup throw, and the field description in each call
 * is used in that error message. unbind sets the same seventeen fields to null and then drops
 * target, so a second unbind throws.
 */
package com.lanvonia.lanvonia.wake.wclassroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

/**
 * Only the views in the fragment's own layout are listed here; the dialog's check boxes and start
 * button are looked up separately in showNewUserDialog.
 */
public class WClassRoomFragment_ViewBinding<T extends WClassRoomFragment> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; a null value marks that unbind has
     * already run.
     */
    protected T target;


    /**
     * Must run on the main thread, and source must be the fragment's inflated root view.
     */
    @UiThread
    public WClassRoomFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", TextView.class);

        target.planTx = Utils.findRequiredViewAsType(source, R.id.plan_tx, "field 'planTx'", TextView.class);
        target.planBottomLine = Utils.findRequiredView(source, R.id.plan_bottom_line, "field 'planBottomLine'");
        target.planBtnLayout = Utils.findRequiredViewAsType(source, R.id.plan_btn_layout, "field 'planBtnLayout'", RelativeLayout.class);

        target.meditationTx = Utils.findRequiredViewAsType(source, R.id.meditation_tx, "field 'meditationTx'", TextView.class);
        target.meditationBottomLine = Utils.findRequiredView(source, R.id.meditation_bottom_line, "field 'meditationBottomLine'");
        target.meditationBtnLayout = Utils.findRequiredViewAsType(source, R.id.meditation_btn_layout, "field 'meditationBtnLayout'", RelativeLayout.class);

        target.comprehensiveTx = Utils.findRequiredViewAsType(source, R.id.comprehensive_tx, "field 'comprehensiveTx'", TextView.class);
        target.comprehensiveBottomLine = Utils.findRequiredView(source, R.id.comprehensive_bottom_line, "field 'comprehensiveBottomLine'");
        target.comprehensiveBtnLayout = Utils.findRequiredViewAsType(source, R.id.comprehensive_btn_layout, "field 'comprehensiveBtnLayout'", RelativeLayout.class);

        target.wClassViewpager = Utils.findRequiredViewAsType(source, R.id.w_class_viewpager, "field 'wClassViewpager'", ViewPager.class);

        target.jingxuanTx = Utils.findRequiredViewAsType(source, R.id.jingxuan_tx, "field 'jingxuanTx'", TextView.class);
        target.jingxuanBottomLine = Utils.findRequiredView(source, R.id.jingxuan_bottom_line, "field 'jingxuanBottomLine'");
        target.jingxuanBtnLayout = Utils.findRequiredViewAsType(source, R.id.jingxuan_btn_layout, "field 'jingxuanBtnLayout'", RelativeLayout.class);

        target.categoryTx = Utils.findRequiredViewAsType(source, R.id.category_tx, "field 'categoryTx'", TextView.class);
        target.categoryBottomLine = Utils.findRequiredView(source, R.id.category_bottom_line, "field 'categoryBottomLine'");
        target.categoryBtnLayout = Utils.findRequiredViewAsType(source, R.id.category_btn_layout, "field 'categoryBtnLayout'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after the fields have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.searchBtn = null;

        target.planTx = null;
        target.planBottomLine = null;
        target.planBtnLayout = null;

        target.meditationTx = null;
        target.meditationBottomLine = null;
        target.meditationBtnLayout = null;

        target.comprehensiveTx = null;
        target.comprehensiveBottomLine = null;
        target.comprehensiveBtnLayout = null;

        target.wClassViewpager = null;

        target.jingxuanTx = null;
        target.jingxuanBottomLine = null;
        target.jingxuanBtnLayout = null;

        target.categoryTx = null;
        target.categoryBottomLine = null;
        target.categoryBtnLayout = null;

        // Cleared last, so the null check above sees it only on a later call.
        this.target = null;
    }
}
