/*
 * Binds each annotated view field of PracticeGoalActivity to its view in the layout, and later
 * clears those fields. The constructor looks up every id under the source view, checks its type
 * and assigns it directly to the target's fields, which is why those fields are not private.
 * unbind nulls the same fields and drops the target, so the binding can be used only once.
 */
package com.lanvonia.lanvonia.wake.practice.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class PracticeGoalActivity_ViewBinding<T extends PracticeGoalActivity> implements Unbinder {
    /**
     * Held until unbind. A null value afterward marks the binding as cleared.
     */
    protected T target;

    @UiThread
    public PracticeGoalActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required. A missing id, or a view of another type, throws with the quoted
        // field name in the message instead of leaving the field null.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
        target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", TextView.class);
        // Ids need not match field names: nextStepBtn is bound to nextStepPracticeGoal, so
        // renaming the layout id means changing this line.
        target.nextStepBtn = Utils.findRequiredViewAsType(source, R.id.nextStepPracticeGoal, "field 'nextStepBtn'", TextView.class);
        target.mouldingBtn = Utils.findRequiredViewAsType(source, R.id.mouldingBtn, "field 'mouldingBtn'", RadioButton.class);
        target.liliaoBtn = Utils.findRequiredViewAsType(source, R.id.liliaoBtn, "field 'liliaoBtn'", RadioButton.class);
        target.relaxBtn = Utils.findRequiredViewAsType(source, R.id.relaxBtn, "field 'relaxBtn'", RadioButton.class);
        target.checkbox1 = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'checkbox1'", CheckBox.class);
        target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
        target.checkbox3 = Utils.findRequiredViewAsType(source, R.id.checkbox3, "field 'checkbox3'", CheckBox.class);
        target.checkbox4 = Utils.findRequiredViewAsType(source, R.id.checkbox4, "field 'checkbox4'", CheckBox.class);
        target.checkbox5 = Utils.findRequiredViewAsType(source, R.id.checkbox5, "field 'checkbox5'", CheckBox.class);
        target.checkbox6 = Utils.findRequiredViewAsType(source, R.id.checkbox6, "field 'checkbox6'", CheckBox.class);
        target.practiceGoalGroup = Utils.findRequiredViewAsType(source, R.id.practice_goal_group, "field 'practiceGoalGroup'", RadioGroup.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    }

    /**
     * Because of CallSuper, a subclass overriding unbind must call this method so the fields are
     * cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails at once instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is nulled here. A field added there needs a matching
        // line here.
        target.backBtn = null;
        target.closeBtn = null;
        target.nextStepBtn = null;
        target.mouldingBtn = null;
        target.liliaoBtn = null;
        target.relaxBtn = null;
        target.checkbox1 = null;
        target.checkbox2 = null;
        target.checkbox3 = null;
        target.checkbox4 = null;
        target.checkbox5 = null;
        target.checkbox6 = null;
        target.practiceGoalGroup = null;
        target.titleLayout = null;

        this.target = null;
    }
}
