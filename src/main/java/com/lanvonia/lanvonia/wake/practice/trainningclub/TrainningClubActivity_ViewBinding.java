/*
 * Connects the training-club activity's 22 view fields to its layout. The constructor looks up
 * each one by id under source and stores it on the target. unbind sets all of them, and the stored
 * target, back to null. Views are looked up in field order, and the first missing or mistyped one
 * aborts binding with an IllegalStateException naming it.
 */
package com.lanvonia.lanvonia.wake.practice.trainningclub;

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

/**
 * The type parameter lets subclasses of the activity reuse this binding with their own target
 * type.
 */
public class TrainningClubActivity_ViewBinding<T extends TrainningClubActivity> implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as used up.
   */
  protected T target;

  /**
   * Must run on the UI thread, with source already holding the activity's layout.
   */
  @UiThread
  public TrainningClubActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each typed lookup checks both presence and class, so changing a view's type in the layout
    // XML also means changing the matching activity field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", RecyclerRefreshLayout.class);
    target.trainningClubHeaderTitle = Utils.findRequiredViewAsType(source, R.id.trainning_club_header_title, "field 'trainningClubHeaderTitle'", TextView.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.shareImage = Utils.findRequiredViewAsType(source, R.id.share_image, "field 'shareImage'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.trainningIntroHeaderTx = Utils.findRequiredViewAsType(source, R.id.trainning_intro_header_tx, "field 'trainningIntroHeaderTx'", TextView.class);
    // The two line views are fetched with findRequiredView, which does no class check, so any view
    // type in the layout works for them.
    target.trainningIntroHeaderLine = Utils.findRequiredView(source, R.id.trainning_intro_header_line, "field 'trainningIntroHeaderLine'");
    target.trainningIntroHeaderLayout = Utils.findRequiredViewAsType(source, R.id.trainning_intro_header_layout, "field 'trainningIntroHeaderLayout'", RelativeLayout.class);
    target.trainningDetailHeaderTx = Utils.findRequiredViewAsType(source, R.id.trainning_detail_header_tx, "field 'trainningDetailHeaderTx'", TextView.class);
    target.trainningDetailHeaderLine = Utils.findRequiredView(source, R.id.trainning_detail_header_line, "field 'trainningDetailHeaderLine'");
    target.trainningDetailHeaderLayout = Utils.findRequiredViewAsType(source, R.id.trainning_detail_header_layout, "field 'trainningDetailHeaderLayout'", RelativeLayout.class);
    target.trainningTabHeaderLayout = Utils.findRequiredViewAsType(source, R.id.trainning_tab_header_layout, "field 'trainningTabHeaderLayout'", LinearLayout.class);
    // All lookups through the end of the constructor are required as well; none of these fields is
    // ever left null after construction.
    target.trainningClubFeeTv = Utils.findRequiredViewAsType(source, R.id.trainning_club_fee_tv, "field 'trainningClubFeeTv'", TextView.class);
    target.signUpBtn = Utils.findRequiredViewAsType(source, R.id.sign_up_btn, "field 'signUpBtn'", TextView.class);
    target.signUpCountTv = Utils.findRequiredViewAsType(source, R.id.sign_up_count_tv, "field 'signUpCountTv'", TextView.class);
    target.signUpTv = Utils.findRequiredViewAsType(source, R.id.sign_up_tv, "field 'signUpTv'", TextView.class);
    target.signUpHint = Utils.findRequiredViewAsType(source, R.id.sign_up_hint, "field 'signUpHint'", TextView.class);
    target.tcTopIntroTx = Utils.findRequiredViewAsType(source, R.id.tc_top_intro_tx, "field 'tcTopIntroTx'", TextView.class);
    target.tcTopPriceTx = Utils.findRequiredViewAsType(source, R.id.tc_top_price_tx, "field 'tcTopPriceTx'", TextView.class);
    target.tcBottomPrice = Utils.findRequiredViewAsType(source, R.id.tc_bottom_price, "field 'tcBottomPrice'", TextView.class);
    target.tcPriceLayout = Utils.findRequiredViewAsType(source, R.id.tc_price_layout, "field 'tcPriceLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.swipeLayout = null;
    target.trainningClubHeaderTitle = null;
    target.leftButton = null;
    target.shareImage = null;
    target.titleLayout = null;
    target.trainningIntroHeaderTx = null;
    target.trainningIntroHeaderLine = null;
    target.trainningIntroHeaderLayout = null;
    target.trainningDetailHeaderTx = null;
    target.trainningDetailHeaderLine = null;
    target.trainningDetailHeaderLayout = null;
    target.trainningTabHeaderLayout = null;
    target.trainningClubFeeTv = null;
    target.signUpBtn = null;
    target.signUpCountTv = null;
    target.signUpTv = null;
    target.signUpHint = null;
    target.tcTopIntroTx = null;
    target.tcTopPriceTx = null;
    target.tcBottomPrice = null;
    target.tcPriceLayout = null;

    // Nulling target last both releases the activity and arms the double-unbind check above.
    this.target = null;
  }
}
