/*
 * Binds AllianceFragment's six view fields by id and routes clicks on the four shortcut views to
 * onViewClicked through ButterKnife's DebouncingOnClickListener. It keeps its own references to
 * those four views so unbind can detach their listeners before nulling every field. One instance
 * can be unbound once; a second call throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.alliancecenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tmall.ultraviewpager.UltraViewPager;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.MyRefreshLayout;
import com.lanvonia.lanvonia.views.MyViewPager;
import com.lanvonia.lanvonia.views.pageIndicator.MyMagicIndicator;

public class AllianceFragment_ViewBinding<T extends AllianceFragment> implements Unbinder {
  protected T target;

  /**
   * These four fields exist so unbind can remove the listeners set in the constructor.
   */
  private View viewInteractClassroom;

  private View viewAllianceInfo;

  private View viewGymStay;

  private View viewJoinApply;

  @UiThread
  public AllianceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the string names the field in that error.
    target.bannerPager = Utils.findRequiredViewAsType(source, R.id.bannerPager, "field 'bannerPager'", UltraViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MyMagicIndicator.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MyRefreshLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    // findRequiredView fails in the same way; here the string names the method that needed the
    // view.
    view = Utils.findRequiredView(source, R.id.tv_interact_classroom, "method 'onViewClicked'");
    viewInteractClassroom = view;
    // DebouncingOnClickListener drops further clicks on debounced views until it re-enables itself
    // with a posted runnable, ahead of the fastClick check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alliance_info, "method 'onViewClicked'");
    viewAllianceInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gym_stay, "method 'onViewClicked'");
    viewGymStay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_apply, "method 'onViewClicked'");
    viewJoinApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag: it is null once unbind has completed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerPager = null;
    target.magicIndicator = null;
    target.appbarLayout = null;
    target.viewPager = null;
    target.refresh = null;
    target.topLayout = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the fragment.
    viewInteractClassroom.setOnClickListener(null);
    viewInteractClassroom = null;
    viewAllianceInfo.setOnClickListener(null);
    viewAllianceInfo = null;
    viewGymStay.setOnClickListener(null);
    viewGymStay = null;
    viewJoinApply.setOnClickListener(null);
    viewJoinApply = null;

    this.target = null;
  }
}
