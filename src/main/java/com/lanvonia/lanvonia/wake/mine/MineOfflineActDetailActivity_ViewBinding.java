/*
 * Finds the nine views of the offline-activity detail screen in a root view and stores them in the
 * activity's fields, then sets them to null on unbind. The constructor must run before setupViews,
 * which reads every one of these fields, and unbind may run only once.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class MineOfflineActDetailActivity_ViewBinding<T extends MineOfflineActDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Runs when ButterKnife.bind is called in onCreate.
   */
  public MineOfflineActDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with this id, naming the field in the message.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", TextView.class);
    target.tvOfflineActDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_offline_act_detail_title, "field 'tvOfflineActDetailTitle'", TextView.class);
    // The two RelativeLayout rows are the tappable title and location areas.
    target.layoutActTitle = Utils.findRequiredViewAsType(source, R.id.layout_act_title, "field 'layoutActTitle'", RelativeLayout.class);
    target.tvOfflineActDate = Utils.findRequiredViewAsType(source, R.id.tv_offline_act_date, "field 'tvOfflineActDate'", TextView.class);
    target.layoutActLocation = Utils.findRequiredViewAsType(source, R.id.layout_act_location, "field 'layoutActLocation'", RelativeLayout.class);
    target.tvOfflineActLocation = Utils.findRequiredViewAsType(source, R.id.tv_offline_act_location, "field 'tvOfflineActLocation'", TextView.class);
    target.tvActContact = Utils.findRequiredViewAsType(source, R.id.tv_act_contact, "field 'tvActContact'", TextView.class);
    // The customer-service view, whose text is dialed when tapped.
    target.tvActCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_act_customer_service, "field 'tvActCustomerService'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.rightButton = null;
    target.tvOfflineActDetailTitle = null;
    target.layoutActTitle = null;
    target.tvOfflineActDate = null;
    target.layoutActLocation = null;
    target.tvOfflineActLocation = null;
    target.tvActContact = null;
    target.tvActCustomerService = null;

    // Clearing the target marks this binding as spent for the guard above.
    this.target = null;
  }
}
