/*
 * Fills RewardSuccessDialog's tvConfirm and ivGift fields from the inflated layout and routes
 * confirm clicks to onViewClicked through a debouncing listener. unbind nulls those fields and the
 * listener, and a second call throws.
 */
package com.lanvonia.lanvonia.wake.taskcenter.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class RewardSuccessDialog_ViewBinding<T extends RewardSuccessDialog> implements Unbinder {
    protected T target;

    private View viewConfirm;

    @UiThread
    public RewardSuccessDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        // The same tv_confirm view serves as the click target and, after the cast check to
        // TextView, as the tvConfirm field; a view of another type throws.
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // Requires iv_gift to exist and be an ImageView, throwing otherwise.
        target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // After unbind the dialog's tvConfirm and ivGift read as null, so code touching them later
        // sees no view.
        target.tvConfirm = null;
        target.ivGift = null;

        viewConfirm.setOnClickListener(null);
        viewConfirm = null;

        this.target = null;
    }
}
