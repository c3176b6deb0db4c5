/*
 * Binds the share card activity's views and click handlers. The constructor looks up each bound
 * view by id in the source view and assigns it into the target's fields. It then gives five share
 * buttons a debouncing listener that forwards each click to target.onButtonClick. unbind reverses
 * this by nulling the target's view fields, removing the listeners and dropping its own
 * references, and it may run only once.
 */
package com.lanvonia.lanvonia.wake.mine.dist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.RatioImageView;
import com.lanvonia.lanvonia.views.RoundImageView;

/**
 * The type parameter lets a subclass of the activity be bound with the same code.
 */
public class DistShareCardAfterBuyLiveActivity_ViewBinding<T extends DistShareCardAfterBuyLiveActivity> implements Unbinder {
  protected T target;

  /**
   * The button views are kept only so unbind can remove their listeners.
   */
  private View shareWeixinView;

  private View shareQqView;

  private View shareWeiboView;

  private View shareQzoneView;

  private View shareWeixinCircleView;

  @UiThread
  public DistShareCardAfterBuyLiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist and to be of the given class; the quoted text names
    // the field in the failure message.
    target.distShareCardTextRecommend = Utils.findRequiredViewAsType(source, R.id.dist_share_card_text_recommend, "field 'distShareCardTextRecommend'", TextView.class);
    target.distShareCardTopLayoutLiveyoga = Utils.findRequiredViewAsType(source, R.id.dist_share_card_top_layout_liveyoga, "field 'distShareCardTopLayoutLiveyoga'", LinearLayout.class);
    target.distCardUserHead = Utils.findRequiredViewAsType(source, R.id.dist_card_user_head, "field 'distCardUserHead'", RoundImageView.class);
    target.distShareCardTextUserNickname = Utils.findRequiredViewAsType(source, R.id.dist_share_card_text_user_nickname, "field 'distShareCardTextUserNickname'", TextView.class);
    target.distShareCardLiveTitle = Utils.findRequiredViewAsType(source, R.id.dist_share_card_live_title, "field 'distShareCardLiveTitle'", TextView.class);
    target.distShareCardLiveTime = Utils.findRequiredViewAsType(source, R.id.dist_share_card_live_time, "field 'distShareCardLiveTime'", TextView.class);
    target.distShareCardLiveAuthor = Utils.findRequiredViewAsType(source, R.id.dist_share_card_live_author, "field 'distShareCardLiveAuthor'", TextView.class);
    target.distShareCardQrcode = Utils.findRequiredViewAsType(source, R.id.dist_share_card_qrcode, "field 'distShareCardQrcode'", ImageView.class);
    target.distShareCardShareLayout = Utils.findRequiredViewAsType(source, R.id.dist_share_card_share_layout, "field 'distShareCardShareLayout'", LinearLayout.class);
    target.distShareCardLayout = Utils.findRequiredViewAsType(source, R.id.dist_share_card_layout, "field 'distShareCardLayout'", LinearLayout.class);
    target.distShareCardShareTips = Utils.findRequiredViewAsType(source, R.id.dist_share_card_share_tips, "field 'distShareCardShareTips'", TextView.class);
    target.distShareCardCenterIv = Utils.findRequiredViewAsType(source, R.id.dist_share_card_center_iv, "field 'distShareCardCenterIv'", RatioImageView.class);
    target.container_scrollview = Utils.findRequiredViewAsType(source, R.id.container_scrollview, "field 'container_scrollview'", ScrollView.class);
    // All five buttons call the same onButtonClick, which tells them apart by view id. The
    // debouncing listener drops extra clicks until the main thread has finished with the first
    // one.
    view = Utils.findRequiredView(source, R.id.layout_share_weixin, "method 'onButtonClick'");
    shareWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_qq, "method 'onButtonClick'");
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_weibo, "method 'onButtonClick'");
    shareWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_qzone, "method 'onButtonClick'");
    shareQzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_weixin_circle, "method 'onButtonClick'");
    shareWeixinCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of working on cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields stops the activity from holding on to views after unbinding.
    target.distShareCardTextRecommend = null;
    target.distShareCardTopLayoutLiveyoga = null;
    target.distCardUserHead = null;
    target.distShareCardTextUserNickname = null;
    target.distShareCardLiveTitle = null;
    target.distShareCardLiveTime = null;
    target.distShareCardLiveAuthor = null;
    target.distShareCardQrcode = null;
    target.distShareCardShareLayout = null;
    target.distShareCardLayout = null;
    target.distShareCardShareTips = null;
    target.distShareCardCenterIv = null;
    target.container_scrollview = null;

    // Each listener captures the target, so it is removed before the reference is dropped, leaving
    // the views no path back to the activity.
    shareWeixinView.setOnClickListener(null);
    shareWeixinView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareWeiboView.setOnClickListener(null);
    shareWeiboView = null;
    shareQzoneView.setOnClickListener(null);
    shareQzoneView = null;
    shareWeixinCircleView.setOnClickListener(null);
    shareWeixinCircleView = null;

    // Clearing target last is what makes the check at the top reject a second unbind.
    this.target = null;
  }
}
