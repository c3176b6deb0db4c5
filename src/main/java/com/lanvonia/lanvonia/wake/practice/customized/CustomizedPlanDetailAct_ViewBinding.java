/*
 * Connects CustomizedPlanDetailAct's @BindView fields to the views of its layout: the constructor
 * finds each view by id in source and assigns it to the matching field of target, and unbind sets
 * those fields back to null. One instance serves one binding, and once unbind has cleared the
 * target a second unbind fails.
 */
package com.lanvonia.lanvonia.wake.practice.customized;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CustomizedPlanDetailAct_ViewBinding<T extends CustomizedPlanDetailAct> implements Unbinder {
  protected T target;

  @UiThread
  public CustomizedPlanDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class fails here
    // with a message naming the field.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageButton.class);
    target.planDayTv = Utils.findRequiredViewAsType(source, R.id.plan_day_tv, "field 'planDayTv'", TextView.class);
    target.planIntro = Utils.findRequiredViewAsType(source, R.id.plan_intro, "field 'planIntro'", TextView.class);
    target.minePlanPic = Utils.findRequiredViewAsType(source, R.id.mine_plan_pic, "field 'minePlanPic'", ImageView.class);
    target.startPracticeLayout = Utils.findRequiredViewAsType(source, R.id.start_practice_layout, "field 'startPracticeLayout'", LinearLayout.class);
    target.practiceDayRv = Utils.findRequiredViewAsType(source, R.id.practice_day_rv, "field 'practiceDayRv'", RecyclerView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImg = null;
    target.planDayTv = null;
    target.planIntro = null;
    target.minePlanPic = null;
    target.startPracticeLayout = null;
    target.practiceDayRv = null;
    target.topLayout = null;

    this.target = null;
  }
}
