package com.lanvonia.lanvonia.wake.practice.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

/**
 * Binds the views of RecommendBasicInfoActivity from the given root view.
 */
public class RecommendBasicInfoActivity_ViewBinding<T extends RecommendBasicInfoActivity> implements Unbinder {
    protected T target;

    @UiThread
    public RecommendBasicInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or of another type. The two radio groups and
        // their buttons must stay in the layout.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
        target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", TextView.class);
        target.nextStepBtn = Utils.findRequiredViewAsType(source, R.id.nextStepBasic, "field 'nextStepBtn'", TextView.class);
        target.sexRadioGroup = Utils.findRequiredViewAsType(source, R.id.sexRadioGroup, "field 'sexRadioGroup'", RadioGroup.class);
        target.male = Utils.findRequiredViewAsType(source, R.id.male, "field 'male'", RadioButton.class);
        target.female = Utils.findRequiredViewAsType(source, R.id.female, "field 'female'", RadioButton.class);
        target.ageRadioGroup = Utils.findRequiredViewAsType(source, R.id.ageRadioGroup, "field 'ageRadioGroup'", RadioGroup.class);
        target.age1 = Utils.findRequiredViewAsType(source, R.id.age1, "field 'age1'", RadioButton.class);
        target.age2 = Utils.findRequiredViewAsType(source, R.id.age2, "field 'age2'", RadioButton.class);
        target.age3 = Utils.findRequiredViewAsType(source, R.id.age3, "field 'age3'", RadioButton.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    }

    /**
     * Overrides must call super. A second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every field drops the target's references to its views.
        target.backBtn = null;
        target.closeBtn = null;
        target.nextStepBtn = null;
        target.sexRadioGroup = null;
        target.male = null;
        target.female = null;
        target.ageRadioGroup = null;
        target.age1 = null;
        target.age2 = null;
        target.age3 = null;
        target.topLayout = null;

        this.target = null;
    }
}
