/*
 * Resolves the activity's sixteen views by id from its root view into the activity's fields, and
 * clears them again on unbind. Binding must happen before any code touches those fields; the
 * activity does this right after setting its content view. After unbind every field is null again,
 * and a second unbind fails.
 */
package com.lanvonia.lanvonia.wake.practice.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class DeliciousFoodActivity_ViewBinding<T extends DeliciousFoodActivity> implements Unbinder {
  /**
   * Kept so that unbind reaches the same activity. Setting it to null marks the binding as spent.
   */
  protected T target;

  @UiThread
  public DeliciousFoodActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required and fails with an error naming the field if the id is missing. The
    // typed lookups also fail when the view's type does not match the class given.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", RecyclerRefreshLayout.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.breakfastTx = Utils.findRequiredViewAsType(source, R.id.breakfast_tx, "field 'breakfastTx'", TextView.class);
    // The three bottom lines use the untyped lookup because their fields are declared as plain
    // View.
    target.breakfastBottomLine = Utils.findRequiredView(source, R.id.breakfast_bottom_line, "field 'breakfastBottomLine'");
    target.breakfastBtnLayout = Utils.findRequiredViewAsType(source, R.id.breakfast_btn_layout, "field 'breakfastBtnLayout'", RelativeLayout.class);
    target.lunchTx = Utils.findRequiredViewAsType(source, R.id.lunch_tx, "field 'lunchTx'", TextView.class);
    target.lunchBottomLine = Utils.findRequiredView(source, R.id.lunch_bottom_line, "field 'lunchBottomLine'");
    target.lunchBtnLayout = Utils.findRequiredViewAsType(source, R.id.lunch_btn_layout, "field 'lunchBtnLayout'", RelativeLayout.class);
    target.dinnerTx = Utils.findRequiredViewAsType(source, R.id.dinner_tx, "field 'dinnerTx'", TextView.class);
    target.dinnerBottomLine = Utils.findRequiredView(source, R.id.dinner_bottom_line, "field 'dinnerBottomLine'");
    target.dinnerBtnLayout = Utils.findRequiredViewAsType(source, R.id.dinner_btn_layout, "field 'dinnerBtnLayout'", RelativeLayout.class);
    target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.category_layout, "field 'categoryLayout'", LinearLayout.class);
    target.subjectName = Utils.findRequiredViewAsType(source, R.id.subject_name, "field 'subjectName'", TextView.class);
    target.shareImage = Utils.findRequiredViewAsType(source, R.id.share_image, "field 'shareImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.swipeLayout = null;
    target.leftButton = null;
    target.titleLayout = null;
    target.breakfastTx = null;
    target.breakfastBottomLine = null;
    target.breakfastBtnLayout = null;
    target.lunchTx = null;
    target.lunchBottomLine = null;
    target.lunchBtnLayout = null;
    target.dinnerTx = null;
    target.dinnerBottomLine = null;
    target.dinnerBtnLayout = null;
    target.categoryLayout = null;
    target.subjectName = null;
    target.shareImage = null;

    // Clearing the reference is what makes any later unbind call throw.
    this.target = null;
  }
}
