/*
 * Connects RegisterActivity's view fields to the views in its inflated layout by id, and clears
 * them again on unbind. The constructor resolves fourteen ids with findRequiredViewAsType, which
 * checks both that each view is present and that it has the right type, then assigns the matching
 * field on the target. unbind nulls every one of those fields and drops the target, so the binding
 * can be released only once.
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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    /**
     * Set to null by unbind; the null check there detects a second call.
     */
    protected T target;

    /**
     * Throws if any id is missing from the view or if its view has a different class than the
     * field.
     */
    public RegisterActivity_ViewBinding(T t, View view) {
        this.target = t;
        t.leftButton = Utils.findRequiredViewAsType(view, R.id.left_button, "field 'leftButton'", ImageButton.class);
        t.editPhoneNumber = Utils.findRequiredViewAsType(view, R.id.edit_phoneNumber, "field 'editPhoneNumber'", TextInputEditText.class);
        t.editIdentifyCode = Utils.findRequiredViewAsType(view, R.id.edit_identify_code, "field 'editIdentifyCode'", TextInputEditText.class);
        t.btnGetIdentifyCode = Utils.findRequiredViewAsType(view, R.id.btn_get_identify_code, "field 'btnGetIdentifyCode'", Button.class);
        t.editPassword = Utils.findRequiredViewAsType(view, R.id.edit_password, "field 'editPassword'", TextInputEditText.class);
        t.tvProtocol = Utils.findRequiredViewAsType(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        t.btnRegister = Utils.findRequiredViewAsType(view, R.id.btn_register, "field 'btnRegister'", Button.class);
        t.relatLayoutWeixinLayout = Utils.findRequiredViewAsType(view, R.id.relatLayout_weixin_layout, "field 'relatLayoutWeixinLayout'", RelativeLayout.class);
        t.relatLayoutWbLayout = Utils.findRequiredViewAsType(view, R.id.relatLayout_wb_layout, "field 'relatLayoutWbLayout'", RelativeLayout.class);
        t.relatLayoutQQLayout = Utils.findRequiredViewAsType(view, R.id.relatLayout_QQ_layout, "field 'relatLayoutQQLayout'", RelativeLayout.class);
        t.loginweiboButton = Utils.findRequiredViewAsType(view, R.id.loginweibo_button, "field 'loginweiboButton'", LoginButton.class);
        t.pengyouquanCheck = Utils.findRequiredViewAsType(view, R.id.pengyouquan_check, "field 'pengyouquanCheck'", CheckBox.class);
        t.weiboCheck = Utils.findRequiredViewAsType(view, R.id.weibo_check, "field 'weiboCheck'", CheckBox.class);
        t.qzoneCheck = Utils.findRequiredViewAsType(view, R.id.qzone_check, "field 'qzoneCheck'", CheckBox.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            // Calling unbind twice fails here instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.leftButton = null;
        t.editPhoneNumber = null;
        t.editIdentifyCode = null;
        t.btnGetIdentifyCode = null;
        t.editPassword = null;
        t.tvProtocol = null;
        t.btnRegister = null;
        t.relatLayoutWeixinLayout = null;
        t.relatLayoutWbLayout = null;
        t.relatLayoutQQLayout = null;
        t.loginweiboButton = null;
        t.pengyouquanCheck = null;
        t.weiboCheck = null;
        t.qzoneCheck = null;
        this.target = null;
    }
}
