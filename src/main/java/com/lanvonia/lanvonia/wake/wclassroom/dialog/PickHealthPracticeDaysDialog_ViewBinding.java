/*
 * Butter Knife binder. On construction it looks up the seven day check boxes and the confirm text
 * view in the source view and assigns them to the dialog's fields; unbind clears those fields and
 * the held target. findRequiredViewAsType throws if an id is missing or has the wrong view type,
 * so the layout must contain all eight views.
 */
package com.lanvonia.lanvonia.wake.wclassroom.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

/**
 * W课堂 健康练习 PickHealthPracticeDaysDialog{挑选练习时间}
 */
public class PickHealthPracticeDaysDialog_ViewBinding<T extends PickHealthPracticeDaysDialog> implements Unbinder {
    /**
     * Held until unbind and set to null afterwards, which marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public PickHealthPracticeDaysDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.checkDay1 = Utils.findRequiredViewAsType(source, R.id.check_day1, "field 'checkDay1'", CheckBox.class);
        target.checkDay2 = Utils.findRequiredViewAsType(source, R.id.check_day2, "field 'checkDay2'", CheckBox.class);
        target.checkDay3 = Utils.findRequiredViewAsType(source, R.id.check_day3, "field 'checkDay3'", CheckBox.class);
        target.checkDay4 = Utils.findRequiredViewAsType(source, R.id.check_day4, "field 'checkDay4'", CheckBox.class);
        target.checkDay5 = Utils.findRequiredViewAsType(source, R.id.check_day5, "field 'checkDay5'", CheckBox.class);
        target.checkDay6 = Utils.findRequiredViewAsType(source, R.id.check_day6, "field 'checkDay6'", CheckBox.class);
        target.checkDay7 = Utils.findRequiredViewAsType(source, R.id.check_day7, "field 'checkDay7'", CheckBox.class);
        target.confirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the view references lets the dialog object outlive its views without holding
        // onto them.
        target.checkDay1 = null;
        target.checkDay2 = null;
        target.checkDay3 = null;
        target.checkDay4 = null;
        target.checkDay5 = null;
        target.checkDay6 = null;
        target.checkDay7 = null;
        target.confirmTv = null;

        this.target = null;
    }
}
