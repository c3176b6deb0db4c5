/*
 * Connects LoginActivity's thirteen view fields to views found by id under a root view, and later
 * clears them. Each lookup uses findRequiredViewAsType with a field description for its error
 * message. A missing id or a view of the wrong class therefore stops construction with an
 * exception instead of leaving a null field. unbind sets every bound field and the target to null,
 * and it may run only once.
 */
package com.lanvonia.lanvonia.wake.user;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.LoginButton;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * The target is kept so unbind can clear the same activity's fields. source is the view tree
   * searched for every id, so all thirteen views must sit below it.
   */
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phoneNumber, "field 'editPhoneNumber'", TextInputEditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", TextInputEditText.class);
    target.tvForgottenPassword = Utils.findRequiredViewAsType(source, R.id.tv_forgotten_password, "field 'tvForgottenPassword'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.relatLayoutWeixinLayout = Utils.findRequiredViewAsType(source, R.id.relatLayout_weixin_layout, "field 'relatLayoutWeixinLayout'", RelativeLayout.class);
    target.relatLayoutWbLayout = Utils.findRequiredViewAsType(source, R.id.relatLayout_wb_layout, "field 'relatLayoutWbLayout'", RelativeLayout.class);
    target.relatLayoutQQLayout = Utils.findRequiredViewAsType(source, R.id.relatLayout_QQ_layout, "field 'relatLayoutQQLayout'", RelativeLayout.class);
    target.layoutIdentifyCode = Utils.findRequiredViewAsType(source, R.id.layout_identify_code, "field 'layoutIdentifyCode'", RelativeLayout.class);
    target.loginweiboButton = Utils.findRequiredViewAsType(source, R.id.loginweibo_button, "field 'loginweiboButton'", LoginButton.class);
    target.pengyouquanCheck = Utils.findRequiredViewAsType(source, R.id.pengyouquan_check, "field 'pengyouquanCheck'", CheckBox.class);
    target.weiboCheck = Utils.findRequiredViewAsType(source, R.id.weibo_check, "field 'weiboCheck'", CheckBox.class);
    target.qzoneCheck = Utils.findRequiredViewAsType(source, R.id.qzone_check, "field 'qzoneCheck'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call: after the first one, target is null and an
    // IllegalStateException is thrown instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.editPhoneNumber = null;
    target.editPassword = null;
    target.tvForgottenPassword = null;
    target.btnLogin = null;
    target.relatLayoutWeixinLayout = null;
    target.relatLayoutWbLayout = null;
    target.relatLayoutQQLayout = null;
    target.layoutIdentifyCode = null;
    target.loginweiboButton = null;
    target.pengyouquanCheck = null;
    target.weiboCheck = null;
    target.qzoneCheck = null;

    // Dropping the reference marks the binding as spent and frees the activity from this object.
    this.target = null;
  }
}
