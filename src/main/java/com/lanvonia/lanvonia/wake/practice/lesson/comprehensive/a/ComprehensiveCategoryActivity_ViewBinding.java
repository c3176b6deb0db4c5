/*
 * Assigns seven view fields of ComprehensiveCategoryActivity by looking up ids in a layout root,
 * and unbind nulls them again. No listeners are set here; the activity wires its clicks itself
 * after binding. unbind works once, and a second call throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class ComprehensiveCategoryActivity_ViewBinding<T extends ComprehensiveCategoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ComprehensiveCategoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    target.imgToggle = Utils.findRequiredViewAsType(source, R.id.img_comprehensive_toggle, "field 'imgToggle'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'topLayout'", LinearLayout.class);
    target.myContentView = Utils.findRequiredViewAsType(source, R.id.my_content_view, "field 'myContentView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy for the check. A repeated unbind throws here before any field is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.title = null;
    target.refresh = null;
    target.recyclerView = null;
    target.imgToggle = null;
    target.topLayout = null;
    target.myContentView = null;

    this.target = null;
  }
}
