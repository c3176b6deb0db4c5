/*
 * Attaches the fragment's five view fields to the inflated layout and detaches them again. The
 * constructor looks up each id in the source view as a required view of the expected type. unbind
 * sets every field and the stored target to null, so the fragment no longer holds those views.
 */
package com.lanvonia.lanvonia.wake.chair.pager;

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

public class ChairInnerPagerFragment_ViewBinding<T extends ChairInnerPagerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChairInnerPagerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MyMagicIndicator.class);
    target.innerPager = Utils.findRequiredViewAsType(source, R.id.viewpager_chair, "field 'innerPager'", ViewPager.class);
    target.refreshTx = Utils.findRequiredViewAsType(source, R.id.refresh_tx, "field 'refreshTx'", TextView.class);
    target.toSettingTx = Utils.findRequiredViewAsType(source, R.id.to_setting_tx, "field 'toSettingTx'", TextView.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so this binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magicIndicator = null;
    target.innerPager = null;
    target.refreshTx = null;
    target.toSettingTx = null;
    target.layoutEmptyView = null;

    this.target = null;
  }
}
