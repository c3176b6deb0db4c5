/*
 * Binds the footer holder's tipsIntro text and tipsLayout container to the views with those ids
 * under the given source view. unbind() nulls both fields and then the target, so a second
 * unbind() throws IllegalStateException instead of silently doing nothing.
 */
package com.lanvonia.lanvonia.wake.practice.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class DeliciousFoodDetailActivity$FooterViewHolder_ViewBinding<T extends DeliciousFoodDetailActivity.FooterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DeliciousFoodDetailActivity$FooterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names the field, so a missing id or a view of the wrong class fails here with
    // that name rather than later at first use.
    target.tipsIntro = Utils.findRequiredViewAsType(source, R.id.tips_intro, "field 'tipsIntro'", TextView.class);
    target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.tips_layout, "field 'tipsLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tipsIntro = null;
    target.tipsLayout = null;

    this.target = null;
  }
}
