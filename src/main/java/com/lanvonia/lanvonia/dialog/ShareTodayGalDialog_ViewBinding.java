/*
 * Binds the share dialog's views to fields and click handling on a ShareTodayGalDialog. The
 * constructor resolves each view by id from the source view, sets the two view fields on the
 * target and routes clicks from seven views to target.onViewClicked. unbind reverses this: it
 * clears the target's fields, detaches every listener and drops all references, so it can run only
 * once.
 */
package com.lanvonia.lanvonia.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class ShareTodayGalDialog_ViewBinding<T extends ShareTodayGalDialog> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; its being null marks a binding that has already
   * been released.
   */
  protected T target;

  private View rlTodaygalBgView;

  private View friendCircleShareView;

  private View wechatShareView;

  private View bottomShareView;

  private View qqShareView;

  private View sinaShareView;

  private View rootLayoutView;

  @UiThread
  public ShareTodayGalDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivTodaygalBg = Utils.findRequiredViewAsType(source, R.id.iv_todaygal_bg, "field 'ivTodaygalBg'", ImageView.class);
    // This view is both stored in the target's field and wired to the click handler, so one lookup
    // covers both.
    view = Utils.findRequiredView(source, R.id.rl_todaygal_bg, "field 'rlTodaygalBg' and method 'onViewClicked'");
    target.rlTodaygalBg = Utils.castView(view, R.id.rl_todaygal_bg, "field 'rlTodaygalBg'", RelativeLayout.class);
    rlTodaygalBgView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending. All seven views call the same target method, which has to tell them apart by
    // v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friend_circle_share, "method 'onViewClicked'");
    // Views bound only for clicks are kept privately so unbind can detach their listeners.
    friendCircleShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_share, "method 'onViewClicked'");
    wechatShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_share, "method 'onViewClicked'");
    bottomShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq_share, "method 'onViewClicked'");
    qqShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sina_share, "method 'onViewClicked'");
    sinaShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rootLayout, "method 'onViewClicked'");
    rootLayoutView = view;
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
    // A second unbind, or one after the bindings have been cleared, throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTodaygalBg = null;
    target.rlTodaygalBg = null;

    // Removing each listener stops the views from holding the anonymous classes that reference the
    // target.
    rlTodaygalBgView.setOnClickListener(null);
    rlTodaygalBgView = null;
    friendCircleShareView.setOnClickListener(null);
    friendCircleShareView = null;
    wechatShareView.setOnClickListener(null);
    wechatShareView = null;
    bottomShareView.setOnClickListener(null);
    bottomShareView = null;
    qqShareView.setOnClickListener(null);
    qqShareView = null;
    sinaShareView.setOnClickListener(null);
    sinaShareView = null;
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;

    this.target = null;
  }
}
