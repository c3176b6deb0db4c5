/*
 * Connects the four texts of AppSafetyGuideDialog's layout to its onViewClicked method and later
 * disconnects them. The constructor looks each view up in the source view, keeps it in a field and
 * gives it a debouncing click listener that forwards the tapped view. unbind clears those
 * listeners and fields and may run only once.
 */
package com.lanvonia.lanvonia.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class AppSafetyGuideDialog_ViewBinding<T extends AppSafetyGuideDialog> implements Unbinder {
    /**
     * Null once unbind has run; unbind uses that to reject a second call.
     */
    protected T target;

    private View viewServiceAgreement;

    private View viewPrivacyPolicy;

    private View viewIKnow;

    private View viewRefuse;

    @UiThread
    public AppSafetyGuideDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the method if the layout lacks this
        // id, so a renamed layout id fails at bind time rather than leaving a dead button.
        view = Utils.findRequiredView(source, R.id.tv_service_agreement, "method 'onViewClicked'");
        viewServiceAgreement = view;
        // DebouncingOnClickListener drops further clicks until the runnable it posts to the view
        // runs, so a double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
        viewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_iKnow, "method 'onViewClicked'");
        viewIKnow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_refuse, "method 'onViewClicked'");
        viewRefuse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each listener captures target, so clearing them drops the views' references to the
        // dialog.
        viewServiceAgreement.setOnClickListener(null);
        viewServiceAgreement = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
        viewIKnow.setOnClickListener(null);
        viewIKnow = null;
        viewRefuse.setOnClickListener(null);
        viewRefuse = null;

        this.target = null;
    }
}
