/*
 * ButterKnife binding for CouponGiftActivity: the constructor looks up the title, list and close
 * views by id and assigns them to the activity's fields, and unbind clears them.
 * findRequiredViewAsType fails when an id is absent or the view has another type.
 */
package com.lanvonia.lanvonia.wake.practice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CouponGiftActivity_ViewBinding<T extends CouponGiftActivity> implements Unbinder {
  protected T target;

  public CouponGiftActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.recycle = null;
    target.imgClose = null;

    this.target = null;
  }
}
