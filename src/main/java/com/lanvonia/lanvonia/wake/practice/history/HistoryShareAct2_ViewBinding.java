/*
 * Connects a HistoryShareAct2 to its layout and forwards its clicks back to it. The constructor
 * looks up twelve views by id and stores them in the target's fields. It also finds five clickable
 * views and sends their clicks to the target's onViewClicked. unbind reverses this: it clears
 * those fields, detaches the listeners and drops the target, and it may run only once per binding.
 */
package com.lanvonia.lanvonia.wake.practice.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.pageIndicator.MyMagicIndicator;

public class HistoryShareAct2_ViewBinding<T extends HistoryShareAct2> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind, so a null value here means the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Each click view is kept in its own field only so that unbind can remove its listener later;
   * the target gets no field for these views.
   */
  private View leftButtonView;

  private View friendCircleShareView;

  private View wechatShareView;

  private View sinaShareView;

  private View qqShareView;

  @UiThread
  public HistoryShareAct2_ViewBinding(final T target, View source) {
    // Each findRequired call fails straight away if the source layout lacks the id, so a missing
    // view is caught while binding rather than later as a null field.
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLine = Utils.findRequiredView(source, R.id.titleLine, "field 'titleLine'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MyMagicIndicator.class);
    target.imageUserHead = Utils.findRequiredViewAsType(source, R.id.image_user_head, "field 'imageUserHead'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvJoinTime = Utils.findRequiredViewAsType(source, R.id.tvJoinTime, "field 'tvJoinTime'", TextView.class);
    target.tvFinalPunchTime = Utils.findRequiredViewAsType(source, R.id.tvFinalPunchTime, "field 'tvFinalPunchTime'", TextView.class);
    target.tvPracticeTime = Utils.findRequiredViewAsType(source, R.id.tvPracticeTime, "field 'tvPracticeTime'", TextView.class);
    target.tvLessonsNums = Utils.findRequiredViewAsType(source, R.id.tvLessonsNums, "field 'tvLessonsNums'", TextView.class);
    target.llSharePage = Utils.findRequiredViewAsType(source, R.id.rl_share_page, "field 'llSharePage'", RelativeLayout.class);
    target.ivHistoryShareBg = Utils.findRequiredViewAsType(source, R.id.ivHistoryShareBg, "field 'ivHistoryShareBg'", ImageView.class);
    // All five clickable views route to the same target.onViewClicked, which must tell them apart
    // by the view's id; the debouncing listener suppresses rapid repeated clicks.
    view = Utils.findRequiredView(source, R.id.iv_friend_circle_share, "method 'onViewClicked'");
    friendCircleShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_share, "method 'onViewClicked'");
    wechatShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_share, "method 'onViewClicked'");
    qqShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sina_share, "method 'onViewClicked'");
    sinaShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back control is looked up as left_button here and goes to the same handler as the share
    // buttons.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onViewClicked'");
    leftButtonView = view;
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
    // A second call to unbind fails here because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.titleLine = null;
    target.topLayout = null;
    target.magicIndicator = null;
    target.imageUserHead = null;
    target.tvUsername = null;
    target.tvJoinTime = null;
    target.tvFinalPunchTime = null;
    target.tvPracticeTime = null;
    target.tvLessonsNums = null;
    target.llSharePage = null;
    target.ivHistoryShareBg = null;

    // Listeners are removed before the references are dropped, so a later click cannot call into
    // the released target.
    friendCircleShareView.setOnClickListener(null);
    friendCircleShareView = null;
    wechatShareView.setOnClickListener(null);
    wechatShareView = null;
    qqShareView.setOnClickListener(null);
    qqShareView = null;
    sinaShareView.setOnClickListener(null);
    sinaShareView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;

    // Cleared last, so the guard at the top rejects any further call.
    this.target = null;
  }
}
