/*
 * Connects an AccountSafeActivity instance to the views of its inflated layout. The constructor
 * finds each required view by resource id inside the source view, casts it to the declared widget
 * type and stores it in the activity's package-visible field; unbind sets those same fields back
 * to null. The two steps must run in that order, and unbind only once, because the binder keeps
 * the target between them and drops it at the end. A view field added to the activity needs both a
 * lookup here and a null assignment in unbind, or it stays null or keeps pointing at the old view.
 */
package com.lanvonia.lanvonia.wake.mine.settings.accountsafe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.user.views.CustomTitleBar;

/**
 * The type parameter lets a subclass of AccountSafeActivity reuse this binder. Fields are written
 * directly through T, so they must be visible from this package.
 */
public class AccountSafeActivity_ViewBinding<T extends AccountSafeActivity> implements Unbinder {
  /**
   * Set only between construction and unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread after the activity's content view is set. Each lookup throws if the
   * id is missing from source or if the view is not of the requested class, and the quoted field
   * name appears in that error.
   */
  @UiThread
  public AccountSafeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.bindPhoneLayout = Utils.findRequiredViewAsType(source, R.id.bind_phone_layout, "field 'bindPhoneLayout'", RelativeLayout.class);
    target.bindSinaLayout = Utils.findRequiredViewAsType(source, R.id.bind_sina_layout, "field 'bindSinaLayout'", RelativeLayout.class);
    target.bindWxLayout = Utils.findRequiredViewAsType(source, R.id.bind_wx_layout, "field 'bindWxLayout'", RelativeLayout.class);
    target.bindQQLayout = Utils.findRequiredViewAsType(source, R.id.bind_qq_layout, "field 'bindQQLayout'", RelativeLayout.class);
    target.bindPhoneBtn = Utils.findRequiredViewAsType(source, R.id.bind_phone_btn, "field 'bindPhoneBtn'", Button.class);
    target.bindSinaBtn = Utils.findRequiredViewAsType(source, R.id.bind_sina_btn, "field 'bindSinaBtn'", Button.class);
    target.bindWxBtn = Utils.findRequiredViewAsType(source, R.id.bind_wx_btn, "field 'bindWxBtn'", Button.class);
    target.bindQQBtn = Utils.findRequiredViewAsType(source, R.id.bind_qq_btn, "field 'bindQQBtn'", Button.class);
    target.phoneStatus = Utils.findRequiredViewAsType(source, R.id.bind_status_phone, "field 'phoneStatus'", TextView.class);
    target.bindPhone = Utils.findRequiredViewAsType(source, R.id.bind_phone, "field 'bindPhone'", TextView.class);
    target.sinaStatus = Utils.findRequiredViewAsType(source, R.id.bind_status_sina, "field 'sinaStatus'", TextView.class);
    target.wxStatus = Utils.findRequiredViewAsType(source, R.id.bind_status_wx, "field 'wxStatus'", TextView.class);
    target.bindWxNickname = Utils.findRequiredViewAsType(source, R.id.bind_wx_nickname, "field 'bindWxNickname'", TextView.class);
    target.qqStatus = Utils.findRequiredViewAsType(source, R.id.bind_status_qq, "field 'qqStatus'", TextView.class);
    target.loginPic = Utils.findRequiredViewAsType(source, R.id.current_login_pic, "field 'loginPic'", ImageView.class);
    target.loginWay = Utils.findRequiredViewAsType(source, R.id.current_login_tx, "field 'loginWay'", TextView.class);
    target.loginName = Utils.findRequiredViewAsType(source, R.id.current_login_name, "field 'loginName'", TextView.class);
    // The view with this id must be a RecyclerRefreshLayout or a subclass of it, or the typed
    // lookup fails and the whole bind stops.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'refresh'", RecyclerRefreshLayout.class);
    target.setPsdLayout = Utils.findRequiredViewAsType(source, R.id.set_password, "field 'setPsdLayout'", RelativeLayout.class);
    target.changeLoginPhoneLayout = Utils.findRequiredViewAsType(source, R.id.change_login_phonenum, "field 'changeLoginPhoneLayout'", RelativeLayout.class);
    target.accountLogout = Utils.findRequiredViewAsType(source, R.id.account_logout, "field 'accountLogout'", RelativeLayout.class);
    target.setPsdTv = Utils.findRequiredViewAsType(source, R.id.set_password_tv, "field 'setPsdTv'", TextView.class);
  }

  /**
   * Because of CallSuper, a subclass binder that overrides unbind must call this method so these
   * fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws rather than passing quietly, so callers must make sure unbind runs once
    // per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.bindPhoneLayout = null;
    target.bindSinaLayout = null;
    target.bindWxLayout = null;
    target.bindQQLayout = null;
    target.bindPhoneBtn = null;
    target.bindSinaBtn = null;
    target.bindWxBtn = null;
    target.bindQQBtn = null;
    target.phoneStatus = null;
    target.bindPhone = null;
    target.sinaStatus = null;
    target.wxStatus = null;
    target.bindWxNickname = null;
    target.qqStatus = null;
    target.loginPic = null;
    target.loginWay = null;
    target.loginName = null;
    target.refresh = null;
    target.setPsdLayout = null;
    target.changeLoginPhoneLayout = null;
    target.accountLogout = null;
    target.setPsdTv = null;

    // Dropping the target last both releases the activity and arms the check above against a
    // repeated call.
    this.target = null;
  }
}
