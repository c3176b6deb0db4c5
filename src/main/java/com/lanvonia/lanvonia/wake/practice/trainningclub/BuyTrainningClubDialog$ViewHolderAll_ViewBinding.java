/*
 * Ties the purchase dialog's view holder to the dialog layout. The constructor finds seven views
 * under source by id and assigns them to the holder's fields. unbind nulls those fields and drops
 * the holder. The holder's own constructor starts this through ButterKnife.bind.
 */
package com.lanvonia.lanvonia.wake.practice.trainningclub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class BuyTrainningClubDialog$ViewHolderAll_ViewBinding<T extends BuyTrainningClubDialog.ViewHolderAll> implements Unbinder {
  protected T target;

  /**
   * Requires source to contain all seven ids; a missing id or a view of the wrong type throws
   * IllegalStateException naming the field.
   */
  @UiThread
  public BuyTrainningClubDialog$ViewHolderAll_ViewBinding(T target, View source) {
    this.target = target;

    target.dialogCloseImage = Utils.findRequiredViewAsType(source, R.id.dialog_close_image, "field 'dialogCloseImage'", ImageView.class);
    target.trainningclubMidImg = Utils.findRequiredViewAsType(source, R.id.trainningclub_mid_img, "field 'trainningclubMidImg'", ImageView.class);
    target.trainningClubTitle = Utils.findRequiredViewAsType(source, R.id.trainning_club_title, "field 'trainningClubTitle'", TextView.class);
    target.trainningclubPrice = Utils.findRequiredViewAsType(source, R.id.trainningclub_price, "field 'trainningclubPrice'", TextView.class);
    target.trainningclubPurpose = Utils.findRequiredViewAsType(source, R.id.trainningclub_purpose, "field 'trainningclubPurpose'", TextView.class);
    target.trainningclubStartTime = Utils.findRequiredViewAsType(source, R.id.trainningclub_start_time, "field 'trainningclubStartTime'", TextView.class);
    target.confirmToBuy = Utils.findRequiredViewAsType(source, R.id.confirm_to_buy, "field 'confirmToBuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialogCloseImage = null;
    target.trainningclubMidImg = null;
    target.trainningClubTitle = null;
    target.trainningclubPrice = null;
    target.trainningclubPurpose = null;
    target.trainningclubStartTime = null;
    target.confirmToBuy = null;

    // Clearing target releases the holder and marks the binding as cleared for the check above.
    this.target = null;
  }
}
