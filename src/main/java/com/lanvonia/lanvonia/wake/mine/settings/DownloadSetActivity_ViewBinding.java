/*
 * Fills DownloadSetActivity's six view fields from the layout by id and type, failing with an
 * exception that names the field if a view is absent. unbind sets the fields and the held target
 * back to null, and calling unbind a second time throws.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class DownloadSetActivity_ViewBinding<T extends DownloadSetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DownloadSetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.ckLiuchang = Utils.findRequiredViewAsType(source, R.id.ck_liuchang, "field 'ckLiuchang'", CheckBox.class);
    target.ckBiaoqing = Utils.findRequiredViewAsType(source, R.id.ck_biaoqing, "field 'ckBiaoqing'", CheckBox.class);
    target.ckGaoqing = Utils.findRequiredViewAsType(source, R.id.ck_gaoqing, "field 'ckGaoqing'", CheckBox.class);
    target.ck1080p = Utils.findRequiredViewAsType(source, R.id.ck_1080p, "field 'ck1080p'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topLayout = null;
    target.ckLiuchang = null;
    target.ckBiaoqing = null;
    target.ckGaoqing = null;
    target.ck1080p = null;

    // target is cleared last, and that is what the null check above tests on a repeated unbind.
    this.target = null;
  }
}
