/*
 * Binds CardingShareBaseAct's views: it finds each view by id in `source`, stores it in the
 * matching field of `target`, and attaches debounced click listeners to six views, each forwarding
 * to target.onViewClicked. The constructor runs on the UI thread and fills all sixteen view
 * fields. unbind reverses this: it nulls the fields, removes every listener, and may be called
 * only once.
 */
package com.lanvonia.lanvonia.wake.practice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;

/**
 * The generic bound lets the same binding fill a subclass of CardingShareBaseAct.
 */
public class CardingShareBaseAct_ViewBinding<T extends CardingShareBaseAct> implements Unbinder {
  protected T target;

  /**
   * These fields keep the clickable views so that unbind can remove their listeners, including
   * views that have no field in the target.
   */
  private View view2131363418;

  private View view2131363474;

  private View view2131363445;

  private View view2131363460;

  private View view2131364768;

  private View view2131363896;

  @UiThread
  public CardingShareBaseAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view makes ButterKnife throw, and the quoted description names the field in the
    // error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    // right_button is both a field and a click source, so it is looked up once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.right_button, "field 'rightButton' and method 'onViewClicked'");
    target.rightButton = Utils.castView(view, R.id.right_button, "field 'rightButton'", ImageButton.class);
    view2131364768 = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat taps that come in too quickly, before
    // onViewClicked's own isClickAllowed check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShareRoot = Utils.findRequiredViewAsType(source, R.id.rlShareRoot, "field 'rlShareRoot'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCardingDate = Utils.findRequiredViewAsType(source, R.id.tv_carding_date, "field 'tvCardingDate'", TextView.class);
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", TextView.class);
    target.tvCardingTime = Utils.findRequiredViewAsType(source, R.id.tv_carding_time, "field 'tvCardingTime'", TextView.class);
    target.tvCardingLessons = Utils.findRequiredViewAsType(source, R.id.tv_carding_lessons, "field 'tvCardingLessons'", TextView.class);
    target.tvCardingDays = Utils.findRequiredViewAsType(source, R.id.tv_carding_days, "field 'tvCardingDays'", TextView.class);
    target.ivQrcodePic = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_pic, "field 'ivQrcodePic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_slide_mask, "field 'llSlideMask' and method 'onViewClicked'");
    target.llSlideMask = Utils.castView(view, R.id.ll_slide_mask, "field 'llSlideMask'", RelativeLayout.class);
    view2131363474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShareArrow = Utils.findRequiredViewAsType(source, R.id.iv_share_arrow, "field 'ivShareArrow'", ImageView.class);
    target.ivShareGesture = Utils.findRequiredViewAsType(source, R.id.iv_share_gesture, "field 'ivShareGesture'", ImageView.class);
    // The share icons bind only the click method, so these views are stored here but never in the
    // target.
    view = Utils.findRequiredView(source, R.id.iv_friend_circle_share, "method 'onViewClicked'");
    view2131363418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_share, "method 'onViewClicked'");
    view2131363460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_share, "method 'onViewClicked'");
    view2131363445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sina_share, "method 'onViewClicked'");
    view2131363896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing `this.target` first makes a second unbind call throw instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.topLayout = null;
    target.rightButton = null;
    target.rlShareRoot = null;
    target.viewPager = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvCardingDate = null;
    target.tvLessonName = null;
    target.tvCardingTime = null;
    target.tvCardingLessons = null;
    target.tvCardingDays = null;
    target.ivQrcodePic = null;
    target.llSlideMask = null;
    target.ivShareArrow = null;
    target.ivShareGesture = null;

    // Removing the listeners drops the anonymous classes' references to the target activity.
    view2131364768.setOnClickListener(null);
    view2131364768 = null;
    view2131363474.setOnClickListener(null);
    view2131363474 = null;
    view2131363418.setOnClickListener(null);
    view2131363418 = null;
    view2131363460.setOnClickListener(null);
    view2131363460 = null;
    view2131363445.setOnClickListener(null);
    view2131363445 = null;
    view2131363896.setOnClickListener(null);
    view2131363896 = null;
  }
}
