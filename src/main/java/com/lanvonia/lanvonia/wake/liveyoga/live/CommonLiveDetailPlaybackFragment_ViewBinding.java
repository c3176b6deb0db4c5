/*
 * Binds the views of a live-detail playback screen from source into target's fields by id, and
 * clears them again on unbind. Each findRequiredViewAsType call throws when its id is absent or
 * the view has another type, so the layout must contain every id listed. Call order matters: bind
 * once through the constructor after the layout exists, then unbind once. A second unbind throws
 * IllegalStateException because target was cleared.
 */
package com.lanvonia.lanvonia.wake.liveyoga.live;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CommonLiveDetailPlaybackFragment_ViewBinding<T extends CommonLiveDetailPlaybackFragment> implements Unbinder {
  /**
   * Holds the target only between construction and unbind; null marks an instance that has already
   * been unbound.
   */
  protected T target;

  public CommonLiveDetailPlaybackFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recycleCommonLive = Utils.findRequiredViewAsType(source, R.id.recycle_common_live, "field 'recycleCommonLive'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.layoutLiveBuyVip = Utils.findRequiredViewAsType(source, R.id.layout_live_buy_vip, "field 'layoutLiveBuyVip'", LinearLayout.class);
    target.tvLivePrice = Utils.findRequiredViewAsType(source, R.id.tv_live_price, "field 'tvLivePrice'", TextView.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", RelativeLayout.class);
    // Field names need not match id names: text_send fills textSendComment here.
    target.textSendComment = Utils.findRequiredViewAsType(source, R.id.text_send, "field 'textSendComment'", TextView.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    target.layoutHomework = Utils.findRequiredViewAsType(source, R.id.layout_homework, "field 'layoutHomework'", RelativeLayout.class);
    target.textSendHomework = Utils.findRequiredViewAsType(source, R.id.text_send_homework, "field 'textSendHomework'", TextView.class);
    target.editHomework = Utils.findRequiredViewAsType(source, R.id.edit_homework, "field 'editHomework'", EditText.class);
    target.tvLessonCustomerService = Utils.findRequiredViewAsType(source, R.id.lesson_customer_service, "field 'tvLessonCustomerService'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // The only lookup made without a type check; the field receives whatever View carries this id.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind instead of silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears each field that the constructor set, one for one, leaving the target with no view
    // references.
    target.recycleCommonLive = null;
    target.refresh = null;
    target.layoutLiveBuyVip = null;
    target.tvLivePrice = null;
    target.layoutComment = null;
    target.textSendComment = null;
    target.editComment = null;
    target.layoutHomework = null;
    target.textSendHomework = null;
    target.editHomework = null;
    target.tvLessonCustomerService = null;
    target.layout = null;
    target.view = null;

    this.target = null;
  }
}
