/*
 * ButterKnife binding for `MyPlanHeaderViewHolder`. It looks up six required views in `source`,
 * checks their types and stores them in the holder's fields. `unbind` nulls them and drops the
 * target.
 */
package com.lanvonia.lanvonia.wake.practice.plan.myplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.ExpView;

public class MyPlanHeaderViewHolder_ViewBinding<T extends MyPlanHeaderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyPlanHeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    target.myPlanTitleText = Utils.findRequiredViewAsType(source, R.id.my_plan_title_text, "field 'myPlanTitleText'", TextView.class);
    target.myPlanDaysText = Utils.findRequiredViewAsType(source, R.id.my_plan_days_text, "field 'myPlanDaysText'", TextView.class);
    target.mySvipExpireAtText = Utils.findRequiredViewAsType(source, R.id.my_svip_expire_at_text, "field 'mySvipExpireAtText'", TextView.class);
    target.myPlanProgress = Utils.findRequiredViewAsType(source, R.id.my_plan_progress, "field 'myPlanProgress'", ProgressBar.class);
    target.myPlanRecycler = Utils.findRequiredViewAsType(source, R.id.my_plan_recycler, "field 'myPlanRecycler'", RecyclerView.class);
    target.expView = Utils.findRequiredViewAsType(source, R.id.exp_view, "field 'expView'", ExpView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Once the target is cleared, any further `unbind` throws `IllegalStateException`.
    T target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      target.myPlanTitleText = null;
      target.myPlanDaysText = null;
      target.mySvipExpireAtText = null;
      target.myPlanProgress = null;
      target.myPlanRecycler = null;
      target.expView = null;
      this.target = null;
    }
  }
}
