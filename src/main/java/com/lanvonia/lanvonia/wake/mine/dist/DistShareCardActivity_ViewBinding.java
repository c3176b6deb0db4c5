/*
 * Connects a DistShareCardActivity to its inflated layout: the constructor resolves sixteen views
 * into the activity's @BindView fields and wires the five share buttons to onButtonClick through
 * debounced listeners. The button ids match the @OnClick list on the activity, which then tells
 * the platforms apart by view id. Unbind nulls those sixteen fields, detaches the five listeners
 * and clears target, and it can succeed only once.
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

public class DistShareCardActivity_ViewBinding<T extends DistShareCardActivity>
    implements Unbinder {
  /**
   * Non-null while bound; unbind relies on it to detect a second call.
   */
  protected T target;

  /**
   * Each share button is kept only so unbind can remove its listener; the activity has no fields
   * for these buttons.
   */
  private View weixinButtonView;

  private View qqButtonView;

  private View weiboButtonView;

  private View qzoneButtonView;

  private View weixinCircleButtonView;

  @UiThread
  public DistShareCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class, naming the field in the message, so a layout mismatch fails while the screen is
    // created rather than later.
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
    target.distShareCardCenterIv = Utils.findRequiredViewAsType(source, R.id.dist_share_card_center_iv, "field 'distShareCardCenterIv'", RatioImageView.class);
    // The activity uses this scroll view for its dismiss-on-outside-touch listener, so it must be
    // bound before onCreate installs that listener, which the bind call's position in onCreate
    // guarantees.
    target.container_scrollview = Utils.findRequiredViewAsType(source, R.id.container_scrollview, "field 'container_scrollview'", ScrollView.class);
    target.dist_share_card_top_layout_comprehensive = Utils.findRequiredViewAsType(source, R.id.dist_share_card_top_layout_comprehensive, "field 'dist_share_card_top_layout_comprehensive'", LinearLayout.class);
    target.dist_share_card_comprehensive_title = Utils.findRequiredViewAsType(source, R.id.dist_share_card_comprehensive_title, "field 'dist_share_card_comprehensive_title'", TextView.class);
    target.dist_share_card_comprehensive_title_caption = Utils.findRequiredViewAsType(source, R.id.dist_share_card_comprehensive_title_caption, "field 'dist_share_card_comprehensive_title_caption'", TextView.class);
    target.dist_long_click_to_join = Utils.findRequiredViewAsType(source, R.id.dist_long_click_to_join, "field 'dist_long_click_to_join'", TextView.class);
    // One temporary variable is reused for each button lookup and then copied into that button's
    // field.
    View view;
    view = Utils.findRequiredView(source, R.id.layout_share_weixin, "method 'onButtonClick'");
    weixinButtonView = view;
    // Debounced so a quick double tap does not start two shares; every button forwards to the same
    // onButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    // The qq button is bound like the others; any permission request happens later inside
    // onButtonClick.
    view = Utils.findRequiredView(source, R.id.layout_share_qq, "method 'onButtonClick'");
    qqButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_weibo, "method 'onButtonClick'");
    weiboButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_qzone, "method 'onButtonClick'");
    qzoneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_weixin_circle, "method 'onButtonClick'");
    weixinCircleButtonView = view;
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
    // After the first unbind target is null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.distShareCardCenterIv = null;
    target.container_scrollview = null;
    target.dist_share_card_top_layout_comprehensive = null;
    target.dist_share_card_comprehensive_title = null;
    target.dist_share_card_comprehensive_title_caption = null;
    target.dist_long_click_to_join = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    weixinButtonView.setOnClickListener(null);
    weixinButtonView = null;
    qqButtonView.setOnClickListener(null);
    qqButtonView = null;
    weiboButtonView.setOnClickListener(null);
    weiboButtonView = null;
    qzoneButtonView.setOnClickListener(null);
    qzoneButtonView = null;
    weixinCircleButtonView.setOnClickListener(null);
    weixinCircleButtonView = null;

    // Cleared last, which arms the guard above for any later call.
    this.target = null;
  }
}
