/*
 * Connects the six @BindView fields of the goal page to views in the given layout, and disconnects
 * them again in unbind. findRequiredViewAsType looks each view up by id and checks its type, using
 * the quoted field description in its error if the view is missing. unbind clears every field and
 * the target reference.
 */
package com.lanvonia.lanvonia.wake.practice.customized;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CustomizedPracticeGoalActivity_ViewBinding<T extends CustomizedPracticeGoalActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CustomizedPracticeGoalActivity_ViewBinding(T target, View source) {
        this.target = target;
        // The fields are package-visible in the activity so they can be assigned directly from
        // here.
        target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageButton.class);
        target.nextStep = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'nextStep'", TextView.class);
        target.practiceGoalRv = Utils.findRequiredViewAsType(source, R.id.practice_goal_rv, "field 'practiceGoalRv'", RecyclerView.class);
        target.practicePartRv = Utils.findRequiredViewAsType(source, R.id.practice_part_rv, "field 'practicePartRv'", RecyclerView.class);
        target.targetLayout = Utils.findRequiredViewAsType(source, R.id.target_layout, "field 'targetLayout'", RelativeLayout.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target != null) {
            target.leftBtn = null;
            target.nextStep = null;
            target.practiceGoalRv = null;
            target.practicePartRv = null;
            target.targetLayout = null;
            target.topLayout = null;
            this.target = null;
            return;
        }
        // Reached when target is already null, so calling unbind a second time fails instead of
        // doing nothing.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
