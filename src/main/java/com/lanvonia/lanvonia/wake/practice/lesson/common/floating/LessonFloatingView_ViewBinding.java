/*
 * Implements ButterKnife's Unbinder for the floating view. It binds the container and both images
 * into the target. It wires the two images to the target's shared onViewClicked through debounced
 * click listeners. It keeps the clicked views so that unbind can detach those listeners and then
 * clear every field.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.common.floating;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class LessonFloatingView_ViewBinding<T extends LessonFloatingView> implements Unbinder {
    protected T target;

    private View imgClickView;
    private View closedClickView;

    @UiThread
    public LessonFloatingView_ViewBinding(final T target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.floating_container, "field 'container'", ConstraintLayout.class);
        // One lookup serves both the field and the click method, so the error text names both.
        View imgView = Utils.findRequiredView(source, R.id.floating_img, "field 'img' and method 'onViewClicked'");
        target.img = Utils.castView(imgView, R.id.floating_img, "field 'img'", ImageView.class);
        // Kept so unbind can remove the listener. The target's field is nulled there and cannot be
        // used for that.
        imgClickView = imgView;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. Both
        // images route to the same onViewClicked, which tells them apart by view id.
        imgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View closedView = Utils.findRequiredView(source, R.id.floating_closed, "field 'closed' and method 'onViewClicked'");
        target.closed = Utils.castView(closedView, R.id.floating_closed, "field 'closed'", ImageView.class);
        closedClickView = closedView;
        closedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.container = null;
        target.img = null;
        target.closed = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the target.
        imgClickView.setOnClickListener(null);
        imgClickView = null;
        closedClickView.setOnClickListener(null);
        closedClickView = null;

        this.target = null;
    }
}
