/*
 * Binds a FollowFragment's six view fields to views looked up by id in the inflated layout, and
 * clears them on unbind. findRequiredViewAsType fails when an id is missing or the view has
 * another type, so the layout must contain all six.
 */
package com.lanvonia.lanvonia.wake.discover.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.RatioImageView;

public class FollowFragment_ViewBinding<T extends FollowFragment> implements Unbinder {
  protected T target;

  /**
   * All lookups happen at once here; target is kept so unbind can null the same fields.
   */
  public FollowFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.showFollow = Utils.findRequiredViewAsType(source, R.id.show_follow, "field 'showFollow'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.showImgShare = Utils.findRequiredViewAsType(source, R.id.show_img_share, "field 'showImgShare'", RatioImageView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.get_cache_view, "field 'shareView'", ScrollView.class);
    target.userHeadShare = Utils.findRequiredViewAsType(source, R.id.user_head_share, "field 'userHeadShare'", CircleImageView.class);
    target.userNameShare = Utils.findRequiredViewAsType(source, R.id.user_name_share, "field 'userNameShare'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.showFollow = null;
    target.refresh = null;
    target.showImgShare = null;
    target.shareView = null;
    target.userHeadShare = null;
    target.userNameShare = null;

    // Nulling target makes the binding single-use: a second unbind throws.
    this.target = null;
  }
}
