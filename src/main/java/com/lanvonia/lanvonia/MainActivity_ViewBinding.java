/*
 * Connects MainActivity's annotated view fields to the views under a given root. The constructor
 * looks up each id and casts the view to its field's type, and unbind sets the same fields back to
 * null. It is created when MainActivity calls ButterKnife.bind. unbind may be called once, after
 * which the stored reference is gone.
 */
package com.lanvonia.lanvonia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T binding;

  @UiThread
  public MainActivity_ViewBinding(T binding, View source) {
    this.binding = binding;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in its message.
    binding.homePractice = Utils.findRequiredViewAsType(source, R.id.home_practice, "field 'homePractice'", RadioButton.class);
    binding.homeWclassroom = Utils.findRequiredViewAsType(source, R.id.home_w_classroom, "field 'homeWclassroom'", RadioButton.class);
    binding.homeDiscover = Utils.findRequiredViewAsType(source, R.id.home_discover, "field 'homeDiscover'", RadioButton.class);
    binding.homeMine = Utils.findRequiredViewAsType(source, R.id.home_mine, "field 'homeMine'", RadioButton.class);
    binding.homeWeimob = Utils.findRequiredViewAsType(source, R.id.home_weimob, "field 'homeWeimob'", RadioButton.class);
    binding.unread = Utils.findRequiredViewAsType(source, R.id.unread, "field 'unread'", TextView.class);
    binding.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", FrameLayout.class);
    binding.homeRadioGroup = Utils.findRequiredViewAsType(source, R.id.home_radio_group, "field 'homeRadioGroup'", RadioGroup.class);
    binding.homeRadioGroupLayout = Utils.findRequiredViewAsType(source, R.id.home_radio_group_layout, "field 'homeRadioGroupLayout'", LinearLayout.class);
    binding.noNetMainPageLayout = Utils.findRequiredViewAsType(source, R.id.no_net_mainpage_layout, "field 'noNetMainPageLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T binding = this.binding;
    // A second unbind throws, because the first call cleared binding.
    if (binding == null) throw new IllegalStateException("Bindings already cleared.");

    binding.homePractice = null;
    binding.homeWclassroom = null;
    binding.homeDiscover = null;
    binding.homeMine = null;
    binding.homeWeimob = null;
    binding.unread = null;
    binding.mainContainer = null;
    binding.homeRadioGroup = null;
    binding.homeRadioGroupLayout = null;
    binding.noNetMainPageLayout = null;

    // Clearing the reference releases the activity and marks this binding as already unbound.
    this.binding = null;
  }
}
