/*
 * Connects a HistoryShareActivity to its layout and forwards its clicks to it. The constructor
 * fills seven view-only fields and four share buttons that are both fields and click sources. It
 * also wires the ibBack control, so five clickable views in all route to onViewClicked. unbind
 * nulls the fields, removes the five listeners and drops the target, and it may run only once.
 */
package com.lanvonia.lanvonia.wake.practice.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;

public class HistoryShareActivity_ViewBinding<T extends HistoryShareActivity> implements Unbinder {
  protected T target;

  /**
   * Only the back control lacks a target field; the listener reference kept here lets unbind
   * detach it.
   */
  private View backView;

  private View qqShareView;

  private View friendCircleShareView;

  private View wechatShareView;

  private View sinaShareView;

  @UiThread
  public HistoryShareActivity_ViewBinding(final T target, View source) {
    // Kept until unbind, which uses its null state to tell whether the bindings were already
    // cleared.
    this.target = target;

    View view;
    // Each lookup fails immediately when the id is missing from the source, so a layout mismatch
    // surfaces while binding rather than later.
    target.imageUserHead = Utils.findRequiredViewAsType(source, R.id.image_user_head, "field 'imageUserHead'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvPunchContinuous = Utils.findRequiredViewAsType(source, R.id.tv_punch_continuous, "field 'tvPunchContinuous'", TextView.class);
    target.tvPunchAccumulated = Utils.findRequiredViewAsType(source, R.id.tv_punch_accumulated, "field 'tvPunchAccumulated'", TextView.class);
    target.tvPunchCompleted = Utils.findRequiredViewAsType(source, R.id.tv_punch_completed, "field 'tvPunchCompleted'", TextView.class);
    target.ivQrcodePic = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_pic, "field 'ivQrcodePic'", ImageView.class);
    target.llSharePage = Utils.findRequiredViewAsType(source, R.id.ll_share_page, "field 'llSharePage'", LinearLayout.class);
    // The share buttons are found once and then cast to ImageView. The same view object is stored
    // on the target and kept here for removing its listener later.
    view = Utils.findRequiredView(source, R.id.iv_friend_circle_share, "field 'ivFriendCircleShare' and method 'onViewClicked'");
    target.ivFriendCircleShare = Utils.castView(view, R.id.iv_friend_circle_share, "field 'ivFriendCircleShare'", ImageView.class);
    friendCircleShareView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling onViewClicked, which
    // sorts the clicks by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_share, "field 'ivWechatShare' and method 'onViewClicked'");
    target.ivWechatShare = Utils.castView(view, R.id.iv_wechat_share, "field 'ivWechatShare'", ImageView.class);
    wechatShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_share, "field 'ivQqShare' and method 'onViewClicked'");
    target.ivQqShare = Utils.castView(view, R.id.iv_qq_share, "field 'ivQqShare'", ImageView.class);
    qqShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sina_share, "field 'ivSinaShare' and method 'onViewClicked'");
    target.ivSinaShare = Utils.castView(view, R.id.iv_sina_share, "field 'ivSinaShare'", ImageView.class);
    sinaShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back is bound to ibBack here, matching the id that onViewClicked checks to close the page.
    view = Utils.findRequiredView(source, R.id.ibBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageUserHead = null;
    target.tvUsername = null;
    target.tvPunchContinuous = null;
    target.tvPunchAccumulated = null;
    target.tvPunchCompleted = null;
    target.ivQrcodePic = null;
    target.llSharePage = null;
    target.ivFriendCircleShare = null;
    target.ivWechatShare = null;
    target.ivQqShare = null;
    target.ivSinaShare = null;

    // Listeners are detached before the references are dropped, so a click after unbinding cannot
    // reach the activity.
    friendCircleShareView.setOnClickListener(null);
    friendCircleShareView = null;
    wechatShareView.setOnClickListener(null);
    wechatShareView = null;
    qqShareView.setOnClickListener(null);
    qqShareView = null;
    sinaShareView.setOnClickListener(null);
    sinaShareView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Cleared last so the guard at the top rejects any further call.
    this.target = null;
  }
}
