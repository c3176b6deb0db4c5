package com.lanvonia.lanvonia.wake.practice.lesson.mine.planlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

/**
 * Binds MinePlanListFragment's four view fields by id from the root view. It wires the
 * back-to-today image's taps to backToToday through a listener that ignores rapid repeat taps.
 * unbind clears the fields and the listener, and a second call throws.
 */
public class MinePlanListFragment_ViewBinding<T extends MinePlanListFragment> implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View backToTodayView;

    @UiThread
    public MinePlanListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
        target.minePlanTipsText = Utils.findRequiredViewAsType(source, R.id.mine_plan_tips_text, "field 'minePlanTipsText'", TextView.class);
        // One required lookup serves both the image field and the click method, and the
        // description string appears in the error raised when the id is missing.
        View view = Utils.findRequiredView(source, R.id.back_to_today_image, "field 'backToTodayImage' and method 'backToToday'");
        target.backToTodayImage = Utils.castView(view, R.id.back_to_today_image, "field 'backToTodayImage'", ImageView.class);
        backToTodayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backToToday();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fragment's fields stops them from keeping the destroyed view hierarchy
        // alive.
        target.recycler = null;
        target.refresh = null;
        target.minePlanTipsText = null;
        target.backToTodayImage = null;

        backToTodayView.setOnClickListener(null);
        backToTodayView = null;

        this.target = null;
    }
}
