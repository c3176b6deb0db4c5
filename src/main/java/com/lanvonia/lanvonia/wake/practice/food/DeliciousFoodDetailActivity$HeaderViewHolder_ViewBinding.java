/*
 * Binds the six header-holder fields (top picture, play icon, title, cooking time, intro and the
 * material section layout) to their views under the header's root. The activity then reads these
 * fields to fill the header and to route play-icon clicks. unbind() releases every field and the
 * target, and calling it a second time throws.
 */
package com.lanvonia.lanvonia.wake.practice.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class DeliciousFoodDetailActivity$HeaderViewHolder_ViewBinding<T extends DeliciousFoodDetailActivity.HeaderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DeliciousFoodDetailActivity$HeaderViewHolder_ViewBinding(T target, View source) {
    // Holding the target is what lets unbind() reach the same holder later; it is also the marker
    // that tells unbind() whether binding is still active.
    this.target = target;

    target.foodTopPic = Utils.findRequiredViewAsType(source, R.id.food_top_pic, "field 'foodTopPic'", ImageView.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.play_icon, "field 'playIcon'", ImageView.class);
    target.foodTitle = Utils.findRequiredViewAsType(source, R.id.food_title, "field 'foodTitle'", TextView.class);
    target.foodTimeCount = Utils.findRequiredViewAsType(source, R.id.food_time_count, "field 'foodTimeCount'", TextView.class);
    target.foodIntro = Utils.findRequiredViewAsType(source, R.id.food_intro, "field 'foodIntro'", TextView.class);
    target.cateMaterialLayout = Utils.findRequiredViewAsType(source, R.id.cate_material_layout, "field 'cateMaterialLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.foodTopPic = null;
    target.playIcon = null;
    target.foodTitle = null;
    target.foodTimeCount = null;
    target.foodIntro = null;
    target.cateMaterialLayout = null;

    // Clearing the target last keeps the state consistent: the fields are released first, then the
    // guard above is armed for any further call.
    this.target = null;
  }
}
