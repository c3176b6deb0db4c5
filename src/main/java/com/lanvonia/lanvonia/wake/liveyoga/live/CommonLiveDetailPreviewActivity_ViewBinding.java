/*
 * Fills a live-detail preview screen's view fields from source by id, and nulls them again on
 * unbind. Each required lookup throws if its id is missing or the view's type differs from the one
 * given, and the message uses the quoted field name. The constructor must therefore run after a
 * layout containing every listed id exists. unbind must follow at most once, since a second call
 * sees target already cleared and throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.liveyoga.live;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CommonLiveDetailPreviewActivity_ViewBinding<T extends CommonLiveDetailPreviewActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value makes any further unbind
   * throw.
   */
  protected T target;

  public CommonLiveDetailPreviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.imageShare = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'imageShare'", ImageView.class);
    target.recycleCommonLive = Utils.findRequiredViewAsType(source, R.id.recycle_common_live, "field 'recycleCommonLive'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.imgLiveDetailTopPic = Utils.findRequiredViewAsType(source, R.id.img_live_detail_top_pic, "field 'imgLiveDetailTopPic'", ImageView.class);
    target.layoutLiveBuyVip = Utils.findRequiredViewAsType(source, R.id.layout_live_buy_vip, "field 'layoutLiveBuyVip'", LinearLayout.class);
    target.tvLivePrice = Utils.findRequiredViewAsType(source, R.id.tv_live_price, "field 'tvLivePrice'", TextView.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", RelativeLayout.class);
    // Field names need not match ids: text_send fills textSend here, and lesson_customer_service
    // fills tvCustomerService.
    target.textSend = Utils.findRequiredViewAsType(source, R.id.text_send, "field 'textSend'", TextView.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    target.tvDistShare = Utils.findRequiredViewAsType(source, R.id.tv_plive_dist_share, "field 'tvDistShare'", TextView.class);
    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.lesson_customer_service, "field 'tvCustomerService'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // This lookup is untyped, so any View with this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops every reference the constructor stored, so the views are no longer held through
    // target.
    target.leftButton = null;
    target.imageShare = null;
    target.recycleCommonLive = null;
    target.refresh = null;
    target.imgLiveDetailTopPic = null;
    target.layoutLiveBuyVip = null;
    target.tvLivePrice = null;
    target.layoutComment = null;
    target.textSend = null;
    target.editComment = null;
    target.tvDistShare = null;
    target.tvCustomerService = null;
    target.layout = null;
    target.view = null;

    // Cleared last, after the fields, so that a repeated call fails at the guard above.
    this.target = null;
  }
}
