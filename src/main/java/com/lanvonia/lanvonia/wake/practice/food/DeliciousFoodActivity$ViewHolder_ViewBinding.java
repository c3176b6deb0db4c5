/*
 * Looks up each header view by id inside the given root view and stores it in the matching field
 * of the holder. unbind later sets those same fields back to null so the holder no longer
 * references the views. The constructor fills all ten fields at once, and unbind may be called at
 * most once after it.
 */
package com.lanvonia.lanvonia.wake.practice.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class DeliciousFoodActivity$ViewHolder_ViewBinding<T extends DeliciousFoodActivity.ViewHolder>
        implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public DeliciousFoodActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. If the id is missing from the root view, or the view has the wrong
    // type for a typed lookup, the library throws instead of leaving the field null. The quoted
    // text names the field in that error.
    target.breakfastHeaderTx = Utils.findRequiredViewAsType(source, R.id.breakfast_tx_header, "field 'breakfastHeaderTx'", TextView.class);
    // The bottom lines use the untyped lookup because their fields are declared as plain View.
    target.breakfastHeaderBottomLine = Utils.findRequiredView(source, R.id.breakfast_bottom_line_header, "field 'breakfastHeaderBottomLine'");
    target.lunchHeaderTx = Utils.findRequiredViewAsType(source, R.id.lunch_tx_header, "field 'lunchHeaderTx'", TextView.class);
    target.lunchHeaderBottomLine = Utils.findRequiredView(source, R.id.lunch_bottom_line_header, "field 'lunchHeaderBottomLine'");
    target.dinnerHeaderTx = Utils.findRequiredViewAsType(source, R.id.dinner_tx_header, "field 'dinnerHeaderTx'", TextView.class);
    target.dinnerHeaderBottomLine = Utils.findRequiredView(source, R.id.dinner_bottom_line_header, "field 'dinnerHeaderBottomLine'");
    target.breakfastLayout = Utils.findRequiredViewAsType(source, R.id.breakfast_layout, "field 'breakfastLayout'", RelativeLayout.class);
    target.lunchLayout = Utils.findRequiredViewAsType(source, R.id.lunch_layout, "field 'lunchLayout'", RelativeLayout.class);
    target.dinnerLayout = Utils.findRequiredViewAsType(source, R.id.dinner_layout, "field 'dinnerLayout'", RelativeLayout.class);
    target.subHeaderName = Utils.findRequiredViewAsType(source, R.id.subject_header_name, "field 'subHeaderName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and fails at once instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.breakfastHeaderTx = null;
    target.breakfastHeaderBottomLine = null;
    target.lunchHeaderTx = null;
    target.lunchHeaderBottomLine = null;
    target.dinnerHeaderTx = null;
    target.dinnerHeaderBottomLine = null;
    target.breakfastLayout = null;
    target.lunchLayout = null;
    target.dinnerLayout = null;
    target.subHeaderName = null;

    // Dropping the reference marks this binding as spent.
    this.target = null;
  }
}
