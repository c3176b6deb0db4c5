/*
 * Binds SelectEventsLongActivity's nine view fields from a source view. Each view is looked up by
 * id and checked against the field's declared type, so a missing or mistyped view fails at bind
 * time. unbind sets those fields and the stored target to null, and calling it a second time
 * throws IllegalStateException. Click listeners are not set here; the activity attaches them in
 * setListeners.
 */
package com.lanvonia.lanvonia.wake.selectedevents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanvonia.lanvonia.R;

public class SelectEventsLongActivity_ViewBinding<T extends SelectEventsLongActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectEventsLongActivity_ViewBinding(T target, View source) {
    this.target = target;

    // leftButton is bound as an ImageView here, while ParticipatePeopleListActivity binds the same
    // id as an ImageButton. Each binding checks against the layout its own activity inflates.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageView.class);
    target.teTitle = Utils.findRequiredViewAsType(source, R.id.te_title, "field 'teTitle'", TextView.class);
    target.rightShareImg = Utils.findRequiredViewAsType(source, R.id.right_share_img, "field 'rightShareImg'", ImageView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    // The lookup casts to SubsamplingScaleImageView, so the view with this id must be that class
    // or a subclass.
    target.selectEventsImg = Utils.findRequiredViewAsType(source, R.id.select_events_img, "field 'selectEventsImg'", SubsamplingScaleImageView.class);
    target.lineSelectsDetail = Utils.findRequiredViewAsType(source, R.id.line_selects_detail, "field 'lineSelectsDetail'", LinearLayout.class);
    target.teStatus = Utils.findRequiredViewAsType(source, R.id.te_status, "field 'teStatus'", TextView.class);
    target.lingStatus = Utils.findRequiredViewAsType(source, R.id.ling_status, "field 'lingStatus'", LinearLayout.class);
    target.tvActivityPrize = Utils.findRequiredViewAsType(source, R.id.tv_activity_prize, "field 'tvActivityPrize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because this.target is set to null at the end, this check throws on any second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.teTitle = null;
    target.rightShareImg = null;
    target.topLayout = null;
    target.selectEventsImg = null;
    target.lineSelectsDetail = null;
    target.teStatus = null;
    target.lingStatus = null;
    target.tvActivityPrize = null;

    this.target = null;
  }
}
