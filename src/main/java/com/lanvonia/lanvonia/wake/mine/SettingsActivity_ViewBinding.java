/*
 * Fills SettingsActivity's view fields from a root view and clears them again. The constructor
 * looks up each id with findRequiredViewAsType, which throws when a view is missing or of the
 * wrong type, so the layout must contain every listed id. unbind nulls the same fields and drops
 * the target. It may therefore be called only once; a second call throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {

  /**
   * Non-null from construction until unbind, and it also serves as the already-unbound flag.
   */
  protected T target;

  public SettingsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is what appears in the exception message when a lookup fails.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.sqrzLayout = Utils.findRequiredViewAsType(source, R.id.sqrz_layout, "field 'sqrzLayout'", RelativeLayout.class);
    target.usetinfoSettingLayout = Utils.findRequiredViewAsType(source, R.id.usetinfo_setting_layout, "field 'usetinfoSettingLayout'", RelativeLayout.class);
    target.zhSafe = Utils.findRequiredViewAsType(source, R.id.zh_safe, "field 'zhSafe'", RelativeLayout.class);
    target.hcLayout = Utils.findRequiredViewAsType(source, R.id.hc_layout, "field 'hcLayout'", RelativeLayout.class);
    target.tjLayout = Utils.findRequiredViewAsType(source, R.id.tj_layout, "field 'tjLayout'", RelativeLayout.class);
    target.jcgxLayout = Utils.findRequiredViewAsType(source, R.id.jcgx_layout, "field 'jcgxLayout'", RelativeLayout.class);
    target.yjfkLayout = Utils.findRequiredViewAsType(source, R.id.yjfk_layout, "field 'yjfkLayout'", RelativeLayout.class);
    target.yhxyLayout = Utils.findRequiredViewAsType(source, R.id.yhxy_layout, "field 'yhxyLayout'", RelativeLayout.class);
    target.gywmLayout = Utils.findRequiredViewAsType(source, R.id.gywm_layout, "field 'gywmLayout'", RelativeLayout.class);
    target.loginoutLayout = Utils.findRequiredViewAsType(source, R.id.loginout_layout, "field 'loginoutLayout'", RelativeLayout.class);
    target.mTextAuthStatus = Utils.findRequiredViewAsType(source, R.id.text_authentication_status, "field 'mTextAuthStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, then the local copy is used to null each field, which releases
    // the views the activity holds.
    this.target = null;

    target.leftButton = null;
    target.topLayout = null;
    target.sqrzLayout = null;
    target.usetinfoSettingLayout = null;
    target.zhSafe = null;
    target.hcLayout = null;
    target.tjLayout = null;
    target.jcgxLayout = null;
    target.yjfkLayout = null;
    target.yhxyLayout = null;
    target.gywmLayout = null;
    target.loginoutLayout = null;
    target.mTextAuthStatus = null;
  }
}
