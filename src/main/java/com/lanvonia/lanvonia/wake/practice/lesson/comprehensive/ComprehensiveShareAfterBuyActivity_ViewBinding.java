/*
 * Connects ComprehensiveShareAfterBuyActivity's annotated fields to views looked up in a source
 * view, and wires the five share layouts to its onButtonClick. The constructor finds each required
 * view by id and casts it to the field's type. The message it uses on failure names the field the
 * view was meant for. Each share layout gets a DebouncingOnClickListener that forwards to
 * target.onButtonClick, and is also kept in one of the numbered fields so unbind can remove that
 * listener later. unbind clears every field and listener and then drops target, so a second call
 * fails fast.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.RoundImageView;

public class ComprehensiveShareAfterBuyActivity_ViewBinding<T extends ComprehensiveShareAfterBuyActivity> implements Unbinder {
  /**
   * Doubles as the bound flag: non-null from construction until unbind sets it to null.
   */
  protected T target;

  /**
   * Each of these fields keeps one clickable share layout so unbind can detach its listener.
   */
  private View view2131363570;

  private View view2131363567;

  private View view2131363569;

  private View view2131363568;

  private View view2131363571;

  @UiThread
  public ComprehensiveShareAfterBuyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent, quoting the description string so the
    // failing field can be traced.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShareTips = Utils.findRequiredViewAsType(source, R.id.tv_share_tips, "field 'tvShareTips'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgShareCard = Utils.findRequiredViewAsType(source, R.id.img_share_card, "field 'imgShareCard'", ImageView.class);
    target.imageCoachIconUrl = Utils.findRequiredViewAsType(source, R.id.image_coach_icon_url, "field 'imageCoachIconUrl'", RoundImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvUserName'", TextView.class);
    target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    // The description names both the field and the method because this one view fills the field
    // and also fires onButtonClick.
    view = Utils.findRequiredView(source, R.id.layout_share_weixin, "field 'layoutShareWeixin' and method 'onButtonClick'");
    // The view is looked up once and then cast separately, because the uncast view is also needed
    // below for the listener and the stored field.
    target.layoutShareWeixin = Utils.castView(view, R.id.layout_share_weixin, "field 'layoutShareWeixin'", LinearLayout.class);
    view2131363570 = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap does not start two
    // shares.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_weixin_circle, "field 'layoutShareWeixinCircle' and method 'onButtonClick'");
    target.layoutShareWeixinCircle = Utils.castView(view, R.id.layout_share_weixin_circle, "field 'layoutShareWeixinCircle'", LinearLayout.class);
    view2131363567 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_weibo, "field 'layoutShareWeibo' and method 'onButtonClick'");
    target.layoutShareWeibo = Utils.castView(view, R.id.layout_share_weibo, "field 'layoutShareWeibo'", LinearLayout.class);
    view2131363569 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_qq, "field 'layoutShareQq' and method 'onButtonClick'");
    target.layoutShareQq = Utils.castView(view, R.id.layout_share_qq, "field 'layoutShareQq'", LinearLayout.class);
    view2131363568 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_qzone, "field 'layoutShareQzone' and method 'onButtonClick'");
    target.layoutShareQzone = Utils.castView(view, R.id.layout_share_qzone, "field 'layoutShareQzone'", LinearLayout.class);
    view2131363571 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // The remaining display-only views are bound after the clickable ones; order does not matter
    // for these plain lookups.
    target.distShareCardQrcode = Utils.findRequiredViewAsType(source, R.id.dist_share_card_qrcode, "field 'distShareCardQrcode'", ImageView.class);
    target.distLongClickToJoin = Utils.findRequiredViewAsType(source, R.id.dist_long_click_to_join, "field 'distLongClickToJoin'", TextView.class);
    target.imageShareCardForPlan = Utils.findRequiredViewAsType(source, R.id.img_share_card_for_plan, "field 'imageShareCardForPlan'", ImageView.class);
    target.titleLabelText = Utils.findRequiredViewAsType(source, R.id.title_label_text, "field 'titleLabelText'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.tvTitle = null;
    target.tvShareTips = null;
    target.tvName = null;
    target.imgShareCard = null;
    target.imageCoachIconUrl = null;
    target.tvUserName = null;
    target.layoutShare = null;
    target.layoutShareWeixin = null;
    target.layoutShareWeixinCircle = null;
    target.layoutShareWeibo = null;
    target.layoutShareQq = null;
    target.layoutShareQzone = null;
    target.distShareCardQrcode = null;
    target.distLongClickToJoin = null;
    target.imageShareCardForPlan = null;
    target.titleLabelText = null;
    target.topLayout = null;

    // The anonymous listeners capture target, so clearing them drops the views' references back to
    // the activity.
    view2131363570.setOnClickListener(null);
    view2131363570 = null;
    view2131363567.setOnClickListener(null);
    view2131363567 = null;
    view2131363569.setOnClickListener(null);
    view2131363569 = null;
    view2131363568.setOnClickListener(null);
    view2131363568 = null;
    view2131363571.setOnClickListener(null);
    view2131363571 = null;

    // Cleared last, which both releases the activity and arms the double-unbind check above.
    this.target = null;
  }
}
