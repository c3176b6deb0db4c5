/*
 * Binds the fragment's six view fields from the inflated layout and clears them again. The
 * constructor finds each id under the source view and casts it to the field's type, and an absent
 * view or a type mismatch fails the bind. ButterKnife.bind in onCreateView creates this binding,
 * and unbind from onDestroyView nulls the same fields and the stored target.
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

public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  public NewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.showFollow = Utils.findRequiredViewAsType(source, R.id.show_follow, "field 'showFollow'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.userHeadShare = Utils.findRequiredViewAsType(source, R.id.user_head_share, "field 'userHeadShare'", CircleImageView.class);
    target.userNameShare = Utils.findRequiredViewAsType(source, R.id.user_name_share, "field 'userNameShare'", TextView.class);
    target.showImgShare = Utils.findRequiredViewAsType(source, R.id.show_img_share, "field 'showImgShare'", RatioImageView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.get_cache_view, "field 'shareView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.showFollow = null;
    target.refresh = null;
    target.userHeadShare = null;
    target.userNameShare = null;
    target.showImgShare = null;
    target.shareView = null;

    this.target = null;
  }
}
