/*
 * Fills PhysiotherapyPickActivity's fifteen package-private view fields by looking up each id in
 * the given source view, and clears them again. The fields are the back, close and next views,
 * eleven checkboxes and the scroll view. The constructor casts each found view to the field's
 * declared type. unbind nulls every one of those fields and the stored target, so only the first
 * call succeeds.
 */
package com.lanvonia.lanvonia.wake.practice.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class PhysiotherapyPickActivity_ViewBinding<T extends PhysiotherapyPickActivity> implements Unbinder {
    /**
     * The activity being bound. It becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    @UiThread
    public PhysiotherapyPickActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the found view is not
        // of the requested class. The error message names the quoted field.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
        target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", TextView.class);
        target.nextStepPhysiotherapy = Utils.findRequiredViewAsType(source, R.id.nextStepPhysiotherapy, "field 'nextStepPhysiotherapy'", Button.class);
        // Checkbox ids and fields run from 9 to 19 in step, matching the tag ids that commit adds.
        target.checkBox9 = Utils.findRequiredViewAsType(source, R.id.checkbox9, "field 'checkBox9'", CheckBox.class);
        target.checkBox10 = Utils.findRequiredViewAsType(source, R.id.checkbox10, "field 'checkBox10'", CheckBox.class);
        target.checkBox11 = Utils.findRequiredViewAsType(source, R.id.checkbox11, "field 'checkBox11'", CheckBox.class);
        target.checkBox12 = Utils.findRequiredViewAsType(source, R.id.checkbox12, "field 'checkBox12'", CheckBox.class);
        target.checkBox13 = Utils.findRequiredViewAsType(source, R.id.checkbox13, "field 'checkBox13'", CheckBox.class);
        target.checkBox14 = Utils.findRequiredViewAsType(source, R.id.checkbox14, "field 'checkBox14'", CheckBox.class);
        target.checkBox15 = Utils.findRequiredViewAsType(source, R.id.checkbox15, "field 'checkBox15'", CheckBox.class);
        target.checkBox16 = Utils.findRequiredViewAsType(source, R.id.checkbox16, "field 'checkBox16'", CheckBox.class);
        target.checkBox17 = Utils.findRequiredViewAsType(source, R.id.checkbox17, "field 'checkBox17'", CheckBox.class);
        target.checkBox18 = Utils.findRequiredViewAsType(source, R.id.checkbox18, "field 'checkBox18'", CheckBox.class);
        target.checkBox19 = Utils.findRequiredViewAsType(source, R.id.checkbox19, "field 'checkBox19'", CheckBox.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backBtn = null;
        target.closeBtn = null;
        target.nextStepPhysiotherapy = null;
        target.checkBox9 = null;
        target.checkBox10 = null;
        target.checkBox11 = null;
        target.checkBox12 = null;
        target.checkBox13 = null;
        target.checkBox14 = null;
        target.checkBox15 = null;
        target.checkBox16 = null;
        target.checkBox17 = null;
        target.checkBox18 = null;
        target.checkBox19 = null;
        target.scrollView = null;

        // Clearing the reference releases this binding's hold on the activity.
        this.target = null;
    }
}
