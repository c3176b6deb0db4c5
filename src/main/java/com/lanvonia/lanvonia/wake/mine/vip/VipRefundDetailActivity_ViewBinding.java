/*
 * Connects each view field of VipRefundDetailActivity to its view by id, and later clears those
 * references. The constructor fills the target's fields from the given source view. unbind sets
 * every field back to null and then drops the target, so the two calls run once each, in that
 * order.
 */
package com.lanvonia.lanvonia.wake.mine.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CustomToolbar;
import com.lanvonia.lanvonia.views.MyScrollView;

/**
 * The type bound lets one binding accept VipRefundDetailActivity or any subclass of it.
 */
public class VipRefundDetailActivity_ViewBinding<T extends VipRefundDetailActivity> implements Unbinder {
    /**
     * Kept until unbind; a null value afterwards marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public VipRefundDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has a different type,
        // and the quoted field name appears in that error. The assignments reach the activity's
        // fields directly, so those fields cannot be private.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", RecyclerRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
        target.standardDaysTv = Utils.findRequiredViewAsType(source, R.id.standard_days_tv, "field 'standardDaysTv'", TextView.class);
        target.practiceTimesEveryDay = Utils.findRequiredViewAsType(source, R.id.practice_times_every_day, "field 'practiceTimesEveryDay'", TextView.class);
        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.reachGoalPicAnim = Utils.findRequiredViewAsType(source, R.id.reach_goal_pic_anim, "field 'reachGoalPicAnim'", ImageView.class);
        target.practiceGoalPic = Utils.findRequiredViewAsType(source, R.id.practice_goal_pic, "field 'practiceGoalPic'", ImageView.class);
        target.topViewLayout = Utils.findRequiredViewAsType(source, R.id.top_view_layout, "field 'topViewLayout'", RelativeLayout.class);
        target.practiceDays1 = Utils.findRequiredViewAsType(source, R.id.practice_days1, "field 'practiceDays1'", TextView.class);
        target.yestdayPracticeTimes = Utils.findRequiredViewAsType(source, R.id.yestday_practice_times, "field 'yestdayPracticeTimes'", TextView.class);
        target.practiceRestDays = Utils.findRequiredViewAsType(source, R.id.practice_rest_days, "field 'practiceRestDays'", TextView.class);
        target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
        target.practiceDays2 = Utils.findRequiredViewAsType(source, R.id.practice_days2, "field 'practiceDays2'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.progressTx = Utils.findRequiredViewAsType(source, R.id.progress_tx, "field 'progressTx'", TextView.class);
        // This is the layout whose id serves as the left and right constraint anchor for
        // progressTx.
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
        target.goalDays = Utils.findRequiredViewAsType(source, R.id.goal_days, "field 'goalDays'", TextView.class);
        target.practiceProgressLayout = Utils.findRequiredViewAsType(source, R.id.practice_progress_layout, "field 'practiceProgressLayout'", RelativeLayout.class);
        target.withdrawCashBtn = Utils.findRequiredViewAsType(source, R.id.withdraw_cash_btn, "field 'withdrawCashBtn'", TextView.class);
        target.encourageText = Utils.findRequiredViewAsType(source, R.id.encourage_text, "field 'encourageText'", TextView.class);
        target.sVipEncouragementIntro = Utils.findRequiredViewAsType(source, R.id.svip_encouragement_intro, "field 'sVipEncouragementIntro'", TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_btn_layout, "field 'bottomLayout'", RelativeLayout.class);
        target.practiceDetailLayout = Utils.findRequiredViewAsType(source, R.id.practice_detail_layout, "field 'practiceDetailLayout'", RelativeLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the check and the nulling below work on one reference while the
        // field itself is cleared at the end.
        T target = this.target;
        if (target == null) {
            // A second unbind fails here at once instead of running the nulling again.
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Dropping every view reference lets the view hierarchy be collected even while the
        // activity object is still referenced.
        target.scrollView = null;
        target.refreshLayout = null;
        target.toolbar = null;
        target.standardDaysTv = null;
        target.practiceTimesEveryDay = null;
        target.leftButton = null;
        target.reachGoalPicAnim = null;
        target.practiceGoalPic = null;
        target.topViewLayout = null;
        target.practiceDays1 = null;
        target.yestdayPracticeTimes = null;
        target.practiceRestDays = null;
        target.textview = null;
        target.practiceDays2 = null;
        target.progressBar = null;
        target.progressTx = null;
        target.parent = null;
        target.goalDays = null;
        target.practiceProgressLayout = null;
        target.withdrawCashBtn = null;
        target.encourageText = null;
        target.sVipEncouragementIntro = null;
        target.bottomLayout = null;
        target.practiceDetailLayout = null;
        target.rootLayout = null;

        // Cleared last, so the check above rejects any further unbind call.
        this.target = null;
    }
}
