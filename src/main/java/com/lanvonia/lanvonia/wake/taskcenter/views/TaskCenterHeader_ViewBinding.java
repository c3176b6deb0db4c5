/*
 * Connects a TaskCenterHeader to the views in its layout. The constructor looks up each required
 * view by id and stores the typed ones in the target's fields. It attaches a debouncing click
 * listener to five views, and each listener forwards to the target's single onViewClicked, which
 * has to branch on the view it receives. The clickable views are also kept in this binding's own
 * fields so that unbind can detach their listeners. Call the constructor on the UI thread after
 * the layout exists; unbind may run only once, and a second call throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.taskcenter.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class TaskCenterHeader_ViewBinding<T extends TaskCenterHeader> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the typed reference the target uses is
   * target.ckSignSwitch.
   */
  private View ckSignSwitchView;

  private View tvSignView;

  @UiThread
  public TaskCenterHeader_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvEnergyValue = Utils.findRequiredViewAsType(source, R.id.tv_energy_value, "field 'tvEnergyValue'", TextView.class);
    target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tvSignDay'", TextView.class);
    // The description names both the field and the method, so an error for a missing id points at
    // both uses.
    view = Utils.findRequiredView(source, R.id.ck_sign_switch, "field 'ckSignSwitch' and method 'onViewClicked'");
    target.ckSignSwitch = Utils.castView(view, R.id.ck_sign_switch, "field 'ckSignSwitch'", CheckBox.class);
    ckSignSwitchView = view;
    // Rapid repeat clicks are dropped by the debouncing listener before they reach the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dateRecycler = Utils.findRequiredViewAsType(source, R.id.dateRecycler, "field 'dateRecycler'", RecyclerView.class);
    target.rlSignBg = Utils.findRequiredViewAsType(source, R.id.rl_sign_bg, "field 'rlSignBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views get a click handler but no field on the target, so this binding holds the
    // only View reference to them.
    view = Utils.findRequiredView(source, R.id.tv_energy_tips, "method 'onViewClicked'");
    tvEnergyTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sign_help, "method 'onViewClicked'");
    ivSignHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_energy_exchange, "method 'onViewClicked'");
    tvEnergyExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Declared after the constructor but assigned inside it; their position in the class has no
   * effect on behaviour.
   */
  private View tvEnergyTipsView;

  private View ivSignHelpView;

  private View tvEnergyExchangeView;

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvEnergyValue = null;
    target.tvSignDay = null;
    target.ckSignSwitch = null;
    target.dateRecycler = null;
    target.rlSignBg = null;
    target.tvSign = null;

    // Listeners are cleared before the references are dropped, because each anonymous listener
    // holds the target and would keep it reachable from the views.
    ckSignSwitchView.setOnClickListener(null);
    ckSignSwitchView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    tvEnergyTipsView.setOnClickListener(null);
    tvEnergyTipsView = null;
    ivSignHelpView.setOnClickListener(null);
    ivSignHelpView = null;
    tvEnergyExchangeView.setOnClickListener(null);
    tvEnergyExchangeView = null;

    // Nulling target last is what makes a second unbind call fail the check at the top.
    this.target = null;
  }
}
