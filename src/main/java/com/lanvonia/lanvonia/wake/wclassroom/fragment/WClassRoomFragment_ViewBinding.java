/*
 * Connects a WClassRoomFragment to its views: the constructor finds five views by id under source
 * and stores them in the fragment's fields, and unbind sets those fields back to null. Each lookup
 * throws if the id is missing or the view has another type.
 */
package com.lanvonia.lanvonia.wake.wclassroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.pageIndicator.MyMagicIndicator;

public class WClassRoomFragment_ViewBinding<T extends WClassRoomFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WClassRoomFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field names end up in the exception message when a lookup fails.
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", TextView.class);
    target.contactUsLayout = Utils.findRequiredViewAsType(source, R.id.layout_contact_us, "field 'contactUsLayout'", RelativeLayout.class);
    target.wClassViewpager = Utils.findRequiredViewAsType(source, R.id.w_class_viewpager, "field 'wClassViewpager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MyMagicIndicator.class);
    target.tvNetEnvironment = Utils.findRequiredViewAsType(source, R.id.tvNetEnvironment, "field 'tvNetEnvironment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchBtn = null;
    target.contactUsLayout = null;
    target.wClassViewpager = null;
    target.magicIndicator = null;
    target.tvNetEnvironment = null;

    this.target = null;
  }
}
