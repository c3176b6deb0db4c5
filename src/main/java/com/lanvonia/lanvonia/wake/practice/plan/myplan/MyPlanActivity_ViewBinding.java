/*
 * ButterKnife binding for `MyPlanActivity`. It fills the activity's view fields from `source` and
 * wires the two bottom areas to the activity's `onBottomClick` through debouncing click listeners.
 * The two clickable views are also kept in this binding's own fields. After `unbind` nulls the
 * activity's fields, it still has those references to remove the listeners, then it drops the
 * target so a repeated `unbind` throws.
 */
package com.lanvonia.lanvonia.wake.practice.plan.myplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.ObservableScrollview;
import com.lanvonia.lanvonia.wake.practice.lesson.common.bottom.LessonBottomLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.common.floating.LessonFloatingView;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonToolbar;

public class MyPlanActivity_ViewBinding<T extends MyPlanActivity> implements Unbinder {
    protected T target;

    /**
     * Kept separately from the target's fields because `unbind` nulls those before it detaches the
     * listeners.
     */
    private View bottomLayoutArea21View;
    private View bottomLayoutArea22View;

    @UiThread
    public MyPlanActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view is of the wrong class. The
        // quoted description appears in that error.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
        target.bottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
        target.bottomLayoutArea21Top = Utils.findRequiredViewAsType(source, R.id.bottom_layout_area_2_1_top, "field 'bottomLayoutArea21Top'", TextView.class);
        target.bottomLayoutArea21Bottom = Utils.findRequiredViewAsType(source, R.id.bottom_layout_area_2_1_bottom, "field 'bottomLayoutArea21Bottom'", TextView.class);

        // Looked up as a plain `View` first, so the same reference can get the listener. It is
        // then cast for the typed `LinearLayout` field.
        View view = Utils.findRequiredView(source, R.id.bottom_layout_area_2_1, "field 'bottomLayoutArea21' and method 'onBottomClick'");
        target.bottomLayoutArea21 = Utils.castView(view, R.id.bottom_layout_area_2_1, "field 'bottomLayoutArea21'", LinearLayout.class);
        bottomLayoutArea21View = view;
        // ButterKnife's debouncing listener ignores rapid repeated taps. Both areas call the same
        // `onBottomClick`, so the activity has to tell them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBottomClick(clicked);
            }
        });

        target.bottomLayoutArea22TopTv = Utils.findRequiredViewAsType(source, R.id.bottom_layout_area_2_2_top, "field 'bottomLayoutArea22TopTv'", TextView.class);
        target.bottomLayoutArea22BottomTv = Utils.findRequiredViewAsType(source, R.id.bottom_layout_area_2_2_bottom, "field 'bottomLayoutArea22BottomTv'", TextView.class);

        // The local `view` is reused. The previous view is already saved in
        // `bottomLayoutArea21View`.
        view = Utils.findRequiredView(source, R.id.bottom_layout_area_2_2, "field 'bottomLayoutArea22' and method 'onBottomClick'");
        target.bottomLayoutArea22 = Utils.castView(view, R.id.bottom_layout_area_2_2, "field 'bottomLayoutArea22'", LinearLayout.class);
        bottomLayoutArea22View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBottomClick(clicked);
            }
        });
        target.bottomlockLayout = Utils.findRequiredViewAsType(source, R.id.bottom_lock_layout, "field 'bottomlockLayout'", FrameLayout.class);

        target.lessonBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_action_layout, "field 'lessonBottomLayout'", LessonBottomLayout.class);
        target.lessonToolbar = Utils.findRequiredViewAsType(source, R.id.lesson_toolbar, "field 'lessonToolbar'", LessonToolbar.class);
        target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
        // Stored as a plain `View`, so only its presence is checked.
        target.transparent = Utils.findRequiredView(source, R.id.transparent, "field 'transparent'");
        target.observableScrollview = Utils.findRequiredViewAsType(source, R.id.obser_scrollview, "field 'observableScrollview'", ObservableScrollview.class);
        target.lessonFloatingView = Utils.findRequiredViewAsType(source, R.id.floating_layout, "field 'lessonFloatingView'", LessonFloatingView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second `unbind` lands here, because `target` is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler = null;
        target.refresh = null;
        target.bottomLayout = null;
        target.bottomLayoutArea21Top = null;
        target.bottomLayoutArea21Bottom = null;
        target.bottomLayoutArea21 = null;
        target.bottomLayoutArea22TopTv = null;
        target.bottomLayoutArea22BottomTv = null;
        target.bottomLayoutArea22 = null;
        target.bottomlockLayout = null;
        target.lessonBottomLayout = null;
        target.lessonToolbar = null;
        target.rlAll = null;
        target.transparent = null;
        target.observableScrollview=null;
        target.lessonFloatingView = null;

        // Listeners are removed through the saved references, since the target's own fields for
        // these views are already null.
        bottomLayoutArea21View.setOnClickListener(null);
        bottomLayoutArea21View = null;
        bottomLayoutArea22View.setOnClickListener(null);
        bottomLayoutArea22View = null;

        this.target = null;
    }
}
