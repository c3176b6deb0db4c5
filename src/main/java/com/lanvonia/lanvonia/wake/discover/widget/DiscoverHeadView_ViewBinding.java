/*
 * Connects DiscoverHeadView to its inflated layout. The constructor looks up the pager and topic
 * list into the view's fields and routes clicks on the three rows to onClick through debouncing
 * listeners, and unbind reverses all of it. The three row views are kept here only so that unbind
 * can detach their listeners.
 */
package com.lanvonia.lanvonia.wake.discover.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tmall.ultraviewpager.UltraViewPager;
import com.lanvonia.lanvonia.R;

public class DiscoverHeadView_ViewBinding<T extends DiscoverHeadView> implements Unbinder {
  protected T target;

  private View activityView;

  private View dynamicView;

  private View yogaView;

  @UiThread
  public DiscoverHeadView_ViewBinding(final T target, View source) {
    this.target = target;

    // The findRequired lookups throw if an id is missing or has the wrong type, naming the field
    // or method in the message.
    target.ultraViewPager = Utils.findRequiredViewAsType(source, R.id.ultraviewpager, "field 'ultraViewPager'", UltraViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_topic, "field 'recyclerView'",
        RecyclerView.class);
    activityView = Utils.findRequiredView(source, R.id.rl_discover_activity, "method 'onClick'");
    activityView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    dynamicView = Utils.findRequiredView(source, R.id.rl_discover_dynamic, "method 'onClick'");
    dynamicView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    yogaView = Utils.findRequiredView(source, R.id.rl_discover_yoga, "method 'onClick'");
    yogaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws because target is already null. Clearing the listeners drops the
   * anonymous classes that capture target.
   */
  @Override @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ultraViewPager = null;
    target.recyclerView = null;

    activityView.setOnClickListener(null);
    activityView = null;
    dynamicView.setOnClickListener(null);
    dynamicView = null;
    yogaView.setOnClickListener(null);
    yogaView = null;

    this.target = null;
  }
}
