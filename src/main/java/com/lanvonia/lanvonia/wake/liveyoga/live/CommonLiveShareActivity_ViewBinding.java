/*
 * Butter Knife binding that finds the share sheet's ten views by id in the given root and writes
 * them into the activity's fields; unbind sets them back to null. Every lookup is required, so the
 * layout must contain each id with a matching view type, or construction fails.
 */
package com.lanvonia.lanvonia.wake.liveyoga.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CommonLiveShareActivity_ViewBinding<T extends CommonLiveShareActivity> implements Unbinder {
  /**
   * Non-null between the constructor and unbind; its null state is what marks the binding as
   * released.
   */
  protected T target;

  @UiThread
  public CommonLiveShareActivity_ViewBinding(T target, View source) {
    this.target = target;
    // The quoted field name goes into the exception message if this id is missing or its view is
    // not a TextView.
    target.tvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'tvShareTitle'", TextView.class);
    target.tvShareDescription = Utils.findRequiredViewAsType(source, R.id.tv_share_description, "field 'tvShareDescription'", TextView.class);
    target.dialogShareWx = Utils.findRequiredViewAsType(source, R.id.dialog_share_wx, "field 'dialogShareWx'", TextView.class);
    target.dialogSharePyq = Utils.findRequiredViewAsType(source, R.id.dialog_share_pyq, "field 'dialogSharePyq'", TextView.class);
    target.dialogShareWb = Utils.findRequiredViewAsType(source, R.id.dialog_share_wb, "field 'dialogShareWb'", TextView.class);
    target.dialogShareQq = Utils.findRequiredViewAsType(source, R.id.dialog_share_qq, "field 'dialogShareQq'", TextView.class);
    target.dialogShareQzone = Utils.findRequiredViewAsType(source, R.id.dialog_share_qzone, "field 'dialogShareQzone'", TextView.class);
    target.dialogShareCopy = Utils.findRequiredViewAsType(source, R.id.dialog_share_copy, "field 'dialogShareCopy'", TextView.class);
    target.btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btnExit'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'root'", RelativeLayout.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    T commonLiveShareActivity = this.target;
    // A repeated unbind finds target already null and fails here.
    if (commonLiveShareActivity == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // Nulling each field drops the activity's references to the views once unbound.
    commonLiveShareActivity.tvShareTitle = null;
    commonLiveShareActivity.tvShareDescription = null;
    commonLiveShareActivity.dialogShareWx = null;
    commonLiveShareActivity.dialogSharePyq = null;
    commonLiveShareActivity.dialogShareWb = null;
    commonLiveShareActivity.dialogShareQq = null;
    commonLiveShareActivity.dialogShareQzone = null;
    commonLiveShareActivity.dialogShareCopy = null;
    commonLiveShareActivity.btnExit = null;
    commonLiveShareActivity.root = null;
    this.target = null;
  }
}
