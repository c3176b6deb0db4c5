/*
 * Connects UploadDataActivity's annotated fields to views found under the given source view, and
 * routes clicks on the share-button layout and the save-locally text to onViewClick. The
 * constructor fills all twelve fields. The findRequired helpers throw if an id is missing or the
 * view has the wrong type, so a layout without one of these views fails at bind time rather than
 * later with a null. unbind clears the fields, removes both listeners and nulls target, so a
 * second unbind throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.practice.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class UploadDataActivity_ViewBinding<T extends UploadDataActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View viewShareBasicLayout;

    private View viewMarkFaildData;

    @UiThread
    public UploadDataActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Temporary used for each clickable view, which is needed both as a field value and as a
        // listener host.
        View view;
        target.textEnergy = Utils.findRequiredViewAsType(source, R.id.text_energy, "field 'textEnergy'", TextView.class);
        target.textContinuous = Utils.findRequiredViewAsType(source, R.id.text_continuous, "field 'textContinuous'", TextView.class);
        target.textCompletedAmount = Utils.findRequiredViewAsType(source, R.id.text_completed_amount, "field 'textCompletedAmount'", TextView.class);
        target.textAccumulated = Utils.findRequiredViewAsType(source, R.id.text_accumulated, "field 'textAccumulated'", TextView.class);
        target.buttonShareBasic = Utils.findRequiredViewAsType(source, R.id.btn_share_basic, "field 'buttonShareBasic'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_share_basic_layout, "field 'buttonShareBasicLayout' and method 'onViewClick'");
        target.buttonShareBasicLayout = Utils.castView(view, R.id.btn_share_basic_layout, "field 'buttonShareBasicLayout'", LinearLayout.class);
        viewShareBasicLayout = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a double tap cannot save the failed upload twice or retry twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.checkImg = Utils.findRequiredViewAsType(source, R.id.check_img, "field 'checkImg'", ImageView.class);
        target.mainView = Utils.findRequiredView(source, R.id.mainView, "field 'mainView'");
        target.transparentView = Utils.findRequiredView(source, R.id.transparent, "field 'transparentView'");
        target.alrComIntro = Utils.findRequiredViewAsType(source, R.id.already_complete_intro, "field 'alrComIntro'", TextView.class);
        target.lessonNameTv = Utils.findRequiredViewAsType(source, R.id.lesson_name, "field 'lessonNameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mark_faild_data_tv, "field 'markFaildDataTv' and method 'onViewClick'");
        target.markFaildDataTv = Utils.castView(view, R.id.mark_faild_data_tv, "field 'markFaildDataTv'", TextView.class);
        viewMarkFaildData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise dereference the listener views
        // after they were nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textEnergy = null;
        target.textContinuous = null;
        target.textCompletedAmount = null;
        target.textAccumulated = null;
        target.buttonShareBasic = null;
        target.buttonShareBasicLayout = null;
        target.checkImg = null;
        target.mainView = null;
        target.transparentView = null;
        target.alrComIntro = null;
        target.lessonNameTv = null;
        target.markFaildDataTv = null;

        // Removing the listeners drops the views' references to target, so the activity can be
        // collected after unbind.
        viewShareBasicLayout.setOnClickListener(null);
        viewShareBasicLayout = null;
        viewMarkFaildData.setOnClickListener(null);
        viewMarkFaildData = null;

        this.target = null;
    }
}
