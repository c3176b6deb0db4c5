/*
 * Wires DistShareCardForComprehensiveActivity to its layout for ButterKnife. The constructor looks
 * up each required view by id, stores it in the matching activity field and attaches click
 * handlers to the five share layouts. All five handlers forward to onButtonClick, which picks the
 * platform by view id. unbind reverses this: it clears the activity's view fields, detaches the
 * listeners and marks the binding as finished.
 */
package com.lanvonia.lanvonia.wake.mine.dist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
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

public class DistShareCardForComprehensiveActivity_ViewBinding<T extends DistShareCardForComprehensiveActivity> implements Unbinder {
  /**
   * Becomes null once unbind completes. unbind checks it to refuse a second call.
   */
  protected T target;

  /**
   * The clickable share views are kept only so unbind can remove their listeners later.
   */
  private View weixinView;

  private View qqView;

  private View weiboView;

  private View qzoneView;

  private View weixinCircleView;

  @UiThread
  public DistShareCardForComprehensiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type. The quoted description names the field in that error.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", FrameLayout.class);
    target.distShareCardComprehensiveTitle = Utils.findRequiredViewAsType(source, R.id.dist_share_card_comprehensive_title, "field 'distShareCardComprehensiveTitle'", TextView.class);
    target.tvComprehensiveName = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive_name, "field 'tvComprehensiveName'", TextView.class);
    target.distShareCardCenterIv = Utils.findRequiredViewAsType(source, R.id.dist_share_card_center_iv, "field 'distShareCardCenterIv'", RatioImageView.class);
    target.distCardUserHead = Utils.findRequiredViewAsType(source, R.id.dist_card_user_head, "field 'distCardUserHead'", RoundImageView.class);
    target.distShareCardTextUserNickname = Utils.findRequiredViewAsType(source, R.id.dist_share_card_text_user_nickname, "field 'distShareCardTextUserNickname'", TextView.class);
    target.distShareCardTextRecommend = Utils.findRequiredViewAsType(source, R.id.dist_share_card_text_recommend, "field 'distShareCardTextRecommend'", TextView.class);
    target.distShareCardQrcode = Utils.findRequiredViewAsType(source, R.id.dist_share_card_qrcode, "field 'distShareCardQrcode'", ImageView.class);
    target.distShareCardLayout = Utils.findRequiredViewAsType(source, R.id.dist_share_card_layout, "field 'distShareCardLayout'", LinearLayout.class);
    target.container_scrollview = Utils.findRequiredViewAsType(source, R.id.container_scrollview, "field 'container_scrollview'", ScrollView.class);
    target.distShareCardShareLayout = Utils.findRequiredViewAsType(source, R.id.dist_share_card_share_layout, "field 'distShareCardShareLayout'", LinearLayout.class);
    // The local view is reused for each of the five share layouts. Each one gets its own listener
    // that hands the clicked view to onButtonClick.
    view = Utils.findRequiredView(source, R.id.layout_share_weixin, "method 'onButtonClick'");
    weixinView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. doClick passes v itself, so
    // onButtonClick can switch on v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_qq, "method 'onButtonClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_weibo, "method 'onButtonClick'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_qzone, "method 'onButtonClick'");
    qzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_weixin_circle, "method 'onButtonClick'");
    weixinCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of dereferencing already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the activity's view references. Activity code that runs after unbind and uses these
    // fields would hit null.
    target.rootLayout = null;
    target.distShareCardComprehensiveTitle = null;
    target.tvComprehensiveName = null;
    target.distShareCardCenterIv = null;
    target.distCardUserHead = null;
    target.distShareCardTextUserNickname = null;
    target.distShareCardTextRecommend = null;
    target.distShareCardQrcode = null;
    target.distShareCardLayout = null;
    target.container_scrollview = null;
    target.distShareCardShareLayout = null;

    // Each listener captures target, so it is detached before its view reference is dropped.
    weixinView.setOnClickListener(null);
    weixinView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    qzoneView.setOnClickListener(null);
    qzoneView = null;
    weixinCircleView.setOnClickListener(null);
    weixinCircleView = null;

    // Clearing target last is what marks this binding as used up for the check at the top.
    this.target = null;
  }
}
