/*
 * Connects ShowBitImgActivity's PhotoView and top layout to views found by id under the source
 * view, failing when either is missing or mistyped. unbind clears both fields and the target, and
 * a second call throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

import uk.co.senab.photoview.PhotoView;

public class ShowBitImgActivity_ViewBinding<T extends ShowBitImgActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShowBitImgActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.showBigImg = Utils.findRequiredViewAsType(source, R.id.show_big_img, "field 'showBigImg'", PhotoView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.showBigImg = null;
    target.layout = null;

    this.target = null;
  }
}
