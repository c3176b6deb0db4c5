/*
 * ButterKnife view binding for TopicDetailFooter: the constructor finds the tab strip and pager by
 * id and writes them into the target's package-visible fields, and unbind clears them again.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvonia.lanvonia.R;

public class TopicDetailFooter_ViewBinding<T extends TopicDetailFooter> implements Unbinder {
  protected T target;

  @UiThread
  public TopicDetailFooter_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type,
    // so layout errors surface here rather than later.
    target.topicDiscoverTabLayout = Utils.findRequiredViewAsType(source, R.id.topic_discover_tab_layout, "field 'topicDiscoverTabLayout'", SlidingTabLayout.class);
    target.topicDiscoverListVp = Utils.findRequiredViewAsType(source, R.id.topic_discover_list_vp, "field 'topicDiscoverListVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topicDiscoverTabLayout = null;
    target.topicDiscoverListVp = null;

    this.target = null;
  }
}
