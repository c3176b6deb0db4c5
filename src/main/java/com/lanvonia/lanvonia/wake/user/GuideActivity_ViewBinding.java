/*
 * Fills GuideActivity's bound view fields from a root view and clears them again. The constructor
 * looks up the pager, both buttons and the indicator by id, and fails if one is absent or of
 * another type. unbind nulls those fields and the target.
 */
package com.lanvonia.lanvonia.wake.user;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.circleindicator.CircleIndicator;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  public GuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.guideVp = Utils.findRequiredViewAsType(source, R.id.guide_vp, "field 'guideVp'", AutoScrollViewPager.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideVp = null;
    target.btnRegister = null;
    target.btnLogin = null;
    target.indicator = null;

    this.target = null;
  }
}
