/*
 * Binds the views of the health plan detail screen to fields of its activity and later clears
 * them. The constructor finds each view by resource id inside the given root view, checks it
 * against the field's type and stores it on the target. unbind sets each of the same 24 fields
 * back to null and drops the target. Construction has to come first, and unbind works once per
 * instance: a second call finds no target and throws.
 */
package com.lanvonia.lanvonia.wake.wclassroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.MyViewPager;

/**
 * Type parameter lets one binding class serve the activity and any subclass, since only the fields
 * declared on HealthManageDetailActivity are touched.
 */
public class HealthManageDetailActivity_ViewBinding<T extends HealthManageDetailActivity> implements Unbinder {
    /**
     * Held between construction and unbind; null afterwards, which is the signal the unbind guard
     * checks.
     */
    protected T target;

    /**
     * Must run on the main thread, normally from the activity's bind call after its layout has
     * been set, or the lookups below find nothing.
     */
    @UiThread
    public HealthManageDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent from the layout or the view is not of the
        // requested class, and the quoted field name appears in that error, so a layout change
        // breaks here at bind time instead of later.
        target.healthHeaderPic = Utils.findRequiredViewAsType(source, R.id.health_header_pic, "field 'healthHeaderPic'", ImageView.class);
        target.addHealthLayout = Utils.findRequiredViewAsType(source, R.id.add_health_layout, "field 'addHealthLayout'", RelativeLayout.class);
        target.healthPracticeWeeks = Utils.findRequiredViewAsType(source, R.id.health_practice_weeks, "field 'healthPracticeWeeks'", TextView.class);
        target.healthPracticeDays = Utils.findRequiredViewAsType(source, R.id.health_practice_days, "field 'healthPracticeDays'", TextView.class);
        target.tbColumn = Utils.findRequiredViewAsType(source, R.id.tb_column, "field 'tbColumn'", TabLayout.class);
        // The field name and the resource id differ here; the quoted text is the field name and
        // serves only in the error message.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_lunbo, "field 'viewPager'", MyViewPager.class);
        target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
        target.exitLessonImg = Utils.findRequiredViewAsType(source, R.id.exit_lesson_img, "field 'exitLessonImg'", ImageView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.healthLayout = Utils.findRequiredViewAsType(source, R.id.health_layout, "field 'healthLayout'", RelativeLayout.class);
        target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
        target.returnImg = Utils.findRequiredViewAsType(source, R.id.return_img, "field 'returnImg'", ImageView.class);
        target.lineCustomer = Utils.findRequiredViewAsType(source, R.id.line_customer, "field 'lineCustomer'", LinearLayout.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.lineBuy = Utils.findRequiredViewAsType(source, R.id.line_buy, "field 'lineBuy'", LinearLayout.class);
        target.buyLayout = Utils.findRequiredViewAsType(source, R.id.buy_layout, "field 'buyLayout'", LinearLayout.class);
        target.addLessonTv = Utils.findRequiredViewAsType(source, R.id.add_lesson_tv, "field 'addLessonTv'", TextView.class);
        target.startPracticeTv = Utils.findRequiredViewAsType(source, R.id.start_practice_tv, "field 'startPracticeTv'", TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
        target.lockDaysNum = Utils.findRequiredViewAsType(source, R.id.lock_days_num, "field 'lockDaysNum'", TextView.class);
        target.totalDays = Utils.findRequiredViewAsType(source, R.id.total_days, "field 'totalDays'", TextView.class);
        target.teHealthTitle = Utils.findRequiredViewAsType(source, R.id.te_health_title, "field 'teHealthTitle'", TextView.class);
        target.teHealthBtitle = Utils.findRequiredViewAsType(source, R.id.te_health_btitle, "field 'teHealthBtitle'", TextView.class);
        // The declared type is the support-library AppBarLayout, so the layout must use that class
        // for this id.
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    }

    /**
     * Subclasses that override unbind must call this method so these fields are still cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind on the same instance, since target was nulled at the end
        // of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the activity drop its view references once bindings are
        // released.
        target.healthHeaderPic = null;
        target.addHealthLayout = null;
        target.healthPracticeWeeks = null;
        target.healthPracticeDays = null;
        target.tbColumn = null;
        target.viewPager = null;
        target.layout1 = null;
        target.exitLessonImg = null;
        target.titleLayout = null;
        target.healthLayout = null;
        target.shareImg = null;
        target.returnImg = null;
        target.lineCustomer = null;
        target.priceTv = null;
        target.lineBuy = null;
        target.buyLayout = null;
        target.addLessonTv = null;
        target.startPracticeTv = null;
        target.bottomLayout = null;
        target.lockDaysNum = null;
        target.totalDays = null;
        target.teHealthTitle = null;
        target.teHealthBtitle = null;
        target.appbarLayout = null;

        // Clearing the reference releases the activity from this binding and arms the guard above.
        this.target = null;
    }
}
