/*
 * Binds the settings screen's views to a SettingsActivity: five views are stored into the
 * activity's fields, and sixteen clickable views each get a listener that forwards the click to
 * the activity's single onViewClicked method. The constructor finds every view under the given
 * root and fails at once if one is missing or has the wrong type. It keeps the clickable views in
 * its own fields only so that unbind can later detach their listeners. unbind may run once: it
 * clears the activity's fields, removes each listener and drops the target, and a second call
 * throws.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

/**
 * The type parameter lets the binding serve SettingsActivity or any subclass of it, because all it
 * touches are fields and the onViewClicked method declared there.
 */
public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value here is how unbind
   * detects that the bindings were already cleared.
   */
  protected T target;

  /**
   * This field and the fifteen View fields after it are not used for display; each holds a
   * clickable view so unbind can reach it to remove the listener set on it.
   */
  private View leftButtonView;

  private View zhSafeView;

  private View settingPayPwdItemView;

  private View delayLayoutView;

  private View rlComplianceView;

  private View rlCertificateView;

  private View hcLayoutView;

  private View downloadLayoutView;

  private View layoutMineFollowWechatView;

  private View jcgxLayoutView;

  private View yjfkLayoutView;

  private View yhxyLayoutView;

  private View ysxyLayoutView;

  private View gywmLayoutView;

  private View loginoutLayoutView;

  private View zzxxLayoutView;

  /**
   * Runs on the UI thread because it reads the view tree and sets listeners; source is the root
   * whose descendants are searched for every id below.
   */
  @UiThread
  public SettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for all sixteen clickable lookups; each value is copied to its own field
    // before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not of the given class, and the quoted description names the field in that
    // message.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.sinaPic = Utils.findRequiredViewAsType(source, R.id.sina_pic, "field 'sinaPic'", ImageView.class);
    target.wxPic = Utils.findRequiredViewAsType(source, R.id.wx_pic, "field 'wxPic'", ImageView.class);
    target.qqPic = Utils.findRequiredViewAsType(source, R.id.qq_pic, "field 'qqPic'", ImageView.class);
    target.phonePic = Utils.findRequiredViewAsType(source, R.id.phone_pic, "field 'phonePic'", ImageView.class);
    // The description names the method rather than a field, because this view is wanted only as a
    // click source and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onViewClicked'");
    leftButtonView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so one handler on the activity receives
        // clicks from all sixteen views and must tell them apart by the view it is given, for
        // example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zh_safe, "method 'onViewClicked'");
    zhSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_pay_pwd_item, "method 'onViewClicked'");
    settingPayPwdItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delay_layout, "method 'onViewClicked'");
    delayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_compliance, "method 'onViewClicked'");
    rlComplianceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_certificate, "method 'onViewClicked'");
    rlCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hc_layout, "method 'onViewClicked'");
    hcLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_layout, "method 'onViewClicked'");
    downloadLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine_follow_wechat, "method 'onViewClicked'");
    layoutMineFollowWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jcgx_layout, "method 'onViewClicked'");
    jcgxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yjfk_layout, "method 'onViewClicked'");
    yjfkLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yhxy_layout, "method 'onViewClicked'");
    yhxyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ysxy_layout, "method 'onViewClicked'");
    ysxyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gywm_layout, "method 'onViewClicked'");
    gywmLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginout_layout, "method 'onViewClicked'");
    loginoutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last clickable view follows the same pattern; adding a new one means adding a field here
    // and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.zzxx_layout, "method 'onViewClicked'");
    zzxxLayoutView = view;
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
    // Reading the field into a local before the null check lets the method keep working on the
    // target while this.target is cleared at the end.
    T target = this.target;
    // A second unbind, or an unbind after a failed clear, stops here instead of dereferencing the
    // already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields keeps it from holding on to the view tree after
    // unbinding.
    target.topLayout = null;
    target.sinaPic = null;
    target.wxPic = null;
    target.qqPic = null;
    target.phonePic = null;

    // The anonymous listeners capture the constructor's target parameter, so each must be removed
    // from its view; otherwise a view that outlives this call would still keep the activity
    // reachable.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    zhSafeView.setOnClickListener(null);
    zhSafeView = null;
    settingPayPwdItemView.setOnClickListener(null);
    settingPayPwdItemView = null;
    delayLayoutView.setOnClickListener(null);
    delayLayoutView = null;
    rlComplianceView.setOnClickListener(null);
    rlComplianceView = null;
    rlCertificateView.setOnClickListener(null);
    rlCertificateView = null;
    hcLayoutView.setOnClickListener(null);
    hcLayoutView = null;
    downloadLayoutView.setOnClickListener(null);
    downloadLayoutView = null;
    layoutMineFollowWechatView.setOnClickListener(null);
    layoutMineFollowWechatView = null;
    jcgxLayoutView.setOnClickListener(null);
    jcgxLayoutView = null;
    yjfkLayoutView.setOnClickListener(null);
    yjfkLayoutView = null;
    yhxyLayoutView.setOnClickListener(null);
    yhxyLayoutView = null;
    ysxyLayoutView.setOnClickListener(null);
    ysxyLayoutView = null;
    gywmLayoutView.setOnClickListener(null);
    gywmLayoutView = null;
    loginoutLayoutView.setOnClickListener(null);
    loginoutLayoutView = null;
    zzxxLayoutView.setOnClickListener(null);
    zzxxLayoutView = null;

    // Cleared last, after every view is released, so this.target becomes null only once all
    // bindings are gone.
    this.target = null;
  }
}
