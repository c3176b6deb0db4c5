/*
 * Connects ThirdLoginBindPhoneActivity's annotated view fields to the views in a source layout by
 * id and type, and clears them again on unbind. Each lookup is a required one, so a missing id or
 * a wrong view type fails at bind time rather than later as a null field.
 */
package com.lanvonia.lanvonia.wake.mine.settings.accountsafe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.NumberFormatEditText;
import com.lanvonia.lanvonia.wake.user.views.CustomTitleBar;

public class ThirdLoginBindPhoneActivity_ViewBinding<T extends ThirdLoginBindPhoneActivity> implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses null to detect a second call.
     */
    protected T target;

    @UiThread
    public ThirdLoginBindPhoneActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup passes a field description string used in the failure message when the view
        // is absent.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
        target.phoneNumEd = Utils.findRequiredViewAsType(source, R.id.phone_num_ed, "field 'phoneNumEd'", NumberFormatEditText.class);
        target.numDel = Utils.findRequiredViewAsType(source, R.id.num_del, "field 'numDel'", ImageView.class);
        target.getPhoneCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_phone_code, "field 'getPhoneCodeBtn'", Button.class);
        target.reGetCode = Utils.findRequiredViewAsType(source, R.id.reGetCode, "field 'reGetCode'", TextView.class);
        target.codeVertifyEd = Utils.findRequiredViewAsType(source, R.id.code_vertify_ed, "field 'codeVertifyEd'", EditText.class);
        target.codeDel = Utils.findRequiredViewAsType(source, R.id.code_del, "field 'codeDel'", ImageView.class);
        target.voiceCodeLayout = Utils.findRequiredViewAsType(source, R.id.voice_code_layout, "field 'voiceCodeLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently running again on already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.phoneNumEd = null;
        target.numDel = null;
        target.getPhoneCodeBtn = null;
        target.reGetCode = null;
        target.codeVertifyEd = null;
        target.codeDel = null;
        target.voiceCodeLayout = null;

        // Dropping the reference lets the activity be collected and marks this binding as spent.
        this.target = null;
    }
}
