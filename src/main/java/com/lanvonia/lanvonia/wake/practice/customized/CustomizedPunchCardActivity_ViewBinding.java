/*
 * Adds the back-button click to the base card bindings. The button is looked up by id and wrapped
 * in DebouncingOnClickListener, which drops rapid repeat clicks before calling onViewClicked.
 * unbind first releases the base bindings, then detaches the listener and drops the view
 * reference.
 */
package com.lanvonia.lanvonia.wake.practice.customized;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.activity.CardingShareBaseAct_ViewBinding;

public class CustomizedPunchCardActivity_ViewBinding<T extends CustomizedPunchCardActivity> extends CardingShareBaseAct_ViewBinding<T> {
    private View leftButtonView;

    @UiThread
    public CustomizedPunchCardActivity_ViewBinding(final T target, View source) {
        super(target, source);
        // The quoted description names the handler method in the error raised if the view is
        // missing.
        this.leftButtonView = Utils.findRequiredView(source, R.id.left_button, "method 'onViewClicked'");
        this.leftButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        super.unbind();
        // Detaching the listener releases the anonymous class's hold on the activity.
        this.leftButtonView.setOnClickListener(null);
        this.leftButtonView = null;
    }

}
