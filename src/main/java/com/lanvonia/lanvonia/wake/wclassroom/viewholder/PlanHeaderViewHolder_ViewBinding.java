/*
 * Binds the pager, the three radio buttons, the time-sort TextView and the subject list of
 * PlanHeaderViewHolder from a source view by id, and clears them on unbind. findRequiredViewAsType
 * throws, naming the field, if a view is absent or of the wrong class; time_plan_rb only has to be
 * a TextView. unbind clears all six fields and the target, and a repeat call throws
 * IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.wclassroom.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tmall.ultraviewpager.UltraViewPager;
import com.lanvonia.lanvonia.R;

public class PlanHeaderViewHolder_ViewBinding<T extends PlanHeaderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PlanHeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.planViewPager = Utils.findRequiredViewAsType(source, R.id.plan_view_pager, "field 'planViewPager'", UltraViewPager.class);
    target.allPlanRb = Utils.findRequiredViewAsType(source, R.id.all_plan_rb, "field 'allPlanRb'", RadioButton.class);
    target.hotPlanRb = Utils.findRequiredViewAsType(source, R.id.hot_plan_rb, "field 'hotPlanRb'", RadioButton.class);
    target.personPlanRb = Utils.findRequiredViewAsType(source, R.id.person_plan_rb, "field 'personPlanRb'", RadioButton.class);
    target.timePlanRb = Utils.findRequiredViewAsType(source, R.id.time_plan_rb, "field 'timePlanRb'", TextView.class);
    target.headerRecyclerview = Utils.findRequiredViewAsType(source, R.id.header_recyclerview, "field 'headerRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.planViewPager = null;
    target.allPlanRb = null;
    target.hotPlanRb = null;
    target.personPlanRb = null;
    target.timePlanRb = null;
    target.headerRecyclerview = null;

    this.target = null;
  }
}
