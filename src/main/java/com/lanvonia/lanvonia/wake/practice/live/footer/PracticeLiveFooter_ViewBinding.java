/*
 * Connects PracticeLiveFooter's eight @BindView fields to views under a source view, and later
 * clears them. ButterKnife.bind(this, rootView) in PracticeLiveFooter finds this class by its
 * name. The constructor fills every field, and unbind() nulls them and drops the target, so
 * unbind() works only once.
 */
package com.lanvonia.lanvonia.wake.practice.live.footer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.PulToLeftViewLayout;
import com.lanvonia.lanvonia.views.VerticalTextView;

public class PracticeLiveFooter_ViewBinding<T extends PracticeLiveFooter> implements Unbinder {
  protected T target;

  @UiThread
  public PracticeLiveFooter_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgVipIdentification = Utils.findRequiredViewAsType(source, R.id.img_vip_identification, "field 'imgVipIdentification'", ImageView.class);
    target.classCategoryIntro = Utils.findRequiredViewAsType(source, R.id.class_category_intro, "field 'classCategoryIntro'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    // Each typed lookup throws if the id is missing or the view is of another class, and the
    // quoted name identifies the field in that error.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycle_practice_item, "field 'recycler'", RecyclerView.class);
    target.loadMore = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'loadMore'", VerticalTextView.class);
    target.pullToLeft = Utils.findRequiredViewAsType(source, R.id.pull_to_left, "field 'pullToLeft'", PulToLeftViewLayout.class);
    // itemDecoration is declared as a plain View, so its lookup needs no type check.
    target.itemDecoration = Utils.findRequiredView(source, R.id.item_decoration, "field 'itemDecoration'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind() throws here. Overrides must call this method, as @CallSuper marks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgVipIdentification = null;
    target.classCategoryIntro = null;
    target.tvMore = null;
    target.recycler = null;
    target.loadMore = null;
    target.pullToLeft = null;
    target.itemDecoration = null;

    this.target = null;
  }
}
